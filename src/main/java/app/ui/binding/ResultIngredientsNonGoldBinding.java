/*
 * Binds the component_result_ingredients_non_gold layout to typed fields for five required child
 * views plus its RoundedConstraintLayout root. inflate creates the layout without attaching it,
 * adds it to parent when asked, and hands the root to bind. bind checks the children in order and
 * throws on the first missing one. Next to the gold ingredients binding in this package, it has no
 * detail, info or summary views, but its container field likewise points at the root.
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
import androidx.recyclerview.widget.RecyclerView;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultIngredientsNonGoldBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collapseButton;

  @NonNull
  public final ImageView collapseImage;

  @NonNull
  public final TextView collapseText;

  @NonNull
  public final RecyclerView ingredientList;

  @NonNull
  public final TextView ingredientTitle;

  /**
   * Alias of rootView; bind fills both from the same root view.
   */
  @NonNull
  public final RoundedConstraintLayout ingredientsContainer;

  public ResultIngredientsNonGoldBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ConstraintLayout collapseButton, @NonNull ImageView collapseImage,
      @NonNull TextView collapseText, @NonNull RecyclerView ingredientList,
      @NonNull TextView ingredientTitle,
      @NonNull RoundedConstraintLayout ingredientsContainer) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.collapseImage = collapseImage;
    this.collapseText = collapseText;
    this.ingredientList = ingredientList;
    this.ingredientTitle = ingredientTitle;
    this.ingredientsContainer = ingredientsContainer;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultIngredientsNonGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params during inflation; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.component_result_ingredients_non_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultIngredientsNonGoldBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.collapse_button;
      // Lookups run in field order, and whichever id fails first is the one left in id for the
      // error message.
      ConstraintLayout collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.collapse_image;
      ImageView collapseImage = ViewBindings.findChildViewById(rootView, id);
      if (collapseImage == null) {
        break missingId;
      }

      id = R.id.collapse_text;
      TextView collapseText = ViewBindings.findChildViewById(rootView, id);
      if (collapseText == null) {
        break missingId;
      }

      id = R.id.ingredient_list;
      RecyclerView ingredientList = ViewBindings.findChildViewById(rootView, id);
      if (ingredientList == null) {
        break missingId;
      }

      id = R.id.ingredient_title;
      TextView ingredientTitle = ViewBindings.findChildViewById(rootView, id);
      if (ingredientTitle == null) {
        break missingId;
      }

      // The root is reused as the container instead of being looked up, so no id check happens for
      // it; a root of another class fails this cast.
      RoundedConstraintLayout ingredientsContainer = (RoundedConstraintLayout) rootView;

      return new ResultIngredientsNonGoldBinding((RoundedConstraintLayout) rootView,
          collapseButton, collapseImage, collapseText, ingredientList, ingredientTitle,
          ingredientsContainer);
    }
    // Reached only through a break. The thrown message carries the resource name, for example the
    // ingredient_list entry if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
