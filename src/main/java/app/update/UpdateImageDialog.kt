/*
 * Bottom sheet that pages through a list of image URLs given to newInstance, which are stored in
 * the arguments and read back in onCreate. onViewCreated sizes each page from the screen width and
 * installs a transformer that slides pages sideways to change the visible gap between them.
 */
package app.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.extensions.autoClearedValue
import app.extensions.screenWidth
import app.extensions.setThrottledClickListener
import app.fragments.BaseBottomSheetDialog
import app.ui.binding.UpdateImageListDialogBinding

class UpdateImageDialog : BaseBottomSheetDialog() {
    private var binding: UpdateImageListDialogBinding by autoClearedValue()
    private var imageList: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or the key, the list is empty, so the pager shows only the adapter's
        // final extra item.
        imageList = arguments?.getStringArrayList(UPDATE_IMAGE_KEY) ?: emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = UpdateImageListDialogBinding.inflate(inflater, container, false)
        binding.closeBtn.setThrottledClickListener {
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenWidth = binding.viewPager.context.screenWidth()
        // itemSize : displayWidth = 7:9
        (screenWidth / 9).let { size ->
            binding.viewPager.adapter = ImageListAdapter((screenWidth - 2 * size).toInt(), imageList)
            binding.viewPager.offscreenPageLimit = 1
            // Continuing that example, distance is 100 - 40 + 100 = 160, so a page at position 1
            // is moved 160 pixels left and one at -1 is moved 160 pixels right.
            val distance = size - screenWidth * 4 / 90 + size
            binding.viewPager.setPageTransformer { page, position ->
                transformPage(
                    distance = distance,
                    page = page,
                    position = position,
                )
            }
            binding.tabLayout.attachToPager(binding.viewPager)
        }
    }

    private fun transformPage(distance: Float, page: View, position: Float) {
        page.translationX = -(distance) * position
    }

    companion object {
        private const val UPDATE_IMAGE_KEY = "updateImageList"

        fun newInstance(updateImageList: List<String>) = UpdateImageDialog().apply {
            arguments = bundleOf(UPDATE_IMAGE_KEY to ArrayList(updateImageList))
        }
    }
}
