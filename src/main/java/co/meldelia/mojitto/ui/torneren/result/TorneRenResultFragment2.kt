/*
 * Shows one day's result screen: a cocktail picture with a filling progress animation, a greeting,
 * a mascot image that changes in the year-end period, an emoji tally list that folds to three
 * rows, and the day's story with its images. The DailyTorneRen passed through newInstance is read
 * in onCreate and kept in a field that onViewCreated and renderStory both read. When StoryActivity
 * returns a story, the field is replaced and only the story section is drawn again. The fill
 * animator starts in onViewCreated, is cancelled in onPause and is started again in onResume.
 */
package co.meldelia.mojitto.ui.torneren.result

import app.torneren.result.EmojiStatAdapter
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailSize
import co.meldelia.mojitto.common.model.ImageWrapper
import app.ui.binding.TorneRenResultPrevBinding
import app.ui.binding.TorneRenResultImageItemBinding
import co.meldelia.mojitto.ui.story.ImageViewerActivity
import co.meldelia.mojitto.ui.story.StoryActivity
import app.extensions.autoClearedValue
import app.extensions.createIntent
import app.extensions.getImageUri
import app.extensions.layoutInflater
import app.extensions.loadImage
import app.extensions.setThrottledClickListener
import app.logging.DateHelper
import kotlin.random.Random
import app.extension.orZero

class TorneRenResultFragment2: TorneRenResultAltFragmentBase() {
    companion object {
        /**
         * The "dailyTorneRen" key must match the one read back in onCreate.
         */
        fun newInstance(dailyTorneRen: DailyTorneRen) = TorneRenResultFragment2().apply {
            arguments = bundleOf("dailyTorneRen" to dailyTorneRen)
        }
    }

    /**
     * Assigned in onCreateView, so onPause, onViewCreated and the story launcher callback all
     * depend on the view having been created.
     */
    var binding: TorneRenResultPrevBinding by autoClearedValue()
    /**
     * Null until onViewCreated builds it, which is why onPause and onResume reach it only through
     * safe calls.
     */
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Scoped to the activity, so updateMonthlyTorneRen acts on the model shared with the activity
     * and not one owned by this fragment.
     */
    private val viewModel: TorneRenResultViewModel by activityViewModels()
    private lateinit var dailyTorneRen: DailyTorneRen

    /**
     * A null result leaves the screen unchanged. Otherwise the field is replaced before
     * renderStory, because renderStory reads dailyTorneRen rather than the returned story.
     */
    private val storyLauncher = registerForActivityResult(StoryActivity.StoryContract()) { story ->
        story ?: return@registerForActivityResult
        viewModel.updateMonthlyTorneRen()
        dailyTorneRen = dailyTorneRen.copy(story = story)
        renderStory(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to a DailyTorneRen built from an empty string when the argument is missing or
        // of another type, so the lateinit field is always set before any view callback reads it.
        dailyTorneRen = arguments?.let {
            // From API 33 the typed getParcelable is used. Older versions read an untyped
            // Parcelable and cast it with as?, so a value of another type becomes null and falls
            // through to the fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("dailyTorneRen", DailyTorneRen::class.java)
            } else {
                it.getParcelable<Parcelable>("dailyTorneRen") as? DailyTorneRen
            }
        } ?: DailyTorneRen("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = TorneRenResultPrevBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onPause() {
        super.onPause()
        progressAnimator?.cancel()
        // Cancelling stops the bar partway, so progress is set to max and the cup shows as full
        // while paused.
        binding.cocktailImageBg.progress = binding.cocktailImageBg.max
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated already starts the animator before the first onResume, and the isRunning
        // check stops that run from being restarted. A later start() replays the fill from
        // animPos.start.
        progressAnimator?.takeIf { !it.isRunning }?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The user's nickname fills the placeholder in result_comment.
            resultComment.text = getString(R.string.result_comment, prefs.nickname)
            cocktailName.text = getString(dailyTorneRen.cocktailType.nameRes)

            cocktailImage.setImageResource(
                dailyTorneRen.cocktailType.getImageResource(CocktailSize.RESULT_PREV)
            )

            cocktailImageBg.progressTintList =
                root.context.getColorStateList(dailyTorneRen.cocktailType.colorRes)

            // Progress moves from animPos.start to animPos.end at an even rate over
            // cocktail_fill_anim_delay milliseconds.
            val animPos = dailyTorneRen.cocktailType.getPrevCocktailAnimPos(root.resources)
            progressAnimator = ObjectAnimator.ofInt(
                cocktailImageBg, "progress",
                animPos.start, animPos.end
            ).apply {
                duration = resources.getInteger(R.integer.cocktail_fill_anim_delay).toLong()
                interpolator = LinearInterpolator()
                start()
            }

            storyHeader.setThrottledClickListener {
                storyLauncher.launch(dailyTorneRen.date)
            }

            if (DateHelper.isInYearEndPeriod()) {
                // isInvisible keeps the small image's layout space, while the hidden Christmas
                // image in the other branch is removed from layout.
                mojittoSmallImage.isInvisible = true
                // Random Christmas image; its resource id is kept as the view's tag
                val drawable = when (Random.nextInt().mod(6)) {
                    1 -> R.drawable.ic_result_mojitto_christmas_2
                    2 -> R.drawable.ic_result_mojitto_christmas_3
                    3 -> R.drawable.ic_result_mojitto_christmas_4
                    4 -> R.drawable.ic_result_mojitto_christmas_5
                    5 -> R.drawable.ic_result_mojitto_christmas_6
                    0 -> R.drawable.ic_result_mojitto_christmas_1
                    else -> R.drawable.ic_result_mojitto_christmas_6
                }
                mojittoChristmasImage.setImageResource(drawable)
                mojittoChristmasImage.tag = drawable
                mojittoChristmasImage.isVisible = true
            } else {
                mojittoSmallImage.isVisible = true
                mojittoChristmasImage.isVisible = false
            }

            val emojiAdapter = EmojiStatAdapter(
                totalCount = run {
                    // The total is summed over the full emoji list and not just the visible rows,
                    // so folding never changes it. For example, counts 5, 3, 2 and 1 give 11.
                    dailyTorneRen.emojiList.fold(0) { acc, emoji -> acc + emoji.count }
                }
            )
            ingredientList.adapter = emojiAdapter
            // With no item animator, folding and unfolding swap rows without change animations.
            ingredientList.itemAnimator = null
            // The descending sort makes take(3) keep the three largest counts. The sort is stable,
            // so equal counts keep their original order.
            val emojiList = dailyTorneRen.emojiList.sortedByDescending { it.count }

            if (emojiList.size > 3) {
                collapseText.text = getString(R.string.result_unfold)
                emojiAdapter.submitList(emojiList.take(3))
                collapseButton.isVisible = true
                collapseButton.setThrottledClickListener {
                    // The adapter's current row count decides the state. More than three rows
                    // means the list is unfolded, so the click folds it. With five emojis, the
                    // first click shows five rows and the second shows three again.
                    if (emojiAdapter.itemCount > 3) {
                        emojiAdapter.submitList(emojiList.take(3))
                        collapseText.text = getString(R.string.result_unfold)
                        collapseImage.setImageResource(R.drawable.ic_view_more_arrow)
                    } else {
                        emojiAdapter.submitList(emojiList)
                        collapseText.text = getString(R.string.result_fold)
                        collapseImage.setImageResource(R.drawable.ic_view_collapse_arrow)
                    }
                }
            } else {
                emojiAdapter.submitList(emojiList)
                collapseButton.isVisible = false
            }

            renderStory(this@apply)
        }
    }

