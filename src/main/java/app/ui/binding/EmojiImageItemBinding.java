/*
 * Gives typed access to the image and name views of the item_emoji_image layout, with a
 * LinearLayout as the root. inflate builds the tree and hands it to bind, which finds both
 * children by id. bind throws naming the first missing id, so a returned binding always holds both
 * views.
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

public final class EmojiImageItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView emojiImage;

  public final TextView emojiName;

  public EmojiImageItemBinding(LinearLayout rootView, ImageView emojiImage,
      TextView emojiName) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
    this.emojiName = emojiName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmojiImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the root is added to parent after inflation, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_emoji_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmojiImageItemBinding bind(View rootView) {
    int id;
    // emoji_image is checked before emoji_name, so when both are missing the error names
    // emoji_image.
    missingId: {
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

      // The cast requires the layout root to be a LinearLayout.
      return new EmojiImageItemBinding((LinearLayout) rootView, emojiImage, emojiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
