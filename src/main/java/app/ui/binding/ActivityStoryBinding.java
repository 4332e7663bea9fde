/*
 * Holds typed references to the views of the activity_story layout, so callers read fields instead
 * of repeating id lookups. Callers start from inflate, which inflates the layout and hands the
 * root to bind; bind can also be called directly on a view tree that already exists. bind resolves
 * fifteen ids in a fixed order and wraps the loading_view subtree in its own LoadingDotsBinding.
 * Only after every lookup succeeds does it build the instance, so no object exists with a view
 * missing. Every field is final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class ActivityStoryBinding implements ViewBinding {
  /**
   * The root the layout was inflated or bound from; bind casts to this type, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView imageList;

  /**
   * Holds the binding of the loading_view subtree rather than the raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final LoadingDotsBinding loadingView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView snackbarAlert;

  @NonNull
  public final ConstraintLayout storyBottomBar;

  @NonNull
  public final EditText storyContent;

  @NonNull
  public final TextView storyHeader;

  @NonNull
  public final ImageView storyImageButton;

  @NonNull
  public final ImageView storyTimeButton;

  @NonNull
  public final EditText storyTitle;

  @NonNull
  public final TextView storyTotalLength;

  @NonNull
  public final ScrollView storyView;

  @NonNull
  public final ConstraintLayout toolbar;

  public ActivityStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull View divider, @NonNull RecyclerView imageList, @NonNull LoadingDotsBinding loadingView,
      @NonNull TextView saveButton, @NonNull TextView snackbarAlert,
      @NonNull ConstraintLayout storyBottomBar, @NonNull EditText storyContent,
      @NonNull TextView storyHeader, @NonNull ImageView storyImageButton,
      @NonNull ImageView storyTimeButton, @NonNull EditText storyTitle,
      @NonNull TextView storyTotalLength, @NonNull ScrollView storyView,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.divider = divider;
    this.imageList = imageList;
    this.loadingView = loadingView;
    this.saveButton = saveButton;
    this.snackbarAlert = snackbarAlert;
    this.storyBottomBar = storyBottomBar;
    this.storyContent = storyContent;
    this.storyHeader = storyHeader;
    this.storyImageButton = storyImageButton;
    this.storyTimeButton = storyTimeButton;
    this.storyTitle = storyTitle;
    this.storyTotalLength = storyTotalLength;
    this.storyView = storyView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored root unchanged: the top view of the layout, not one of its children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params, so the root's
   * own layout_ attributes are not applied until it is added to a container.
   */
  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout params, then adds
   * the root itself when asked; if attachToParent is true, parent must not be null because addView
   * is called on it.
   */
  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh tree to bind, which throws if the layout lacks any required id.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in the listed order and returns a binding only when
   * all fifteen are found; otherwise it throws a NullPointerException naming the first absent id.
   */
  @NonNull
  public static ActivityStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, skipping
    // the return and falling through to the throw. For example, if back_button is found but
    // divider is not, id equals R.id.divider when the block exits.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Looked up as a plain View because its subtree is handled by LoadingDotsBinding.bind on the
      // next line, before the remaining ids here are checked.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingDotsBinding binding_loadingView = LoadingDotsBinding.bind(loadingView);

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.snackbar_alert;
      TextView snackbarAlert = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAlert == null) {
        break missingId;
      }

      id = R.id.story_bottom_bar;
      ConstraintLayout storyBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (storyBottomBar == null) {
        break missingId;
      }

      id = R.id.story_content;
      EditText storyContent = ViewBindings.findChildViewById(rootView, id);
      if (storyContent == null) {
        break missingId;
      }

      id = R.id.story_header;
      TextView storyHeader = ViewBindings.findChildViewById(rootView, id);
      if (storyHeader == null) {
        break missingId;
      }

      id = R.id.story_image_button;
      ImageView storyImageButton = ViewBindings.findChildViewById(rootView, id);
      if (storyImageButton == null) {
        break missingId;
      }

      id = R.id.story_time_button;
      ImageView storyTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (storyTimeButton == null) {
        break missingId;
      }

      id = R.id.story_title;
      EditText storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.story_total_length;
      TextView storyTotalLength = ViewBindings.findChildViewById(rootView, id);
      if (storyTotalLength == null) {
        break missingId;
      }

      id = R.id.story_view;
      ScrollView storyView = ViewBindings.findChildViewById(rootView, id);
      if (storyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; several share a type
      // (storyContent and storyTitle are both EditText), so a swap would still compile.
      return new ActivityStoryBinding((ConstraintLayout) rootView, backButton, divider, imageList,
          binding_loadingView, saveButton, snackbarAlert, storyBottomBar, storyContent, storyHeader,
          storyImageButton, storyTimeButton, storyTitle, storyTotalLength, storyView, toolbar);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing divider is
    // reported as ending in :id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