    /**
     * Draws the story section from the current dailyTorneRen. Called from onViewCreated and again
     * after StoryActivity returns a story, it resizes the header, switches its text, hides empty
     * parts and rebuilds the image pager.
     */
    fun renderStory(prevBinding: TorneRenResultPrevBinding) {
        val storyIsEmpty = dailyTorneRen.story.isEmpty()
        prevBinding.storyHeader.updateLayoutParams {
            height = resources.getDimensionPixelSize(
                if (storyIsEmpty)
                    R.dimen.result_story_height_empty
                else
                    R.dimen.result_story_height_existing
            )
        }
        prevBinding.storyInfo.isGone = storyIsEmpty
        prevBinding.storyHeaderText.text = getString(
            if (storyIsEmpty)
                R.string.result_writestory
            else
                R.string.result_story
        )

        // The whole image block is hidden when the story has no images.
        prevBinding.storyImagesContainer.isGone = dailyTorneRen.story.imageList.isEmpty()
        prevBinding.storyImagesViewPager.apply {
            // also runs before the assignment, so the new adapter already holds its images when
            // the pager receives it. A fresh adapter on each call means a returned story fully
            // replaces the old image list.
            adapter = ImageAdapter().also {
                it.setImages(
                    dailyTorneRen.story.imageList.map { imagePath ->
                        ImageWrapper(prevBinding.root.context.getImageUri(imagePath))
                    }
                )
            }
        }
        // The tab layout follows the pager as its page indicator.
        binding.storyImagesTabLayout.attachToPager(binding.storyImagesViewPager)

        prevBinding.storyTitle.apply {
            text = dailyTorneRen.story.title
            // An empty title hides the view instead of leaving a blank line. The content view
            // below follows the same rule.
            isVisible = dailyTorneRen.story.title.length.orZero() > 0
        }
        prevBinding.storyContent.apply {
            text = dailyTorneRen.story.content
            isVisible = dailyTorneRen.story.content.length.orZero() > 0
        }
    }

    /**
     * Holds its own copy of the story image wrappers for the pager. setImages does not notify
     * observers, so it must run before the adapter is attached.
     */
    class ImageAdapter: RecyclerView.Adapter<ImageViewHolder>() {
        private val images: MutableList<ImageWrapper> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return TorneRenResultImageItemBinding.inflate(parent.layoutInflater, parent, false)
                .let { binding ->
                    ImageViewHolder(binding).also { holder ->
                        holder.binding.image.setThrottledClickListener {
                            // The position is read at click time, so it matches the current
                            // binding. The full list is passed so the viewer can open at that
                            // image and page through the rest.
                            holder.itemView.context.startActivity(
                                createIntent(
                                    holder.itemView.context,
                                    ImageViewerActivity::class.java,
                                    "targetImagePosition" to holder.bindingAdapterPosition,
                                    "imageUriList" to images
                                )
                            )
                        }
                    }
                }
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // Each page loads its URI through loadImage when it is bound.
            holder.bind(images[position])
        }

        override fun getItemCount() = images.size

        fun setImages(images: List<ImageWrapper>) {
            // Clearing and then adding replaces the previous contents, so calling it again does
            // not add duplicates.
            this.images.clear()
            this.images.addAll(images)
        }
    }

    class ImageViewHolder(val binding: TorneRenResultImageItemBinding):
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ImageWrapper) {
            // Only the URI is used from the wrapper.
            binding.image.loadImage(item.uri)
        }
    }
}
