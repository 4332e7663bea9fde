/*
 * Gives typed access to the views of the fragment_report_month layout, whose root is a
 * ConstraintLayout. inflate builds the hierarchy and passes its root to bind. bind finds the five
 * required children by id and builds the instance, and getRoot returns that root.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class ReportMonthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyComment;

  @NonNull
  public final TextView emptyGetCocktail;

  /**
   * A Group is a ConstraintLayout helper rather than a drawn view, but bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyMojittoImage;

  /**
   * bind only finds this list. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView reportComponentRecyclerView;

  public ReportMonthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyComment,
      @NonNull TextView emptyGetCocktail, @NonNull Group emptyGroup,
      @NonNull ImageView emptyMojittoImage,
      @NonNull RecyclerView reportComponentRecyclerView) {
    this.rootView = rootView;
    this.emptyComment = emptyComment;
    this.emptyGetCocktail = emptyGetCocktail;
    this.emptyGroup = emptyGroup;
    this.emptyMojittoImage = emptyMojittoImage;
    this.reportComponentRecyclerView = reportComponentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the inflated root, not parent. When
    // attachToParent is true, parent must be non-null, since it is dereferenced below.
    View root = inflater.inflate(R.layout.fragment_report_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportMonthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id set to the lookup that failed. For example, if only
    // report_component_recycler_view is absent, the first four lookups succeed and the throw names
    // that id.
    missingId: {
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

      id = R.id.report_component_recycler_view;
      RecyclerView reportComponentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportComponentRecyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast assumes the given root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ReportMonthBinding((ConstraintLayout) rootView, emptyComment, emptyGetCocktail,
          emptyGroup, emptyMojittoImage, reportComponentRecyclerView);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
