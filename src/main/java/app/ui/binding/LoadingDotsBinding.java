/*
 * Holds typed references to five image views, loading_1 to loading_5, under a LinearLayout root.
 * Unlike the other bindings here, it has no inflate method. Callers must already have the view
 * tree and pass its root to bind, which finds the five views in order or throws, naming the first
 * absent one. It looks up the same five IDs as CommonLoadingDialogBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingDotsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  public LoadingDotsBinding(@NonNull LinearLayout rootView, @NonNull ImageView loading1,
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

  /**
   * rootView must be a LinearLayout, or the cast below throws ClassCastException. The lookups
   * search only the views beneath rootView, never rootView itself.
   */
  @NonNull
  public static LoadingDotsBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor call and falls through to the error path, with id still set
    // to the lookup that failed.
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

      return new LoadingDotsBinding((LinearLayout) rootView, loading1, loading2, loading3, loading4,
          loading5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
