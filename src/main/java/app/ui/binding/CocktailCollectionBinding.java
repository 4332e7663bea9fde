/*
 * Holds typed references to the views of the activity_cocktail_collection layout so callers can
 * reach them without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind can also be called alone on a view that is already inflated; it finds each
 * required child by id and passes them all to the constructor. The included gold_nudge view is
 * wrapped in its own GoldNudgeBinding rather than kept as a plain view. If any required child is
 * absent, bind throws instead of returning a partially filled object.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CocktailCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView cocktailGridList;

  @NonNull
  public final TextView collectionComment;

  /**
   * Nested binding for the included gold_nudge view; its children are reached through this object
   * rather than through a plain View.
   */
  @NonNull
  public final GoldNudgeBinding goldNudge;

  @NonNull
  public final ConstraintLayout toolbar;

  public CocktailCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView cocktailGridList,
      @NonNull TextView collectionComment, @NonNull GoldNudgeBinding goldNudge,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cocktailGridList = cocktailGridList;
    this.collectionComment = collectionComment;
    this.goldNudge = goldNudge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CocktailCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CocktailCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false so parent can supply layout params, then attaches
    // by hand; with attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_cocktail_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CocktailCollectionBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cocktail_grid_list;
      RecyclerView cocktailGridList = ViewBindings.findChildViewById(rootView, id);
      if (cocktailGridList == null) {
        break missingId;
      }

      id = R.id.collection_comment;
      TextView collectionComment = ViewBindings.findChildViewById(rootView, id);
      if (collectionComment == null) {
        break missingId;
      }

      id = R.id.gold_nudge;
      View goldNudge = ViewBindings.findChildViewById(rootView, id);
      if (goldNudge == null) {
        break missingId;
      }
      GoldNudgeBinding binding_goldNudge = GoldNudgeBinding.bind(goldNudge);

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another class fails
      // here with ClassCastException.
      return new CocktailCollectionBinding((ConstraintLayout) rootView, backButton,
          cocktailGridList, collectionComment, binding_goldNudge, toolbar);
    }
    // Example: if back_button and toolbar were both absent, only back_button is named, because the
    // lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
