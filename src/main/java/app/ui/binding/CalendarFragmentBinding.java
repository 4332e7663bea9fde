/*
 * Holds direct references to the views of the fragment_calendar layout, so callers reach them
 * without repeated lookups. A caller either calls inflate, which builds a new tree and hands its
 * root to bind, or passes an existing root straight to bind. bind looks up fifteen child views by
 * id in a fixed order and constructs the binding only when every one is found. The first missing
 * id ends the search and is reported by name in a NullPointerException. All fields are final, so a
 * binding keeps the same views for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;

public final class CalendarFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 calendar;

  @NonNull
  public final ConstraintLayout dayHeader;

  @NonNull
  public final TextView friday;

  @NonNull
  public final TextView monday;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView saturday;

  /**
   * Typed as ProgressBar, so the view under suggest_cocktail_bg must be a ProgressBar or a
   * subclass, or bind fails on the assignment.
   */
  @NonNull
  public final ProgressBar suggestCocktailBg;

  @NonNull
  public final TextView suggestContent;

  @NonNull
  public final ImageView suggestImage;

  @NonNull
  public final TextView suggestTitle;

  @NonNull
  public final ConstraintLayout suggestionContainer;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  /**
   * Stores the given views without any lookup or runtime null check, so a caller that bypasses
   * bind must supply views from one layout itself.
   */
  public CalendarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 calendar, @NonNull ConstraintLayout dayHeader, @NonNull TextView friday,
      @NonNull TextView monday, @NonNull ImageView rightArrow, @NonNull TextView saturday,
      @NonNull ProgressBar suggestCocktailBg, @NonNull TextView suggestContent,
      @NonNull ImageView suggestImage, @NonNull TextView suggestTitle,
      @NonNull ConstraintLayout suggestionContainer, @NonNull TextView sunday,
      @NonNull TextView thursday, @NonNull TextView tuesday, @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.dayHeader = dayHeader;
    this.friday = friday;
    this.monday = monday;
    this.rightArrow = rightArrow;
    this.saturday = saturday;
    this.suggestCocktailBg = suggestCocktailBg;
    this.suggestContent = suggestContent;
    this.suggestImage = suggestImage;
    this.suggestTitle = suggestTitle;
    this.suggestionContainer = suggestionContainer;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because it is then used in addView.
   */
  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent.
    // parent is still passed so the inflater can give that root layout params suited to parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any of the fifteen ids makes this throw, so a mismatch shows up at
    // inflation rather than at first use of a field.
    return bind(root);
  }

  /**
   * Inflates nothing; it needs an already built tree whose root is a ConstraintLayout and which
   * holds all fifteen ids below it.
   */
  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any lookup that returns null breaks out of this labelled block with id still set to that
    // lookup, so the return at the block's end is reached only when all succeed. For example, if
    // calendar is found but day_header is not, the break leaves id equal to R.id.day_header, and
    // the message names that entry.
    missingId: {
      id = R.id.calendar;
      // The generic result is cast to the declared type, so a view of another type under this id
      // throws ClassCastException here, not the missing-view error.
      ViewPager2 calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.day_header;
      ConstraintLayout dayHeader = ViewBindings.findChildViewById(rootView, id);
      if (dayHeader == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.suggest_cocktail_bg;
      ProgressBar suggestCocktailBg = ViewBindings.findChildViewById(rootView, id);
      if (suggestCocktailBg == null) {
        break missingId;
      }

      id = R.id.suggest_content;
      TextView suggestContent = ViewBindings.findChildViewById(rootView, id);
      if (suggestContent == null) {
        break missingId;
      }

      id = R.id.suggest_image;
      ImageView suggestImage = ViewBindings.findChildViewById(rootView, id);
      if (suggestImage == null) {
        break missingId;
      }

      id = R.id.suggest_title;
      TextView suggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitle == null) {
        break missingId;
      }

      id = R.id.suggestion_container;
      ConstraintLayout suggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionContainer == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // rootView is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new CalendarFragmentBinding((ConstraintLayout) rootView, calendar, dayHeader, friday,
          monday, rightArrow, saturday, suggestCocktailBg, suggestContent, suggestImage,
          suggestTitle, suggestionContainer, sunday, thursday, tuesday, wednesday);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
