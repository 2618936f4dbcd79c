/*
 * Gives typed access to a selectable card row with a checkmark image and a switch inside its own
 * layout. Both inflate methods build the layout and pass its root to bind. bind looks up the four
 * children in a fixed order and either constructs the binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;

import it.torralin.evmera.desio.brianza.R;

/** View binding of selectable_card_multi_item. */
public final class SelectableCardMultiItemBinding {
    /**
     * Private, unlike the child fields; callers reach it through getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout mainLayout;
    public final ImageView checkmarkImage;
    public final LinearLayout accountPredefinedLayout;
    public final SwitchCompat accountPredefinedSwitch;

    private SelectableCardMultiItemBinding(LinearLayout rootView, LinearLayout mainLayout, ImageView checkmarkImage, LinearLayout accountPredefinedLayout, SwitchCompat accountPredefinedSwitch) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.checkmarkImage = checkmarkImage;
        this.accountPredefinedLayout = accountPredefinedLayout;
        this.accountPredefinedSwitch = accountPredefinedSwitch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: nothing is attached and the layout gets no layout params from a parent.
     */
    public static SelectableCardMultiItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectableCardMultiItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selectable_card_multi_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectableCardMultiItemBinding bind(View rootView) {
        int id;
        // The labelled block exits at the first missing view. id is assigned just before each
        // lookup, so after a break it still holds the id that failed. For example, if
        // checkmarkImage is absent, id equals R.id.checkmarkImage, the message names it, and
        // accountPredefinedLayout is never looked up.
        missingId: {
            id = R.id.mainLayout;
            LinearLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.checkmarkImage;
            ImageView checkmarkImage = rootView.findViewById(id);
            if (checkmarkImage == null) {
                break missingId;
            }
            id = R.id.accountPredefinedLayout;
            LinearLayout accountPredefinedLayout = rootView.findViewById(id);
            if (accountPredefinedLayout == null) {
                break missingId;
            }
            id = R.id.accountPredefinedSwitch;
            SwitchCompat accountPredefinedSwitch = rootView.findViewById(id);
            if (accountPredefinedSwitch == null) {
                break missingId;
            }
            // All four children were found; the root itself must be a LinearLayout, or this cast
            // throws ClassCastException.
            return new SelectableCardMultiItemBinding((LinearLayout) rootView, mainLayout, checkmarkImage, accountPredefinedLayout, accountPredefinedSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
