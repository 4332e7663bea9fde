/*
 * Gives typed access to the views of the component_result_cocktail layout, whose root is a
 * RoundedConstraintLayout. The views include the custom GoldLayer and the ConstraintLayout helpers
 * Barrier and Group. inflate creates the hierarchy and hands its root to bind. bind looks up the
 * twenty required children by id and passes them, with the root, to the constructor, and getRoot
 * returns that root.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.GoldLayer;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

public final class CocktailResultBinding implements ViewBinding {
  /**
   * bind casts its argument to RoundedConstraintLayout, so a layout whose root has another class
   * fails with ClassCastException.
   */
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final TextView abv;

  @NonNull
  public final TextView abvValue;

  /**
   * A Group is a ConstraintLayout helper rather than a drawn view, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Group attributesGroup;

  @NonNull
  public final TextView attributesView;

  @NonNull
  public final TextView base;

  @NonNull
  public final TextView baseValue;

  /**
   * Like the Group, this Barrier is a helper, but bind treats it as required and throws if the
   * layout drops it.
   */
  @NonNull
  public final Barrier cocktailAttributesRight;

  @NonNull
  public final TextView cocktailDescription;

  @NonNull
  public final ImageView cocktailImage;

  /**
   * bind requires the view under cocktail_image_bg to be a ProgressBar. Any other class fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public final ProgressBar cocktailImageBg;

  @NonNull
  public final TextView cocktailName;

  /**
   * A separate RoundedConstraintLayout found by id below the root, not rootView itself.
   * findChildViewById never matches the view it starts from, so this id must sit on a descendant.
   */
  @NonNull
  public final RoundedConstraintLayout cocktailResultContainer;

  @NonNull
  public final ImageView goldCoinBadge;

  @NonNull
  public final ImageView goldCoinBadgeForAnim;

  /**
   * Uses the custom GoldLayer class, so the view under gold_top_layer must be a GoldLayer or a
   * subclass of it.
   */
  @NonNull
  public final GoldLayer goldTopLayer;

  @NonNull
  public final TextView ingredients;

  @NonNull
  public final TextView ingredientsValue;

  @NonNull
  public final ImageView mojittoChristmasImage;

  @NonNull
  public final ImageView mojittoSmallImage;

  @NonNull
  public final TextView resultComment;

  public CocktailResultBinding(@NonNull RoundedConstraintLayout rootView, @NonNull TextView abv,
      @NonNull TextView abvValue, @NonNull Group attributesGroup,
      @NonNull TextView attributesView, @NonNull TextView base, @NonNull TextView baseValue,
      @NonNull Barrier cocktailAttributesRight, @NonNull TextView cocktailDescription,
      @NonNull ImageView cocktailImage, @NonNull ProgressBar cocktailImageBg,
      @NonNull TextView cocktailName, @NonNull RoundedConstraintLayout cocktailResultContainer,
      @NonNull ImageView goldCoinBadge, @NonNull ImageView goldCoinBadgeForAnim,
      @NonNull GoldLayer goldTopLayer, @NonNull TextView ingredients,
      @NonNull TextView ingredientsValue, @NonNull ImageView mojittoChristmasImage,
      @NonNull ImageView mojittoSmallImage, @NonNull TextView resultComment) {
    this.rootView = rootView;
    this.abv = abv;
    this.abvValue = abvValue;
    this.attributesGroup = attributesGroup;
    this.attributesView = attributesView;
    this.base = base;
    this.baseValue = baseValue;
    this.cocktailAttributesRight = cocktailAttributesRight;
    this.cocktailDescription = cocktailDescription;
    this.cocktailImage = cocktailImage;
    this.cocktailImageBg = cocktailImageBg;
    this.cocktailName = cocktailName;
    this.cocktailResultContainer = cocktailResultContainer;
    this.goldCoinBadge = goldCoinBadge;
    this.goldCoinBadgeForAnim = goldCoinBadgeForAnim;
    this.goldTopLayer = goldTopLayer;
    this.ingredients = ingredients;
    this.ingredientsValue = ingredientsValue;
    this.mojittoChristmasImage = mojittoChristmasImage;
    this.mojittoSmallImage = mojittoSmallImage;
    this.resultComment = resultComment;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced below.
   */
  @NonNull
  public static CocktailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root, not parent. bind
    // then searches and casts the right view, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.component_result_cocktail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CocktailResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the throw with id holding the failing lookup. For example,
    // if abv and abv_value exist but attributes_group does not, id is R.id.attributes_group when
    // the block exits.
    missingId: {
      id = R.id.abv;
      TextView abv = ViewBindings.findChildViewById(rootView, id);
      if (abv == null) {
        break missingId;
      }

      id = R.id.abv_value;
      TextView abvValue = ViewBindings.findChildViewById(rootView, id);
      if (abvValue == null) {
        break missingId;
      }

      id = R.id.attributes_group;
      Group attributesGroup = ViewBindings.findChildViewById(rootView, id);
      if (attributesGroup == null) {
        break missingId;
      }

      id = R.id.attributes_view;
      TextView attributesView = ViewBindings.findChildViewById(rootView, id);
      if (attributesView == null) {
        break missingId;
      }

      id = R.id.base;
      TextView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base_value;
      TextView baseValue = ViewBindings.findChildViewById(rootView, id);
      if (baseValue == null) {
        break missingId;
      }

      id = R.id.cocktail_attributes_right;
      Barrier cocktailAttributesRight = ViewBindings.findChildViewById(rootView, id);
      if (cocktailAttributesRight == null) {
        break missingId;
      }

      id = R.id.cocktail_description;
      TextView cocktailDescription = ViewBindings.findChildViewById(rootView, id);
      if (cocktailDescription == null) {
        break missingId;
      }

      id = R.id.cocktail_image;
      ImageView cocktailImage = ViewBindings.findChildViewById(rootView, id);
      if (cocktailImage == null) {
        break missingId;
      }

      id = R.id.cocktail_image_bg;
      ProgressBar cocktailImageBg = ViewBindings.findChildViewById(rootView, id);
      if (cocktailImageBg == null) {
        break missingId;
      }

      id = R.id.cocktail_name;
      TextView cocktailName = ViewBindings.findChildViewById(rootView, id);
      if (cocktailName == null) {
        break missingId;
      }

      // Searched like every other child, so a cocktail_result_container id placed on the root
      // element would not be found and would make bind throw.
      id = R.id.cocktail_result_container;
      RoundedConstraintLayout cocktailResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (cocktailResultContainer == null) {
        break missingId;
      }

      id = R.id.gold_coin_badge;
      ImageView goldCoinBadge = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinBadge == null) {
        break missingId;
      }

      id = R.id.gold_coin_badge_for_anim;
      ImageView goldCoinBadgeForAnim = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinBadgeForAnim == null) {
        break missingId;
      }

      id = R.id.gold_top_layer;
      GoldLayer goldTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (goldTopLayer == null) {
        break missingId;
      }

      id = R.id.ingredients;
      TextView ingredients = ViewBindings.findChildViewById(rootView, id);
      if (ingredients == null) {
        break missingId;
      }

      id = R.id.ingredients_value;
      TextView ingredientsValue = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsValue == null) {
        break missingId;
      }

      id = R.id.mojitto_christmas_image;
      ImageView mojittoChristmasImage = ViewBindings.findChildViewById(rootView, id);
      if (mojittoChristmasImage == null) {
        break missingId;
      }

      id = R.id.mojitto_small_image;
      ImageView mojittoSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (mojittoSmallImage == null) {
        break missingId;
      }

      id = R.id.result_comment;
      TextView resultComment = ViewBindings.findChildViewById(rootView, id);
      if (resultComment == null) {
        break missingId;
      }

      // Reached only after all twenty lookups found a view. The root cast runs last, so a layout
      // that is wrong in both root class and children reports the missing child first.
      return new CocktailResultBinding((RoundedConstraintLayout) rootView, abv, abvValue,
          attributesGroup, attributesView, base, baseValue, cocktailAttributesRight,
          cocktailDescription, cocktailImage, cocktailImageBg, cocktailName, cocktailResultContainer,
          goldCoinBadge, goldCoinBadgeForAnim, goldTopLayer, ingredients, ingredientsValue,
          mojittoChristmasImage, mojittoSmallImage, resultComment);
    }
    // getResourceName turns the numeric id into its package:type/entry name. It throws
    // Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
