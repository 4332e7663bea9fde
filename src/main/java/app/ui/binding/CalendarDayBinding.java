/*
 * Holds typed references to the views of the item_calendar_day layout: a LinearLayout root with
 * two TextViews and an ImageView found by id. Callers either inflate the layout through inflate,
 * which then calls bind, or pass an already inflated view straight to bind. bind looks each child
 * up in a fixed order and either builds the binding or throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final TextView futureDayText;

  /**
   * Only stores the given views; bind is the path that checks they exist before calling it.
   */
  public CalendarDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText,
      @NonNull ImageView emojiImage, @NonNull TextView futureDayText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.emojiImage = emojiImage;
    this.futureDayText = futureDayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached there, so the root still gets
    // layout params from the parent. This inflate call returns the layout's own root, which bind
    // needs, rather than the parent. When attachToParent is true, parent must be non-null because
    // it is dereferenced below.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.emoji_image;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.future_day_text;
      TextView futureDayText = ViewBindings.findChildViewById(rootView, id);
      if (futureDayText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new CalendarDayBinding((LinearLayout) rootView, dayText, emojiImage, futureDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
