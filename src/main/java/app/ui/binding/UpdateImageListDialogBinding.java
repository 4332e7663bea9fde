/*
 * Binds the dialog_update_image_list layout, whose ConstraintLayout root holds two ImageViews, a
 * ScrollingPagerIndicator, a TextView and a ViewPager2. inflate builds the tree and passes it to
 * bind, which looks up the five ids in field order. The first id not found stops the lookups and
 * is named in a NullPointerException, so the constructor runs only with every view present.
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

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class UpdateImageListDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView mojitoMainImage;

  /**
   * Typed as ScrollingPagerIndicator, so the view under tab_layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ScrollingPagerIndicator tabLayout;

  @NonNull
  public final TextView updateMent;

  @NonNull
  public final ViewPager2 viewPager;

  public UpdateImageListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView mojitoMainImage,
      @NonNull ScrollingPagerIndicator tabLayout, @NonNull TextView updateMent,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.mojitoMainImage = mojitoMainImage;
    this.tabLayout = tabLayout;
    this.updateMent = updateMent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateImageListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the dialog layout's root; parent is
    // used for layout params and, when attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_update_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateImageListDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out here with id holding its id; for example, if close_btn and
    // mojito_main_image are found but tab_layout is not, the message names tab_layout.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mojito_main_image;
      ImageView mojitoMainImage = ViewBindings.findChildViewById(rootView, id);
      if (mojitoMainImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ScrollingPagerIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.update_ment;
      TextView updateMent = ViewBindings.findChildViewById(rootView, id);
      if (updateMent == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup, so reaching the return below means all five views were found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after every child is found, so a wrong root
      // type throws ClassCastException here.
      return new UpdateImageListDialogBinding((ConstraintLayout) rootView, closeBtn,
          mojitoMainImage, tabLayout, updateMent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
