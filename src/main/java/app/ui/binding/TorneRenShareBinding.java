/*
 * Binds dialog_shake_it_share, whose root is a FrameLayout holding a ScrollView, a share image
 * container, cocktail image, name, content and comment texts, logo and badge images, a GoldLayer,
 * a RoundedConstraintLayout, and close and share controls. inflate creates the tree and passes its
 * root to bind. bind looks up sixteen ids in a fixed order and returns a holder only if every one
 * exists. On the first absent id it throws a NullPointerException whose message carries that id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.GoldLayer;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

public final class TorneRenShareBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, and getRoot returns the same type, so callers get a FrameLayout without
   * casting.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView cocktailContent;

  @NonNull
  public final ImageView cocktailImage;

  /**
   * cocktailImageBg is typed as a ProgressBar, so the view under cocktail_image_bg must be one, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ProgressBar cocktailImageBg;

  @NonNull
  public final TextView cocktailName;

  @NonNull
  public final RoundedConstraintLayout cocktailResultContainer;

  @NonNull
  public final ImageView goldCoinBadge;

  @NonNull
  public final GoldLayer goldTopLayer;

  @NonNull
  public final ImageView mojittoChristmasImage;

  @NonNull
  public final ImageView mojittoLogo;

  @NonNull
  public final ImageView mojittoSmallImage;

  @NonNull
  public final TextView resultComment;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ConstraintLayout shareImageContainer;

  @NonNull
  public final ScrollView shareImageScrollableArea;

  @NonNull
  public final TextView shareText;

  /**
   * The constructor assigns all seventeen views without checks. bind is the path that guarantees
   * each was found, so direct callers must supply non-null views themselves.
   */
  public TorneRenShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView cocktailContent, @NonNull ImageView cocktailImage,
      @NonNull ProgressBar cocktailImageBg, @NonNull TextView cocktailName,
      @NonNull RoundedConstraintLayout cocktailResultContainer, @NonNull ImageView goldCoinBadge,
      @NonNull GoldLayer goldTopLayer, @NonNull ImageView mojittoChristmasImage,
      @NonNull ImageView mojittoLogo, @NonNull ImageView mojittoSmallImage,
      @NonNull TextView resultComment, @NonNull TextView shareButton,
      @NonNull ConstraintLayout shareImageContainer, @NonNull ScrollView shareImageScrollableArea,
      @NonNull TextView shareText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cocktailContent = cocktailContent;
    this.cocktailImage = cocktailImage;
    this.cocktailImageBg = cocktailImageBg;
    this.cocktailName = cocktailName;
    this.cocktailResultContainer = cocktailResultContainer;
    this.goldCoinBadge = goldCoinBadge;
    this.goldTopLayer = goldTopLayer;
    this.mojittoChristmasImage = mojittoChristmasImage;
    this.mojittoLogo = mojittoLogo;
    this.mojittoSmallImage = mojittoSmallImage;
    this.resultComment = resultComment;
    this.shareButton = shareButton;
    this.shareImageContainer = shareImageContainer;
    this.shareImageScrollableArea = shareImageScrollableArea;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorneRenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so addView below is the only attach step. parent still supplies
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shake_it_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorneRenShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // close_btn is also looked up by TorneRenDialogBinding. Each bind searches only under its own
    // root, so the shared name resolves separately in each layout. Checks stop at the first
    // missing id in this order.
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cocktail_content;
      TextView cocktailContent = ViewBindings.findChildViewById(rootView, id);
      if (cocktailContent == null) {
        break missingId;
      }

      id = R.id.cocktail_image;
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

      // The lookup casts to RoundedConstraintLayout on assignment, so a plain ConstraintLayout
      // under cocktail_result_container would fail the cast.
      id = R.id.cocktail_result_container;
      RoundedConstraintLayout cocktailResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (cocktailResultContainer == null) {
        break missingId;
      }

      id = R.id.gold_coin_badge;
      ImageView goldCoinBadge = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinBadge == null) {
        break missingId;
      }

      // The generic lookup casts to GoldLayer on assignment, so a plain view under this id throws
      // a ClassCastException here rather than taking the missing-view path.
      id = R.id.gold_top_layer;
      GoldLayer goldTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (goldTopLayer == null) {
        break missingId;
      }

      id = R.id.mojitto_christmas_image;
      ImageView mojittoChristmasImage = ViewBindings.findChildViewById(rootView, id);
      if (mojittoChristmasImage == null) {
        break missingId;
      }

      id = R.id.mojitto_logo;
      ImageView mojittoLogo = ViewBindings.findChildViewById(rootView, id);
      if (mojittoLogo == null) {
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

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_image_container;
      ConstraintLayout shareImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareImageContainer == null) {
        break missingId;
      }

      // shareImageScrollableArea is typed as the framework ScrollView, so a scrolling container of
      // another class under this id fails the cast.
      id = R.id.share_image_scrollable_area;
      ScrollView shareImageScrollableArea = ViewBindings.findChildViewById(rootView, id);
      if (shareImageScrollableArea == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. The root is then cast to FrameLayout,
      // the type this layout's root must have.
      return new TorneRenShareBinding((FrameLayout) rootView, closeButton, cocktailContent,
          cocktailImage, cocktailImageBg, cocktailName, cocktailResultContainer, goldCoinBadge,
          goldTopLayer, mojittoChristmasImage, mojittoLogo, mojittoSmallImage, resultComment,
          shareButton, shareImageContainer, shareImageScrollableArea, shareText);
    }
    // Example: with share_button absent, the twelve earlier lookups succeed and id holds
    // R.id.share_button, so the message ends with id/share_button even if share_image_container is
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
