/*
 * Binds the fragment_cocktail layout: its ConstraintLayout root must contain a ViewPager2 under
 * cocktail_list_pager. inflate creates the tree and defers to bind, which finds that one view or
 * throws a NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;

public final class CocktailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 cocktailListPager;

  public CocktailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 cocktailListPager) {
    this.rootView = rootView;
    this.cocktailListPager = cocktailListPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CocktailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself; parent only supplies
    // layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.fragment_cocktail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CocktailFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cocktail_list_pager;
      // A view under this id that is not a ViewPager2 throws ClassCastException on this assignment
      // rather than taking the missing-view path.
      ViewPager2 cocktailListPager = ViewBindings.findChildViewById(rootView, id);
      if (cocktailListPager == null) {
        break missingId;
      }

      return new CocktailFragmentBinding((ConstraintLayout) rootView, cocktailListPager);
    }
    // Reached only through the break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
