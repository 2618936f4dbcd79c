/*
 * Binds the fragment_cytenix_esito layout. inflate creates the views and hands the root to bind,
 * which finds the six child views by id and keeps them in an immutable holder. bind throws a
 * NullPointerException that names the first id it cannot find.
 */
package app.ui.fragment.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

/** View binding of layout fragment_cytenix_esito (in the form view binding generates). */
public final class FragmentCytenixEsitoBinding {
    /**
     * Root of the inflated layout. bind casts whatever view it receives to ScrollView, so the
     * layout's root must be a ScrollView.
     */
    private final ScrollView rootView;
    public final CDSResultView cytenixEsitoResult;
    public final CDSMultipleDetailActions cytenixEsitoDettaglioOperazione;
    public final CDSMultipleDetailActions cytenixEsitoOrdinante;
    public final CDSMultipleDetailActions cytenixEsitoBeneficiario;
    public final CDSMultipleDetailActions cytenixEsitoPagamento;
    public final CDSMultipleActions cytenixEsitoActions;

    /**
     * Private, so instances come only from bind, once all six views have been found.
     */
    private FragmentCytenixEsitoBinding(ScrollView rootView, CDSResultView cytenixEsitoResult, CDSMultipleDetailActions cytenixEsitoDettaglioOperazione, CDSMultipleDetailActions cytenixEsitoOrdinante, CDSMultipleDetailActions cytenixEsitoBeneficiario, CDSMultipleDetailActions cytenixEsitoPagamento, CDSMultipleActions cytenixEsitoActions) {
        this.rootView = rootView;
        this.cytenixEsitoResult = cytenixEsitoResult;
        this.cytenixEsitoDettaglioOperazione = cytenixEsitoDettaglioOperazione;
        this.cytenixEsitoOrdinante = cytenixEsitoOrdinante;
        this.cytenixEsitoBeneficiario = cytenixEsitoBeneficiario;
        this.cytenixEsitoPagamento = cytenixEsitoPagamento;
        this.cytenixEsitoActions = cytenixEsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static FragmentCytenixEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the root gets layout parameters from
        // the parent without being added to it. The root is added below only when the caller asks.
        View root = inflater.inflate(R.layout.fragment_cytenix_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCytenixEsitoBinding bind(View rootView) {
        int id;
        // Each step stores its id in id before the lookup. A break therefore leaves id holding the
        // first id that was not found. For example, if the result view exists but the
        // operation-detail view does not, id ends as R.id.cytenixEsitoDettaglioOperazione.
        missingId:
        {
            id = R.id.cytenixEsitoResult;
            CDSResultView cytenixEsitoResult = rootView.findViewById(id);
            if (cytenixEsitoResult == null) {
                break missingId;
            }

            id = R.id.cytenixEsitoDettaglioOperazione;
            CDSMultipleDetailActions cytenixEsitoDettaglioOperazione = rootView.findViewById(id);
            if (cytenixEsitoDettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.cytenixEsitoOrdinante;
            CDSMultipleDetailActions cytenixEsitoOrdinante = rootView.findViewById(id);
            if (cytenixEsitoOrdinante == null) {
                break missingId;
            }

            id = R.id.cytenixEsitoBeneficiario;
            CDSMultipleDetailActions cytenixEsitoBeneficiario = rootView.findViewById(id);
            if (cytenixEsitoBeneficiario == null) {
                break missingId;
            }

            id = R.id.cytenixEsitoPagamento;
            CDSMultipleDetailActions cytenixEsitoPagamento = rootView.findViewById(id);
            if (cytenixEsitoPagamento == null) {
                break missingId;
            }

            id = R.id.cytenixEsitoActions;
            CDSMultipleActions cytenixEsitoActions = rootView.findViewById(id);
            if (cytenixEsitoActions == null) {
                break missingId;
            }

            return new FragmentCytenixEsitoBinding((ScrollView) rootView, cytenixEsitoResult, cytenixEsitoDettaglioOperazione, cytenixEsitoOrdinante, cytenixEsitoBeneficiario, cytenixEsitoPagamento, cytenixEsitoActions);
        }
        // The full resource name of the id that was not found goes into the exception message.
        // Java allows this local and the block label to share the name missingId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
