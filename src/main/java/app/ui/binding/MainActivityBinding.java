/*
 * Gives typed access to the views of the activity_main layout: a bottom navigation bar, a fragment
 * container, a toolbar with its title and an alert text. The one-argument inflate inflates without
 * a parent, and the three-argument form can attach to one. Both pass the root to bind. bind finds
 * five children by id and uses the root itself as container, so only those five lookups can fail.
 * It throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import co.meldelia.mojitto.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final ConstraintLayout container;

  public final FragmentContainerView navHostFragment;

  public final TextView snackbarAlert;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public MainActivityBinding(ConstraintLayout rootView,
      BottomNavigationView bottomNavigation, ConstraintLayout container,
      FragmentContainerView navHostFragment, TextView snackbarAlert,
      Toolbar toolbar, TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.navHostFragment = navHostFragment;
    this.snackbarAlert = snackbarAlert;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the inflater creates no layout params for the root from a
   * parent. This suits a tree that is set directly as a window's content.
   */
  public static MainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // container is the root cast to ConstraintLayout rather than a looked-up child, so it is the
      // same object as rootView and cannot be reported as missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id is reassigned here, because the container step above does no lookup and leaves id
      // at bottom_navigation.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.snackbar_alert;
      TextView snackbarAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (snackbarAlert == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as container.
      return new MainActivityBinding((ConstraintLayout) rootView, bottomNavigation, container,
          navHostFragment, snackbarAlert, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
