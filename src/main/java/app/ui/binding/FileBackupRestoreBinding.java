/*
 * Gives typed access to the views of the activity_file_backup_restore layout, with eight required
 * children found under the root. The inflate overloads build the layout and defer to bind. bind
 * looks up each child in a fixed order, wraps the loading_view include in a LoadingDialogBinding,
 * and constructs the object only after every lookup succeeds. A missing child aborts binding with
 * a NullPointerException naming that resource.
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

import co.meldelia.mojitto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileBackupRestoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Declared as TextView, so the view under backup_button must be a TextView or a subclass; the
   * same holds for restoreButton.
   */
  @NonNull
  public final TextView backupButton;

  @NonNull
  public final TextView backupCenterNotice;

  @NonNull
  public final TextView backupNoticeText;

  /**
   * Binding for the included loading_view, built from the found view during bind.
   */
  @NonNull
  public final LoadingDialogBinding loadingView;

  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  public FileBackupRestoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView backupButton,
      @NonNull TextView backupCenterNotice, @NonNull TextView backupNoticeText,
      @NonNull LoadingDialogBinding loadingView, @NonNull TextView restoreButton,
      @NonNull TextView title, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backupButton = backupButton;
    this.backupCenterNotice = backupCenterNotice;
    this.backupNoticeText = backupNoticeText;
    this.loadingView = loadingView;
    this.restoreButton = restoreButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout params, then addView attaches
    // once; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_backup_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBackupRestoreBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backup_button;
      TextView backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backup_center_notice;
      TextView backupCenterNotice = ViewBindings.findChildViewById(rootView, id);
      if (backupCenterNotice == null) {
        break missingId;
      }

      id = R.id.backup_notice_text;
      TextView backupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (backupNoticeText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingDialogBinding binding_loadingView = LoadingDialogBinding.bind(loadingView);

      id = R.id.restore_button;
      TextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // Unlike the other ids, title comes from com.google.firebase.R rather than the app's R
      // class, so the lookup uses the integer that class assigns to title.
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

      return new FileBackupRestoreBinding((ConstraintLayout) rootView, backButton, backupButton,
          backupCenterNotice, backupNoticeText, binding_loadingView, restoreButton, title, toolbar);
    }
    // getResourceName turns the failing id back into its resource name for the message; id holds
    // the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
