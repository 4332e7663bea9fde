/*
 * Gives typed access to the views of the component_result_gold_nudge layout. inflate builds the
 * hierarchy and passes its root to bind. bind finds three children by id and reuses the root
 * itself as nudgeContainer, so when built through bind, rootView and nudgeContainer are the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

public final class GoldNudgeBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final ImageView goldImage;

  @NonNull
  public final ImageView icClose;

  /**
   * When this instance comes from bind, this is the same view as rootView, not a separate child.
   */
  @NonNull
  public final RoundedConstraintLayout nudgeContainer;

  @NonNull
  public final TextView nudgeText;

  public GoldNudgeBinding(@NonNull RoundedConstraintLayout rootView, @NonNull ImageView goldImage,
      @NonNull ImageView icClose, @NonNull RoundedConstraintLayout nudgeContainer,
      @NonNull TextView nudgeText) {
    this.rootView = rootView;
    this.goldImage = goldImage;
    this.icClose = icClose;
    this.nudgeContainer = nudgeContainer;
    this.nudgeText = nudgeText;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the inflated root, not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.component_result_gold_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldNudgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gold_image;
      ImageView goldImage = ViewBindings.findChildViewById(rootView, id);
      if (goldImage == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // The container is the root itself, and findChildViewById searches only below the view it is
      // given, so the root is cast and used directly instead of being looked up. A root that is
      // not a RoundedConstraintLayout fails here with ClassCastException before nudge_text is
      // checked.
      RoundedConstraintLayout nudgeContainer = (RoundedConstraintLayout) rootView;

      id = R.id.nudge_text;
      TextView nudgeText = ViewBindings.findChildViewById(rootView, id);
      if (nudgeText == null) {
        break missingId;
      }

      return new GoldNudgeBinding((RoundedConstraintLayout) rootView, goldImage, icClose,
          nudgeContainer, nudgeText);
    }
    // Reached only from a break. For example, with ic_close absent, id is R.id.ic_close and the
    // message carries its package:id/ic_close name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
