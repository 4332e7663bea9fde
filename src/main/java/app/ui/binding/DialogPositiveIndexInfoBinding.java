/*
 * Holds typed references to four views of the dialog_positive_index_info layout, whose root is a
 * RoundedConstraintLayout rather than a plain ConstraintLayout. inflate inflates the layout and
 * hands it to bind. bind resolves close_btn, positive_emoji_list, positive_index_explanation and
 * positive_index_explanation_title in that order and throws, naming the first missing one, before
 * constructing anything.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

public final class DialogPositiveIndexInfoBinding implements ViewBinding {
  /**
   * Typed as RoundedConstraintLayout, so getRoot returns that type and bind requires the layout's
   * top element to be one.
   */
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView positiveEmojiList;

  @NonNull
  public final TextView positiveIndexExplanation;

  @NonNull
  public final TextView positiveIndexExplanationTitle;

  /**
   * Stores the references unchecked; use bind to get an instance whose views are verified.
   */
  public DialogPositiveIndexInfoBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView positiveEmojiList,
      @NonNull TextView positiveIndexExplanation,
      @NonNull TextView positiveIndexExplanationTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.positiveEmojiList = positiveEmojiList;
    this.positiveIndexExplanation = positiveIndexExplanation;
    this.positiveIndexExplanationTitle = positiveIndexExplanationTitle;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the root itself when asked; attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static DialogPositiveIndexInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_positive_index_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all four ids are found under rootView; otherwise it throws a
   * NullPointerException naming the first absent id.
   */
  @NonNull
  public static DialogPositiveIndexInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // If positive_index_explanation is missing, the first two lookups succeed and id holds that id
    // when the block exits.
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.positive_emoji_list;
      RecyclerView positiveEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (positiveEmojiList == null) {
        break missingId;
      }

      id = R.id.positive_index_explanation;
      TextView positiveIndexExplanation = ViewBindings.findChildViewById(rootView, id);
      if (positiveIndexExplanation == null) {
        break missingId;
      }

      id = R.id.positive_index_explanation_title;
      TextView positiveIndexExplanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (positiveIndexExplanationTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is some other ConstraintLayout, even
      // when all four children exist.
      return new DialogPositiveIndexInfoBinding((RoundedConstraintLayout) rootView, closeButton,
          positiveEmojiList, positiveIndexExplanation, positiveIndexExplanationTitle);
    }
    // getResourceName gives the package:id/entry form of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
