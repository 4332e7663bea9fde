/*
 * Gives typed access to the five image views of the common_loading_view_dialog layout. inflate
 * builds the layout and hands its root to bind, which looks up loading_1 through loading_5 in
 * order. bind then either wraps the five views and the root in a new instance or throws, naming
 * the first ID it could not find. An instance only holds these references, and getRoot returns the
 * root that callers place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * loading1 to loading5 hold the views found under R.id.loading_1 to R.id.loading_5, in that
   * order.
   */
  @NonNull
  public final ImageView loading1;

  @NonNull
  public final ImageView loading2;

  @NonNull
  public final ImageView loading3;

  @NonNull
  public final ImageView loading4;

  @NonNull
  public final ImageView loading5;

  public CommonLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView loading1,
      @NonNull ImageView loading2, @NonNull ImageView loading3, @NonNull ImageView loading4,
      @NonNull ImageView loading5) {
    this.rootView = rootView;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.loading4 = loading4;
    this.loading5 = loading5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent still lets the inflater build the
    // root's layout params from that parent, and attaching is done by hand below. If
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.common_loading_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so breaking out of this labeled block leaves it
    // naming the first missing view; for example, it names loading_3 when loading_1 and loading_2
    // were found.
    missingId: {
      id = R.id.loading_1;
      ImageView loading1 = ViewBindings.findChildViewById(rootView, id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading_2;
      ImageView loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.loading_3;
      ImageView loading3 = ViewBindings.findChildViewById(rootView, id);
      if (loading3 == null) {
        break missingId;
      }

      id = R.id.loading_4;
      ImageView loading4 = ViewBindings.findChildViewById(rootView, id);
      if (loading4 == null) {
        break missingId;
      }

      id = R.id.loading_5;
      ImageView loading5 = ViewBindings.findChildViewById(rootView, id);
      if (loading5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new CommonLoadingDialogBinding((LinearLayout) rootView, loading1, loading2, loading3,
          loading4, loading5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
