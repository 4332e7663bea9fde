/*
 * Binds the report screen layout, whose only required child is a ViewPager2 under a
 * ConstraintLayout root. inflate() builds the layout, attaches it to the parent itself if asked,
 * then calls bind(), which either returns the binding or throws naming the missing pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.meldelia.mojitto.R;

public final class FragmentReportBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ViewPager2 reportPager;

    public FragmentReportBinding(ConstraintLayout rootView, ViewPager2 reportPager) {
        this.rootView = rootView;
        this.reportPager = reportPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentReportBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached; addView below does the attaching, so the parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReportBinding bind(View rootView) {
        ViewPager2 reportPager = ViewBindings.findChildViewById(rootView, R.id.report_pager);
        // With a single required child there is no ID tracking; a missing pager fails at once with
        // its full resource name.
        if (reportPager == null) {
            String missingId = rootView.getResources().getResourceName(R.id.report_pager);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentReportBinding((ConstraintLayout) rootView, reportPager);
    }
}
