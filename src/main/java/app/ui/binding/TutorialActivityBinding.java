/*
 * Gives typed access to the activity_tutorial layout, a ConstraintLayout root holding thirteen
 * required child views. These are a ViewPager2 with a scrolling pager indicator, a
 * ConstraintLayout Group, two Space views, a ScrollView, an EditText, a plain View, an image and
 * four text views. Both inflate methods end in bind, which resolves the thirteen IDs in a fixed
 * order and builds the instance only when every one is found. The first absent ID stops the
 * lookups and is named in the thrown error, so a layout missing several views reports only the
 * earliest in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class TutorialActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space buttonSpace;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView nicknameComment1;

  @NonNull
  public final TextView nicknameDoneButton;

  @NonNull
  public final TextView nicknameGuide;

  @NonNull
  public final EditText nicknameInput;

  /**
   * nicknameInputHighlightBar is typed only as View, so only base View methods are available on
   * it.
   */
  @NonNull
  public final View nicknameInputHighlightBar;

  @NonNull
  public final ImageView nicknameMojittoImg;

  @NonNull
  public final ScrollView nicknameViewGroup;

  /**
   * tabLayout, despite its name, is a ScrollingPagerIndicator found under R.id.tab_layout; nothing
   * in this class connects it to viewPager.
   */
  @NonNull
  public final ScrollingPagerIndicator tabLayout;

  /**
   * tutorialViewGroup is a ConstraintLayout Group, a helper whose visibility changes apply to the
   * views it references rather than a container that holds them.
   */
  @NonNull
  public final Group tutorialViewGroup;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Space viewPagerSpace;

  public TutorialActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space buttonSpace, @NonNull TextView nextButton,
      @NonNull TextView nicknameComment1, @NonNull TextView nicknameDoneButton,
      @NonNull TextView nicknameGuide, @NonNull EditText nicknameInput,
      @NonNull View nicknameInputHighlightBar, @NonNull ImageView nicknameMojittoImg,
      @NonNull ScrollView nicknameViewGroup, @NonNull ScrollingPagerIndicator tabLayout,
      @NonNull Group tutorialViewGroup, @NonNull ViewPager2 viewPager,
      @NonNull Space viewPagerSpace) {
    this.rootView = rootView;
    this.buttonSpace = buttonSpace;
    this.nextButton = nextButton;
    this.nicknameComment1 = nicknameComment1;
    this.nicknameDoneButton = nicknameDoneButton;
    this.nicknameGuide = nicknameGuide;
    this.nicknameInput = nicknameInput;
    this.nicknameInputHighlightBar = nicknameInputHighlightBar;
    this.nicknameMojittoImg = nicknameMojittoImg;
    this.nicknameViewGroup = nicknameViewGroup;
    this.tabLayout = tabLayout;
    this.tutorialViewGroup = tutorialViewGroup;
    this.viewPager = viewPager;
    this.viewPagerSpace = viewPagerSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated without parent-derived layout params and left
   * unattached, for callers that attach the root themselves.
   */
  @NonNull
  public static TutorialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because attaching is
    // done by addView below. With the one-argument overload, parent is null and that branch is
    // skipped.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, button_space first and view_pager_space last. For example, if
    // only nickname_input is missing, five lookups succeed and the sixth breaks out with id set to
    // nickname_input.
    missingId: {
      id = R.id.button_space;
      Space buttonSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nickname_comment1;
      TextView nicknameComment1 = ViewBindings.findChildViewById(rootView, id);
      if (nicknameComment1 == null) {
        break missingId;
      }

      id = R.id.nickname_done_button;
      TextView nicknameDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (nicknameDoneButton == null) {
        break missingId;
      }

      id = R.id.nickname_guide;
      TextView nicknameGuide = ViewBindings.findChildViewById(rootView, id);
      if (nicknameGuide == null) {
        break missingId;
      }

      id = R.id.nickname_input;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.nickname_input_highlight_bar;
      View nicknameInputHighlightBar = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputHighlightBar == null) {
        break missingId;
      }

      id = R.id.nickname_mojitto_img;
      ImageView nicknameMojittoImg = ViewBindings.findChildViewById(rootView, id);
      if (nicknameMojittoImg == null) {
        break missingId;
      }

      id = R.id.nickname_view_group;
      ScrollView nicknameViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (nicknameViewGroup == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ScrollingPagerIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_view_group;
      Group tutorialViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_space;
      Space viewPagerSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSpace == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast is checked only after all thirteen
      // lookups succeed.
      return new TutorialActivityBinding((ConstraintLayout) rootView, buttonSpace, nextButton,
          nicknameComment1, nicknameDoneButton, nicknameGuide, nicknameInput,
          nicknameInputHighlightBar, nicknameMojittoImg, nicknameViewGroup, tabLayout,
          tutorialViewGroup, viewPager, viewPagerSpace);
    }
    // Builds the message from the full resource name of the failed ID. The exception type is
    // NullPointerException for every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
