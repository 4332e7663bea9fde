/*
 * Gives typed, non-null access to the views of the fragment_more layout: several ConstraintLayout
 * containers, three SwitchCompat switches, many TextViews, an ImageView, a ScrollView, a divider
 * View and a Space. inflate builds the tree from that layout and passes its root to bind. bind
 * looks up twenty-eight children by id in a fixed order and stops at the first one that is absent.
 * Only a complete set reaches the constructor, which stores each reference in a public final
 * field; getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.meldelia.mojitto.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreBinding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns; every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutMojittoContainer;

  @NonNull
  public final TextView alarmDesc;

  @NonNull
  public final TextView alarmOnOffText;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final ConstraintLayout backupContainer;

  @NonNull
  public final ConstraintLayout bannerArea;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView changeNickname;

  @NonNull
  public final ConstraintLayout goldContainer;

  @NonNull
  public final TextView goldMessage;

  @NonNull
  public final ConstraintLayout googleBackupContainer;

  @NonNull
  public final TextView googleBackupTitle;

  @NonNull
  public final TextView googleLastBackupDate;

  @NonNull
  public final ConstraintLayout instagramContainer;

  @NonNull
  public final TextView lockOnOffText;

  @NonNull
  public final SwitchCompat lockSwitch;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final TextView mojittoVersion;

  @NonNull
  public final View moreDivider;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView snackbarNicknameChange;

  /**
   * Space is a lightweight View that only takes up room in the layout; it is bound here so its
   * size or visibility can be changed from code.
   */
  @NonNull
  public final Space topSpaceForBanner;

  @NonNull
  public final TextView vibeOnOffText;

  @NonNull
  public final SwitchCompat vibeSwitch;

  @NonNull
  public final TextView vibeTitle;

  public MoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutMojittoContainer, @NonNull TextView alarmDesc,
      @NonNull TextView alarmOnOffText, @NonNull SwitchCompat alarmSwitch,
      @NonNull TextView alarmTitle, @NonNull ConstraintLayout backupContainer,
      @NonNull ConstraintLayout bannerArea, @NonNull ImageView bannerImage,
      @NonNull TextView changeNickname, @NonNull ConstraintLayout goldContainer,
      @NonNull TextView goldMessage, @NonNull ConstraintLayout googleBackupContainer,
      @NonNull TextView googleBackupTitle, @NonNull TextView googleLastBackupDate,
      @NonNull ConstraintLayout instagramContainer, @NonNull TextView lockOnOffText,
      @NonNull SwitchCompat lockSwitch, @NonNull TextView lockTitle,
      @NonNull TextView mojittoVersion, @NonNull View moreDivider, @NonNull TextView moreText,
      @NonNull TextView nickname, @NonNull ScrollView scrollView,
      @NonNull TextView snackbarNicknameChange, @NonNull Space topSpaceForBanner,
      @NonNull TextView vibeOnOffText, @NonNull SwitchCompat vibeSwitch,
      @NonNull TextView vibeTitle) {
    // Many parameters share the type TextView or ConstraintLayout, so swapping two arguments would
    // still compile and silently attach the wrong view to a field; the assignments follow the
    // parameter order exactly.
    this.rootView = rootView;
    this.aboutMojittoContainer = aboutMojittoContainer;
    this.alarmDesc = alarmDesc;
    this.alarmOnOffText = alarmOnOffText;
    this.alarmSwitch = alarmSwitch;
    this.alarmTitle = alarmTitle;
    this.backupContainer = backupContainer;
    this.bannerArea = bannerArea;
    this.bannerImage = bannerImage;
    this.changeNickname = changeNickname;
    this.goldContainer = goldContainer;
    this.goldMessage = goldMessage;
    this.googleBackupContainer = googleBackupContainer;
    this.googleBackupTitle = googleBackupTitle;
    this.googleLastBackupDate = googleLastBackupDate;
    this.instagramContainer = instagramContainer;
    this.lockOnOffText = lockOnOffText;
    this.lockSwitch = lockSwitch;
    this.lockTitle = lockTitle;
    this.mojittoVersion = mojittoVersion;
    this.moreDivider = moreDivider;
    this.moreText = moreText;
    this.nickname = nickname;
    this.scrollView = scrollView;
    this.snackbarNicknameChange = snackbarNicknameChange;
    this.topSpaceForBanner = topSpaceForBanner;
    this.vibeOnOffText = vibeOnOffText;
    this.vibeSwitch = vibeSwitch;
    this.vibeTitle = vibeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent, and returns
    // the inflated root itself rather than parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // addView keeps the layout params that inflate already set on root, so attaching by hand
      // gives the same layout as attaching during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so when it throws with attachToParent true, the inflated root is
    // left inside parent.
    return bind(root);
  }

  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; because id is
    // assigned just before each lookup, it still holds the failing id when the block is left.
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides which id is reported
      // when several are missing; for example, with both alarm_switch and vibe_title absent, the
      // error names alarm_switch.
      id = R.id.about_mojitto_container;
      ConstraintLayout aboutMojittoContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutMojittoContainer == null) {
        break missingId;
      }

      id = R.id.alarm_desc;
      TextView alarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (alarmDesc == null) {
        break missingId;
      }

      id = R.id.alarm_on_off_text;
      TextView alarmOnOffText = ViewBindings.findChildViewById(rootView, id);
      if (alarmOnOffText == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      SwitchCompat alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_title;
      TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.backup_container;
      ConstraintLayout backupContainer = ViewBindings.findChildViewById(rootView, id);
      if (backupContainer == null) {
        break missingId;
      }

      id = R.id.banner_area;
      ConstraintLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.change_nickname;
      TextView changeNickname = ViewBindings.findChildViewById(rootView, id);
      if (changeNickname == null) {
        break missingId;
      }

      id = R.id.gold_container;
      ConstraintLayout goldContainer = ViewBindings.findChildViewById(rootView, id);
      if (goldContainer == null) {
        break missingId;
      }

      id = R.id.gold_message;
      TextView goldMessage = ViewBindings.findChildViewById(rootView, id);
      if (goldMessage == null) {
        break missingId;
      }

      id = R.id.google_backup_container;
      ConstraintLayout googleBackupContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleBackupContainer == null) {
        break missingId;
      }

      id = R.id.google_backup_title;
      TextView googleBackupTitle = ViewBindings.findChildViewById(rootView, id);
      if (googleBackupTitle == null) {
        break missingId;
      }

      id = R.id.google_last_backup_date;
      TextView googleLastBackupDate = ViewBindings.findChildViewById(rootView, id);
      if (googleLastBackupDate == null) {
        break missingId;
      }

      id = R.id.instagram_container;
      ConstraintLayout instagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (instagramContainer == null) {
        break missingId;
      }

      id = R.id.lock_on_off_text;
      TextView lockOnOffText = ViewBindings.findChildViewById(rootView, id);
      if (lockOnOffText == null) {
        break missingId;
      }

      id = R.id.lock_switch;
      SwitchCompat lockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.mojitto_version;
      TextView mojittoVersion = ViewBindings.findChildViewById(rootView, id);
      if (mojittoVersion == null) {
        break missingId;
      }

      id = R.id.more_divider;
      // This local is a plain View, so any view class under more_divider is accepted. For the
      // typed locals, the generic lookup casts to the local's type, so a view of another class
      // fails with ClassCastException instead of the missing-view exception.
      View moreDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreDivider == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.snackbar_nickname_change;
      TextView snackbarNicknameChange = ViewBindings.findChildViewById(rootView, id);
      if (snackbarNicknameChange == null) {
        break missingId;
      }

      id = R.id.top_space_for_banner;
      Space topSpaceForBanner = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceForBanner == null) {
        break missingId;
      }

      id = R.id.vibe_on_off_text;
      TextView vibeOnOffText = ViewBindings.findChildViewById(rootView, id);
      if (vibeOnOffText == null) {
        break missingId;
      }

      id = R.id.vibe_switch;
      SwitchCompat vibeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibeSwitch == null) {
        break missingId;
      }

      id = R.id.vibe_title;
      TextView vibeTitle = ViewBindings.findChildViewById(rootView, id);
      if (vibeTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; otherwise it throws
      // ClassCastException, even though all twenty-eight lookups succeeded.
      return new MoreBinding((ConstraintLayout) rootView, aboutMojittoContainer, alarmDesc,
          alarmOnOffText, alarmSwitch, alarmTitle, backupContainer, bannerArea, bannerImage,
          changeNickname, goldContainer, goldMessage, googleBackupContainer, googleBackupTitle,
          googleLastBackupDate, instagramContainer, lockOnOffText, lockSwitch, lockTitle,
          mojittoVersion, moreDivider, moreText, nickname, scrollView, snackbarNicknameChange,
          topSpaceForBanner, vibeOnOffText, vibeSwitch, vibeTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message; if the id
    // has no resource entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in this message is the only place the missing id is reported; for example,
    // it ends in id/vibe_switch when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
