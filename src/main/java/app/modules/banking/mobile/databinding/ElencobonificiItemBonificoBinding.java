/*
 * View binding for a transfer-list row. bind first checks that every required child id is present
 * in the row, then casts the root to a LinearLayout. After that it looks each child up again and
 * hands them to the private constructor. The fields are public and final; the root is reached
 * through getRoot.
 */
package app.modules.banking.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSBelveRaFooterActionsView;

/** View binding of elencobonifici_item_bonifico. */
public final class ElencobonificiItemBonificoBinding {
    /**
     * Held privately; getRoot is the only way to it.
     */
    private final LinearLayout rootView;
    public final ImageView operationIcon;
    public final TextView operationTitle;
    public final TextView operationSubtitle;
    public final TextView operationAmount;
    public final TextView causaleText;
    public final TextView statusText;
    public final CDSBelveRaFooterActionsView bottomActionBar;
    public final View divider;

    private ElencobonificiItemBonificoBinding(LinearLayout rootView, ImageView operationIcon, TextView operationTitle, TextView operationSubtitle,
                                              TextView operationAmount, TextView causaleText, TextView statusText,
                                              CDSBelveRaFooterActionsView bottomActionBar, View divider) {
        this.rootView = rootView;
        this.operationIcon = operationIcon;
        this.operationTitle = operationTitle;
        this.operationSubtitle = operationSubtitle;
        this.operationAmount = operationAmount;
        this.causaleText = causaleText;
        this.statusText = statusText;
        this.bottomActionBar = bottomActionBar;
        this.divider = divider;
    }

    /**
     * The row's root LinearLayout, the view bind was called with.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ElencobonificiItemBonificoBinding bind(View rootView) {
        // Every listed id is required; a row layout without one of them cannot be bound.
        int[] ids = {R.id.operationIcon, R.id.operationTitle, R.id.operationSubtitle, R.id.operationAmount, R.id.causaleText,
            R.id.statusText, R.id.bottomActionBar, R.id.divider};
        for (int id : ids) {
            // The first missing id stops binding, with its resource name in the message.
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The root must be a LinearLayout, and each found view must match its field's type, else a
        // ClassCastException. findViewById searches the whole subtree and returns the first view
        // with the id.
        return new ElencobonificiItemBonificoBinding((LinearLayout) rootView, rootView.findViewById(R.id.operationIcon),
            rootView.findViewById(R.id.operationTitle), rootView.findViewById(R.id.operationSubtitle),
            rootView.findViewById(R.id.operationAmount), rootView.findViewById(R.id.causaleText), rootView.findViewById(R.id.statusText),
            rootView.findViewById(R.id.bottomActionBar), rootView.findViewById(R.id.divider));
    }
}
