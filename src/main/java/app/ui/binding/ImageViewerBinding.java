/*
 * Wraps the activity_image_viewer layout: a ConstraintLayout root with an ImageView, a TextView
 * and a ViewPager2. The one-argument inflate passes a null parent to the full inflate, which calls
 * bind. bind finds the three children in order and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView countIndicator;

  /**
   * ViewPager2 is the AndroidX paging widget; bind requires image_view_pager to resolve to one,
   * and nothing here sets its adapter.
   */
  @NonNull
  public final ViewPager2 imageViewPager;

  public ImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView countIndicator, @NonNull ViewPager2 imageViewPager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.countIndicator = countIndicator;
    this.imageViewPager = imageViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated without parent layout params; the
    // parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches separately, so bind receives the
    // layout's root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step records its id before searching, so a break hands the missing id to the error
    // below; all three must be found to reach the return.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.count_indicator;
      TextView countIndicator = ViewBindings.findChildViewById(rootView, id);
      if (countIndicator == null) {
        break missingId;
      }

      id = R.id.image_view_pager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      return new ImageViewerBinding((ConstraintLayout) rootView, closeBtn, countIndicator,
          imageViewPager);
    }
    // Resolves the id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
