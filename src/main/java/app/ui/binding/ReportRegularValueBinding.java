/*
 * Binds the regular value report card: a rounded root holding a WaveView, a rate image, an info
 * button and four text views for the grade, value, rate value and a second rate. inflate() builds
 * the layout detached, adds it to the parent only when asked, then calls bind(). bind() finds the
 * seven children by ID in a fixed order and returns a binding only when every one exists; the
 * first missing one ends the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;
import co.meldelia.mojitto.common.ui.WaveView;

public final class ReportRegularValueBinding implements ViewBinding {

    public final RoundedConstraintLayout rootView;

    public final TextView customerGradeText;

    public final ImageView infoButton;

    public final ImageView regularRateImage;

    public final TextView regularRateValueText;

    public final TextView regularTorneRenRateText;

    public final TextView regularValueText;

    public final WaveView waveView;

    public ReportRegularValueBinding(RoundedConstraintLayout rootView,
        TextView customerGradeText, ImageView infoButton,
        ImageView regularRateImage, TextView regularRateValueText,
        TextView regularTorneRenRateText, TextView regularValueText,
        WaveView waveView) {
        // Stores the references unchecked; the null checks are done in bind().
        this.rootView = rootView;
        this.customerGradeText = customerGradeText;
        this.infoButton = infoButton;
        this.regularRateImage = regularRateImage;
        this.regularRateValueText = regularRateValueText;
        this.regularTorneRenRateText = regularTorneRenRateText;
        this.regularValueText = regularValueText;
        this.waveView = waveView;
    }

    @Override
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    public static ReportRegularValueBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so the parent only supplies layout params; addView below
        // attaches it when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.component_report_regular_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReportRegularValueBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id;
        // id is updated before each lookup, so after the first failure it still holds that view's
        // ID; if info_button is missing, for example, the message names info_button and the later
        // views are never searched.
        id = R.id.customer_grade_text;
        TextView customerGradeText = ViewBindings.findChildViewById(rootView, id);
        if (customerGradeText != null) {
            id = R.id.info_button;
            ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton != null) {
                id = R.id.regular_rate_image;
                ImageView regularRateImage = ViewBindings.findChildViewById(rootView, id);
                if (regularRateImage != null) {
                    id = R.id.regular_rate_value_text;
                    TextView regularRateValueText = ViewBindings.findChildViewById(rootView, id);
                    if (regularRateValueText != null) {
                        // The field regularTorneRenRateText is filled from the view with ID
                        // regular_shake_it_rate_text; search the layout by that ID, not by the
                        // field name.
                        id = R.id.regular_shake_it_rate_text;
                        TextView regularTorneRenRateText = ViewBindings.findChildViewById(rootView, id);
                        if (regularTorneRenRateText != null) {
                            id = R.id.regular_value_text;
                            TextView regularValueText = ViewBindings.findChildViewById(rootView, id);
                            if (regularValueText != null) {
                                id = R.id.wave_view;
                                WaveView waveView = ViewBindings.findChildViewById(rootView, id);
                                if (waveView != null) {
                                    // Reached only when all seven lookups succeeded; a root that
                                    // is not a RoundedConstraintLayout fails this cast.
                                    return new ReportRegularValueBinding((RoundedConstraintLayout) rootView, customerGradeText, infoButton, regularRateImage, regularRateValueText, regularTorneRenRateText, regularValueText, waveView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, so id is the ID of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
