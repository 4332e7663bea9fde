/*
 * Wraps an already inflated LinearLayout and finds its three ImageView children by id; bind
 * returns a binding holding them, or throws naming the first missing id. There is no inflate
 * method here, so the caller must create the view tree first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import co.meldelia.mojitto.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmojiTripleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstEmoji;

  @NonNull
  public final ImageView secondEmoji;

  @NonNull
  public final ImageView thirdEmoji;

  public EmojiTripleBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstEmoji,
      @NonNull ImageView secondEmoji, @NonNull ImageView thirdEmoji) {
    this.rootView = rootView;
    this.firstEmoji = firstEmoji;
    this.secondEmoji = secondEmoji;
    this.thirdEmoji = thirdEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiTripleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_emoji;
      ImageView firstEmoji = ViewBindings.findChildViewById(rootView, id);
      if (firstEmoji == null) {
        break missingId;
      }

      id = R.id.second_emoji;
      ImageView secondEmoji = ViewBindings.findChildViewById(rootView, id);
      if (secondEmoji == null) {
        break missingId;
      }

      id = R.id.third_emoji;
      ImageView thirdEmoji = ViewBindings.findChildViewById(rootView, id);
      if (thirdEmoji == null) {
        break missingId;
      }

      // rootView must itself be the LinearLayout, not a view wrapping it, or this cast throws
      // ClassCastException.
      return new EmojiTripleBinding((LinearLayout) rootView, firstEmoji, secondEmoji, thirdEmoji);
    }
    // Reached only through break, with id left at the lookup that returned null; for example, if
    // first_emoji is found but second_emoji is not, the message names second_emoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
