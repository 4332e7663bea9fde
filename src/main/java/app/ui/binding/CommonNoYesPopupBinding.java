/*
 * Exposes the views of the dialog_common_no_yes_popup layout: a ConstraintLayout root containing
 * an inner ConstraintLayout and four TextViews. inflate builds the layout and calls bind. bind
 * finds the five children in a fixed order and either constructs the binding or throws, naming the
 * first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class CommonNoYesPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView popupBigText;

  /**
   * A second ConstraintLayout nested inside the root; it and rootView are separate fields and
   * separate views.
   */
  @NonNull
  public final ConstraintLayout popupContent;

  @NonNull
  public final TextView popupMiddleText;

  @NonNull
  public final TextView popupNoBtn;

  @NonNull
  public final TextView popupYesBtn;

  public CommonNoYesPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popupBigText, @NonNull ConstraintLayout popupContent,
      @NonNull TextView popupMiddleText, @NonNull TextView popupNoBtn,
      @NonNull TextView popupYesBtn) {
    this.rootView = rootView;
    this.popupBigText = popupBigText;
    this.popupContent = popupContent;
    this.popupMiddleText = popupMiddleText;
    this.popupNoBtn = popupNoBtn;
    this.popupYesBtn = popupYesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNoYesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent without being attached by the inflater; it is
    // attached afterwards only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_common_no_yes_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoYesPopupBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup records its id first, so a break carries the missing id to the error below; the
    // return is reached only when all five views exist.
    missingId: {
      id = R.id.popup_big_text;
      TextView popupBigText = ViewBindings.findChildViewById(rootView, id);
      if (popupBigText == null) {
        break missingId;
      }

      id = R.id.popup_content;
      ConstraintLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.popup_middle_text;
      TextView popupMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (popupMiddleText == null) {
        break missingId;
      }

      id = R.id.popup_no_btn;
      TextView popupNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupNoBtn == null) {
        break missingId;
      }

      id = R.id.popup_yes_btn;
      TextView popupYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupYesBtn == null) {
        break missingId;
      }

      // popupNoBtn and popupYesBtn share the TextView type, so swapping them here would compile;
      // the order must match the constructor. The cast fails if the root is not a
      // ConstraintLayout.
      return new CommonNoYesPopupBinding((ConstraintLayout) rootView, popupBigText, popupContent,
          popupMiddleText, popupNoBtn, popupYesBtn);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
