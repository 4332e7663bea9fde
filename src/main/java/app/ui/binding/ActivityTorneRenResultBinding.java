/*
 * Holds typed references to the eight named views of the activity_shake_it_result layout plus its
 * root. inflate inflates that layout and passes the root to bind. bind looks up each id in a fixed
 * order and builds the object only when all are present; otherwise it throws with the first
 * missing id's name. The torneRenResultViewPager field is bound from the id
 * shake_it_result_view_pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;

public final class ActivityTorneRenResultBinding implements ViewBinding {
  /**
   * bind casts to this type, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView detailMoreButton;

  @NonNull
  public final TextView shakeDay;

  /**
   * Bound from R.id.shake_it_result_view_pager; a ViewPager2 of another class under that id would
   * fail the assignment in bind at run time.
   */
  @NonNull
  public final ViewPager2 torneRenResultViewPager;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tutorialConfirmButton;

  @NonNull
  public final LinearLayout tutorialContainer;

  /**
   * Stores each reference without checking it; bind is what guarantees every view was found.
   */
  public ActivityTorneRenResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView detailMoreButton,
      @NonNull TextView shakeDay, @NonNull ViewPager2 torneRenResultViewPager,
      @NonNull ImageView shareButton, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tutorialConfirmButton, @NonNull LinearLayout tutorialContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.detailMoreButton = detailMoreButton;
    this.shakeDay = shakeDay;
    this.torneRenResultViewPager = torneRenResultViewPager;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.tutorialConfirmButton = tutorialConfirmButton;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are built from a container for the root.
   */
  @NonNull
  public static ActivityTorneRenResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches separately only when asked; attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityTorneRenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shake_it_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only after all eight lookups succeed; otherwise it throws a
   * NullPointerException naming the first id not found.
   */
  @NonNull
  public static ActivityTorneRenResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // If only tutorial_container is absent, the seven earlier lookups pass and id ends as
    // R.id.tutorial_container, which the throw then reports.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.detail_more_button;
      ImageView detailMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (detailMoreButton == null) {
        break missingId;
      }

      id = R.id.shake_day;
      TextView shakeDay = ViewBindings.findChildViewById(rootView, id);
      if (shakeDay == null) {
        break missingId;
      }

      id = R.id.shake_it_result_view_pager;
      ViewPager2 torneRenResultViewPager = ViewBindings.findChildViewById(rootView, id);
      if (torneRenResultViewPager == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorial_confirm_button;
      TextView tutorialConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialConfirmButton == null) {
        break missingId;
      }

      id = R.id.tutorial_container;
      LinearLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      // Argument order must match the constructor; backButton, detailMoreButton and shareButton
      // are all ImageView, so a swap would compile unnoticed.
      return new ActivityTorneRenResultBinding((ConstraintLayout) rootView, backButton,
          detailMoreButton, shakeDay, torneRenResultViewPager, shareButton, toolbar,
          tutorialConfirmButton, tutorialContainer);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
