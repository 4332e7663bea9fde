/*
 * Binds the component_ingredients_detail_zero_positive_index layout, a ConstraintLayout root
 * holding an ImageView and a TextView. inflate builds the tree and calls bind, which looks up
 * info_button and then zero_positive_index_text, and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class ZeroPositiveIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView zeroPositiveIndexText;

  public ZeroPositiveIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoButton, @NonNull TextView zeroPositiveIndexText) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.zeroPositiveIndexText = zeroPositiveIndexText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroPositiveIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; the addView below attaches it
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.component_ingredients_detail_zero_positive_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroPositiveIndexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // Reached only if info_button was found; if this lookup fails, id is
      // R.id.zero_positive_index_text, and that name appears in the error.
      id = R.id.zero_positive_index_text;
      TextView zeroPositiveIndexText = ViewBindings.findChildViewById(rootView, id);
      if (zeroPositiveIndexText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after both lookups succeed.
      return new ZeroPositiveIndexBinding((ConstraintLayout) rootView, infoButton,
          zeroPositiveIndexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
