/*
 * Holds typed references to the views of the item_result_ingredient layout: a progress bar, a
 * count text, an image and a name text under a ConstraintLayout root. inflate creates the layout
 * and hands its root to bind. bind looks up each child id in a fixed order and either builds the
 * holder or throws on the first absent id. The fields are final and set once, so callers read them
 * directly after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class IngredientResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar ingredientBar;

  @NonNull
  public final TextView ingredientCount;

  @NonNull
  public final ImageView ingredientImage;

  @NonNull
  public final TextView ingredientName;

  public IngredientResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar ingredientBar, @NonNull TextView ingredientCount,
      @NonNull ImageView ingredientImage, @NonNull TextView ingredientName) {
    this.rootView = rootView;
    this.ingredientBar = ingredientBar;
    this.ingredientCount = ingredientCount;
    this.ingredientImage = ingredientImage;
    this.ingredientName = ingredientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and the explicit addView below does the attaching. When attachToParent is true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_result_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientResultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.ingredient_bar;
      ProgressBar ingredientBar = ViewBindings.findChildViewById(rootView, id);
      if (ingredientBar == null) {
        break missingId;
      }

      id = R.id.ingredient_count;
      TextView ingredientCount = ViewBindings.findChildViewById(rootView, id);
      if (ingredientCount == null) {
        break missingId;
      }

      id = R.id.ingredient_image;
      ImageView ingredientImage = ViewBindings.findChildViewById(rootView, id);
      if (ingredientImage == null) {
        break missingId;
      }

      id = R.id.ingredient_name;
      TextView ingredientName = ViewBindings.findChildViewById(rootView, id);
      if (ingredientName == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than with the missing-view
      // error.
      return new IngredientResultItemBinding((ConstraintLayout) rootView, ingredientBar,
          ingredientCount, ingredientImage, ingredientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
