/*
 * Wraps the fragment_shake_it_result layout, whose ConstraintLayout root holds one required
 * RecyclerView, in a typed binding. inflate creates the layout and attaches it when asked. bind
 * then finds result_component_recycler_view and constructs the object, or throws with the id's
 * name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TorneRenResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView resultComponentRecyclerView;

  public TorneRenResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView resultComponentRecyclerView) {
    this.rootView = rootView;
    this.resultComponentRecyclerView = resultComponentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorneRenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so parent only gives layout params; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_shake_it_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorneRenResultBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.result_component_recycler_view;
      RecyclerView resultComponentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultComponentRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new TorneRenResultBinding((ConstraintLayout) rootView, resultComponentRecyclerView);
    }
    // With a single lookup, the only id that can appear here is result_component_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
