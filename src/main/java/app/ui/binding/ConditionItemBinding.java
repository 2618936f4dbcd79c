/*
 * Inflates the view_conditions_item layout and exposes its root plus the title and value text
 * views. inflate performs the lookups in order and throws with the resource name of the first
 * absent id. The constructor just stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.torralin.evmera.desio.brianza.R;

public final class ConditionItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView conditionTitle;

    @NonNull
    public final TextView conditionValue;

    /**
     * The second root parameter is accepted but not stored; inflate passes the same root object
     * for both.
     */
    public ConditionItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout root,
                                @NonNull TextView conditionTitle,
                                @NonNull TextView conditionValue) {
        this.rootView = rootView;
        this.conditionTitle = conditionTitle;
        this.conditionValue = conditionValue;
    }

    @NonNull
    public static ConditionItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.view_conditions_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This cast sits inside the block but sets no id, so a root that is not a
            // ConstraintLayout raises ClassCastException instead of the missing-view error.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.condition_title;
            TextView conditionTitle = (TextView) rootView.findViewById(id);
            if (conditionTitle == null) {
                break missingId;
            }

            id = R.id.condition_value;
            TextView conditionValue = (TextView) rootView.findViewById(id);
            if (conditionValue == null) {
                break missingId;
            }

            return new ConditionItemBinding((ConstraintLayout) rootView, root, conditionTitle,
                    conditionValue);
        }
        // Reached only by a break. For example, with condition_title present and condition_value
        // absent, id is R.id.condition_value and the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
