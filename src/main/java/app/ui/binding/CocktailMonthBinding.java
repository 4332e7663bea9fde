/*
 * Holds typed references to the views of the fragment_cocktail_month layout: a RecyclerView, two
 * TextViews, a ConstraintLayout Group and an ImageView under a ConstraintLayout root. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by id and
 * returns a binding holding all of them, or throws naming the first id it could not find. Callers
 * then use getRoot and the public final fields, which never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.meldelia.mojitto.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CocktailMonthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cocktailList;

  @NonNull
  public final TextView emptyComment;

  @NonNull
  public final TextView emptyGetCocktail;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references, so one call
   * on this field can show or hide several views at once.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyMojittoImage;

  public CocktailMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cocktailList, @NonNull TextView emptyComment,
      @NonNull TextView emptyGetCocktail, @NonNull Group emptyGroup,
      @NonNull ImageView emptyMojittoImage) {
    this.rootView = rootView;
    this.cocktailList = cocktailList;
    this.emptyComment = emptyComment;
    this.emptyGetCocktail = emptyGetCocktail;
    this.emptyGroup = emptyGroup;
    this.emptyMojittoImage = emptyMojittoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CocktailMonthBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent supply the root's layout params,
    // and makes the call return the new root rather than parent, which bind needs; attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.fragment_cocktail_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CocktailMonthBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out past the return to the throw below; id is set before each
    // lookup, so at that point it still holds the id that was not found.
    missingId: {
      id = R.id.cocktail_list;
      RecyclerView cocktailList = ViewBindings.findChildViewById(rootView, id);
      if (cocktailList == null) {
        break missingId;
      }

      id = R.id.empty_comment;
      TextView emptyComment = ViewBindings.findChildViewById(rootView, id);
      if (emptyComment == null) {
        break missingId;
      }

      id = R.id.empty_get_cocktail;
      TextView emptyGetCocktail = ViewBindings.findChildViewById(rootView, id);
      if (emptyGetCocktail == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.empty_mojitto_image;
      ImageView emptyMojittoImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMojittoImage == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a ConstraintLayout; any other root class fails here
      // with ClassCastException.
      return new CocktailMonthBinding((ConstraintLayout) rootView, cocktailList, emptyComment,
          emptyGetCocktail, emptyGroup, emptyMojittoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
