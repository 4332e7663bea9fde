/*
 * Holds typed references to the views of the report story layout: a rounded root and ten text
 * views giving a title plus a label, unit and value for each of photos, stories and words.
 * inflate() builds the layout without attaching it, adds it to the parent itself when asked, then
 * hands it to bind(). bind() looks up each child by ID and either returns a binding with every
 * field set or throws, naming the first view it could not find. Callers read the public fields
 * directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.RoundedConstraintLayout;

public final class ComponentReportStoryBinding implements ViewBinding {

    public final RoundedConstraintLayout rootView;

    public final TextView photoCount;

    public final TextView photoCountUnit;

    public final TextView photoCountValue;

    public final TextView storyCount;

    public final TextView storyCountUnit;

    public final TextView storyCountValue;

    public final TextView storyTitle;

    public final TextView wordCount;

    public final TextView wordCountUnit;

    public final TextView wordCountValue;

    public ComponentReportStoryBinding(RoundedConstraintLayout rootView,
        TextView photoCount, TextView photoCountUnit,
        TextView photoCountValue, TextView storyCount,
        TextView storyCountUnit, TextView storyCountValue,
        TextView storyTitle, TextView wordCount,
        TextView wordCountUnit, TextView wordCountValue) {
        // No checks here; bind() has already confirmed every reference is non-null before calling
        // this constructor.
        this.rootView = rootView;
        this.photoCount = photoCount;
        this.photoCountUnit = photoCountUnit;
        this.photoCountValue = photoCountValue;
        this.storyCount = storyCount;
        this.storyCountUnit = storyCountUnit;
        this.storyCountValue = storyCountValue;
        this.storyTitle = storyTitle;
        this.wordCount = wordCount;
        this.wordCountUnit = wordCountUnit;
        this.wordCountValue = wordCountValue;
    }

    @Override
    public RoundedConstraintLayout getRoot() {
        // The same view that was passed to bind, already cast to RoundedConstraintLayout.
        return rootView;
    }

    public static ComponentReportStoryBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the root take layout params from the
        // parent without being added yet; the parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.component_report_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required child is absent, so a returned binding is always complete.
        return bind(root);
    }

    public static ComponentReportStoryBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id;
        // Lookups run in a fixed order and stop at the first null, so only one missing ID is
        // reported even when several are absent. For example, if story_count and word_count are
        // both missing, id still holds R.id.story_count when control leaves the nesting, and the
        // message names that one.
        id = R.id.photo_count;
        TextView photoCount = ViewBindings.findChildViewById(rootView, id);
        if (photoCount != null) {
            id = R.id.photo_count_unit;
            TextView photoCountUnit = ViewBindings.findChildViewById(rootView, id);
            if (photoCountUnit != null) {
                id = R.id.photo_count_value;
                TextView photoCountValue = ViewBindings.findChildViewById(rootView, id);
                if (photoCountValue != null) {
                    id = R.id.story_count;
                    TextView storyCount = ViewBindings.findChildViewById(rootView, id);
                    if (storyCount != null) {
                        id = R.id.story_count_unit;
                        TextView storyCountUnit = ViewBindings.findChildViewById(rootView, id);
                        if (storyCountUnit != null) {
                            id = R.id.story_count_value;
                            TextView storyCountValue = ViewBindings.findChildViewById(rootView, id);
                            if (storyCountValue != null) {
                                id = R.id.story_title;
                                TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
                                if (storyTitle != null) {
                                    id = R.id.word_count;
                                    TextView wordCount = ViewBindings.findChildViewById(rootView, id);
                                    if (wordCount != null) {
                                        id = R.id.word_count_unit;
                                        TextView wordCountUnit = ViewBindings.findChildViewById(rootView, id);
                                        if (wordCountUnit != null) {
                                            id = R.id.word_count_value;
                                            TextView wordCountValue = ViewBindings.findChildViewById(rootView, id);
                                            if (wordCountValue != null) {
                                                // The root is cast only after all ten children are
                                                // found; a root of another type fails here with a
                                                // ClassCastException.
                                                return new ComponentReportStoryBinding((RoundedConstraintLayout) rootView, photoCount, photoCountUnit, photoCountValue, storyCount, storyCountUnit, storyCountValue, storyTitle, wordCount, wordCountUnit, wordCountValue);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names that view; getResourceName gives
        // the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
