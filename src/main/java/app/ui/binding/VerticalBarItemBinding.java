/*
 * Binds the item_vertical_bar layout to typed references: a ConstraintLayout root with two
 * TextViews, a plain View and a VerticalMultiColorBar. inflate creates the item tree and passes
 * its root to bind, which finds the four children by id and either builds the binding or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.VerticalMultiColorBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerticalBarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView topText;

  /**
   * Typed as plain View, so any view class under unselect_dim is accepted, and only View methods
   * are reachable through this field.
   */
  @NonNull
  public final View unselectDim;

  @NonNull
  public final VerticalMultiColorBar verticalBar;

  public VerticalBarItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomText,
      @NonNull TextView topText, @NonNull View unselectDim,
      @NonNull VerticalMultiColorBar verticalBar) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.topText = topText;
    this.unselectDim = unselectDim;
    this.verticalBar = verticalBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the layout params of parent's type and
    // returns the item root itself.
    View root = inflater.inflate(R.layout.item_vertical_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalBarItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the missing view; for
    // example, top_text when bottom_text was found but top_text was not.
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.unselect_dim;
      View unselectDim = ViewBindings.findChildViewById(rootView, id);
      if (unselectDim == null) {
        break missingId;
      }

      id = R.id.vertical_bar;
      VerticalMultiColorBar verticalBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalBar == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new VerticalBarItemBinding((ConstraintLayout) rootView, bottomText, topText,
          unselectDim, verticalBar);
    }
    // getResourceName turns the failing int id into its package:type/name text, or throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
