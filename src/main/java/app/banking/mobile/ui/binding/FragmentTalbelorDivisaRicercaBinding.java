/*
 * Gives the currency picker's layout typed fields. bind checks that the search field, its label,
 * the no-results text and the list all exist under the given root. It then builds an instance that
 * holds them and the root, which must be a LinearLayout. Callers inflate the layout themselves and
 * pass its root to bind.
 */
package app.banking.mobile.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_talbelor_divisa_ricerca (the foreign transfer's currency picker). */
public final class FragmentTalbelorDivisaRicercaBinding {
    private final LinearLayout rootView;
    public final EditText talbelorRicercaDivisaText;
    public final TextView talbelorRicercaLabel;
    public final TextView talbelorNoRisultati;
    public final RecyclerView talbelorDivisaList;

    private FragmentTalbelorDivisaRicercaBinding(LinearLayout rootView, EditText talbelorRicercaDivisaText, TextView talbelorRicercaLabel,
            TextView talbelorNoRisultati, RecyclerView talbelorDivisaList) {
        this.rootView = rootView;
        this.talbelorRicercaDivisaText = talbelorRicercaDivisaText;
        this.talbelorRicercaLabel = talbelorRicercaLabel;
        this.talbelorNoRisultati = talbelorNoRisultati;
        this.talbelorDivisaList = talbelorDivisaList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTalbelorDivisaRicercaBinding bind(View rootView) {
        // All four ids are checked before any view is read, so a layout without the list fails at
        // once with the list's resource name in the message, not later through a null field.
        int[] ids = {R.id.talbelorRicercaDivisaText, R.id.talbelorRicercaLabel, R.id.talbelorNoRisultati, R.id.talbelorDivisaList};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The cast throws ClassCastException when the root is another view type.
        return new FragmentTalbelorDivisaRicercaBinding((LinearLayout) rootView, rootView.findViewById(R.id.talbelorRicercaDivisaText),
            rootView.findViewById(R.id.talbelorRicercaLabel), rootView.findViewById(R.id.talbelorNoRisultati),
            rootView.findViewById(R.id.talbelorDivisaList));
    }
}
