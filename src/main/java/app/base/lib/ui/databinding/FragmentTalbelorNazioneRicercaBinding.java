/*
 * Holds typed references to the country picker's search field, label, no-results text and list
 * under a LinearLayout root. bind first checks that every required id resolves under the root and
 * throws NullPointerException with the resource name of the first one missing. It then looks each
 * view up again to build the binding.
 */
package app.base.lib.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_talbelor_nazione_ricerca (the foreign transfer's country picker). */
public final class FragmentTalbelorNazioneRicercaBinding {
    private final LinearLayout rootView;
    public final EditText talbelorRicercaNazioneText;
    public final TextView talbelorRicercaLabel;
    public final TextView talbelorNoRisultati;
    public final RecyclerView talbelorNazioneList;

    private FragmentTalbelorNazioneRicercaBinding(LinearLayout rootView, EditText talbelorRicercaNazioneText, TextView talbelorRicercaLabel,
            TextView talbelorNoRisultati, RecyclerView talbelorNazioneList) {
        this.rootView = rootView;
        this.talbelorRicercaNazioneText = talbelorRicercaNazioneText;
        this.talbelorRicercaLabel = talbelorRicercaLabel;
        this.talbelorNoRisultati = talbelorNoRisultati;
        this.talbelorNazioneList = talbelorNazioneList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTalbelorNazioneRicercaBinding bind(View rootView) {
        // The order of this array decides which id is reported when several are missing.
        int[] ids = {R.id.talbelorRicercaNazioneText, R.id.talbelorRicercaLabel, R.id.talbelorNoRisultati, R.id.talbelorNazioneList};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each view is found twice, once in the check and once here. The root is cast to
        // LinearLayout, so a root of another type fails with ClassCastException.
        return new FragmentTalbelorNazioneRicercaBinding((LinearLayout) rootView, rootView.findViewById(R.id.talbelorRicercaNazioneText),
            rootView.findViewById(R.id.talbelorRicercaLabel), rootView.findViewById(R.id.talbelorNoRisultati),
            rootView.findViewById(R.id.talbelorNazioneList));
    }
}
