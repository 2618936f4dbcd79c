/*
 * Binds the ten views of a search screen held in a LinearLayout root: headers, a tab switch and a
 * separate view bound next to it, a text field with its input, labels, a no-result group and a
 * result list. Callers either use one of the two inflate overloads or pass an existing root to
 * bind. bind checks the children one by one in a labelled block and throws a NullPointerException
 * naming the first missing id. A binding returned by bind has every field set to a found view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_cbill_pagopa_ricerca. */
public final class FragmentCbillPagopaRicercaBinding {
    private final LinearLayout rootView;

    public final TextView cbillpagopaRicercaDescrizioneocodice;
    /**
     * Bound as a plain View by its own id, apart from the TabLayout below; nothing here requires
     * it to contain that TabLayout.
     */
    public final View cbillpagopaRicercaSwitchLay;
    public final TabLayout cbillpagopaRicercaSwitch;
    public final TextInputLayout cbillpagopaRicercaEnte;
    public final TextInputEditText cbillpagopaRicercaEnteText;
    public final TextView cbillpagopaRicercaCodice;
    public final TextView cbillpagopaRicercaLabel;
    /**
     * Another plain View, paired with the cbillpagopaNoRisultati text; both are looked up from the
     * root rather than one inside the other.
     */
    public final View cbillNoResultLayout;
    public final TextView cbillpagopaNoRisultati;
    /**
     * Typed RecyclerView; the assignment in bind throws ClassCastException if the view under this
     * id belongs to another class.
     */
    public final RecyclerView cbillpagopaRicercaLay;

    private FragmentCbillPagopaRicercaBinding(LinearLayout rootView, TextView cbillpagopaRicercaDescrizioneocodice, View cbillpagopaRicercaSwitchLay, TabLayout cbillpagopaRicercaSwitch, TextInputLayout cbillpagopaRicercaEnte, TextInputEditText cbillpagopaRicercaEnteText, TextView cbillpagopaRicercaCodice, TextView cbillpagopaRicercaLabel, View cbillNoResultLayout, TextView cbillpagopaNoRisultati, RecyclerView cbillpagopaRicercaLay) {
        this.rootView = rootView;
        this.cbillpagopaRicercaDescrizioneocodice = cbillpagopaRicercaDescrizioneocodice;
        this.cbillpagopaRicercaSwitchLay = cbillpagopaRicercaSwitchLay;
        this.cbillpagopaRicercaSwitch = cbillpagopaRicercaSwitch;
        this.cbillpagopaRicercaEnte = cbillpagopaRicercaEnte;
        this.cbillpagopaRicercaEnteText = cbillpagopaRicercaEnteText;
        this.cbillpagopaRicercaCodice = cbillpagopaRicercaCodice;
        this.cbillpagopaRicercaLabel = cbillpagopaRicercaLabel;
        this.cbillNoResultLayout = cbillNoResultLayout;
        this.cbillpagopaNoRisultati = cbillpagopaNoRisultati;
        this.cbillpagopaRicercaLay = cbillpagopaRicercaLay;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCbillPagopaRicercaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand only when attachToParent is true; passing
     * true with a null parent fails in addView.
     */
    public static FragmentCbillPagopaRicercaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cbill_pagopa_ricerca, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCbillPagopaRicercaBinding bind(View rootView) {
        // Set before every lookup so that the code after the block can read which id was being
        // searched when a break happened.
        int id;
        missingId:
        {
            id = R.id.cbillpagopaRicercaDescrizioneocodice;
            TextView cbillpagopaRicercaDescrizioneocodice = rootView.findViewById(id);
            if (cbillpagopaRicercaDescrizioneocodice == null) {
                // A break here skips all nine later lookups; id is still
                // R.id.cbillpagopaRicercaDescrizioneocodice, so the message names that view.
                break missingId;
            }

            id = R.id.cbillpagopaRicercaSwitchLay;
            View cbillpagopaRicercaSwitchLay = rootView.findViewById(id);
            if (cbillpagopaRicercaSwitchLay == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRicercaSwitch;
            TabLayout cbillpagopaRicercaSwitch = rootView.findViewById(id);
            if (cbillpagopaRicercaSwitch == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRicercaEnte;
            TextInputLayout cbillpagopaRicercaEnte = rootView.findViewById(id);
            if (cbillpagopaRicercaEnte == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRicercaEnteText;
            TextInputEditText cbillpagopaRicercaEnteText = rootView.findViewById(id);
            if (cbillpagopaRicercaEnteText == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRicercaCodice;
            TextView cbillpagopaRicercaCodice = rootView.findViewById(id);
            if (cbillpagopaRicercaCodice == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRicercaLabel;
            TextView cbillpagopaRicercaLabel = rootView.findViewById(id);
            if (cbillpagopaRicercaLabel == null) {
                break missingId;
            }

            id = R.id.cbillNoResultLayout;
            View cbillNoResultLayout = rootView.findViewById(id);
            if (cbillNoResultLayout == null) {
                break missingId;
            }

            id = R.id.cbillpagopaNoRisultati;
            TextView cbillpagopaNoRisultati = rootView.findViewById(id);
            if (cbillpagopaNoRisultati == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRicercaLay;
            RecyclerView cbillpagopaRicercaLay = rootView.findViewById(id);
            if (cbillpagopaRicercaLay == null) {
                // This is the last of ten checks; falling through means every id was found.
                break missingId;
            }

            // The cast to LinearLayout comes after all the lookups, so a root of another type
            // fails only here, with ClassCastException.
            return new FragmentCbillPagopaRicercaBinding((LinearLayout) rootView, cbillpagopaRicercaDescrizioneocodice, cbillpagopaRicercaSwitchLay, cbillpagopaRicercaSwitch, cbillpagopaRicercaEnte, cbillpagopaRicercaEnteText, cbillpagopaRicercaCodice, cbillpagopaRicercaLabel, cbillNoResultLayout, cbillpagopaNoRisultati, cbillpagopaRicercaLay);
        }
        // Runs only after a break, since otherwise the return inside the block ends the method.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
