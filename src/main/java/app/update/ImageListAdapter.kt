/*
 * Adapter with one more item than there are image URLs. Positions before the end show an image
 * loaded from its URL, and the final position hides the image and shows a group whose button calls
 * AppLauncher.openInstagram.
 */
package app.update

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.extensions.layoutInflater
import app.extensions.loadImageWithProgress
import app.extensions.setThrottledClickListener
import app.logging.AppLauncher
import app.ui.binding.UpdateImageListItemBinding

class ImageListAdapter(
    private val contentSize: Int,
    private val updateImageList: List<String>,
) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // With three URLs the count is 4 and position 3 is the last item; getOrNull then returns
        // null, so no image load is started for it.
        holder.binding.lastGroup.visibility = if (position == updateImageList.count()) View.VISIBLE else View.GONE
        holder.binding.updateImage.visibility = if (position == updateImageList.count()) View.GONE else View.VISIBLE

        updateImageList.getOrNull(position)?.let {
            holder.binding.updateImage.loadImageWithProgress(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = UpdateImageListItemBinding.inflate(parent.layoutInflater, parent, false)
        // Every item gets a square content area of contentSize pixels on each side, set once when
        // the holder is created.
        binding.innerContent.updateLayoutParams {
            height = contentSize
            width = contentSize
        }
        binding.lastButton.setThrottledClickListener {
            AppLauncher.openInstagram(binding.root.context)
        }
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return updateImageList.count() + 1
    }
    class ImageViewHolder(
        val binding: UpdateImageListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
