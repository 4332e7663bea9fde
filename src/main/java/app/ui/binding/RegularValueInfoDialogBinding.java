/*
 * Gives typed access to the dialog_regular_value_info layout: a RoundedConstraintLayout root
 * holding a close image, a title text and two parallel sets of five text views, customerLevel0 to
 * 4 and levelRate0 to 4. inflate creates the tree and passes it to bind, which resolves all twelve
 * child IDs in a fixed order. bind constructs the instance only when every one is present. The
 * first absent ID stops the lookups and goes into the thrown message, so later IDs are not checked
 * in that call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegularValueInfoDialogBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  /**
   * closeButton is the view under R.id.close_btn, an ID also looked up by the month and time
   * dialog bindings.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Nothing in this class ties customerLevelN to levelRateN beyond the shared index in their names
   * and IDs.
   */
  @NonNull
  public final TextView customerLevel0;

  @NonNull
  public final TextView customerLevel1;

  @NonNull
  public final TextView customerLevel2;

  @NonNull
  public final TextView customerLevel3;

  @NonNull
  public final TextView customerLevel4;

  @NonNull
  public final TextView levelRate0;

  @NonNull
  public final TextView levelRate1;

  @NonNull
  public final TextView levelRate2;

  @NonNull
  public final TextView levelRate3;

  @NonNull
  public final TextView levelRate4;

  @NonNull
  public final TextView regularValueExplanationTitle;

  /**
   * Stores the twelve views and the root without checks; going through bind is what guarantees
   * none of them is null.
   */
  public RegularValueInfoDialogBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView customerLevel0,
      @NonNull TextView customerLevel1, @NonNull TextView customerLevel2,
      @NonNull TextView customerLevel3, @NonNull TextView customerLevel4,
      @NonNull TextView levelRate0, @NonNull TextView levelRate1, @NonNull TextView levelRate2,
      @NonNull TextView levelRate3, @NonNull TextView levelRate4,
      @NonNull TextView regularValueExplanationTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.customerLevel0 = customerLevel0;
    this.customerLevel1 = customerLevel1;
    this.customerLevel2 = customerLevel2;
    this.customerLevel3 = customerLevel3;
    this.customerLevel4 = customerLevel4;
    this.levelRate0 = levelRate0;
    this.levelRate1 = levelRate1;
    this.levelRate2 = levelRate2;
    this.levelRate3 = levelRate3;
    this.levelRate4 = levelRate4;
    this.regularValueExplanationTitle = regularValueExplanationTitle;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularValueInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding it. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_regular_value_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularValueInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run close_btn first, then the five customer levels, the five rates and the title.
      // For example, a layout lacking only level_rate_2 passes eight lookups and fails on the
      // ninth, throwing with level_rate_2's resource name.
      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.customer_level_0;
      TextView customerLevel0 = ViewBindings.findChildViewById(rootView, id);
      if (customerLevel0 == null) {
        break missingId;
      }

      id = R.id.customer_level_1;
      TextView customerLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (customerLevel1 == null) {
        break missingId;
      }

      id = R.id.customer_level_2;
      TextView customerLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (customerLevel2 == null) {
        break missingId;
      }

      id = R.id.customer_level_3;
      TextView customerLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (customerLevel3 == null) {
        break missingId;
      }

      id = R.id.customer_level_4;
      TextView customerLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (customerLevel4 == null) {
        break missingId;
      }

      id = R.id.level_rate_0;
      TextView levelRate0 = ViewBindings.findChildViewById(rootView, id);
      if (levelRate0 == null) {
        break missingId;
      }

      id = R.id.level_rate_1;
      TextView levelRate1 = ViewBindings.findChildViewById(rootView, id);
      if (levelRate1 == null) {
        break missingId;
      }

      id = R.id.level_rate_2;
      TextView levelRate2 = ViewBindings.findChildViewById(rootView, id);
      if (levelRate2 == null) {
        break missingId;
      }

      id = R.id.level_rate_3;
      TextView levelRate3 = ViewBindings.findChildViewById(rootView, id);
      if (levelRate3 == null) {
        break missingId;
      }

      id = R.id.level_rate_4;
      TextView levelRate4 = ViewBindings.findChildViewById(rootView, id);
      if (levelRate4 == null) {
        break missingId;
      }

      id = R.id.regular_value_explanation_title;
      TextView regularValueExplanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (regularValueExplanationTitle == null) {
        break missingId;
      }

      // The root must be a RoundedConstraintLayout; a different root class throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new RegularValueInfoDialogBinding((RoundedConstraintLayout) rootView, closeButton,
          customerLevel0, customerLevel1, customerLevel2, customerLevel3, customerLevel4,
          levelRate0, levelRate1, levelRate2, levelRate3, levelRate4, regularValueExplanationTitle);
    }
    // Reached only through a break, so id is the first missing ID. The error type is
    // NullPointerException regardless of which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
