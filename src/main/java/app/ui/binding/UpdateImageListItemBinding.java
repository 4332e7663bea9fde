/*
 * Binds the item_update_image_list_dialog layout to typed references: a ConstraintLayout root
 * holding a RoundedConstraintLayout, two TextViews, a ConstraintLayout Group and an ImageView.
 * inflate builds the tree and calls bind, which checks each id in order and throws naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateImageListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id beneath the root, so it is a different view from rootView even though both are
   * ConstraintLayout types.
   */
  @NonNull
  public final RoundedConstraintLayout innerContent;

  @NonNull
  public final TextView lastButton;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references in a single call.
   */
  @NonNull
  public final Group lastGroup;

  @NonNull
  public final TextView lastMent;

  @NonNull
  public final ImageView updateImage;

  public UpdateImageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedConstraintLayout innerContent, @NonNull TextView lastButton,
      @NonNull Group lastGroup, @NonNull TextView lastMent, @NonNull ImageView updateImage) {
    this.rootView = rootView;
    this.innerContent = innerContent;
    this.lastButton = lastButton;
    this.lastGroup = lastGroup;
    this.lastMent = lastMent;
    this.updateImage = updateImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the item root; attachToParent then decides
    // whether it is added to parent by hand.
    View root = inflater.inflate(R.layout.item_update_image_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateImageListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id unchanged; for example, if only last_ment is missing,
    // the exception names last_ment.
    missingId: {
      id = R.id.inner_content;
      RoundedConstraintLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.last_button;
      TextView lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      id = R.id.last_group;
      Group lastGroup = ViewBindings.findChildViewById(rootView, id);
      if (lastGroup == null) {
        break missingId;
      }

      id = R.id.last_ment;
      TextView lastMent = ViewBindings.findChildViewById(rootView, id);
      if (lastMent == null) {
        break missingId;
      }

      id = R.id.update_image;
      ImageView updateImage = ViewBindings.findChildViewById(rootView, id);
      if (updateImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a view of any other class passed to bind throws
      // ClassCastException.
      return new UpdateImageListItemBinding((ConstraintLayout) rootView, innerContent, lastButton,
          lastGroup, lastMent, updateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
