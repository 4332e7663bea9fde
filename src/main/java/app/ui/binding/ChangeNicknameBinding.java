/*
 * Gives typed access to the views of the activity_change_nickname layout, whose root is a
 * LinearLayout. inflate creates the hierarchy and passes its root to bind. bind finds the six
 * required children by id and builds the instance, and getRoot returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class ChangeNicknameBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a layout with another root class fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView nicknameDoneButton;

  @NonNull
  public final EditText nicknameInput;

  /**
   * Typed as a plain View, so any view class under nickname_input_highlight_bar is accepted. The
   * other fields require their exact class.
   */
  @NonNull
  public final View nicknameInputHighlightBar;

  @NonNull
  public final TextView shakeDay;

  @NonNull
  public final ConstraintLayout toolbar;

  public ChangeNicknameBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView nicknameDoneButton, @NonNull EditText nicknameInput,
      @NonNull View nicknameInputHighlightBar, @NonNull TextView shakeDay,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nicknameDoneButton = nicknameDoneButton;
    this.nicknameInput = nicknameInput;
    this.nicknameInputHighlightBar = nicknameInputHighlightBar;
    this.shakeDay = shakeDay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced below.
   */
  @NonNull
  public static ChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root, not parent.
    // Attaching is done separately below, which keeps bind working on the inflated root.
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNicknameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id set to the lookup that failed. For example, a layout
    // without nickname_input stops here after back_button and nickname_done_button were found, and
    // the throw names nickname_input.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nickname_done_button;
      TextView nicknameDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (nicknameDoneButton == null) {
        break missingId;
      }

      id = R.id.nickname_input;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.nickname_input_highlight_bar;
      View nicknameInputHighlightBar = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputHighlightBar == null) {
        break missingId;
      }

      id = R.id.shake_day;
      TextView shakeDay = ViewBindings.findChildViewById(rootView, id);
      if (shakeDay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view. The cast assumes the argument is a
      // LinearLayout.
      return new ChangeNicknameBinding((LinearLayout) rootView, backButton, nicknameDoneButton,
          nicknameInput, nicknameInputHighlightBar, shakeDay, toolbar);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
