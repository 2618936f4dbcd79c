/*
 * Binds the card account layout, whose root must be a CoordinatorLayout, to its carousel and its
 * two buttons. inflate builds the view and passes it to bind. bind looks each required view up in
 * turn and builds the binding only when all three are found.
 */
package app.main.core.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_account_cards. */
public final class FragmentAccountCardsBinding {
    private final CoordinatorLayout rootView;

    public final View accountCardCarousel;
    public final MaterialButton buttonRefill;
    public final MaterialButton buttonWithdraw;

    private FragmentAccountCardsBinding(CoordinatorLayout rootView, View accountCardCarousel, MaterialButton buttonRefill, MaterialButton buttonWithdraw) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.buttonRefill = buttonRefill;
        this.buttonWithdraw = buttonWithdraw;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from one and is not attached.
     */
    public static FragmentAccountCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The root is added to it here when
     * attachToParent is true, and that case needs a non-null parent.
     */
    public static FragmentAccountCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so breaking out of missingId leaves it on the first view not
     * found. With buttonRefill absent, for example, buttonWithdraw is never searched and the
     * message names buttonRefill.
     */
    public static FragmentAccountCardsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.buttonRefill;
            MaterialButton buttonRefill = rootView.findViewById(id);
            if (buttonRefill == null) {
                break missingId;
            }

            id = R.id.buttonWithdraw;
            MaterialButton buttonWithdraw = rootView.findViewById(id);
            if (buttonWithdraw == null) {
                break missingId;
            }

            return new FragmentAccountCardsBinding((CoordinatorLayout) rootView, accountCardCarousel, buttonRefill, buttonWithdraw);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
