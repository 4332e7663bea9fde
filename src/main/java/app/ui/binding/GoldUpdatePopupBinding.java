/*
 * Gives typed access to the views of the dialog_gold_update_popup layout: a big text, a middle
 * text, a button text and an inner content container. Unlike the other popup bindings, it has no
 * close button field and looks for none. inflate builds the tree and hands the root to bind. bind
 * resolves the four children in order and throws on the first missing one, naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.meldelia.mojitto.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoldUpdatePopupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView popupBigText;

  public final TextView popupButtonText;

  public final ConstraintLayout popupContent;

  public final TextView popupMiddleText;

  public GoldUpdatePopupBinding(ConstraintLayout rootView,
      TextView popupBigText, TextView popupButtonText,
      ConstraintLayout popupContent, TextView popupMiddleText) {
    this.rootView = rootView;
    this.popupBigText = popupBigText;
    this.popupButtonText = popupButtonText;
    this.popupContent = popupContent;
    this.popupMiddleText = popupMiddleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GoldUpdatePopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, because addView is called on
    // parent otherwise.
    View root = inflater.inflate(R.layout.dialog_gold_update_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoldUpdatePopupBinding bind(View rootView) {
    int id;
    // The order is popup_big_text, popup_button_text, popup_content, then popup_middle_text, and
    // the first id that is not found is the one reported.
    missingId: {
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
      // The cast fails with ClassCastException if the view under popup_content is not a
      // ConstraintLayout.
      ConstraintLayout popupContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.popup_middle_text;
      TextView popupMiddleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupMiddleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout root must be one.
      return new GoldUpdatePopupBinding((ConstraintLayout) rootView, popupBigText, popupButtonText,
          popupContent, popupMiddleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
