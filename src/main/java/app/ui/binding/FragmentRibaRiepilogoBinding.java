/*
 * Binds an inflated layout rooted at a ScrollView, giving typed access to two detail-action
 * sections and a confirm MaterialButton. bind validates all three IDs before constructing, so a
 * returned binding never carries a null field. The first missing ID ends the call with a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_riba_riepilogo. */
public final class FragmentRibaRiepilogoBinding {
    private final ScrollView rootView;
    public final CDSMultipleDetailActions ribaRiepilogoPagamento;
    public final CDSMultipleDetailActions ribaRiepilogoRicevute;
    public final MaterialButton ribaRiepilogoConferma;

    private FragmentRibaRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions ribaRiepilogoPagamento,
                                         CDSMultipleDetailActions ribaRiepilogoRicevute, MaterialButton ribaRiepilogoConferma) {
        this.rootView = rootView;
        this.ribaRiepilogoPagamento = ribaRiepilogoPagamento;
        this.ribaRiepilogoRicevute = ribaRiepilogoRicevute;
        this.ribaRiepilogoConferma = ribaRiepilogoConferma;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentRibaRiepilogoBinding bind(View rootView) {
        // The order here decides which missing view is reported. For example, if
        // ribaRiepilogoPagamento is present but both ribaRiepilogoRicevute and
        // ribaRiepilogoConferma are absent, the message names ribaRiepilogoRicevute.
        int[] ids = {R.id.ribaRiepilogoPagamento, R.id.ribaRiepilogoRicevute, R.id.ribaRiepilogoConferma};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The views are found again for the constructor. Generic findViewById takes each
        // parameter's type, so a view of the wrong class under one of these IDs throws
        // ClassCastException rather than the missing-view error.
        return new FragmentRibaRiepilogoBinding((ScrollView) rootView, rootView.findViewById(R.id.ribaRiepilogoPagamento),
            rootView.findViewById(R.id.ribaRiepilogoRicevute), rootView.findViewById(R.id.ribaRiepilogoConferma));
    }
}
