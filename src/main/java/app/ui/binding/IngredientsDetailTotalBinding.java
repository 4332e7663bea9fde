/*
 * Binds the component_ingredients_detail_total layout: a ConstraintLayout root holding a
 * RecyclerView, three TextViews and a SemicircleView. inflate builds the tree and passes its root
 * to bind, which looks up the five children in field order. The first one not found stops the
 * lookups, and its resource name goes into a NullPointerException, so no partial binding is ever
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.SemicircleView;

public final class IngredientsDetailTotalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailEmojiList;

  @NonNull
  public final TextView topEmojiText;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final SemicircleView totalGraph;

  @NonNull
  public final TextView totalText;

  public IngredientsDetailTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailEmojiList, @NonNull TextView topEmojiText,
      @NonNull TextView totalCount, @NonNull SemicircleView totalGraph,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.detailEmojiList = detailEmojiList;
    this.topEmojiText = topEmojiText;
    this.totalCount = totalCount;
    this.totalGraph = totalGraph;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent fails at addView, so a parent is required in that case.
   */
  @NonNull
  public static IngredientsDetailTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, when requested, happens separately
    // below so this call's result stays the new root.
    View root = inflater.inflate(R.layout.component_ingredients_detail_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientsDetailTotalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result breaks here with id left at that lookup; for example, if detail_emoji_list
    // and top_emoji_text are found but total_count is not, the message names total_count and the
    // last two ids are never looked up.
    missingId: {
      id = R.id.detail_emoji_list;
      RecyclerView detailEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (detailEmojiList == null) {
        break missingId;
      }

      id = R.id.top_emoji_text;
      TextView topEmojiText = ViewBindings.findChildViewById(rootView, id);
      if (topEmojiText == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.total_graph;
      // The result is cast to SemicircleView, so the view under total_graph must be that type or a
      // subclass, or this throws ClassCastException.
      SemicircleView totalGraph = ViewBindings.findChildViewById(rootView, id);
      if (totalGraph == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only once all five children are found.
      return new IngredientsDetailTotalBinding((ConstraintLayout) rootView, detailEmojiList,
          topEmojiText, totalCount, totalGraph, totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
