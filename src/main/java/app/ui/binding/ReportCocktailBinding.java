/*
 * Binds the component_report_cocktail layout, whose root is a RoundedConstraintLayout holding
 * three TextViews and a RecyclerView. inflate builds the tree and hands it to bind, which looks
 * the four views up in order and constructs the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

public final class ReportCocktailBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final TextView cocktail;

  @NonNull
  public final RecyclerView cocktailList;

  @NonNull
  public final TextView seeCollection;

  @NonNull
  public final TextView shookCocktailCount;

  public ReportCocktailBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull TextView cocktail, @NonNull RecyclerView cocktailList,
      @NonNull TextView seeCollection, @NonNull TextView shookCocktailCount) {
    this.rootView = rootView;
    this.cocktail = cocktail;
    this.cocktailList = cocktailList;
    this.seeCollection = seeCollection;
    this.shookCocktailCount = shookCocktailCount;
  }

  /**
   * Returns the root typed as RoundedConstraintLayout, so callers can use that class's own methods
   * without a cast.
   */
  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCocktailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent, which is what bind
    // needs to receive.
    View root = inflater.inflate(R.layout.component_report_cocktail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCocktailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from any lookup jumps past the return to the error lines, with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.cocktail;
      TextView cocktail = ViewBindings.findChildViewById(rootView, id);
      if (cocktail == null) {
        break missingId;
      }

      id = R.id.cocktail_list;
      RecyclerView cocktailList = ViewBindings.findChildViewById(rootView, id);
      if (cocktailList == null) {
        break missingId;
      }

      id = R.id.see_collection;
      TextView seeCollection = ViewBindings.findChildViewById(rootView, id);
      if (seeCollection == null) {
        break missingId;
      }

      id = R.id.shook_cocktail_count;
      TextView shookCocktailCount = ViewBindings.findChildViewById(rootView, id);
      if (shookCocktailCount == null) {
        break missingId;
      }

      // The cast to RoundedConstraintLayout happens after the lookups, so a root of another type
      // throws ClassCastException here.
      return new ReportCocktailBinding((RoundedConstraintLayout) rootView, cocktail, cocktailList,
          seeCollection, shookCocktailCount);
    }
    // getResourceName resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
