/*
 * Binds the activity_ingredients_detail layout: a ConstraintLayout root with an ImageView, a
 * RecyclerView, a TextView and a toolbar ConstraintLayout. The inflate overload that takes only an
 * inflater delegates with no parent. Both inflate paths end in bind, which finds the four children
 * in a fixed order and throws on the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class IngredientsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * No adapter or layout manager is set here; code using this binding has to supply them before
   * the list shows anything.
   */
  @NonNull
  public final RecyclerView ingredientsDetailRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  public IngredientsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView ingredientsDetailRecyclerView,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ingredientsDetailRecyclerView = ingredientsDetailRecyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no parent layout params and the
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngredientsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is attached only afterwards, on request, so
    // bind gets the layout's own root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ingredients_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientsDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is updated before every lookup, so breaking out leaves the first missing view's id; the
    // return runs only if all four lookups succeed.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ingredients_detail_recycler_view;
      RecyclerView ingredientsDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsDetailRecyclerView == null) {
        break missingId;
      }

      // The title id comes from com.google.firebase.R rather than the app's R; the lookup and
      // error path handle it like the other ids.
      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new IngredientsDetailBinding((ConstraintLayout) rootView, backButton,
          ingredientsDetailRecyclerView, title, toolbar);
    }
    // The resource name of the missing id, not its integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
