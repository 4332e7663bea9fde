/*
 * Binds component_ingredients_detail_positive_index, a ConstraintLayout that holds a comparison
 * text, an index text, an info image, a RecyclerView, a SingleWaveView and a
 * RoundedConstraintLayout. inflate creates the tree and calls bind. bind resolves the six ids in
 * order and returns the holder, or throws a NullPointerException naming the first id it could not
 * find. Each lookup is cast to its local variable's type on assignment, so a view of the wrong
 * class under one of these ids fails with a ClassCastException instead.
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
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;
import co.meldelia.mojitto.common.ui.SingleWaveView;

public final class PositiveIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView comparePreviousText;

  @NonNull
  public final RecyclerView detailEmojiList;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final SingleWaveView positiveIndexGraph;

  @NonNull
  public final RoundedConstraintLayout positiveIndexGraphContainer;

  @NonNull
  public final TextView positiveIndexText;

  public PositiveIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comparePreviousText, @NonNull RecyclerView detailEmojiList,
      @NonNull ImageView infoButton, @NonNull SingleWaveView positiveIndexGraph,
      @NonNull RoundedConstraintLayout positiveIndexGraphContainer,
      @NonNull TextView positiveIndexText) {
    this.rootView = rootView;
    this.comparePreviousText = comparePreviousText;
    this.detailEmojiList = detailEmojiList;
    this.infoButton = infoButton;
    this.positiveIndexGraph = positiveIndexGraph;
    this.positiveIndexGraphContainer = positiveIndexGraphContainer;
    this.positiveIndexText = positiveIndexText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositiveIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching is left to the addView call that follows, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.component_ingredients_detail_positive_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositiveIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.compare_previous_text;
      TextView comparePreviousText = ViewBindings.findChildViewById(rootView, id);
      if (comparePreviousText == null) {
        break missingId;
      }

      id = R.id.detail_emoji_list;
      RecyclerView detailEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (detailEmojiList == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.positive_index_graph;
      // SingleWaveView here and RoundedConstraintLayout next are project view classes. The generic
      // lookup casts to them on assignment, so the views under these ids must be of those classes
      // or their subclasses.
      SingleWaveView positiveIndexGraph = ViewBindings.findChildViewById(rootView, id);
      if (positiveIndexGraph == null) {
        break missingId;
      }

      id = R.id.positive_index_graph_container;
      RoundedConstraintLayout positiveIndexGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (positiveIndexGraphContainer == null) {
        break missingId;
      }

      id = R.id.positive_index_text;
      TextView positiveIndexText = ViewBindings.findChildViewById(rootView, id);
      if (positiveIndexText == null) {
        break missingId;
      }

      // Reached only once all six lookups succeeded, after which the root must be a
      // ConstraintLayout for the cast to pass.
      return new PositiveIndexBinding((ConstraintLayout) rootView, comparePreviousText,
          detailEmojiList, infoButton, positiveIndexGraph, positiveIndexGraphContainer,
          positiveIndexText);
    }
    // id holds the first id whose lookup returned null. For example, with detail_emoji_list
    // absent, comparePreviousText was already found, so the message names detail_emoji_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
