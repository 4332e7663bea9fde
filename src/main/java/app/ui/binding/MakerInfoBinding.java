/*
 * Keeps typed references to an image and two texts inside a ConstraintLayout root for maker
 * details. bind, the only factory here, resolves the three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class MakerInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView makerImage;

  @NonNull
  public final TextView makerName;

  @NonNull
  public final TextView makerRoll;

  public MakerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView makerImage,
      @NonNull TextView makerName, @NonNull TextView makerRoll) {
    this.rootView = rootView;
    this.makerImage = makerImage;
    this.makerName = makerName;
    this.makerRoll = makerRoll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.maker_image;
      ImageView makerImage = ViewBindings.findChildViewById(rootView, id);
      if (makerImage == null) {
        break missingId;
      }

      id = R.id.maker_name;
      TextView makerName = ViewBindings.findChildViewById(rootView, id);
      if (makerName == null) {
        break missingId;
      }

      id = R.id.maker_roll;
      TextView makerRoll = ViewBindings.findChildViewById(rootView, id);
      if (makerRoll == null) {
        break missingId;
      }

      // Built only after image, name and roll were all found. The cast to ConstraintLayout then
      // requires that the view passed to bind be of that type.
      return new MakerInfoBinding((ConstraintLayout) rootView, makerImage, makerName, makerRoll);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/maker_roll when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
