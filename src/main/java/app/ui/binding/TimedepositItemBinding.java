/*
 * Gives typed access to a timedeposit_item row: five text views plus the buttonDettaglio and
 * buttonCancella buttons. inflate builds the layout and passes the root to bind. bind fetches the
 * seven children in declaration order and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource id. Otherwise it hands all seven, with the
 * LinearLayout root, to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of timedeposit_item. */
public final class TimedepositItemBinding {
    /**
     * Kept private; getRoot exposes it with its LinearLayout type.
     */
    private final LinearLayout rootView;

    public final TextView timedepositItemTitle;
    public final TextView timedepositItemAmount;
    public final TextView timedepositItemRate;
    public final TextView timedepositItemPeriod;
    public final TextView timedepositItemState;
    public final MaterialButton buttonDettaglio;
    public final MaterialButton buttonCancella;

    private TimedepositItemBinding(LinearLayout rootView, TextView timedepositItemTitle, TextView timedepositItemAmount, TextView timedepositItemRate, TextView timedepositItemPeriod, TextView timedepositItemState, MaterialButton buttonDettaglio, MaterialButton buttonCancella) {
        this.rootView = rootView;
        this.timedepositItemTitle = timedepositItemTitle;
        this.timedepositItemAmount = timedepositItemAmount;
        this.timedepositItemRate = timedepositItemRate;
        this.timedepositItemPeriod = timedepositItemPeriod;
        this.timedepositItemState = timedepositItemState;
        this.buttonDettaglio = buttonDettaglio;
        this.buttonCancella = buttonCancella;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * false is passed to the inflater and the view is attached by hand, so parent only lends
     * layout params during inflation; a null parent with attachToParent true throws at addView.
     */
    public static TimedepositItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.timedeposit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimedepositItemBinding bind(View rootView) {
        int id;
        // The labelled block lets every failed lookup share one error path. id is set before each
        // findViewById, so it names the view that caused the break. If timedepositItemRate is
        // missing, the title and amount lookups have succeeded, id is R.id.timedepositItemRate,
        // and the period, state and button lookups do not run.
        missingId:
        {
            id = R.id.timedepositItemTitle;
            TextView timedepositItemTitle = rootView.findViewById(id);
            if (timedepositItemTitle == null) {
                break missingId;
            }

            id = R.id.timedepositItemAmount;
            TextView timedepositItemAmount = rootView.findViewById(id);
            if (timedepositItemAmount == null) {
                break missingId;
            }

            id = R.id.timedepositItemRate;
            TextView timedepositItemRate = rootView.findViewById(id);
            if (timedepositItemRate == null) {
                break missingId;
            }

            id = R.id.timedepositItemPeriod;
            TextView timedepositItemPeriod = rootView.findViewById(id);
            if (timedepositItemPeriod == null) {
                break missingId;
            }

            id = R.id.timedepositItemState;
            TextView timedepositItemState = rootView.findViewById(id);
            if (timedepositItemState == null) {
                break missingId;
            }

            id = R.id.buttonDettaglio;
            MaterialButton buttonDettaglio = rootView.findViewById(id);
            if (buttonDettaglio == null) {
                break missingId;
            }

            id = R.id.buttonCancella;
            MaterialButton buttonCancella = rootView.findViewById(id);
            if (buttonCancella == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the cast throws
            // ClassCastException if the root is another kind of view.
            return new TimedepositItemBinding((LinearLayout) rootView, timedepositItemTitle, timedepositItemAmount, timedepositItemRate, timedepositItemPeriod, timedepositItemState, buttonDettaglio, buttonCancella);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
