/*
 * Provides a screen for writing or editing a story: a title, body text and a list of attached
 * images, saved through StoryViewModel and handed back to the caller. The view model's daily-story
 * data fills the fields once, and its membership data picks the image limit (10 or 20).
 * selectedImages is the one list that the picker callbacks, the delete buttons, the adapter and
 * the saved instance state all read and change. StoryContract starts the screen with a date string
 * and reads back the saved Story. A companion flag tells other code whether the system image
 * picker is open.
 */
package co.meldelia.mojitto.ui.story

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.extensions.createIntent
import app.extensions.debounceClick
import app.extensions.getImageUri
import app.extensions.layoutInflater
import app.extensions.loadImage
import app.extensions.observeOnce
import app.extensions.startSnackbarAnimation
import app.extensions.showKeyboard
import app.fragments.BaseActivity.TransitionType
import app.story.HiltStoryActivityBase
import app.story.StoryImageSpacingDecoration
import app.subscription.GoldUserType
import app.ui.binding.ActivityStoryBinding
import app.ui.binding.StoryImageItemBinding
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.model.Story
import co.meldelia.mojitto.common.model.ImageWrapper
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.gold.model.GoldBenefit
import co.meldelia.mojitto.ui.gold.model.GoldFunnel
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StoryActivity: HiltStoryActivityBase() {

    private val binding by lazy {
        ActivityStoryBinding.inflate(layoutInflater)
    }

    private val viewModel: StoryViewModel by viewModels()

    /**
     * The adapter has no list of its own and reads selectedImages directly, so every change to
     * that list is followed by a notify call.
     */
    private val adapter: ImageAdapter = ImageAdapter()
    private val selectedImages = mutableListOf<ImageWrapper>()
    /**
     * Stays NONE (the non-gold limit of 10) until goldUserLiveData first emits.
     */
    private var imageMode: GoldUserType = GoldUserType.NONE


    /**
     * Used only below Android Q; if permission is denied nothing happens.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            pickImages()
        }
    }

    /**
     * The picker allows at most 20 items per pick, and the flag is cleared before checking the
     * result so a cancelled pick (empty or null list) also resets it.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(20)) { updateList ->
        isPickingImages = false

        if (!updateList.isNullOrEmpty()) {
            if (imageMode.isGold) {
                addImagesGold(updateList)
            } else {
                addImagesNonGold(updateList)
            }
        }
    }

    // Catches failures of the save coroutine so they do not crash the screen.
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    override val transition: TransitionType
        get() = TransitionType.VERTICAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Restores images under the same "imageList" key written in onSaveInstanceState, replacing
        // anything already in the list.
        if (savedInstanceState != null) {
            val prevList =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelableArrayList("imageList", ImageWrapper::class.java)
                } else {
                    @Suppress("DEPRECATION") // Just for backwards compatibility.
                    savedInstanceState.getParcelableArrayList("imageList")
                }

            if (prevList != null) {
                selectedImages.clear()
                selectedImages.addAll(prevList)
            }
        }

        // System back goes through the same confirmation as the back button instead of finishing
        // at once.
        onBackPressedDispatcher.addCallback(this) {
            showCancelPopup()
        }

        binding.backButton.debounceClick {
            showCancelPopup()
        }

        binding.saveButton.debounceClick {

            currentFocus?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(it.windowToken, 0)
            }

            // The saved story goes back under "storyExtra", the key StoryContract.parseResult
            // reads; if updateStory throws, the handler only logs it and the screen stays open
            // with no result set.
            lifecycleScope.launch(coroutineExceptionHandler) {
                val story = viewModel.updateStory(
                    this@StoryActivity,
                    binding.storyTitle.text.toString(), binding.storyContent.text.toString(),
                    selectedImages)
                setResult(RESULT_OK, Intent().putExtra("storyExtra", story))
                finish()
            }
        }

        binding.imageList.itemAnimator = null

        if (selectedImages.isNotEmpty())
            adapter.notifyDataSetChanged()


        binding.imageList.adapter = adapter
        binding.imageList.addItemDecoration(StoryImageSpacingDecoration(this))

        binding.storyImageButton.debounceClick {

            // Example: a non-gold user with 10 images gets the gold popup, a gold user with 20
            // gets the snackbar, and anyone below their limit reaches the picker.
            if ((imageMode.isGold && selectedImages.size >= 20)
                || (!imageMode.isGold && selectedImages.size >= 10)) {

                if (!imageMode.isGold && selectedImages.size >= 10) {
                    showGoldPopup()

                } else {
                    binding.snackbarAlert.startSnackbarAnimation()
                }

            } else {

                // On Q and later the picker is launched directly; older versions first ask for
                // READ_EXTERNAL_STORAGE and pick in the permission callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pickImages()
                } else {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

            }
        }

        binding.storyTimeButton.debounceClick {

            // A selection index can be -1 when there is none, so it is clamped to 0; min and max
            // below also handle a backwards selection, so a selection from 8 to 3 replaces range 3
            // to 8.
            val start = max(binding.storyContent.selectionStart, 0)
            val end = max(binding.storyContent.selectionEnd, 0)
            // Both patterns end in a space so typing can continue right after the inserted time.
            val timeStr =
                if (DateFormat.is24HourFormat(this)) {
                    LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm "))
                } else {
                    LocalTime.now().format(DateTimeFormatter.ofPattern("a hh:mm "))
                }

            binding.storyContent.text?.replace(min(start, end), max(start, end), timeStr, 0, timeStr.length)
            binding.storyContent.requestFocus()
        }

        binding.storyTitle.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateCharCount()
                }
            })
            // Title filter removes line breaks, and the Done action moves focus to the body
            // instead of closing the keyboard.
            filters = arrayOf(TitleFilter())
            setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    binding.storyContent.requestFocus()
                    true
                } else {
                    false
                }
            }
        }


        binding.storyContent.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateCharCount()
                }
            })
        }


        // A touch below the divider opens the keyboard on the body; returning false lets the view
        // still handle the touch normally.
        binding.storyView.setOnTouchListener { _, event ->
            if (event.y > binding.divider.y && !binding.storyContent.isFocused)
                binding.storyContent.showKeyboard()
            false
        }


        // Observed once so the stored story is not inserted again on later emissions. After
        // recreation the fields keep their own restored text.
        viewModel.dailyTorneRenLiveData.observeOnce(this) { dailyTorneRen ->
            if (dailyTorneRen == null)
                return@observeOnce

            val story = dailyTorneRen.story

            binding.storyHeader.setText(
                getString(if (story.isEmpty()) R.string.story_title1 else R.string.story_title2)
            )
            // On recreation the EditTexts restore their own text, so inserting again would
            // duplicate it.
            if (savedInstanceState == null) {
                binding.storyTitle.text?.insert(0, story.title)
                binding.storyContent.text?.insert(0, story.content)
            }
            // Shows the stored length at first; later edits replace it through updateCharCount.
            binding.storyTotalLength.text = story.totalLength.toString()

            val images = story.imageList

            // Stored images are added only when none were restored, so recreation does not add
            // them twice.
            if (images.isNotEmpty() && selectedImages.isEmpty()) {
                selectedImages.addAll(
                    images.map { image ->
                        ImageWrapper(getImageUri(image))
                    }
                )
                adapter.notifyDataSetChanged()
            }

            if (story.content.isNotBlank())
                binding.storyContent.showKeyboard()
        }

        // Keeps following every emission, unlike the one-time story observer, so the limit tracks
        // membership changes.
        viewModel.goldUserLiveData.observe(this) {
            imageMode = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the process-wide flag in case the screen is destroyed while the picker is still
        // open.
        isPickingImages = false
    }

    override fun onResume() {
        super.onResume()

        // Focuses the body if it already has text, otherwise the title.
        if (binding.storyContent.text.isNotBlank())
            binding.storyContent.showKeyboard()
        else
            binding.storyTitle.showKeyboard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written as an ArrayList copy because Bundle stores parcelable lists as ArrayList.
        outState.putParcelableArrayList("imageList", ArrayList(selectedImages))
    }

    /**
     * Confirming finishes without setting a result, so StoryContract.parseResult returns null.
     */
    private fun showCancelPopup() {
        showCommonNoYesPopup(
            tag = "ConfirmCancelPopup",
            bigText = getString(R.string.story_cancel_putitle),
            middleText = getString(R.string.story_cancel_pudesc),
            onYesClickListener = {
                finish()
            }
        )
    }

    private fun showGoldPopup() {
        showCommonOneButtonPopup(
            tag = "showNonGoldImageLimitPopup",
            bigText = getString(R.string.story_goldcta_putitle),
            middleText = getString(R.string.story_goldcta_pudesc),
            buttonText = getString(R.string.story_goldcta_pubtn),
            onButtonClickListener = {
                GoldActivity.start(this, GoldFunnel.StoryAddPicture, GoldBenefit.MorePicture)
            }
        )
    }

    private fun pickImages() {
        // Set before launching and cleared in the picker callback or in onDestroy.
        isPickingImages = true
        imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Example: with 17 images and 5 picked, availableCount is 3, the snackbar shows and only the
     * first 3 are added; at 20 or more images nothing is added.
     */
    private fun addImagesGold(imageUriList: List<Uri>) {

        val availableCount = 20 - selectedImages.size

        if (imageUriList.size > availableCount)
            binding.snackbarAlert.startSnackbarAnimation()

        imageUriList
            .takeIf { availableCount > 0 }
            ?.take(availableCount)
            ?.let { list ->
                selectedImages.addAll(list.map {
                    ImageWrapper(it)
                })
                adapter.notifyDataSetChanged()
            }
    }

    /**
     * Same trimming as addImagesGold with a limit of 10, but going over it shows the gold popup
     * instead of the snackbar.
     */
    private fun addImagesNonGold(imageUriList: List<Uri>) {

        val availableCount = 10 - selectedImages.size

        if (imageUriList.size > availableCount) {
            showGoldPopup()
        }

        imageUriList
            .takeIf { availableCount > 0 }
            ?.take(availableCount)
            ?.let { list ->
                selectedImages.addAll(list.map {
                    ImageWrapper(it)
                })
                adapter.notifyDataSetChanged()
            }
    }

    private fun updateCharCount() {
        // Counts each field without leading and trailing whitespace, so a title of "  hi " adds 2
        // to the total.
        binding.storyTotalLength.text = (TextUtils.getTrimmedLength(binding.storyTitle.text) + TextUtils.getTrimmedLength(binding.storyContent.text)).toString()
    }

    /**
     * Binds each selected image to a thumbnail with a delete button and opens the full viewer on
     * tap.
     */
    private inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

        override fun onBindViewHolder(holder: ImageViewHolder, pos: Int) {
            holder.bind(pos)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ImageViewHolder(
                StoryImageItemBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
            )

        override fun getItemCount() = selectedImages.size

        inner class ImageViewHolder(val binding: StoryImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.imageDeleteButton.debounceClick {
                    // The position is read from the holder at click time so that it stays correct
                    // after earlier removals.
                    selectedImages.removeAt(bindingAdapterPosition)
                    notifyItemRemoved(bindingAdapterPosition)
                }

                itemView.debounceClick {
                    // Passes the whole list and the tapped index so the viewer can start on that
                    // image.
                    itemView.context.startActivity(
                        itemView.context.createIntent<ImageViewerActivity>(
                            "imageUriList" to selectedImages,
                            "targetImagePosition" to bindingAdapterPosition))
                }
            }

            fun bind(pos: Int) {
                binding.image.loadImage(selectedImages[pos].uri)
            }
        }
    }

    // Keeps the title on a single line by dropping line breaks from typed or pasted text.
    private class TitleFilter : InputFilter {
        /**
         * Returning null keeps the input as typed; otherwise the text comes back without '\n', so
         * pasting "a\nb" inserts "ab" (as plain text, dropping any spans).
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            val input = source?.subSequence(start, end) ?: return null
            return if (input.contains('\n')) input.toString().replace("\n", "") else null
        }
    }

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance in the process.
         */
        private var isPickingImages = false

        fun isPickingImages(): Boolean {
            return isPickingImages
        }
    }

    /**
     * Starts the screen with the input string under "storyDate" and gives back the saved Story.
     */
    class StoryContract: ActivityResultContract<String, Story?>() {
        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, StoryActivity::class.java).putExtra("storyDate", input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Story? {
            // A missing intent or any result other than RESULT_OK, such as a cancel or a back
            // press, gives null.
            return if (intent != null && resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("storyExtra", Story::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("storyExtra") as? Story
                }
            } else {
                null
            }
        }
    }
}
