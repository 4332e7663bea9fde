/*
 * Binds the fragment_shake_it_result_prev layout, rooted in a ScrollView, to typed fields for 23
 * required child views. These cover a cocktail image and name, an ingredients section, and a story
 * section with paged images. inflate creates the layout, attaches it to parent when asked, and
 * passes the root to bind. bind looks up every child in a fixed order and stops at the first
 * missing one with a NullPointerException naming its resource; it builds the object only after all
 * 23 lookups succeed. Unlike the ingredients-only bindings, ingredientsContainer here is a
 * looked-up child, not the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class TorneRenResultPrevBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type and bind casts the given view to it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView cocktailImage;

  /**
   * Typed as a ProgressBar, so the view under cocktail_image_bg must be a ProgressBar or a
   * subclass.
   */
  @NonNull
  public final ProgressBar cocktailImageBg;

  @NonNull
  public final TextView cocktailName;

  @NonNull
  public final ConstraintLayout collapseButton;

  @NonNull
  public final ImageView collapseImage;

  @NonNull
  public final TextView collapseText;

  /**
   * A ConstraintLayout Barrier is a helper view that holds a constraint line built from its
   * referenced views; it is held and required like any other child.
   */
  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final RecyclerView ingredientList;

  @NonNull
  public final TextView ingredientTitle;

  /**
   * Found by its own id, unlike the ingredients bindings, where the container is the root itself.
   */
  @NonNull
  public final RoundedConstraintLayout ingredientsContainer;

  @NonNull
  public final ImageView mojittoChristmasImage;

  @NonNull
  public final ImageView mojittoSmallImage;

  @NonNull
  public final TextView resultComment;

  /**
   * storyContainer, storyImagesContainer and ingredientsContainer share the
   * RoundedConstraintLayout type, and each is found by its own id.
   */
  @NonNull
  public final RoundedConstraintLayout storyContainer;

  @NonNull
  public final TextView storyContent;

  @NonNull
  public final ConstraintLayout storyHeader;

  @NonNull
  public final TextView storyHeaderText;

  @NonNull
  public final RoundedConstraintLayout storyImagesContainer;

  /**
   * bind only finds this indicator; nothing here connects it to storyImagesViewPager, so any link
   * between the two must be made by the code using this binding.
   */
  @NonNull
  public final ScrollingPagerIndicator storyImagesTabLayout;

  @NonNull
  public final ViewPager2 storyImagesViewPager;

  @NonNull
  public final ConstraintLayout storyInfo;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final Barrier storyTitleBarrier;

  /**
   * Takes the root and 23 views already found and validates nothing, so callers other than bind
   * must supply all of them.
   */
  public TorneRenResultPrevBinding(@NonNull ScrollView rootView,
      @NonNull ImageView cocktailImage, @NonNull ProgressBar cocktailImageBg,
      @NonNull TextView cocktailName, @NonNull ConstraintLayout collapseButton,
      @NonNull ImageView collapseImage, @NonNull TextView collapseText,
      @NonNull Barrier imageBarrier, @NonNull RecyclerView ingredientList,
      @NonNull TextView ingredientTitle,
      @NonNull RoundedConstraintLayout ingredientsContainer,
      @NonNull ImageView mojittoChristmasImage, @NonNull ImageView mojittoSmallImage,
      @NonNull TextView resultComment, @NonNull RoundedConstraintLayout storyContainer,
      @NonNull TextView storyContent, @NonNull ConstraintLayout storyHeader,
      @NonNull TextView storyHeaderText,
      @NonNull RoundedConstraintLayout storyImagesContainer,
      @NonNull ScrollingPagerIndicator storyImagesTabLayout,
      @NonNull ViewPager2 storyImagesViewPager, @NonNull ConstraintLayout storyInfo,
      @NonNull TextView storyTitle, @NonNull Barrier storyTitleBarrier) {
    this.rootView = rootView;
    this.cocktailImage = cocktailImage;
    this.cocktailImageBg = cocktailImageBg;
    this.cocktailName = cocktailName;
    this.collapseButton = collapseButton;
    this.collapseImage = collapseImage;
    this.collapseText = collapseText;
    this.imageBarrier = imageBarrier;
    this.ingredientList = ingredientList;
    this.ingredientTitle = ingredientTitle;
    this.ingredientsContainer = ingredientsContainer;
    this.mojittoChristmasImage = mojittoChristmasImage;
    this.mojittoSmallImage = mojittoSmallImage;
    this.resultComment = resultComment;
    this.storyContainer = storyContainer;
    this.storyContent = storyContent;
    this.storyHeader = storyHeader;
    this.storyHeaderText = storyHeaderText;
    this.storyImagesContainer = storyImagesContainer;
    this.storyImagesTabLayout = storyImagesTabLayout;
    this.storyImagesViewPager = storyImagesViewPager;
    this.storyInfo = storyInfo;
    this.storyTitle = storyTitle;
    this.storyTitleBarrier = storyTitleBarrier;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TorneRenResultPrevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params without adding the view twice; when
    // attachToParent is true, the single addView does the attaching, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_shake_it_result_prev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorneRenResultPrevBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.cocktail_image;
      // Each lookup's declared type must match the view found; a view of another class under the
      // id fails with ClassCastException instead of the missing-view error.
      ImageView cocktailImage = ViewBindings.findChildViewById(rootView, id);
      if (cocktailImage == null) {
        break missingId;
      }

      id = R.id.cocktail_image_bg;
      ProgressBar cocktailImageBg = ViewBindings.findChildViewById(rootView, id);
      if (cocktailImageBg == null) {
        break missingId;
      }

      id = R.id.cocktail_name;
      TextView cocktailName = ViewBindings.findChildViewById(rootView, id);
      if (cocktailName == null) {
        break missingId;
      }

      id = R.id.collapse_button;
      ConstraintLayout collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.collapse_image;
      ImageView collapseImage = ViewBindings.findChildViewById(rootView, id);
      if (collapseImage == null) {
        break missingId;
      }

      id = R.id.collapse_text;
      TextView collapseText = ViewBindings.findChildViewById(rootView, id);
      if (collapseText == null) {
        break missingId;
      }

      id = R.id.image_barrier;
      // Barriers are fetched and required like visible children, so removing image_barrier from
      // the layout makes bind throw.
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.ingredient_list;
      RecyclerView ingredientList = ViewBindings.findChildViewById(rootView, id);
      if (ingredientList == null) {
        break missingId;
      }

      id = R.id.ingredient_title;
      TextView ingredientTitle = ViewBindings.findChildViewById(rootView, id);
      if (ingredientTitle == null) {
        break missingId;
      }

      id = R.id.ingredients_container;
      // Must exist in the layout under ingredients_container as a RoundedConstraintLayout;
      // otherwise bind throws here.
      RoundedConstraintLayout ingredientsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsContainer == null) {
        break missingId;
      }

      id = R.id.mojitto_christmas_image;
      ImageView mojittoChristmasImage = ViewBindings.findChildViewById(rootView, id);
      if (mojittoChristmasImage == null) {
        break missingId;
      }

      id = R.id.mojitto_small_image;
      ImageView mojittoSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (mojittoSmallImage == null) {
        break missingId;
      }

      id = R.id.result_comment;
      TextView resultComment = ViewBindings.findChildViewById(rootView, id);
      if (resultComment == null) {
        break missingId;
      }

      id = R.id.story_container;
      RoundedConstraintLayout storyContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyContainer == null) {
        break missingId;
      }

      id = R.id.story_content;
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

      id = R.id.story_images_container;
      RoundedConstraintLayout storyImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyImagesContainer == null) {
        break missingId;
      }

      id = R.id.story_images_tab_layout;
      // The indicator's class comes from an external library, so the layout must use that same
      // class for the cast to succeed.
      ScrollingPagerIndicator storyImagesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyImagesTabLayout == null) {
        break missingId;
      }

      id = R.id.story_images_view_pager;
      // Only found here; adapters and paging setup for the ViewPager2 are left to the code using
      // this binding.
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

      // Arguments must follow the constructor's parameter order; because many share a type, a
      // swapped pair would still compile and bind the wrong view to a field.
      return new TorneRenResultPrevBinding((ScrollView) rootView, cocktailImage, cocktailImageBg,
          cocktailName, collapseButton, collapseImage, collapseText, imageBarrier, ingredientList,
          ingredientTitle, ingredientsContainer, mojittoChristmasImage, mojittoSmallImage,
          resultComment, storyContainer, storyContent, storyHeader, storyHeaderText,
          storyImagesContainer, storyImagesTabLayout, storyImagesViewPager, storyInfo, storyTitle,
          storyTitleBarrier);
    }
    // Example: if story_info and story_title are both absent, the lookups from cocktail_image
    // through story_images_view_pager pass, story_info breaks out first, and the message names
    // only story_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
