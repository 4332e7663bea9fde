/*
 * Binds a day's story into a result-list row: header height, text and colours switch on whether
 * the story is empty, and the story's image paths feed a nested pager adapter. The holder creates
 * one ImageAdapter per row and attaches it to the pager once at construction, and each bindItem
 * replaces that adapter's list and reattaches the indicator. Tapping an image opens the image
 * viewer with the tapped position and the current list, while tapping the header goes to the
 * listener.
 */
package storyresult

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import app.extension.orZero
import app.extensions.createIntent
import app.extensions.getImageUri
import app.extensions.layoutInflater
import app.extensions.loadImage
import app.extensions.onSingleClick
import app.ui.binding.ComponentResultStoryBinding
import app.ui.binding.TorneRenResultImageItemBinding

import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.ImageWrapper
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultViewHolder
import co.meldelia.mojitto.ui.story.ImageViewerActivity

class StoryViewHolder(
    private val binding: ComponentResultStoryBinding,
    listener: StoryClickListener
) : TorneRenResultViewHolder(binding) {
    /**
     * Reused across binds, since bindItem swaps its contents rather than creating a new adapter.
     */
    private val adapter = ImageAdapter()

    init {
        binding.storyImagesViewPager.adapter = adapter
        binding.storyHeader.onSingleClick {
            listener.onHeaderClick()
        }
    }

    override fun bindItem(item: DailyTorneRen, position: Int) {
        // An empty story picks the empty-height header dimension, hides the info block and shows
        // the write prompt in larger white text.
        val isStoryEmpty = item.story.isEmpty()

        binding.storyHeader.updateLayoutParams<ViewGroup.LayoutParams> {
            height = resources2.getDimensionPixelSize(
                if (isStoryEmpty) R.dimen.result_story_height_empty else R.dimen.result_story_height_existing
            )
        }

        binding.storyInfo.isVisible = !isStoryEmpty
        if (isStoryEmpty) {
            binding.storyHeaderText.text = context2.getString(R.string.result_writestory)
            binding.storyHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
            binding.storyHeaderText.setTextColor(context2.getColor(R.color.mojitto_white))
        } else {
            binding.storyHeaderText.text = context2.getString(R.string.result_story)
            binding.storyHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
            binding.storyHeaderText.setTextColor(context2.getColor(R.color.mojitto_gray1))
        }

        // The container hides when there are no images, but the adapter still receives the empty
        // list below, so images from an earlier bind are cleared.
        binding.storyImagesContainer.isVisible = !item.story.imageList.isEmpty()

        /**
         * Wrap each stored image path as a URI for the image adapter
         */
        val images = item.story.imageList.map {
            ImageWrapper(binding.root.context.getImageUri(it))
        }
        adapter.replaceItems(images)

        binding.storyImageIndicator.attachToPager(binding.storyImagesViewPager)
        // The indicator shows only for two or more images; with exactly one image it stays hidden.
        binding.storyImageIndicator.isVisible = item.story.imageList.size > 1

        binding.storyTitle.text = item.story.title
        // Title and content each hide when their text has length zero.
        binding.storyTitle.isVisible = item.story.title.length.orZero() > 0

        binding.storyContent.text = item.story.content
        binding.storyContent.isVisible = item.story.content.length.orZero() > 0
    }

    interface StoryClickListener {
        fun onHeaderClick()
    }

    class ImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {
        private val items: MutableList<ImageWrapper> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val itemBinding = TorneRenResultImageItemBinding.inflate(parent.layoutInflater, parent, false)
            return ImageViewHolder(itemBinding).apply {
                // Reads adapterPosition and items when tapped, so the viewer gets the position and
                // list as they are then, not as they were when the holder was created.
                val startActivity = {
                    val context = itemView.context
                    context.startActivity(
                        createIntent(
                            context,
                            ImageViewerActivity::class.java,
                            arrayOf(
                                "targetImagePosition" to adapterPosition,
                                "imageUriList" to items
                            )
                        )
                    )
                }

                this.binding.image.onSingleClick {
                    startActivity()
                }
            }
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder bindImage items[position]
        }

        override fun getItemCount(): Int = items.size

        /**
         * Clears and refills the list, then notifies a full data change because no per-item
         * difference is computed.
         */
        fun replaceItems(images: List<ImageWrapper>) {
            items.clear()
            items.addAll(images)
            notifyDataSetChanged()
        }
    }

    class ImageViewHolder(
        val binding: TorneRenResultImageItemBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        /**
         * Infix form lets onBindViewHolder write holder bindImage item.
         */
        infix fun bindImage(image: ImageWrapper) {
            this.binding.image.loadImage(image.uri)
        }

    }
}
