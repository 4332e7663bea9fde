/*
 * Shows a day's story preview, driven by two LiveData streams from the activity-scoped
 * TorneRenViewModel: the daily record and the subscription type. Each stream stores its latest
 * value in a field and calls updateView, which picks one of three layouts: the upsell for non-gold
 * users, the filled story with image previews, or the empty-story prompt. The bottom button opens
 * StoryActivity for the current date for gold users and GoldActivity for everyone else. Stored
 * image names become ImageWrapper items that StoryImageAdapter shows as previews.
 */
package torneren

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.extensions.autoClearedValue
import app.extensions.createIntent
import app.extensions.getImageUri
import app.extensions.layoutInflater
import app.extensions.loadImage
import app.extensions.registerForSuccessResult
import app.extensions.setThrottledClickListener
import app.extensions.startSnackbarAnimation
import app.recycler.BaseViewHolder
import app.recycler.DiffListAdapter
import app.subscription.GoldUserType
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.ImageWrapper
import app.ui.binding.FragmentTorneRenStoryBinding
import app.fragments.BaseFragment
import app.ui.binding.StoryImagePreviewItemBinding
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.gold.model.GoldBenefit
import co.meldelia.mojitto.ui.gold.model.GoldFunnel
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.TorneRenViewModel
import co.meldelia.mojitto.ui.story.StoryActivity

class TorneRenStoryFragment: BaseFragment() {
    /**
     * Assigned in onCreateView. updateView reads it and is only called from observers bound to
     * viewLifecycleOwner, so it only runs while the view exists.
     */
    private var binding: FragmentTorneRenStoryBinding by autoClearedValue()

    private val viewModel: TorneRenViewModel by activityViewModels()

    /**
     * Starts as NONE, so until userTypeLive emits, updateView shows the non-gold layout.
     */
    private var goldUserType = GoldUserType.NONE
    /**
     * Stays null until the first emission. For a gold user, null falls through to the empty-story
     * branch.
     */
    private var dailyTorneRen: DailyTorneRen? = null

    /**
     * Belongs to the fragment, not the view, and is set on imageList again each time a view is
     * created.
     */
    private val imageAdapter = StoryImageAdapter()

    /**
     * Runs only for a successful result, and shows the saved snackbar only when the host is a
     * TorneRenActivity; other hosts get no feedback.
     */
    private val storyLauncher = registerForSuccessResult {
        (activity as? TorneRenActivity)?.binding?.let { binding ->
            binding.snackbarAlert.text = getString(R.string.emoji_storysaved)
            binding.snackbarAlert.startSnackbarAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTorneRenStoryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either observer can fire first. updateView uses whatever both fields hold at that
        // moment, so the layout is recomputed on every change to either stream.
        viewModel.dailyTorneRenLive.observe(viewLifecycleOwner) {
            dailyTorneRen = it
            updateView()
        }

        viewModel.userTypeLive.observe(viewLifecycleOwner) {
            goldUserType = it
            updateView()
        }

        binding.imageList.adapter = imageAdapter

        binding.bottomButton.setThrottledClickListener {
            if(goldUserType.isGold) {
                // With no date set yet, the tap is ignored instead of opening an undated story.
                val storyDate = viewModel.date.value ?: return@setThrottledClickListener
                storyLauncher.launch(
                    binding.root.context.createIntent(StoryActivity::class.java, "storyDate" to storyDate)
                )
            }else {
                // Uses the context of the view passed to onViewCreated, not binding.root.
                GoldActivity.start(view.context,GoldFunnel.BeforeShakitStory, GoldBenefit.StoryInAdvance)
            }

        }
    }

    private fun updateView() {
        val torneRen = dailyTorneRen

        // The non-gold check comes first, so a saved story stays hidden from non-gold users even
        // when it exists.
        if(goldUserType == GoldUserType.NONE) {
            binding.storyContainer.visibility = View.GONE
            binding.nonGoldGroup.visibility = View.VISIBLE
            binding.noStoryText.visibility = View.GONE
            binding.bottomButton.text = getString(R.string.emoji_goldctabtn)
        }else if(torneRen != null && !torneRen.story.isEmpty()) {
            binding.storyContainer.visibility = View.VISIBLE
            binding.nonGoldGroup.visibility = View.GONE
            binding.noStoryText.visibility = View.GONE

            // A blank title shows placeholder text in gray2 instead of white; the content block
            // below follows the same rule.
            if(torneRen.story.title.isBlank()) {
                binding.storyTitle.text = getString(R.string.emoji_storytitledefault)
                binding.storyTitle.setTextColor(binding.root.context.getColor(R.color.mojitto_gray2))
            } else {
                binding.storyTitle.text = torneRen.story.title
                binding.storyTitle.setTextColor(binding.root.context.getColor(R.color.mojitto_white))
            }

            if(torneRen.story.content.isBlank()) {
                binding.storyContent.text = getString(R.string.emoji_storycontentsdefault)
                binding.storyContent.setTextColor(binding.root.context.getColor(R.color.mojitto_gray2))
            } else {
                binding.storyContent.text = torneRen.story.content
                binding.storyContent.setTextColor(binding.root.context.getColor(R.color.mojitto_white))
            }

            // Each stored image name is resolved to a Uri; for example, a story with three names
            // submits three items. The other branches leave the previous list in the adapter but
            // hide storyContainer.
            imageAdapter.submitList(torneRen.story.imageList.map { imageName ->
                ImageWrapper(binding.root.context.getImageUri(imageName))
            })
            binding.bottomButton.text = getString(R.string.emoji_continuestory)
        } else {
            binding.storyContainer.visibility = View.GONE
            binding.nonGoldGroup.visibility = View.GONE
            binding.noStoryText.visibility = View.VISIBLE
            binding.bottomButton.text = getString(R.string.emoji_writestory)
        }

    }

    /**
     * Wraps one preview item binding and loads a single image Uri into it.
     */
    class StoryImageViewHolder(private val binding: StoryImagePreviewItemBinding): BaseViewHolder(binding) {
        fun bindImage(uri: Uri) {
            binding.image.loadImage(uri)
        }
    }

    /**
     * Inflates one StoryImagePreviewItemBinding per holder and binds each ImageWrapper's uri by
     * position.
     */
    class StoryImageAdapter: DiffListAdapter<ImageWrapper, StoryImageViewHolder>() {
        override fun onBindViewHolder(holder: StoryImageViewHolder, position: Int) {
            holder.bindImage(getItem(position).uri)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryImageViewHolder {
            return StoryImageViewHolder(
                StoryImagePreviewItemBinding.inflate(parent.layoutInflater, parent, false)
            )
        }
    }
}
