/*
 * Gives typed access to the views of the activity_screen_lock layout, so callers can reach them as
 * fields. These are a keypad of ten digit texts, close and delete buttons, four password slots
 * each with an image and a background view, a slot container, an input-type text and two
 * guidelines. Both inflate forms pass the new root to bind, and the one-argument form inflates
 * without a parent. bind finds 24 children in a fixed order and stops at the first missing id,
 * throwing with its resource name. Every field of a binding returned by bind is therefore
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.meldelia.mojitto.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenLockActivityBinding implements ViewBinding {
  /**
   * getRoot returns this same ConstraintLayout, and bind sets it by casting the inflated root.
   */
  public final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final ImageView deleteButton;

  /**
   * The digit fields are TextViews found under ids number_0 through number_9, one per field.
   */
  public final TextView number0;

  public final TextView number1;

  public final TextView number2;

  public final TextView number3;

  public final TextView number4;

  public final TextView number5;

  public final TextView number6;

  public final TextView number7;

  public final TextView number8;

  public final TextView number9;

  /**
   * oneThirdLine and twoThirdLine are Guideline views, which must exist under their ids for bind
   * to succeed.
   */
  public final Guideline oneThirdLine;

  public final ImageView password1;

  /**
   * The four background fields are typed as plain View, so bind accepts any view type under their
   * ids.
   */
  public final View password1Background;

  public final ImageView password2;

  public final View password2Background;

  public final ImageView password3;

  public final View password3Background;

  public final ImageView password4;

  public final View password4Background;

  /**
   * passwordContainer is a ConstraintLayout under its own id, separate from the root.
   */
  public final ConstraintLayout passwordContainer;

  public final TextView passwordInputType;

  public final Guideline twoThirdLine;

  /**
   * The public constructor stores whatever it is given and does no null checks. Only bind
   * guarantees that each argument was found.
   */
  public ScreenLockActivityBinding(ConstraintLayout rootView,
      ImageView closeButton, ImageView deleteButton, TextView number0,
      TextView number1, TextView number2, TextView number3,
      TextView number4, TextView number5, TextView number6,
      TextView number7, TextView number8, TextView number9,
      Guideline oneThirdLine, ImageView password1,
      View password1Background, ImageView password2,
      View password2Background, ImageView password3,
      View password3Background, ImageView password4,
      View password4Background, ConstraintLayout passwordContainer,
      TextView passwordInputType, Guideline twoThirdLine) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
    this.oneThirdLine = oneThirdLine;
    this.password1 = password1;
    this.password1Background = password1Background;
    this.password2 = password2;
    this.password2Background = password2Background;
    this.password3 = password3;
    this.password3Background = password3Background;
    this.password4 = password4;
    this.password4Background = password4Background;
    this.passwordContainer = passwordContainer;
    this.passwordInputType = passwordInputType;
    this.twoThirdLine = twoThirdLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root gets no layout params from a parent.
   */
  public static ScreenLockActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenLockActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView only on request gives the same result
    // as attaching directly. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenLockActivityBinding bind(View rootView) {
    int id;
    // The 24 lookups run in this order, and id is updated before each one. The first null
    // therefore decides the message: if delete_btn and number_5 are both missing, only delete_btn
    // is reported and no later id is searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The ten digit lookups run from number_0 to number_9, so a missing low digit is reported
      // before a higher one.
      id = R.id.number_0;
      TextView number0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number_1;
      TextView number1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number_2;
      TextView number2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number_3;
      TextView number3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number_4;
      TextView number4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number_5;
      TextView number5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number_6;
      TextView number6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number_7;
      TextView number7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number_8;
      TextView number8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number_9;
      TextView number9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number9 == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so the layout must give each one its id.
      id = R.id.one_third_line;
      Guideline oneThirdLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (oneThirdLine == null) {
        break missingId;
      }

      id = R.id.password_1;
      ImageView password1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      // No cast here, so a background of any view type passes. A null result is the only failure,
      // and it is reported under password_1_bg.
      id = R.id.password_1_bg;
      View password1Background = ViewBindings.findChildViewById(rootView, id);
      if (password1Background == null) {
        break missingId;
      }

      id = R.id.password_2;
      ImageView password2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.password_2_bg;
      View password2Background = ViewBindings.findChildViewById(rootView, id);
      if (password2Background == null) {
        break missingId;
      }

      id = R.id.password_3;
      ImageView password3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (password3 == null) {
        break missingId;
      }

      id = R.id.password_3_bg;
      View password3Background = ViewBindings.findChildViewById(rootView, id);
      if (password3Background == null) {
        break missingId;
      }

      id = R.id.password_4;
      ImageView password4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (password4 == null) {
        break missingId;
      }

      id = R.id.password_4_bg;
      View password4Background = ViewBindings.findChildViewById(rootView, id);
      if (password4Background == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view error, if the view under
      // password_container is not a ConstraintLayout.
      id = R.id.password_container;
      ConstraintLayout passwordContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input_type;
      TextView passwordInputType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordInputType == null) {
        break missingId;
      }

      id = R.id.two_third_line;
      Guideline twoThirdLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (twoThirdLine == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list. Several arguments share a
      // type, such as the ten TextViews and the four Views, so reordering them would compile but
      // bind the wrong views.
      return new ScreenLockActivityBinding((ConstraintLayout) rootView, closeButton, deleteButton,
          number0, number1, number2, number3, number4, number5, number6, number7, number8, number9,
          oneThirdLine, password1, password1Background, password2, password2Background, password3,
          password3Background, password4, password4Background, passwordContainer, passwordInputType,
          twoThirdLine);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
