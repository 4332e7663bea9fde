/*
 * Gives typed access to the dialog_select_time layout: a ConstraintLayout root with a close image,
 * a TimePicker and two text views. inflate creates the tree and passes it to bind. bind looks up
 * close_btn, picker, save_button and select_title in order and builds the instance only if all
 * four exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectTimeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * picker holds the TimePicker as found; this class neither reads a time from it nor sets one.
   */
  @NonNull
  public final TimePicker picker;

  /**
   * saveButton is a TextView, not a Button, and no click handling is attached in this class.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView selectTitle;

  public SelectTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TimePicker picker, @NonNull TextView saveButton,
      @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.picker = picker;
    this.saveButton = saveButton;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTimeDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the failure path can name the view. If save_button is
    // absent, close_btn and picker are found first and the message names save_button.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.picker;
      TimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SelectTimeDialogBinding((ConstraintLayout) rootView, closeButton, picker,
          saveButton, selectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
