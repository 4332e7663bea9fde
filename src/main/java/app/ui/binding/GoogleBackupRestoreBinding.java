/*
 * Binds the activity_google_backup_restore layout: a ConstraintLayout root with a toolbar, a
 * SwitchCompat, several TextViews and ConstraintLayouts, and a nested layout wrapped as a
 * LoadingDialogBinding. The one-argument inflate delegates to the three-argument one with no
 * parent, which inflates the layout and calls bind. bind resolves fifteen ids in a fixed order and
 * builds the nested LoadingDialogBinding as soon as loading_view is found, then continues with the
 * remaining ids. Any missing id aborts the lookups with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;

public final class GoogleBackupRestoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as a ConstraintLayout while restoreButton is a TextView; the layout must match these
   * types or bind fails on assignment.
   */
  @NonNull
  public final ConstraintLayout backupButton;

  @NonNull
  public final TextView backupDate;

  @NonNull
  public final TextView backupNoticeText;

  @NonNull
  public final TextView backupText;

  @NonNull
  public final TextView googleAccountText;

  @NonNull
  public final ConstraintLayout googleSyncContainer;

  @NonNull
  public final TextView googleSyncDescText;

  /**
   * SwitchCompat is the AppCompat switch widget; bind requires the google_sync_switch id to
   * resolve to that class.
   */
  @NonNull
  public final SwitchCompat googleSyncSwitch;

  /**
   * Holds the binding built from the loading_view child, not the child view itself.
   */
  @NonNull
  public final LoadingDialogBinding loadingView;

  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final TextView snackbarAlert;

  @NonNull
  public final TextView textOnOff;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  public GoogleBackupRestoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout backupButton,
      @NonNull TextView backupDate, @NonNull TextView backupNoticeText,
      @NonNull TextView backupText, @NonNull TextView googleAccountText,
      @NonNull ConstraintLayout googleSyncContainer, @NonNull TextView googleSyncDescText,
      @NonNull SwitchCompat googleSyncSwitch, @NonNull LoadingDialogBinding loadingView,
      @NonNull TextView restoreButton, @NonNull TextView snackbarAlert,
      @NonNull TextView textOnOff, @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backupButton = backupButton;
    this.backupDate = backupDate;
    this.backupNoticeText = backupNoticeText;
    this.backupText = backupText;
    this.googleAccountText = googleAccountText;
    this.googleSyncContainer = googleSyncContainer;
    this.googleSyncDescText = googleSyncDescText;
    this.googleSyncSwitch = googleSyncSwitch;
    this.loadingView = loadingView;
    this.restoreButton = restoreButton;
    this.snackbarAlert = snackbarAlert;
    this.textOnOff = textOnOff;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout params and is
    // attached nowhere. The null parent is never dereferenced because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a given parent supplies layout params without attaching, so bind gets the
    // layout's own root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_google_backup_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleBackupRestoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is set before each lookup, so a break leaves the first missing view's id for the error
    // message; the return runs only when every one of the fifteen ids is found.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backup_button;
      ConstraintLayout backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backup_date;
      TextView backupDate = ViewBindings.findChildViewById(rootView, id);
      if (backupDate == null) {
        break missingId;
      }

      id = R.id.backup_notice_text;
      TextView backupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (backupNoticeText == null) {
        break missingId;
      }

      id = R.id.backup_text;
      TextView backupText = ViewBindings.findChildViewById(rootView, id);
      if (backupText == null) {
        break missingId;
      }

      id = R.id.google_account_text;
      TextView googleAccountText = ViewBindings.findChildViewById(rootView, id);
      if (googleAccountText == null) {
        break missingId;
      }

      id = R.id.google_sync_container;
      ConstraintLayout googleSyncContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleSyncContainer == null) {
        break missingId;
      }

      id = R.id.google_sync_desc_text;
      TextView googleSyncDescText = ViewBindings.findChildViewById(rootView, id);
      if (googleSyncDescText == null) {
        break missingId;
      }

      id = R.id.google_sync_switch;
      SwitchCompat googleSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (googleSyncSwitch == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Built before the later lookups run. If one of those later ids is missing, this nested
      // binding is dropped along with the rest, and the exception names the later id.
      LoadingDialogBinding binding_loadingView = LoadingDialogBinding.bind(loadingView);

      id = R.id.restore_button;
      TextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.snackbar_alert;
      TextView snackbarAlert = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAlert == null) {
        break missingId;
      }

      id = R.id.text_on_off;
      TextView textOnOff = ViewBindings.findChildViewById(rootView, id);
      if (textOnOff == null) {
        break missingId;
      }

      // The title id is read from com.google.firebase.R rather than the app's R. The lookup and
      // the error path treat it the same as the other ids.
      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Many parameters share TextView or ConstraintLayout types, so this argument order must
      // follow the constructor's or views would silently land in the wrong fields. The cast fails
      // if the root is not a ConstraintLayout.
      return new GoogleBackupRestoreBinding((ConstraintLayout) rootView, backButton, backupButton,
          backupDate, backupNoticeText, backupText, googleAccountText, googleSyncContainer,
          googleSyncDescText, googleSyncSwitch, binding_loadingView, restoreButton, snackbarAlert,
          textOnOff, title, toolbar);
    }
    // The id is turned into its resource name so the exception identifies the missing view by its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
