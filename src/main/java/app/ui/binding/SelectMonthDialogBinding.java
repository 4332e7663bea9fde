/*
 * Binds the dialog_select_month layout to final fields: a ConstraintLayout root with a
 * RecyclerView, a close image, a plain View and a title text. inflate creates the tree and hands
 * it to bind. bind resolves calendar_view, close_btn, gradient_view and select_month in that order
 * and throws at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectMonthDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * calendarView is typed as RecyclerView; nothing in this class sets its adapter, so configuring
   * the list is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView calendarView;

  @NonNull
  public final ImageView closeButton;

  /**
   * gradientView is typed only as View, so only base View methods are available on it.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final TextView selectMonth;

  public SelectMonthDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView calendarView, @NonNull ImageView closeButton,
      @NonNull View gradientView, @NonNull TextView selectMonth) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.closeButton = closeButton;
    this.gradientView = gradientView;
    this.selectMonth = selectMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMonthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params, and attachment happens below. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMonthDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_view;
      // A view of another class under calendar_view makes this assignment throw ClassCastException
      // instead of taking the missing-view path.
      RecyclerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.select_month;
      TextView selectMonth = ViewBindings.findChildViewById(rootView, id);
      if (selectMonth == null) {
        break missingId;
      }

      return new SelectMonthDialogBinding((ConstraintLayout) rootView, calendarView, closeButton,
          gradientView, selectMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
