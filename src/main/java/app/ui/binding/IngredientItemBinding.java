/*
 * Binds the item_ingredients layout to typed fields: a ConstraintLayout root with two image views
 * and two text views. inflate creates the tree and passes it to bind. bind resolves icon_minus,
 * ingredient_count, ingredient_image and ingredient_name in that order and stops at the first one
 * that is absent. Every field is final and set once in the constructor.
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

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IngredientItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMinus;

  @NonNull
  public final TextView ingredientCount;

  @NonNull
  public final ImageView ingredientImage;

  @NonNull
  public final TextView ingredientName;

  /**
   * Stores the given views as they are. The NonNull annotations are not checked at run time, so
   * this constructor accepts nulls, which bind itself never passes.
   */
  public IngredientItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMinus, @NonNull TextView ingredientCount,
      @NonNull ImageView ingredientImage, @NonNull TextView ingredientName) {
    this.rootView = rootView;
    this.iconMinus = iconMinus;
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
  public static IngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientItemBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; on a miss, the code after the block turns it into a resource
    // name for the error message.
    int id;
    missingId: {
      id = R.id.icon_minus;
      ImageView iconMinus = ViewBindings.findChildViewById(rootView, id);
      if (iconMinus == null) {
        break missingId;
      }

      id = R.id.ingredient_count;
      // Each typed local takes whatever findChildViewById returns. A view of another class under
      // this ID therefore throws ClassCastException at the assignment instead of being reported as
      // missing.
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

      return new IngredientItemBinding((ConstraintLayout) rootView, iconMinus, ingredientCount,
          ingredientImage, ingredientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
