/*
 * Gives typed access to the views of the item_cocktail_collection layout, so callers look each
 * child up once. inflate builds the view tree from that layout, adds it to the parent only on
 * request, and hands the root to bind. bind finds the seven required children by id and calls the
 * constructor only when every one is present. If a child is missing, bind stops and throws with
 * that id's resource name, so a binding returned by bind never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.GoldLayer;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CocktailCollectionItemBinding implements ViewBinding {
  /**
   * getRoot returns this same object. bind casts the root to RoundedConstraintLayout, so a layout
   * whose root has another type fails with ClassCastException.
   */
  public final RoundedConstraintLayout rootView;

  public final TextView cocktailCount;

  public final ImageView cocktailCup;

  public final ImageView cocktailDrink;

  public final FrameLayout cocktailImage;

  public final TextView cocktailName;

  public final ImageView goldTextBadge;

  public final GoldLayer goldTopLayer;

  public CocktailCollectionItemBinding(RoundedConstraintLayout rootView,
      TextView cocktailCount, ImageView cocktailCup,
      ImageView cocktailDrink, FrameLayout cocktailImage,
      TextView cocktailName, ImageView goldTextBadge,
      GoldLayer goldTopLayer) {
    this.rootView = rootView;
    this.cocktailCount = cocktailCount;
    this.cocktailCup = cocktailCup;
    this.cocktailDrink = cocktailDrink;
    this.cocktailImage = cocktailImage;
    this.cocktailName = cocktailName;
    this.goldTextBadge = goldTextBadge;
    this.goldTopLayer = goldTopLayer;
  }

  @Override
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static CocktailCollectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent build layout params for the root
    // without adding it. The add happens below by hand, and parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cocktail_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CocktailCollectionItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found. For
    // example, if cocktail_name is absent, the checks stop there, gold_text_badge and
    // gold_top_layer are never searched, and the message names cocktail_name.
    missingId: {
      id = R.id.cocktail_count;
      TextView cocktailCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cocktailCount == null) {
        break missingId;
      }

      id = R.id.cocktail_cup;
      ImageView cocktailCup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cocktailCup == null) {
        break missingId;
      }

      id = R.id.cocktail_drink;
      ImageView cocktailDrink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cocktailDrink == null) {
        break missingId;
      }

      id = R.id.cocktail_image;
      FrameLayout cocktailImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cocktailImage == null) {
        break missingId;
      }

      id = R.id.cocktail_name;
      TextView cocktailName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cocktailName == null) {
        break missingId;
      }

      id = R.id.gold_text_badge;
      ImageView goldTextBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goldTextBadge == null) {
        break missingId;
      }

      id = R.id.gold_top_layer;
      GoldLayer goldTopLayer = (GoldLayer) ViewBindings.findChildViewById(rootView, id);
      if (goldTopLayer == null) {
        break missingId;
      }

      return new CocktailCollectionItemBinding((RoundedConstraintLayout) rootView, cocktailCount,
          cocktailCup, cocktailDrink, cocktailImage, cocktailName, goldTextBadge, goldTopLayer);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
