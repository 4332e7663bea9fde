/*
 * Binds the fragment_tutorial_content layout. inflate builds the tree, and bind finds the required
 * children by id: text views, a ConstraintLayout, image views, a ProgressBar and a Group. It then
 * builds the holder around the ConstraintLayout root. A missing child id ends with a
 * NullPointerException naming it, so callers never get a holder with an empty field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class FragmentTutorialContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView balloonText;

  @NonNull
  public final ConstraintLayout balloonTip;

  @NonNull
  public final ImageView fourTutorialImage1;

  @NonNull
  public final ImageView fourTutorialImage2;

  /**
   * Typed as ProgressBar, so setProgress and related calls are available on it. The lookup throws
   * ClassCastException if the layout declares another class under this id.
   */
  @NonNull
  public final ProgressBar fourTutorialImage2Bg;

  /**
   * A ConstraintLayout Group: its visibility applies to the views the layout lists for it, so they
   * can be shown or hidden with one call.
   */
  @NonNull
  public final Group fourTutorialImages;

  @NonNull
  public final ImageView oneTutorialImage;

  @NonNull
  public final ImageView threeTutorialImage;

  @NonNull
  public final TextView tutorialGuide;

  @NonNull
  public final ImageView twoTutorialImage;

  /**
   * Stores the views as given, without checks. Going through bind is what guarantees that none of
   * them is null.
   */
  public FragmentTutorialContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balloonText, @NonNull ConstraintLayout balloonTip,
      @NonNull ImageView fourTutorialImage1, @NonNull ImageView fourTutorialImage2,
      @NonNull ProgressBar fourTutorialImage2Bg, @NonNull Group fourTutorialImages,
      @NonNull ImageView oneTutorialImage, @NonNull ImageView threeTutorialImage,
      @NonNull TextView tutorialGuide, @NonNull ImageView twoTutorialImage) {
    this.rootView = rootView;
    this.balloonText = balloonText;
    this.balloonTip = balloonTip;
    this.fourTutorialImage1 = fourTutorialImage1;
    this.fourTutorialImage2 = fourTutorialImage2;
    this.fourTutorialImage2Bg = fourTutorialImage2Bg;
    this.fourTutorialImages = fourTutorialImages;
    this.oneTutorialImage = oneTutorialImage;
    this.threeTutorialImage = threeTutorialImage;
    this.tutorialGuide = tutorialGuide;
    this.twoTutorialImage = twoTutorialImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent when attachToParent is true. The root is inflated with attachToRoot
   * false so that bind receives the layout root rather than the parent.
   */
  @NonNull
  public static FragmentTutorialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow id name order: balloon_text, balloon_tip, then the four_tutorial_ ids, and
      // so on. For example, with four_tutorial_images and one_tutorial_image both missing,
      // four_tutorial_images is the one named.
      id = R.id.balloon_text;
      TextView balloonText = ViewBindings.findChildViewById(rootView, id);
      if (balloonText == null) {
        break missingId;
      }

      id = R.id.balloon_tip;
      ConstraintLayout balloonTip = ViewBindings.findChildViewById(rootView, id);
      if (balloonTip == null) {
        break missingId;
      }

      id = R.id.four_tutorial_image_1;
      ImageView fourTutorialImage1 = ViewBindings.findChildViewById(rootView, id);
      if (fourTutorialImage1 == null) {
        break missingId;
      }

      id = R.id.four_tutorial_image_2;
      ImageView fourTutorialImage2 = ViewBindings.findChildViewById(rootView, id);
      if (fourTutorialImage2 == null) {
        break missingId;
      }

      id = R.id.four_tutorial_image_2_bg;
      ProgressBar fourTutorialImage2Bg = ViewBindings.findChildViewById(rootView, id);
      if (fourTutorialImage2Bg == null) {
        break missingId;
      }

      id = R.id.four_tutorial_images;
      Group fourTutorialImages = ViewBindings.findChildViewById(rootView, id);
      if (fourTutorialImages == null) {
        break missingId;
      }

      id = R.id.one_tutorial_image;
      ImageView oneTutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (oneTutorialImage == null) {
        break missingId;
      }

      id = R.id.three_tutorial_image;
      ImageView threeTutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (threeTutorialImage == null) {
        break missingId;
      }

      id = R.id.tutorial_guide;
      TextView tutorialGuide = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGuide == null) {
        break missingId;
      }

      id = R.id.two_tutorial_image;
      ImageView twoTutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (twoTutorialImage == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentTutorialContentBinding((ConstraintLayout) rootView, balloonText, balloonTip,
          fourTutorialImage1, fourTutorialImage2, fourTutorialImage2Bg, fourTutorialImages,
          oneTutorialImage, threeTutorialImage, tutorialGuide, twoTutorialImage);
    }
    // Reached only through a break. The message ends in id/two_tutorial_image, for example, when
    // that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
