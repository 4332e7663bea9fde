/*
 * Gives typed access to the views of the dialog_common_one_button_popup layout: a close button,
 * big and middle texts, one button text and an inner content container. It uses the same close_btn
 * and popup ids as the date-change and gold-update dialogs. inflate builds the tree and passes it
 * to bind. bind finds the five children in order and throws at the first absent one, so a returned
 * binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.meldelia.mojitto.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OneButtonPopupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final TextView popupBigText;

  public final TextView popupButtonText;

  public final ConstraintLayout popupContent;

  public final TextView popupMiddleText;

  public OneButtonPopupBinding(ConstraintLayout rootView,
      ImageView closeButton, TextView popupBigText,
      TextView popupButtonText, ConstraintLayout popupContent,
      TextView popupMiddleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.popupBigText = popupBigText;
    this.popupButtonText = popupButtonText;
    this.popupContent = popupContent;
    this.popupMiddleText = popupMiddleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OneButtonPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since the root is added to it by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_common_one_button_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OneButtonPopupBinding bind(View rootView) {
    int id;
    // Each step sets id before searching, and a null result breaks straight to the throw. For
    // example, a missing popup_button_text ends the search before popup_content and
    // popup_middle_text are checked.
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.popup_big_text;
      TextView popupBigText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupBigText == null) {
        break missingId;
      }

      id = R.id.popup_button_text;
      TextView popupButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupButtonText == null) {
        break missingId;
      }

      id = R.id.popup_content;
      ConstraintLayout popupContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.popup_middle_text;
      TextView popupMiddleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupMiddleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new OneButtonPopupBinding((ConstraintLayout) rootView, closeButton, popupBigText,
          popupButtonText, popupContent, popupMiddleText);
    }
    // The full resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
