/*
 * Binds the item_cocktail layout: a ConstraintLayout root holding image, text and container views,
 * plus one nested layout exposed as an EmojiTripleBinding rather than as a plain view. inflate
 * builds the layout and passes its root to bind. bind resolves thirteen ids in a fixed order and
 * wraps the last one, top_emoji_list, by calling EmojiTripleBinding.bind on it, so the nested
 * binding is created only after every other view has been found. The first id not found ends the
 * lookups and throws with that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedImageView;

public final class CocktailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cocktailCup;

  @NonNull
  public final ImageView cocktailDrink;

  @NonNull
  public final TextView cocktailName;

  @NonNull
  public final ConstraintLayout dayContainer;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final TextView dayWord;

  /**
   * Declared as a plain View, so any view class under the divider id satisfies bind's lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emojiPlusCount;

  @NonNull
  public final TextView storyContent;

  /**
   * RoundedImageView is an app-defined class; the story_image view must be of that type or bind
   * fails on the assignment.
   */
  @NonNull
  public final RoundedImageView storyImage;

  @NonNull
  public final TextView storyImageCountInfo;

  @NonNull
  public final TextView storyTitle;

  /**
   * Holds the binding built from the view found under top_emoji_list, not that view itself.
   */
  @NonNull
  public final EmojiTripleBinding topEmojiList;

  public CocktailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cocktailCup,
      @NonNull ImageView cocktailDrink, @NonNull TextView cocktailName,
      @NonNull ConstraintLayout dayContainer, @NonNull TextView dayNumber,
      @NonNull TextView dayWord, @NonNull View divider, @NonNull TextView emojiPlusCount,
      @NonNull TextView storyContent, @NonNull RoundedImageView storyImage,
      @NonNull TextView storyImageCountInfo, @NonNull TextView storyTitle,
      @NonNull EmojiTripleBinding topEmojiList) {
    this.rootView = rootView;
    this.cocktailCup = cocktailCup;
    this.cocktailDrink = cocktailDrink;
    this.cocktailName = cocktailName;
    this.dayContainer = dayContainer;
    this.dayNumber = dayNumber;
    this.dayWord = dayWord;
    this.divider = divider;
    this.emojiPlusCount = emojiPlusCount;
    this.storyContent = storyContent;
    this.storyImage = storyImage;
    this.storyImageCountInfo = storyImageCountInfo;
    this.storyTitle = storyTitle;
    this.topEmojiList = topEmojiList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CocktailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but attached separately, so bind receives the
    // item's own root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cocktail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CocktailItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is updated before every lookup, so breaking out leaves it pointing at the first missing
    // view; the return below runs only when all thirteen were found.
    missingId: {
      id = R.id.cocktail_cup;
      ImageView cocktailCup = ViewBindings.findChildViewById(rootView, id);
      if (cocktailCup == null) {
        break missingId;
      }

      id = R.id.cocktail_drink;
      ImageView cocktailDrink = ViewBindings.findChildViewById(rootView, id);
      if (cocktailDrink == null) {
        break missingId;
      }

      id = R.id.cocktail_name;
      TextView cocktailName = ViewBindings.findChildViewById(rootView, id);
      if (cocktailName == null) {
        break missingId;
      }

      id = R.id.day_container;
      ConstraintLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.day_number;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.day_word;
      TextView dayWord = ViewBindings.findChildViewById(rootView, id);
      if (dayWord == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emoji_plus_count;
      TextView emojiPlusCount = ViewBindings.findChildViewById(rootView, id);
      if (emojiPlusCount == null) {
        break missingId;
      }

      id = R.id.story_content;
      TextView storyContent = ViewBindings.findChildViewById(rootView, id);
      if (storyContent == null) {
        break missingId;
      }

      id = R.id.story_image;
      RoundedImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.story_image_count_info;
      TextView storyImageCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (storyImageCountInfo == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.top_emoji_list;
      // Looked up as a plain View because it is only needed as the input to the nested bind call
      // below.
      View topEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (topEmojiList == null) {
        break missingId;
      }
      // Runs only after the null check above, so EmojiTripleBinding.bind always receives a found
      // view.
      EmojiTripleBinding binding_topEmojiList = EmojiTripleBinding.bind(topEmojiList);

      // Many parameters share TextView or ImageView types, so the argument order must match the
      // constructor exactly; a swap would still compile. A root that is not a ConstraintLayout
      // fails the cast.
      return new CocktailItemBinding((ConstraintLayout) rootView, cocktailCup, cocktailDrink,
          cocktailName, dayContainer, dayNumber, dayWord, divider, emojiPlusCount, storyContent,
          storyImage, storyImageCountInfo, storyTitle, binding_topEmojiList);
    }
    // The resource name, not the raw integer, goes into the message so the missing layout id is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
