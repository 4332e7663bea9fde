/*
 * Binds the fragment_shake_it_story layout to FragmentTorneRenStoryBinding. inflate builds the
 * tree from that layout, and bind finds the required children before constructing the holder: text
 * views, an ImageView, a RecyclerView, a NestedScrollView and a Group. The root must be a
 * ConstraintLayout. A missing child id ends with a NullPointerException naming it, and nothing is
 * returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class FragmentTorneRenStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView askStory;

  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final ImageView goldImage;

  /**
   * Bound only as a view. An adapter cannot come from XML, so the caller must set one before the
   * list shows items.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView noStoryText;

  /**
   * A ConstraintLayout Group: its visibility applies to the views the layout lists for it, so
   * several can be toggled together.
   */
  @NonNull
  public final Group nonGoldGroup;

  @NonNull
  public final NestedScrollView storyContainer;

  @NonNull
  public final TextView storyContent;

  @NonNull
  public final TextView storyTitle;

  public FragmentTorneRenStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askStory, @NonNull TextView bottomButton, @NonNull ImageView goldImage,
      @NonNull RecyclerView imageList, @NonNull TextView noStoryText,
      @NonNull Group nonGoldGroup, @NonNull NestedScrollView storyContainer,
      @NonNull TextView storyContent, @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.askStory = askStory;
    this.bottomButton = bottomButton;
    this.goldImage = goldImage;
    this.imageList = imageList;
    this.noStoryText = noStoryText;
    this.nonGoldGroup = nonGoldGroup;
    this.storyContainer = storyContainer;
    this.storyContent = storyContent;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTorneRenStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_shake_it_story. attachToRoot stays false so the
    // returned view is the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.fragment_shake_it_story, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. If bind then throws, the root stays
      // added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorneRenStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ask_story;
      // Lookups run in id name order. For example, if ask_story and story_title were both missing,
      // ask_story would be reported.
      TextView askStory = ViewBindings.findChildViewById(rootView, id);
      if (askStory == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      TextView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.gold_image;
      ImageView goldImage = ViewBindings.findChildViewById(rootView, id);
      if (goldImage == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.no_story_text;
      TextView noStoryText = ViewBindings.findChildViewById(rootView, id);
      if (noStoryText == null) {
        break missingId;
      }

      id = R.id.non_gold_group;
      Group nonGoldGroup = ViewBindings.findChildViewById(rootView, id);
      if (nonGoldGroup == null) {
        break missingId;
      }

      id = R.id.story_container;
      NestedScrollView storyContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyContainer == null) {
        break missingId;
      }

      id = R.id.story_content;
      TextView storyContent = ViewBindings.findChildViewById(rootView, id);
      if (storyContent == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentTorneRenStoryBinding((ConstraintLayout) rootView, askStory, bottomButton,
          goldImage, imageList, noStoryText, nonGoldGroup, storyContainer, storyContent,
          storyTitle);
    }
    // getResourceName gives the failing id in package:type/entry form, so the message names the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
