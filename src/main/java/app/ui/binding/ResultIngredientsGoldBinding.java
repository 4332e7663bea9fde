/*
 * Binds the component_result_ingredients_gold layout, whose root is a RoundedConstraintLayout, to
 * typed fields for its nine required child views. inflate builds the layout and always goes
 * through bind, which looks up the children in a fixed order and throws at the first one missing.
 * The root serves twice, as rootView and as ingredientsContainer, so both fields hold the same
 * object. Only the three-argument inflate exists here, so callers pass a parent or null
 * explicitly.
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

public final class ResultIngredientsGoldBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collapseButton;

  @NonNull
  public final ImageView collapseImage;

  @NonNull
  public final TextView collapseText;

  @NonNull
  public final TextView detailIngredients;

  @NonNull
  public final RecyclerView ingredientList;

  @NonNull
  public final TextView ingredientTitle;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it among the children.
   */
  @NonNull
  public final RoundedConstraintLayout ingredientsContainer;

  @NonNull
  public final ConstraintLayout ingredientsInfo;

  @NonNull
  public final TextView ingredientsSummary;

  @NonNull
  public final TextView positiveIndexSummary;

  /**
   * Takes views that are already found and checks nothing, so the non-null contract rests on the
   * caller, as bind keeps it.
   */
  public ResultIngredientsGoldBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ConstraintLayout collapseButton, @NonNull ImageView collapseImage,
      @NonNull TextView collapseText, @NonNull TextView detailIngredients,
      @NonNull RecyclerView ingredientList, @NonNull TextView ingredientTitle,
      @NonNull RoundedConstraintLayout ingredientsContainer,
      @NonNull ConstraintLayout ingredientsInfo, @NonNull TextView ingredientsSummary,
      @NonNull TextView positiveIndexSummary) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.collapseImage = collapseImage;
    this.collapseText = collapseText;
    this.detailIngredients = detailIngredients;
    this.ingredientList = ingredientList;
    this.ingredientTitle = ingredientTitle;
    this.ingredientsContainer = ingredientsContainer;
    this.ingredientsInfo = ingredientsInfo;
    this.ingredientsSummary = ingredientsSummary;
    this.positiveIndexSummary = positiveIndexSummary;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultIngredientsGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.component_result_ingredients_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultIngredientsGoldBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.collapse_button;
      // Each lookup's declared type must match the view's class; a mismatch fails with
      // ClassCastException rather than with the missing-view error below.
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

      id = R.id.detail_ingredients;
      TextView detailIngredients = ViewBindings.findChildViewById(rootView, id);
      if (detailIngredients == null) {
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

      // The container is the root view itself, so it is cast rather than searched for and gets no
      // id check; the cast assumes the layout's root is a RoundedConstraintLayout.
      RoundedConstraintLayout ingredientsContainer = (RoundedConstraintLayout) rootView;

      id = R.id.ingredients_info;
      ConstraintLayout ingredientsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsInfo == null) {
        break missingId;
      }

      id = R.id.ingredients_summary;
      TextView ingredientsSummary = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsSummary == null) {
        break missingId;
      }

      id = R.id.positive_index_summary;
      TextView positiveIndexSummary = ViewBindings.findChildViewById(rootView, id);
      if (positiveIndexSummary == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed; the root is passed both as rootView and,
      // through ingredientsContainer, as the container.
      return new ResultIngredientsGoldBinding((RoundedConstraintLayout) rootView, collapseButton,
          collapseImage, collapseText, detailIngredients, ingredientList, ingredientTitle,
          ingredientsContainer, ingredientsInfo, ingredientsSummary, positiveIndexSummary);
    }
    // Example: with positive_index_summary missing but all earlier views present, the eight
    // earlier lookups pass and the message names positive_index_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
