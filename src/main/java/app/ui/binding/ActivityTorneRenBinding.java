/*
 * Holds typed references to the views of the activity_shake_it layout, which callers get from
 * inflate or, for an existing tree, straight from bind. bind looks up sixteen ids in a fixed
 * order, turns the loading_view subtree into a LoadingDotsBinding, and constructs the object only
 * after every lookup succeeds. Four fields do not share their id's name: torneRenButton,
 * torneRenContainer, torneRenIcon and torneRenText are bound from shake_it_button,
 * shake_it_container, shake_it_icon and shake_it_text. All fields are final and assigned once by
 * the constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

import com.google.android.material.tabs.TabLayout;

public final class ActivityTorneRenBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View emojiDropArea;

  /**
   * A ConstraintLayout Guideline is an invisible positioning line that other views are constrained
   * to; it is held here like any other view.
   */
  @NonNull
  public final Guideline gray7BgGuideline;

  /**
   * The binding of the loading_view subtree, not the view itself.
   */
  @NonNull
  public final LoadingDotsBinding loadingView;

  @NonNull
  public final ImageView mojittoImageMain;

  @NonNull
  public final TextView mojittoMent;

  @NonNull
  public final View selectedTabBg;

  @NonNull
  public final TextView shakeDay;

  /**
   * Bound from R.id.shake_it_button, not from an id named after this field, so look for
   * shake_it_button when editing the layout.
   */
  @NonNull
  public final ConstraintLayout torneRenButton;

  /**
   * Typed as RoundedConstraintLayout, so the view under shake_it_container must be that class or a
   * subclass, or the assignment in bind fails at run time with a ClassCastException.
   */
  @NonNull
  public final RoundedConstraintLayout torneRenContainer;

  @NonNull
  public final ImageView torneRenIcon;

  @NonNull
  public final TextView torneRenText;

  @NonNull
  public final TextView snackbarAlert;

  @NonNull
  public final View tabBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabViewPager;

  /**
   * Assigns each argument as given with no checks; bind is the path that verifies every view
   * exists first.
   */
  public ActivityTorneRenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull View emojiDropArea, @NonNull Guideline gray7BgGuideline,
      @NonNull LoadingDotsBinding loadingView, @NonNull ImageView mojittoImageMain,
      @NonNull TextView mojittoMent, @NonNull View selectedTabBg, @NonNull TextView shakeDay,
      @NonNull ConstraintLayout torneRenButton,
      @NonNull RoundedConstraintLayout torneRenContainer, @NonNull ImageView torneRenIcon,
      @NonNull TextView torneRenText, @NonNull TextView snackbarAlert, @NonNull View tabBg,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 tabViewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emojiDropArea = emojiDropArea;
    this.gray7BgGuideline = gray7BgGuideline;
    this.loadingView = loadingView;
    this.mojittoImageMain = mojittoImageMain;
    this.mojittoMent = mojittoMent;
    this.selectedTabBg = selectedTabBg;
    this.shakeDay = shakeDay;
    this.torneRenButton = torneRenButton;
    this.torneRenContainer = torneRenContainer;
    this.torneRenIcon = torneRenIcon;
    this.torneRenText = torneRenText;
    this.snackbarAlert = snackbarAlert;
    this.tabBg = tabBg;
    this.tabLayout = tabLayout;
    this.tabViewPager = tabViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without layout params from any
   * container.
   */
  @NonNull
  public static ActivityTorneRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_shake_it, whose name differs from this class's; attachToParent true
   * requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityTorneRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shake_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all sixteen ids resolve under rootView; otherwise it throws a
   * NullPointerException naming the first one that did not.
   */
  @NonNull
  public static ActivityTorneRenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // If shake_it_icon is missing, the ten earlier lookups succeed, id is left at
    // R.id.shake_it_icon, and the break skips the constructor call so the throw below names it.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emoji_drop_area;
      View emojiDropArea = ViewBindings.findChildViewById(rootView, id);
      if (emojiDropArea == null) {
        break missingId;
      }

      id = R.id.gray7_bg_guideline;
      Guideline gray7BgGuideline = ViewBindings.findChildViewById(rootView, id);
      if (gray7BgGuideline == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Fetched as a plain View; LoadingDotsBinding.bind on the next line resolves that subtree
      // before the later ids are checked.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingDotsBinding binding_loadingView = LoadingDotsBinding.bind(loadingView);

      id = R.id.mojitto_image_main;
      ImageView mojittoImageMain = ViewBindings.findChildViewById(rootView, id);
      if (mojittoImageMain == null) {
        break missingId;
      }

      id = R.id.mojitto_ment;
      TextView mojittoMent = ViewBindings.findChildViewById(rootView, id);
      if (mojittoMent == null) {
        break missingId;
      }

      id = R.id.selected_tab_bg;
      View selectedTabBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedTabBg == null) {
        break missingId;
      }

      id = R.id.shake_day;
      TextView shakeDay = ViewBindings.findChildViewById(rootView, id);
      if (shakeDay == null) {
        break missingId;
      }

      id = R.id.shake_it_button;
      ConstraintLayout torneRenButton = ViewBindings.findChildViewById(rootView, id);
      if (torneRenButton == null) {
        break missingId;
      }

      id = R.id.shake_it_container;
      RoundedConstraintLayout torneRenContainer = ViewBindings.findChildViewById(rootView, id);
      if (torneRenContainer == null) {
        break missingId;
      }

      id = R.id.shake_it_icon;
      ImageView torneRenIcon = ViewBindings.findChildViewById(rootView, id);
      if (torneRenIcon == null) {
        break missingId;
      }

      id = R.id.shake_it_text;
      TextView torneRenText = ViewBindings.findChildViewById(rootView, id);
      if (torneRenText == null) {
        break missingId;
      }

      id = R.id.snackbar_alert;
      TextView snackbarAlert = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAlert == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      View tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view_pager;
      ViewPager2 tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      // Arguments must match the constructor's order; mojittoMent, shakeDay, torneRenText and
      // snackbarAlert are all TextView, so swapping them would still compile.
      return new ActivityTorneRenBinding((ConstraintLayout) rootView, backButton, emojiDropArea,
          gray7BgGuideline, binding_loadingView, mojittoImageMain, mojittoMent, selectedTabBg,
          shakeDay, torneRenButton, torneRenContainer, torneRenIcon, torneRenText, snackbarAlert, tabBg,
          tabLayout, tabViewPager);
    }
    // The message carries the full package:id/entry name, so a missing shake_it_icon is reported
    // by its layout id, not by the field name torneRenIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
