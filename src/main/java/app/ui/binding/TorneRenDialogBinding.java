/*
 * Binds the dialog_shake_it layout: a ConstraintLayout root with a guideline, a close image, a
 * content container, big and middle texts, a shake image, a text button, a LinearLayout with a
 * text, and a progress bar. inflate builds the tree and calls bind. bind resolves ten ids in a
 * fixed order and throws on the first one absent. Several fields carry names that differ from
 * their ids, so bind is the place to check which field each id fills.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class TorneRenDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is bound like any other view, so the layout must keep it under the
   * big_text_center_line id or bind throws.
   */
  @NonNull
  public final Guideline bigTextCenterLine;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dialogBigText;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final TextView dialogMiddleText;

  @NonNull
  public final LinearLayout instantTorneRenButton;

  @NonNull
  public final TextView instantTorneRenText;

  @NonNull
  public final ImageView shakeImage;

  @NonNull
  public final TextView torneRenButton;

  @NonNull
  public final ProgressBar torneRenProgress;

  public TorneRenDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bigTextCenterLine, @NonNull ImageView closeButton,
      @NonNull TextView dialogBigText, @NonNull ConstraintLayout dialogContent,
      @NonNull TextView dialogMiddleText, @NonNull LinearLayout instantTorneRenButton,
      @NonNull TextView instantTorneRenText, @NonNull ImageView shakeImage,
      @NonNull TextView torneRenButton, @NonNull ProgressBar torneRenProgress) {
    this.rootView = rootView;
    this.bigTextCenterLine = bigTextCenterLine;
    this.closeButton = closeButton;
    this.dialogBigText = dialogBigText;
    this.dialogContent = dialogContent;
    this.dialogMiddleText = dialogMiddleText;
    this.instantTorneRenButton = instantTorneRenButton;
    this.instantTorneRenText = instantTorneRenText;
    this.shakeImage = shakeImage;
    this.torneRenButton = torneRenButton;
    this.torneRenProgress = torneRenProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorneRenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards only if attachToParent is
    // true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_shake_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorneRenDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.big_text_center_line;
      Guideline bigTextCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (bigTextCenterLine == null) {
        break missingId;
      }

      // The field closeButton is filled from the close_btn id, not from an id matching the field
      // name.
      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_big_text;
      TextView dialogBigText = ViewBindings.findChildViewById(rootView, id);
      if (dialogBigText == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_middle_text;
      TextView dialogMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiddleText == null) {
        break missingId;
      }

      // From here on, the fields named instantTorneRen and torneRen are filled from ids containing
      // shake_it, so renaming either side means updating this mapping.
      id = R.id.instant_shake_it_button;
      LinearLayout instantTorneRenButton = ViewBindings.findChildViewById(rootView, id);
      if (instantTorneRenButton == null) {
        break missingId;
      }

      id = R.id.instant_shake_it_text;
      TextView instantTorneRenText = ViewBindings.findChildViewById(rootView, id);
      if (instantTorneRenText == null) {
        break missingId;
      }

      id = R.id.shake_image;
      ImageView shakeImage = ViewBindings.findChildViewById(rootView, id);
      if (shakeImage == null) {
        break missingId;
      }

      id = R.id.shake_it_button;
      TextView torneRenButton = ViewBindings.findChildViewById(rootView, id);
      if (torneRenButton == null) {
        break missingId;
      }

      id = R.id.shake_it_progress;
      ProgressBar torneRenProgress = ViewBindings.findChildViewById(rootView, id);
      if (torneRenProgress == null) {
        break missingId;
      }

      // All ten views were found. The cast then requires the root passed to bind to be a
      // ConstraintLayout, or a ClassCastException follows.
      return new TorneRenDialogBinding((ConstraintLayout) rootView, bigTextCenterLine, closeButton,
          dialogBigText, dialogContent, dialogMiddleText, instantTorneRenButton, instantTorneRenText,
          shakeImage, torneRenButton, torneRenProgress);
    }
    // Example: if dialog_content is missing, the first four lookups succeed and id is left at
    // R.id.dialog_content, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
