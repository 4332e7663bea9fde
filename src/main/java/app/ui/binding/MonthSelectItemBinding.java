/*
 * Binds the item_select_month layout, a ConstraintLayout holding a check icon, a day text, a
 * container, a cocktail image and a count text. inflate builds the layout and delegates to bind.
 * bind finds the five child ids in a fixed order and returns a holder only if all are present,
 * otherwise throwing with the first absent id. Fields are final, so one holder stays tied to one
 * inflated view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class MonthSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final ConstraintLayout monthCocktailContainer;

  @NonNull
  public final TextView monthCocktailCount;

  @NonNull
  public final ImageView monthCocktailImage;

  @NonNull
  public final TextView monthDay;

  public MonthSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkedIcon, @NonNull ConstraintLayout monthCocktailContainer,
      @NonNull TextView monthCocktailCount, @NonNull ImageView monthCocktailImage,
      @NonNull TextView monthDay) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.monthCocktailContainer = monthCocktailContainer;
    this.monthCocktailCount = monthCocktailCount;
    this.monthCocktailImage = monthCocktailImage;
    this.monthDay = monthDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflated root gets layout params from it, while attaching is
    // left to the check below. When attachToParent is true, parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_select_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      // monthCocktailContainer, monthCocktailCount and monthCocktailImage are all searched from
      // the item root, not from the container, so these lookups do not rely on which of them
      // contains the others.
      id = R.id.month_cocktail_container;
      ConstraintLayout monthCocktailContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthCocktailContainer == null) {
        break missingId;
      }

      id = R.id.month_cocktail_count;
      TextView monthCocktailCount = ViewBindings.findChildViewById(rootView, id);
      if (monthCocktailCount == null) {
        break missingId;
      }

      id = R.id.month_cocktail_image;
      ImageView monthCocktailImage = ViewBindings.findChildViewById(rootView, id);
      if (monthCocktailImage == null) {
        break missingId;
      }

      id = R.id.month_day;
      TextView monthDay = ViewBindings.findChildViewById(rootView, id);
      if (monthDay == null) {
        break missingId;
      }

      // Only reached when all five views were found. The cast then fails with a ClassCastException
      // if the root is not a ConstraintLayout.
      return new MonthSelectItemBinding((ConstraintLayout) rootView, checkedIcon,
          monthCocktailContainer, monthCocktailCount, monthCocktailImage, monthDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
