/*
 * Gives typed access to the count, image and name views of the item_emoji_image_name_count layout,
 * with a LinearLayout root. It looks up the same emoji_image and emoji_name ids as the image-only
 * item, plus emoji_count. inflate creates the tree and passes it to bind, which finds the three
 * children and throws at the first one that is absent. A returned binding therefore always has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.meldelia.mojitto.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmojiImageNameCountItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView emojiCount;

  public final ImageView emojiImage;

  public final TextView emojiName;

  public EmojiImageNameCountItemBinding(LinearLayout rootView,
      TextView emojiCount, ImageView emojiImage, TextView emojiName) {
    this.rootView = rootView;
    this.emojiCount = emojiCount;
    this.emojiImage = emojiImage;
    this.emojiName = emojiName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmojiImageNameCountItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // and addView below adds it only when asked.
    View root = inflater.inflate(R.layout.item_emoji_image_name_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmojiImageNameCountItemBinding bind(View rootView) {
    int id;
    // emoji_count is searched first. A layout that lacks both the count and the image reports only
    // emoji_count.
    missingId: {
      id = R.id.emoji_count;
      TextView emojiCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiCount == null) {
        break missingId;
      }

      id = R.id.emoji_image;
      ImageView emojiImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.emoji_name;
      TextView emojiName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiName == null) {
        break missingId;
      }

      return new EmojiImageNameCountItemBinding((LinearLayout) rootView, emojiCount, emojiImage,
          emojiName);
    }
    // The message carries the full resource name of the missing id, taken from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
