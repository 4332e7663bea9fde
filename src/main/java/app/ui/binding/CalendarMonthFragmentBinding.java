/*
 * Binds the fragment_calendar_month layout, whose FrameLayout root must hold a RecyclerView under
 * month_calendar_list. inflate builds the tree and passes it to bind, which looks up that single
 * view and throws a NullPointerException naming the id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class CalendarMonthFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView monthCalendarList;

  public CalendarMonthFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView monthCalendarList) {
    this.rootView = rootView;
    this.monthCalendarList = monthCalendarList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new FrameLayout, not parent; the
    // addView below does the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.month_calendar_list;
      RecyclerView monthCalendarList = ViewBindings.findChildViewById(rootView, id);
      if (monthCalendarList == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after the lookup, so a root of another type fails here with
      // ClassCastException.
      return new CalendarMonthFragmentBinding((FrameLayout) rootView, monthCalendarList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
