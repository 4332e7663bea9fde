/*
 * Holds typed references to the nine views of the dialog_ingredients layout and its
 * ConstraintLayout root. The only entry points are the three-argument inflate and bind. inflate
 * inflates the layout and passes it to bind, which resolves each id in a fixed order and throws,
 * naming the first missing id, before any object is built. closeButton and resetButton are bound
 * from the ids close_btn and reset_btn.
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

public final class DialogIngredientsBinding implements ViewBinding {
  /**
   * bind casts to this type, so the dialog layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references, and those are listed in the layout, not here.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView ingredientEmptyText;

  @NonNull
  public final RecyclerView ingredientList;

  /**
   * Another Group, held separately from emptyGroup; each governs only the views it references in
   * the layout.
   */
  @NonNull
  public final Group nonEmptyGroup;

  /**
   * Typed as ConstraintLayout rather than a button; resetIcon and resetText are looked up as
   * separate fields.
   */
  @NonNull
  public final ConstraintLayout resetButton;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final TextView resetText;

  /**
   * Assigns each argument as given; no check runs here, since bind already found every view.
   */
  public DialogIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView dialogTitle, @NonNull Group emptyGroup,
      @NonNull TextView ingredientEmptyText, @NonNull RecyclerView ingredientList,
      @NonNull Group nonEmptyGroup, @NonNull ConstraintLayout resetButton,
      @NonNull ImageView resetIcon, @NonNull TextView resetText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.emptyGroup = emptyGroup;
    this.ingredientEmptyText = ingredientEmptyText;
    this.ingredientList = ingredientList;
    this.nonEmptyGroup = nonEmptyGroup;
    this.resetButton = resetButton;
    this.resetIcon = resetIcon;
    this.resetText = resetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists here, so callers always choose a parent; attachToParent true
   * requires that parent be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all nine ids resolve under rootView; otherwise it throws a
   * NullPointerException naming the first missing one.
   */
  @NonNull
  public static DialogIngredientsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // For example, if close_btn and dialog_title exist but empty_group does not, id holds
    // R.id.empty_group when the break exits, and the constructor is never reached.
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.ingredient_empty_text;
      TextView ingredientEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (ingredientEmptyText == null) {
        break missingId;
      }

      id = R.id.ingredient_list;
      RecyclerView ingredientList = ViewBindings.findChildViewById(rootView, id);
      if (ingredientList == null) {
        break missingId;
      }

      id = R.id.non_empty_group;
      Group nonEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (nonEmptyGroup == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      ConstraintLayout resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.reset_icon;
      ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.reset_text;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      // Argument order must match the constructor; emptyGroup and nonEmptyGroup share the Group
      // type, so swapping them would compile.
      return new DialogIngredientsBinding((ConstraintLayout) rootView, closeButton, dialogTitle,
          emptyGroup, ingredientEmptyText, ingredientList, nonEmptyGroup, resetButton, resetIcon,
          resetText);
    }
    // The reported name is the layout id in package:id/entry form, such as close_btn, not the
    // field name closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
