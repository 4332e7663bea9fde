/*
 * Binds the item_ingredients_record_history layout, a LinearLayout root with five required child
 * views, to final fields. bind resolves bottom_view, emoji_image, emoji_name, emoji_time and
 * top_view in that order. It builds the instance only when all five exist and otherwise throws,
 * naming the first absent one. inflate only creates the tree and calls bind.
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

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IngredientRecordHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bottomView is typed only as View, so callers get just the base View methods on it, while
   * topView, despite its name, is a TextView.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final TextView emojiName;

  @NonNull
  public final TextView emojiTime;

  @NonNull
  public final TextView topView;

  public IngredientRecordHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomView, @NonNull ImageView emojiImage, @NonNull TextView emojiName,
      @NonNull TextView emojiTime, @NonNull TextView topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.emojiImage = emojiImage;
    this.emojiName = emojiName;
    this.emojiTime = emojiTime;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientRecordHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attaching happens in one place below once the view
    // exists; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_ingredients_record_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientRecordHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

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

      id = R.id.emoji_time;
      TextView emojiTime = ViewBindings.findChildViewById(rootView, id);
      if (emojiTime == null) {
        break missingId;
      }

      id = R.id.top_view;
      // top_view is looked up last, so if only it is absent, the four earlier lookups succeed and
      // the error names top_view.
      TextView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new IngredientRecordHistoryItemBinding((LinearLayout) rootView, bottomView, emojiImage,
          emojiName, emojiTime, topView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which is
    // appended to the fixed message. The throw is a NullPointerException whichever view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
