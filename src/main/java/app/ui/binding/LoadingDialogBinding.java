/*
 * Gathers typed references to the views of a loading dialog layout: a cancel text, five loading
 * images, a LinearLayout, title and description texts, and a progress container with its own title
 * and value texts. Only bind creates an instance, from a view tree that already exists. It
 * resolves twelve child ids in a fixed order and returns a holder only when every one is present.
 * All fields are final and assigned once in the constructor, which does not check its arguments,
 * so code that builds an instance directly must pass real views itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView loading1;

  @NonNull
  public final ImageView loading2;

  @NonNull
  public final ImageView loading3;

  @NonNull
  public final ImageView loading4;

  @NonNull
  public final ImageView loading5;

  @NonNull
  public final LinearLayout loadingAnim;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final TextView progressValue;

  /**
   * Arguments map one to one onto the fields in declaration order, and bind passes them in that
   * same order. Adding a view therefore means changing the field, this signature and the bind call
   * together.
   */
  public LoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull ImageView loading1, @NonNull ImageView loading2, @NonNull ImageView loading3,
      @NonNull ImageView loading4, @NonNull ImageView loading5, @NonNull LinearLayout loadingAnim,
      @NonNull TextView loadingDesc, @NonNull TextView loadingTitle,
      @NonNull ConstraintLayout progressContainer, @NonNull TextView progressTitle,
      @NonNull TextView progressValue) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.loading4 = loading4;
    this.loading5 = loading5;
    this.loadingAnim = loadingAnim;
    this.loadingDesc = loadingDesc;
    this.loadingTitle = loadingTitle;
    this.progressContainer = progressContainer;
    this.progressTitle = progressTitle;
    this.progressValue = progressValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The five loading images are looked up by separate ids, loading_1 to loading_5, each
      // searched from the root rather than fetched by position inside loadingAnim.
      id = R.id.loading_1;
      ImageView loading1 = ViewBindings.findChildViewById(rootView, id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading_2;
      ImageView loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.loading_3;
      ImageView loading3 = ViewBindings.findChildViewById(rootView, id);
      if (loading3 == null) {
        break missingId;
      }

      id = R.id.loading_4;
      ImageView loading4 = ViewBindings.findChildViewById(rootView, id);
      if (loading4 == null) {
        break missingId;
      }

      id = R.id.loading_5;
      ImageView loading5 = ViewBindings.findChildViewById(rootView, id);
      if (loading5 == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      LinearLayout loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loading_desc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The root cast happens last, so a root
      // that is not a ConstraintLayout passes every lookup and then fails with a
      // ClassCastException.
      return new LoadingDialogBinding((ConstraintLayout) rootView, cancelButton, loading1, loading2,
          loading3, loading4, loading5, loadingAnim, loadingDesc, loadingTitle, progressContainer,
          progressTitle, progressValue);
    }
    // Example: with loading_3 absent, id still holds R.id.loading_3 when the block is left, so the
    // message names that id even if loading_4 and later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
