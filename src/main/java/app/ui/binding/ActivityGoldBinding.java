/*
 * Binds the activity_gold layout to typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up each required child by id, wraps the loading_view child with
 * LoadingDotsBinding.bind, and passes everything to the constructor. The finished object only
 * holds references and never looks views up again, so callers reach the price texts, buttons,
 * pager and indicator through its final fields. A required id that cannot be found below the root
 * stops binding with a NullPointerException naming that id, so no partly filled binding is ever
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.HtmlTextView;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Immutable holder: every field is final and set once by the constructor, so a binding stays tied
 * to the one view tree it was built from. Inflating again yields a new object with new views.
 */
public final class ActivityGoldBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts it rather than looking it up, because findChildViewById
   * searches only the views below the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView announceContentText;

  @NonNull
  public final TextView announceTitleText;

  @NonNull
  public final TextView annualButtonTitle;

  @NonNull
  public final TextView annualInMonthlyPrice;

  @NonNull
  public final TextView annualTotalPrice;

  /**
   * Guideline, Barrier and Group fields are ConstraintLayout helper views. They are found and
   * stored like the others, but they draw nothing themselves.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final TextView changeToAnnualAnnualMembership;

  @NonNull
  public final TextView changeToAnnualMonthlyMembership;

  @NonNull
  public final TextView changeToAnnualNextMonthlyPrice;

  @NonNull
  public final TextView changeToAnnualNextTotalPrice;

  @NonNull
  public final TextView changeToAnnualPrevMonthlyPrice;

  @NonNull
  public final TextView changeToAnnualPrevTotalPrice;

  @NonNull
  public final TextView changeToAnnualTitle;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView defaultMonthlyPrice;

  @NonNull
  public final TextView freeWeekTrialText;

  @NonNull
  public final Barrier goldInformationBottomLine;

  @NonNull
  public final TextView goldMessage;

  /**
   * Holds the binding that LoadingDotsBinding.bind built from the loading_view child, not the raw
   * view.
   */
  @NonNull
  public final LoadingDotsBinding loadingView;

  @NonNull
  public final TextView monthlyButtonTitle;

  @NonNull
  public final ConstraintLayout monthlyToAnnualContainer;

  @NonNull
  public final RoundedConstraintLayout nonGoldAnnualButton;

  @NonNull
  public final RoundedConstraintLayout nonGoldMonthlyButton;

  @NonNull
  public final HtmlTextView personalInfoButton;

  @NonNull
  public final View purchaseBg;

  @NonNull
  public final ConstraintLayout purchaseButton;

  @NonNull
  public final FrameLayout purchaseButtonContainer;

  /**
   * A ConstraintLayout Group: a visibility change on it is applied to the views the layout lists
   * for it, so several views can be shown or hidden with one call.
   */
  @NonNull
  public final Group purchaseButtonGroup;

  @NonNull
  public final TextView purchaseTitle;

  @NonNull
  public final ConstraintLayout restoreButton;

  @NonNull
  public final ScrollingPagerIndicator tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityGoldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announceContentText, @NonNull TextView announceTitleText,
      @NonNull TextView annualButtonTitle, @NonNull TextView annualInMonthlyPrice,
      @NonNull TextView annualTotalPrice, @NonNull Guideline centerLine,
      @NonNull TextView changeToAnnualAnnualMembership,
      @NonNull TextView changeToAnnualMonthlyMembership,
      @NonNull TextView changeToAnnualNextMonthlyPrice,
      @NonNull TextView changeToAnnualNextTotalPrice,
      @NonNull TextView changeToAnnualPrevMonthlyPrice,
      @NonNull TextView changeToAnnualPrevTotalPrice, @NonNull TextView changeToAnnualTitle,
      @NonNull ImageView closeBtn, @NonNull TextView defaultMonthlyPrice,
      @NonNull TextView freeWeekTrialText, @NonNull Barrier goldInformationBottomLine,
      @NonNull TextView goldMessage, @NonNull LoadingDotsBinding loadingView,
      @NonNull TextView monthlyButtonTitle, @NonNull ConstraintLayout monthlyToAnnualContainer,
      @NonNull RoundedConstraintLayout nonGoldAnnualButton,
      @NonNull RoundedConstraintLayout nonGoldMonthlyButton,
      @NonNull HtmlTextView personalInfoButton, @NonNull View purchaseBg,
      @NonNull ConstraintLayout purchaseButton, @NonNull FrameLayout purchaseButtonContainer,
      @NonNull Group purchaseButtonGroup, @NonNull TextView purchaseTitle,
      @NonNull ConstraintLayout restoreButton, @NonNull ScrollingPagerIndicator tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.announceContentText = announceContentText;
    this.announceTitleText = announceTitleText;
    this.annualButtonTitle = annualButtonTitle;
    this.annualInMonthlyPrice = annualInMonthlyPrice;
    this.annualTotalPrice = annualTotalPrice;
    this.centerLine = centerLine;
    this.changeToAnnualAnnualMembership = changeToAnnualAnnualMembership;
    this.changeToAnnualMonthlyMembership = changeToAnnualMonthlyMembership;
    this.changeToAnnualNextMonthlyPrice = changeToAnnualNextMonthlyPrice;
    this.changeToAnnualNextTotalPrice = changeToAnnualNextTotalPrice;
    this.changeToAnnualPrevMonthlyPrice = changeToAnnualPrevMonthlyPrice;
    this.changeToAnnualPrevTotalPrice = changeToAnnualPrevTotalPrice;
    this.changeToAnnualTitle = changeToAnnualTitle;
    this.closeBtn = closeBtn;
    this.defaultMonthlyPrice = defaultMonthlyPrice;
    this.freeWeekTrialText = freeWeekTrialText;
    this.goldInformationBottomLine = goldInformationBottomLine;
    this.goldMessage = goldMessage;
    this.loadingView = loadingView;
    this.monthlyButtonTitle = monthlyButtonTitle;
    this.monthlyToAnnualContainer = monthlyToAnnualContainer;
    this.nonGoldAnnualButton = nonGoldAnnualButton;
    this.nonGoldMonthlyButton = nonGoldMonthlyButton;
    this.personalInfoButton = personalInfoButton;
    this.purchaseBg = purchaseBg;
    this.purchaseButton = purchaseButton;
    this.purchaseButtonContainer = purchaseButtonContainer;
    this.purchaseButtonGroup = purchaseButtonGroup;
    this.purchaseTitle = purchaseTitle;
    this.restoreButton = restoreButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout. This is the view to set
   * as content or add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching. With no parent, the
   * inflater ignores the root's layout_ attributes, and the caller places the view, for example
   * with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_gold and binds it. Passing true for attachToParent needs a non-null parent,
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The inflater still builds layout
    // params from the parent, but it returns the layout's own root. If the inflater did the
    // attaching, it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_gold, parent, false);
    if (attachToParent) {
      // Attaching after inflating adds the root with the layout params the inflater already set on
      // it. If bind then throws, the root stays added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, alphabetical by id name, and stops at the first missing one. For
   * example, if close_btn and view_pager were both absent, only close_btn would be reported. A
   * view found under an id but of another class fails at its assignment with a ClassCastException
   * instead, because findChildViewById casts to the requested type.
   */
  @NonNull
  public static ActivityGoldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each passing check has id overwritten by the next lookup, so id keeps a failed value only
    // when a break fires. If every check passes, the block returns and the code after it is never
    // reached.
    missingId: {
      id = R.id.announce_content_text;
      // findChildViewById looks only below rootView, so the root's own id can never satisfy one of
      // these lookups.
      TextView announceContentText = ViewBindings.findChildViewById(rootView, id);
      if (announceContentText == null) {
        break missingId;
      }

      id = R.id.announce_title_text;
      TextView announceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (announceTitleText == null) {
        break missingId;
      }

      id = R.id.annual_button_title;
      TextView annualButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (annualButtonTitle == null) {
        break missingId;
      }

      id = R.id.annual_in_monthly_price;
      TextView annualInMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (annualInMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.annual_total_price;
      TextView annualTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (annualTotalPrice == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.change_to_annual_annual_membership;
      TextView changeToAnnualAnnualMembership = ViewBindings.findChildViewById(rootView, id);
      if (changeToAnnualAnnualMembership == null) {
        break missingId;
      }

      id = R.id.change_to_annual_monthly_membership;
      TextView changeToAnnualMonthlyMembership = ViewBindings.findChildViewById(rootView, id);
      if (changeToAnnualMonthlyMembership == null) {
        break missingId;
      }

      id = R.id.change_to_annual_next_monthly_price;
      TextView changeToAnnualNextMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (changeToAnnualNextMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.change_to_annual_next_total_price;
      TextView changeToAnnualNextTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (changeToAnnualNextTotalPrice == null) {
        break missingId;
      }

      id = R.id.change_to_annual_prev_monthly_price;
      TextView changeToAnnualPrevMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (changeToAnnualPrevMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.change_to_annual_prev_total_price;
      TextView changeToAnnualPrevTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (changeToAnnualPrevTotalPrice == null) {
        break missingId;
      }

      id = R.id.change_to_annual_title;
      TextView changeToAnnualTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeToAnnualTitle == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.default_monthly_price;
      TextView defaultMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (defaultMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.free_week_trial_text;
      TextView freeWeekTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeWeekTrialText == null) {
        break missingId;
      }

      id = R.id.gold_information_bottom_line;
      Barrier goldInformationBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (goldInformationBottomLine == null) {
        break missingId;
      }

      id = R.id.gold_message;
      TextView goldMessage = ViewBindings.findChildViewById(rootView, id);
      if (goldMessage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Found as a plain View, because only LoadingDotsBinding needs its concrete type.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapping happens here, between lookups. Any exception from LoadingDotsBinding.bind
      // therefore surfaces before the ids after loading_view are checked, and it leaves this
      // method directly instead of through the missing-id throw below.
      LoadingDotsBinding loadingViewBinding = LoadingDotsBinding.bind(loadingView);

      id = R.id.monthly_button_title;
      TextView monthlyButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyButtonTitle == null) {
        break missingId;
      }

      id = R.id.monthly_to_annual_container;
      ConstraintLayout monthlyToAnnualContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyToAnnualContainer == null) {
        break missingId;
      }

      id = R.id.non_gold_annual_button;
      RoundedConstraintLayout nonGoldAnnualButton = ViewBindings.findChildViewById(rootView, id);
      if (nonGoldAnnualButton == null) {
        break missingId;
      }

      id = R.id.non_gold_monthly_button;
      RoundedConstraintLayout nonGoldMonthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (nonGoldMonthlyButton == null) {
        break missingId;
      }

      id = R.id.personal_info_button;
      HtmlTextView personalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoButton == null) {
        break missingId;
      }

      id = R.id.purchase_bg;
      View purchaseBg = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBg == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      ConstraintLayout purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchase_button_container;
      FrameLayout purchaseButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonContainer == null) {
        break missingId;
      }

      id = R.id.purchase_button_group;
      Group purchaseButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonGroup == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      TextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.restore_button;
      ConstraintLayout restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ScrollingPagerIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The rootView cast runs after all children are
      // found, and it throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityGoldBinding((ConstraintLayout) rootView, announceContentText,
          announceTitleText, annualButtonTitle, annualInMonthlyPrice, annualTotalPrice, centerLine,
          changeToAnnualAnnualMembership, changeToAnnualMonthlyMembership,
          changeToAnnualNextMonthlyPrice, changeToAnnualNextTotalPrice,
          changeToAnnualPrevMonthlyPrice, changeToAnnualPrevTotalPrice, changeToAnnualTitle,
          closeBtn, defaultMonthlyPrice, freeWeekTrialText, goldInformationBottomLine, goldMessage,
          loadingViewBinding, monthlyButtonTitle, monthlyToAnnualContainer, nonGoldAnnualButton,
          nonGoldMonthlyButton, personalInfoButton, purchaseBg, purchaseButton,
          purchaseButtonContainer, purchaseButtonGroup, purchaseTitle, restoreButton, tabLayout,
          viewPager);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // ending in id/close_btn, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching that type also catch a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
