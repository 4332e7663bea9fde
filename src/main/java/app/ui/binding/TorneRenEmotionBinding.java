/*
 * Gives typed access to the views of the fragment_shake_it_emotion layout, whose root is a
 * NestedScrollView. inflate builds the hierarchy and passes its root to bind. bind finds four
 * children by id and builds the instance, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class TorneRenEmotionBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView, so a layout whose root has another class fails
   * with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView emojiCount;

  @NonNull
  public final ConstraintLayout emojiCountContainer;

  @NonNull
  public final TextView emojiCountText;

  /**
   * bind only finds this list. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView emojiInputList;

  public TorneRenEmotionBinding(@NonNull NestedScrollView rootView, @NonNull TextView emojiCount,
      @NonNull ConstraintLayout emojiCountContainer, @NonNull TextView emojiCountText,
      @NonNull RecyclerView emojiInputList) {
    this.rootView = rootView;
    this.emojiCount = emojiCount;
    this.emojiCountContainer = emojiCountContainer;
    this.emojiCountText = emojiCountText;
    this.emojiInputList = emojiInputList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TorneRenEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the inflated root, not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shake_it_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorneRenEmotionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break jumps to the throw with id holding the failing lookup. For example, with
    // emoji_count_text absent, id is R.id.emoji_count_text after the first two lookups succeeded.
    missingId: {
      id = R.id.emoji_count;
      TextView emojiCount = ViewBindings.findChildViewById(rootView, id);
      if (emojiCount == null) {
        break missingId;
      }

      id = R.id.emoji_count_container;
      ConstraintLayout emojiCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiCountContainer == null) {
        break missingId;
      }

      id = R.id.emoji_count_text;
      TextView emojiCountText = ViewBindings.findChildViewById(rootView, id);
      if (emojiCountText == null) {
        break missingId;
      }

      id = R.id.emoji_input_list;
      RecyclerView emojiInputList = ViewBindings.findChildViewById(rootView, id);
      if (emojiInputList == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root cast is the last check made.
      return new TorneRenEmotionBinding((NestedScrollView) rootView, emojiCount,
          emojiCountContainer, emojiCountText, emojiInputList);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
