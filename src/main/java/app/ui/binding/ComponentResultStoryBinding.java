/*
 * Binds the component_result_story layout, whose root is a RoundedConstraintLayout. inflate builds
 * the tree and passes its root to bind, which finds the required children by id and hands them,
 * with the root, to the constructor. The root is stored twice, as rootView and as rootCopy, and
 * both refer to the same object. A missing child id ends binding with a NullPointerException
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ComponentResultStoryBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final Barrier imageBarrier;

  /**
   * Same object as rootView. bind fills it by casting the root rather than searching, since a
   * child lookup cannot return the root itself.
   */
  @NonNull
  public final RoundedConstraintLayout rootCopy;

  @NonNull
  public final TextView storyContent;

  @NonNull
  public final ConstraintLayout storyHeader;

  @NonNull
  public final TextView storyHeaderText;

  @NonNull
  public final ScrollingPagerIndicator storyImageIndicator;

  @NonNull
  public final RoundedConstraintLayout storyImagesContainer;

  @NonNull
  public final ViewPager2 storyImagesViewPager;

  @NonNull
  public final ConstraintLayout storyInfo;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final Barrier storyTitleBarrier;

  /**
   * Stores the views as given. Only bind makes sure that rootCopy is the same object as rootView;
   * the constructor does not check it.
   */
  public ComponentResultStoryBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull Barrier imageBarrier, @NonNull RoundedConstraintLayout rootCopy,
      @NonNull TextView storyContent, @NonNull ConstraintLayout storyHeader,
      @NonNull TextView storyHeaderText, @NonNull ScrollingPagerIndicator storyImageIndicator,
      @NonNull RoundedConstraintLayout storyImagesContainer,
      @NonNull ViewPager2 storyImagesViewPager, @NonNull ConstraintLayout storyInfo,
      @NonNull TextView storyTitle, @NonNull Barrier storyTitleBarrier) {
    this.rootView = rootView;
    this.imageBarrier = imageBarrier;
    this.rootCopy = rootCopy;
    this.storyContent = storyContent;
    this.storyHeader = storyHeader;
    this.storyHeaderText = storyHeaderText;
    this.storyImageIndicator = storyImageIndicator;
    this.storyImagesContainer = storyImagesContainer;
    this.storyImagesViewPager = storyImagesViewPager;
    this.storyInfo = storyInfo;
    this.storyTitle = storyTitle;
    this.storyTitleBarrier = storyTitleBarrier;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here, so pass a null parent and false to inflate
   * without attaching. Passing true for attachToParent needs a non-null parent, and if bind then
   * throws, the root stays added to it.
   */
  @NonNull
  public static ComponentResultStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    // bind needs that root, and it must be a RoundedConstraintLayout.
    View root = inflater.inflate(R.layout.component_result_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentResultStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_barrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      // The cast happens partway through, right after image_barrier is found. A root of another
      // class throws ClassCastException here, before story_content and the later ids are checked.
      RoundedConstraintLayout rootCopy = (RoundedConstraintLayout) rootView;

      id = R.id.story_content;
      // Lookups follow id name order, so the first absent id in that order is the one reported.
      // For example, with story_info and story_title both missing, story_info is named.
      TextView storyContent = ViewBindings.findChildViewById(rootView, id);
      if (storyContent == null) {
        break missingId;
      }

      id = R.id.story_header;
      ConstraintLayout storyHeader = ViewBindings.findChildViewById(rootView, id);
      if (storyHeader == null) {
        break missingId;
      }

      id = R.id.story_header_text;
      TextView storyHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (storyHeaderText == null) {
        break missingId;
      }

      id = R.id.story_image_indicator;
      ScrollingPagerIndicator storyImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (storyImageIndicator == null) {
        break missingId;
      }

      id = R.id.story_images_container;
      RoundedConstraintLayout storyImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyImagesContainer == null) {
        break missingId;
      }

      id = R.id.story_images_view_pager;
      ViewPager2 storyImagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (storyImagesViewPager == null) {
        break missingId;
      }

      id = R.id.story_info;
      ConstraintLayout storyInfo = ViewBindings.findChildViewById(rootView, id);
      if (storyInfo == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.story_title_barrier;
      Barrier storyTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (storyTitleBarrier == null) {
        break missingId;
      }

      // rootView is cast again here. This cast cannot fail, because the same cast already
      // succeeded when rootCopy was set.
      return new ComponentResultStoryBinding((RoundedConstraintLayout) rootView, imageBarrier,
          rootCopy, storyContent, storyHeader, storyHeaderText, storyImageIndicator,
          storyImagesContainer, storyImagesViewPager, storyInfo, storyTitle, storyTitleBarrier);
    }
    // Reached only through a break. getResourceName gives the failing id in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
