/*
 * Wraps the item_image_viewer layout, whose FrameLayout root holds one PhotoView found under
 * R.id.image_view. inflate builds the layout and defers to bind, which returns the wrapper or
 * throws when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.meldelia.mojitto.R;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageViewerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  public ImageViewerItemBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root matching layout params. Calling with
    // attachToParent true and a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Needs the root to be a FrameLayout, or the cast throws ClassCastException.
      return new ImageViewerItemBinding((FrameLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
