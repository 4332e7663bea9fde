/*
 * Holds typed references to eight views of the item_gold_benefit layout, whose root is a
 * FrameLayout. inflate produces the tree and bind resolves the ids in a fixed order. bind builds
 * the object only when all eight are found and otherwise throws with the first missing id's name.
 * Two of the fields are ConstraintLayout Groups, which set the visibility of the views they
 * reference rather than being drawn themselves.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class ItemGoldBenefitBinding implements ViewBinding {
  /**
   * A FrameLayout root, unlike most bindings here; bind casts to it, and the ConstraintLayout
   * lives below as innerContent.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView benefitContent;

  @NonNull
  public final ImageView benefitImage;

  @NonNull
  public final TextView benefitTitle;

  /**
   * Group helper: its visibility applies to the views it references in the layout, which are not
   * listed here.
   */
  @NonNull
  public final Group goldBenefitInfoGroup;

  @NonNull
  public final ImageView goldImage;

  /**
   * A second Group, separate from goldBenefitInfoGroup; the layout decides which views each
   * covers.
   */
  @NonNull
  public final Group goldLastMentGroup;

  @NonNull
  public final TextView goldMent;

  /**
   * The ConstraintLayout found by id inside the FrameLayout root; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout innerContent;

  /**
   * Assigns each argument as given; nothing is checked here.
   */
  public ItemGoldBenefitBinding(@NonNull FrameLayout rootView, @NonNull TextView benefitContent,
      @NonNull ImageView benefitImage, @NonNull TextView benefitTitle,
      @NonNull Group goldBenefitInfoGroup, @NonNull ImageView goldImage,
      @NonNull Group goldLastMentGroup, @NonNull TextView goldMent,
      @NonNull ConstraintLayout innerContent) {
    this.rootView = rootView;
    this.benefitContent = benefitContent;
    this.benefitImage = benefitImage;
    this.benefitTitle = benefitTitle;
    this.goldBenefitInfoGroup = goldBenefitInfoGroup;
    this.goldImage = goldImage;
    this.goldLastMentGroup = goldLastMentGroup;
    this.goldMent = goldMent;
    this.innerContent = innerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and attaches separately when asked; attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static ItemGoldBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gold_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eight ids resolve under rootView; otherwise it throws a
   * NullPointerException naming the first missing one.
   */
  @NonNull
  public static ItemGoldBenefitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // If gold_ment is missing, the six earlier lookups succeed, id stays at R.id.gold_ment, and
    // the break skips the return.
    missingId: {
      id = R.id.benefit_content;
      TextView benefitContent = ViewBindings.findChildViewById(rootView, id);
      if (benefitContent == null) {
        break missingId;
      }

      id = R.id.benefit_image;
      ImageView benefitImage = ViewBindings.findChildViewById(rootView, id);
      if (benefitImage == null) {
        break missingId;
      }

      id = R.id.benefit_title;
      TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle == null) {
        break missingId;
      }

      id = R.id.gold_benefit_info_group;
      Group goldBenefitInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (goldBenefitInfoGroup == null) {
        break missingId;
      }

      id = R.id.gold_image;
      ImageView goldImage = ViewBindings.findChildViewById(rootView, id);
      if (goldImage == null) {
        break missingId;
      }

      id = R.id.gold_last_ment_group;
      Group goldLastMentGroup = ViewBindings.findChildViewById(rootView, id);
      if (goldLastMentGroup == null) {
        break missingId;
      }

      id = R.id.gold_ment;
      TextView goldMent = ViewBindings.findChildViewById(rootView, id);
      if (goldMent == null) {
        break missingId;
      }

      id = R.id.inner_content;
      ConstraintLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      // Argument order must match the constructor: three TextViews, two ImageViews and two Groups
      // share types, so a swap among them would still compile.
      return new ItemGoldBenefitBinding((FrameLayout) rootView, benefitContent, benefitImage,
          benefitTitle, goldBenefitInfoGroup, goldImage, goldLastMentGroup, goldMent, innerContent);
    }
    // getResourceName converts the id the block stopped on into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
