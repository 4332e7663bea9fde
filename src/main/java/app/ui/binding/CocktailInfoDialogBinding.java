/*
 * Exposes the eighteen child views of the dialog_cocktail_info layout under a ConstraintLayout
 * root. They include app-defined RoundedConstraintLayout and GoldLayer views, a Barrier and a
 * ProgressBar. inflate builds the layout and hands its root to bind. bind finds each child by id
 * in the same order as the fields, stops at the first one that is absent and reports it by
 * resource name; otherwise it passes all of them to the constructor. The constructor performs no
 * checks of its own, so code that calls it directly must supply every view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.GoldLayer;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

public final class CocktailInfoDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView abv;

  @NonNull
  public final TextView abvValue;

  @NonNull
  public final TextView base;

  @NonNull
  public final TextView baseValue;

  @NonNull
  public final FrameLayout closeBtn;

  /**
   * A Barrier is a ConstraintLayout helper that takes its position from the edges of a referenced
   * set of views and draws nothing itself.
   */
  @NonNull
  public final Barrier cocktailAttributesRight;

  @NonNull
  public final TextView cocktailDescription;

  @NonNull
  public final ImageView cocktailImage;

  /**
   * Typed as ProgressBar, so the view under cocktail_image_bg must be a ProgressBar or subclass
   * for bind to succeed.
   */
  @NonNull
  public final ProgressBar cocktailImageBg;

  @NonNull
  public final TextView cocktailName;

  /**
   * RoundedConstraintLayout comes from the app's common.ui package; bind requires this id to
   * resolve to that class.
   */
  @NonNull
  public final RoundedConstraintLayout cocktailResultContainer;

  @NonNull
  public final RoundedConstraintLayout dialogContent;

  @NonNull
  public final ImageView goldCoinBadge;

  /**
   * GoldLayer is also an app-defined view class, and bind requires the gold_top_layer id to be of
   * that type.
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

  public CocktailInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView abv,
      @NonNull TextView abvValue, @NonNull TextView base, @NonNull TextView baseValue,
      @NonNull FrameLayout closeBtn, @NonNull Barrier cocktailAttributesRight,
      @NonNull TextView cocktailDescription, @NonNull ImageView cocktailImage,
      @NonNull ProgressBar cocktailImageBg, @NonNull TextView cocktailName,
      @NonNull RoundedConstraintLayout cocktailResultContainer,
      @NonNull RoundedConstraintLayout dialogContent, @NonNull ImageView goldCoinBadge,
      @NonNull GoldLayer goldTopLayer, @NonNull TextView ingredients,
      @NonNull TextView ingredientsValue, @NonNull ImageView mojittoChristmasImage,
      @NonNull ImageView mojittoSmallImage) {
    this.rootView = rootView;
    this.abv = abv;
    this.abvValue = abvValue;
    this.base = base;
    this.baseValue = baseValue;
    this.closeBtn = closeBtn;
    this.cocktailAttributesRight = cocktailAttributesRight;
    this.cocktailDescription = cocktailDescription;
    this.cocktailImage = cocktailImage;
    this.cocktailImageBg = cocktailImageBg;
    this.cocktailName = cocktailName;
    this.cocktailResultContainer = cocktailResultContainer;
    this.dialogContent = dialogContent;
    this.goldCoinBadge = goldCoinBadge;
    this.goldTopLayer = goldTopLayer;
    this.ingredients = ingredients;
    this.ingredientsValue = ingredientsValue;
    this.mojittoChristmasImage = mojittoChristmasImage;
    this.mojittoSmallImage = mojittoSmallImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CocktailInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout params from the
    // parent, while the returned view is the root itself. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_cocktail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CocktailInfoDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view's id. The return at the end of the block is reached only if all eighteen lookups
    // succeed.
    missingId: {
      // findChildViewById is generic, so a view of the wrong class under an id fails with
      // ClassCastException when it is assigned to the typed variable, rather than coming back as
      // null.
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

      id = R.id.close_btn;
      FrameLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      id = R.id.cocktail_result_container;
      RoundedConstraintLayout cocktailResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (cocktailResultContainer == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      RoundedConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.gold_coin_badge;
      ImageView goldCoinBadge = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinBadge == null) {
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

      // Several parameters share the TextView or ImageView type, so the compiler would not catch
      // two of them being swapped. The argument order here must follow the constructor's parameter
      // order. A root that is not a ConstraintLayout fails the cast.
      return new CocktailInfoDialogBinding((ConstraintLayout) rootView, abv, abvValue, base,
          baseValue, closeBtn, cocktailAttributesRight, cocktailDescription, cocktailImage,
          cocktailImageBg, cocktailName, cocktailResultContainer, dialogContent, goldCoinBadge,
          goldTopLayer, ingredients, ingredientsValue, mojittoChristmasImage, mojittoSmallImage);
    }
    // getResourceName turns the integer id into its resource name, so the message names the id as
    // it appears in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
