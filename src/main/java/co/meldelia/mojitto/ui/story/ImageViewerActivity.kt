/*
 * Shows a list of images passed in the intent as a swipeable full-screen pager, starting at a
 * requested page. onCreate reads the ImageWrapper list and the start position from the extras, and
 * closes at once if the list is missing. The list goes to an ImageAdapter on the ViewPager2, and
 * an "n / total" label is kept current through a page-change callback and one posted refresh. The
 * close button finishes the activity.
 */
package co.meldelia.mojitto.ui.story

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ImageViewerBinding
import app.ui.binding.ImageViewerItemBinding
import co.meldelia.mojitto.common.model.ImageWrapper
import app.extensions.layoutInflater
import app.extensions.loadImage
import app.extensions.setOnSingleClickListener
import app.recycler.BaseDiffAdapter
import app.recycler.ItemViewHolder
import app.story.HiltImageViewerBase

class ImageViewerActivity : HiltImageViewerBase() {

    private val binding by lazy { ImageViewerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // API 33 and later use the typed overload, and older versions use the deprecated untyped
        // one; toList copies the result into a read-only List.
        val imageUriList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(IMAGE_URI_LIST, ImageWrapper::class.java)
        } else {
            intent.getParcelableArrayListExtra<ImageWrapper>(IMAGE_URI_LIST)
        })?.toList()
        if (imageUriList == null) {
            finish()
            return
        }
        // If the extra is absent, this defaults to 0, the first page.
        val targetImagePosition = intent.getIntExtra(TARGET_IMAGE_POSITION, 0)

        ImageAdapter().apply imageAdapter@{
            submitList(imageUriList)

            binding.imageViewPager.apply {
                adapter = this@imageAdapter

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Position is 0-based, so selecting position 2 of 5 images shows "3 / 5".
                        binding.countIndicator.text = "${position + 1} / ${imageUriList.size}"
                    }
                })
                // With smoothScroll false, the pager jumps straight to the page without animating
                // through the pages in between.
                setCurrentItem(targetImagePosition, false)
                // Runs after the work already queued on the view, so the label reflects
                // currentItem even if no selection callback reported the starting page.
                post {
                    updatePageIndicator(this, imageUriList)
                }
            }
        }

        binding.closeBtn.setOnSingleClickListener {
            finish()
        }
    }

    private fun updatePageIndicator(viewPager: ViewPager2, imageUriList: List<ImageWrapper>) {
        binding.countIndicator.text = "${viewPager.currentItem + 1} / ${imageUriList.size}"
    }

    companion object {
        /**
         * Keys for the intent extras read in onCreate.
         */
        private const val IMAGE_URI_LIST = "imageUriList"
        private const val TARGET_IMAGE_POSITION = "targetImagePosition"
    }

    class ImageAdapter : BaseDiffAdapter<ImageWrapper, ImageViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            // attachToParent is false because RecyclerView attaches holder views itself.
            return ImageViewHolder(ImageViewerItemBinding.inflate(parent.layoutInflater, parent, false))
        }
    }

    class ImageViewHolder(private val binding: ImageViewerItemBinding) : ItemViewHolder<ImageWrapper>(binding) {

        override fun bindItem(item: ImageWrapper, position: Int) {
            // The position argument is unused, and only the URI decides what is shown.
            binding.photoView.loadImage(item.uri)
        }
    }
}
