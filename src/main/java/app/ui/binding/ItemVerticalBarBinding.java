/*
 * Binds one vertical bar item from the positive index bar layout: two text views above and below
 * the bar, the VerticalMultiColorBar itself, and two plain views, its background and an unselect
 * dim overlay. inflate() builds the layout detached, adds it to the parent only when asked, then
 * calls bind(). bind() checks each child by ID in a fixed order and returns a binding only when
 * all five exist; otherwise it throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.meldelia.mojitto.R;
import co.meldelia.mojitto.common.ui.VerticalMultiColorBar;

public final class ItemVerticalBarBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView bottomText;

    public final TextView topText;

    public final View unselectDim;

    public final VerticalMultiColorBar verticalBar;

    public final View verticalBarBg;

    public ItemVerticalBarBinding(ConstraintLayout rootView,
        TextView bottomText, TextView topText, View unselectDim,
        VerticalMultiColorBar verticalBar, View verticalBarBg) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.topText = topText;
        this.unselectDim = unselectDim;
        this.verticalBar = verticalBar;
        this.verticalBarBg = verticalBarBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemVerticalBarBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_vertical_bar_positive_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVerticalBarBinding bind(View rootView) {
        // id tracks the view being looked up so a missing one can be reported by name
        int id;
        // The first null ends the search; id is then left holding that view's ID for the error
        // message, e.g. R.id.unselect_dim if only that overlay is missing.
        id = R.id.bottom_text;
        TextView bottomText = ViewBindings.findChildViewById(rootView, id);
        if (bottomText != null) {
            id = R.id.top_text;
            TextView topText = ViewBindings.findChildViewById(rootView, id);
            if (topText != null) {
                id = R.id.unselect_dim;
                View unselectDim = ViewBindings.findChildViewById(rootView, id);
                if (unselectDim != null) {
                    id = R.id.vertical_bar;
                    VerticalMultiColorBar verticalBar = ViewBindings.findChildViewById(rootView, id);
                    if (verticalBar != null) {
                        id = R.id.vertical_bar_bg;
                        View verticalBarBg = ViewBindings.findChildViewById(rootView, id);
                        if (verticalBarBg != null) {
                            // The root is cast to ConstraintLayout only after all five children
                            // are found.
                            return new ItemVerticalBarBinding((ConstraintLayout) rootView, bottomText, topText, unselectDim, verticalBar, verticalBarBg);
                        }
                    }
                }
            }
        }
        // Only reachable after a failed lookup, so id is the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
