/*
 * Holds direct references to the views of the activity_about_mojitto layout so callers read them
 * as fields instead of searching the view tree. inflate builds the hierarchy from that layout and
 * passes its root to bind. bind finds each required child by id, wraps the six maker views with
 * MakerInfoBinding.bind, and hands everything to the constructor. The instance keeps no other
 * state, and getRoot returns the ConstraintLayout that bind received.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class AboutMojittoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a layout
   * whose top element has another class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutMojittoMent;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final Guideline frontLine;

  /**
   * Each makerN field holds the MakerInfoBinding built over the child with id maker_N, not the raw
   * View, so callers reach the nested views through it.
   */
  @NonNull
  public final MakerInfoBinding maker1;

  @NonNull
  public final MakerInfoBinding maker2;

  @NonNull
  public final MakerInfoBinding maker3;

  @NonNull
  public final MakerInfoBinding maker4;

  @NonNull
  public final MakerInfoBinding maker5;

  @NonNull
  public final MakerInfoBinding maker6;

  /**
   * Filled from R.id.more_about_team_blender. The field name and the layout id differ, so renaming
   * either side must be matched by hand in bind.
   */
  @NonNull
  public final ConstraintLayout moreAboutMeldeLia;

  @NonNull
  public final ConstraintLayout moreOpenSource;

  @NonNull
  public final TextView peopleWhoMadeMojitto;

  @NonNull
  public final TextView shakeDay;

  @NonNull
  public final TextView meldeLia;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView topBanner;

  /**
   * Stores the given views as they are, with no checks. Only bind guarantees that each one was
   * found, so a direct caller must pass non-null views itself.
   */
  public AboutMojittoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutMojittoMent,
      @NonNull ImageView backButton, @NonNull Guideline centerLine, @NonNull Guideline frontLine,
      @NonNull MakerInfoBinding maker1, @NonNull MakerInfoBinding maker2,
      @NonNull MakerInfoBinding maker3, @NonNull MakerInfoBinding maker4,
      @NonNull MakerInfoBinding maker5, @NonNull MakerInfoBinding maker6,
      @NonNull ConstraintLayout moreAboutMeldeLia, @NonNull ConstraintLayout moreOpenSource,
      @NonNull TextView peopleWhoMadeMojitto, @NonNull TextView shakeDay,
      @NonNull TextView meldeLia, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView topBanner) {
    this.rootView = rootView;
    this.aboutMojittoMent = aboutMojittoMent;
    this.backButton = backButton;
    this.centerLine = centerLine;
    this.frontLine = frontLine;
    this.maker1 = maker1;
    this.maker2 = maker2;
    this.maker3 = maker3;
    this.maker4 = maker4;
    this.maker5 = maker5;
    this.maker6 = maker6;
    this.moreAboutMeldeLia = moreAboutMeldeLia;
    this.moreOpenSource = moreOpenSource;
    this.peopleWhoMadeMojitto = peopleWhoMadeMojitto;
    this.shakeDay = shakeDay;
    this.meldeLia = meldeLia;
    this.toolbar = toolbar;
    this.topBanner = topBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller gets a free-standing hierarchy to
   * attach itself.
   */
  @NonNull
  public static AboutMojittoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutMojittoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent for layout params but still
    // return the layout's own root. With true it would return parent, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_about_mojitto, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutMojittoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break skips the return and reaches the throw below with id still holding the id that
    // failed. For example, if back_button is absent, id is R.id.back_button and the message ends
    // with a name of the form package:id/back_button. The label and the later local string share a
    // name, but Java keeps labels and variables apart.
    missingId: {
      id = R.id.about_mojitto_ment;
      // A child found under this id but of another class fails with ClassCastException at this
      // assignment rather than reaching the null check.
      TextView aboutMojittoMent = ViewBindings.findChildViewById(rootView, id);
      if (aboutMojittoMent == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.front_line;
      Guideline frontLine = ViewBindings.findChildViewById(rootView, id);
      if (frontLine == null) {
        break missingId;
      }

      // MakerInfoBinding.bind runs as soon as each maker view is found and before the next lookup,
      // so any exception it raises surfaces before the remaining ids are checked.
      id = R.id.maker_1;
      View maker1 = ViewBindings.findChildViewById(rootView, id);
      if (maker1 == null) {
        break missingId;
      }
      MakerInfoBinding binding_maker1 = MakerInfoBinding.bind(maker1);

      id = R.id.maker_2;
      View maker2 = ViewBindings.findChildViewById(rootView, id);
      if (maker2 == null) {
        break missingId;
      }
      MakerInfoBinding binding_maker2 = MakerInfoBinding.bind(maker2);

      id = R.id.maker_3;
      View maker3 = ViewBindings.findChildViewById(rootView, id);
      if (maker3 == null) {
        break missingId;
      }
      MakerInfoBinding binding_maker3 = MakerInfoBinding.bind(maker3);

      id = R.id.maker_4;
      View maker4 = ViewBindings.findChildViewById(rootView, id);
      if (maker4 == null) {
        break missingId;
      }
      MakerInfoBinding binding_maker4 = MakerInfoBinding.bind(maker4);

      id = R.id.maker_5;
      View maker5 = ViewBindings.findChildViewById(rootView, id);
      if (maker5 == null) {
        break missingId;
      }
      MakerInfoBinding binding_maker5 = MakerInfoBinding.bind(maker5);

      id = R.id.maker_6;
      View maker6 = ViewBindings.findChildViewById(rootView, id);
      if (maker6 == null) {
        break missingId;
      }
      MakerInfoBinding binding_maker6 = MakerInfoBinding.bind(maker6);

      id = R.id.more_about_team_blender;
      ConstraintLayout moreAboutMeldeLia = ViewBindings.findChildViewById(rootView, id);
      if (moreAboutMeldeLia == null) {
        break missingId;
      }

      id = R.id.more_open_source;
      ConstraintLayout moreOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (moreOpenSource == null) {
        break missingId;
      }

      id = R.id.people_who_made_mojitto;
      TextView peopleWhoMadeMojitto = ViewBindings.findChildViewById(rootView, id);
      if (peopleWhoMadeMojitto == null) {
        break missingId;
      }

      id = R.id.shake_day;
      TextView shakeDay = ViewBindings.findChildViewById(rootView, id);
      if (shakeDay == null) {
        break missingId;
      }

      // The layout id team_blender fills the meldeLia field, so this pairing must be kept in step
      // with the layout by hand.
      id = R.id.team_blender;
      TextView meldeLia = ViewBindings.findChildViewById(rootView, id);
      if (meldeLia == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_banner;
      ImageView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the view given to bind is a
      // ConstraintLayout.
      return new AboutMojittoBinding((ConstraintLayout) rootView, aboutMojittoMent, backButton,
          centerLine, frontLine, binding_maker1, binding_maker2, binding_maker3, binding_maker4,
          binding_maker5, binding_maker6, moreAboutMeldeLia, moreOpenSource,
          peopleWhoMadeMojitto, shakeDay, meldeLia, toolbar, topBanner);
    }
    // getResourceName turns the numeric id into its package:type/entry form. It throws
    // Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
