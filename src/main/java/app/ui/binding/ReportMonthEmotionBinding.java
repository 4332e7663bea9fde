/*
 * Binds the component_report_month_emotion layout, whose root is a RoundedConstraintLayout, to
 * typed references for a ConstraintLayout with an ImageView and a TextView, a RecyclerView and a
 * title TextView. inflate creates the tree and calls bind, which finds each child by id in turn
 * and builds the binding only if all five are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportMonthEmotionBinding implements ViewBinding {
  /**
   * Typed as RoundedConstraintLayout, so getRoot hands callers that class without a cast.
   */
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collapseButton;

  @NonNull
  public final ImageView collapseImage;

  @NonNull
  public final TextView collapseText;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final TextView title;

  public ReportMonthEmotionBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ConstraintLayout collapseButton, @NonNull ImageView collapseImage,
      @NonNull TextView collapseText, @NonNull RecyclerView emojiList, @NonNull TextView title) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.collapseImage = collapseImage;
    this.collapseText = collapseText;
    this.emojiList = emojiList;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportMonthEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root rather than parent, and the root still
    // receives layout params derived from parent.
    View root = inflater.inflate(R.layout.component_report_month_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportMonthEmotionBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw, with id still holding that lookup's id, so later
    // views are not searched.
    missingId: {
      id = R.id.collapse_button;
      ConstraintLayout collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.collapse_image;
      ImageView collapseImage = ViewBindings.findChildViewById(rootView, id);
      if (collapseImage == null) {
        break missingId;
      }

      id = R.id.collapse_text;
      TextView collapseText = ViewBindings.findChildViewById(rootView, id);
      if (collapseText == null) {
        break missingId;
      }

      id = R.id.emoji_list;
      RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
      if (emojiList == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from another package's R class; the lookup uses only
      // its int value, and a miss is reported under that id's resource name.
      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RoundedConstraintLayout; passing any other view to bind throws
      // ClassCastException here.
      return new ReportMonthEmotionBinding((RoundedConstraintLayout) rootView, collapseButton,
          collapseImage, collapseText, emojiList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
