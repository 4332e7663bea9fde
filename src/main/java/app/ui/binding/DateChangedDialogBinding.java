/*
 * Gives typed access to the views of the dialog_date_changed layout: a close button, two texts, an
 * inner content container and the today and yesterday buttons. inflate builds the tree from that
 * layout and passes its root to bind. bind looks up the six children in a fixed order, and stops
 * at the first one that is missing and throws. Any binding that bind returns therefore has all its
 * fields set.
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

public final class DateChangedDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final TextView popupBigText;

  public final ConstraintLayout popupContent;

  public final TextView popupMiddleText;

  public final TextView todayButton;

  public final TextView yesterdayButton;

  public DateChangedDialogBinding(ConstraintLayout rootView,
      ImageView closeButton, TextView popupBigText,
      ConstraintLayout popupContent, TextView popupMiddleText,
      TextView todayButton, TextView yesterdayButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.popupBigText = popupBigText;
    this.popupContent = popupContent;
    this.popupMiddleText = popupMiddleText;
    this.todayButton = todayButton;
    this.yesterdayButton = yesterdayButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DateChangedDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_date_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DateChangedDialogBinding bind(View rootView) {
    int id;
    // The lookup order decides which id is reported. If both close_btn and today_button are
    // missing, only close_btn appears in the message.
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

      id = R.id.popup_content;
      // popupContent is a separate ConstraintLayout nested under the root, not the root itself.
      // The cast throws if the view with that id has another type.
      ConstraintLayout popupContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.popup_middle_text;
      TextView popupMiddleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupMiddleText == null) {
        break missingId;
      }

      id = R.id.today_button;
      TextView todayButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      id = R.id.yesterday_button;
      TextView yesterdayButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yesterdayButton == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A wrong root type therefore
      // surfaces as ClassCastException rather than as a missing-view error.
      return new DateChangedDialogBinding((ConstraintLayout) rootView, closeButton, popupBigText,
          popupContent, popupMiddleText, todayButton, yesterdayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
