/*
 * Holds typed references to the emoji_image, emoji_name and gold_icon views of the
 * item_emoji_with_name layout and its ConstraintLayout root; inflate produces the tree and bind
 * resolves the three ids in order, throwing with the first missing name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class ItemEmojiWithNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final TextView emojiName;

  @NonNull
  public final ImageView goldIcon;

  /**
   * Stores the references without checking them; bind verifies that each exists.
   */
  public ItemEmojiWithNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emojiImage, @NonNull TextView emojiName, @NonNull ImageView goldIcon) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
    this.emojiName = emojiName;
    this.goldIcon = goldIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so parent only shapes layout params, then adds the root when
   * asked; parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ItemEmojiWithNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji_with_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all three ids resolve under rootView, which must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ItemEmojiWithNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // If gold_icon alone is missing, the first two lookups pass and id is R.id.gold_icon when the
    // block exits.
    missingId: {
      id = R.id.emoji_image;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.emoji_name;
      TextView emojiName = ViewBindings.findChildViewById(rootView, id);
      if (emojiName == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      // emojiImage and goldIcon are both ImageView, so their order must follow the constructor
      // exactly.
      return new ItemEmojiWithNameBinding((ConstraintLayout) rootView, emojiImage, emojiName,
          goldIcon);
    }
    // The thrown message names the missing view by its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
