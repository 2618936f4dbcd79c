/*
 * Binds the fragment_bonifico_riepilogo layout: three CDSMultipleDetailActions views, a TextView
 * and a MaterialButton, all found under a ScrollView root and stored in public final fields. The
 * inflate overloads differ only in whether a parent supplies layout params and whether the root is
 * attached; both finish in bind. bind fills the fields in a fixed lookup order and throws on the
 * first id it cannot find, so no partly filled instance is ever created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_bonifico_riepilogo. */
public final class FragmentBonificoRiepilogoBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions riepilogoOrdinante;
    public final CDSMultipleDetailActions riepilogoBeneficiario;
    public final CDSMultipleDetailActions riepilogoImporti;
    public final TextView disclaimerText;
    public final MaterialButton riepilogoConferma;

    private FragmentBonificoRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions riepilogoOrdinante, CDSMultipleDetailActions riepilogoBeneficiario, CDSMultipleDetailActions riepilogoImporti, TextView disclaimerText, MaterialButton riepilogoConferma) {
        this.rootView = rootView;
        this.riepilogoOrdinante = riepilogoOrdinante;
        this.riepilogoBeneficiario = riepilogoBeneficiario;
        this.riepilogoImporti = riepilogoImporti;
        this.disclaimerText = disclaimerText;
        this.riepilogoConferma = riepilogoConferma;
    }

    /**
     * Returns the same ScrollView that was passed to bind, typed more narrowly than View.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBonificoRiepilogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBonificoRiepilogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater; the addView below does it, so bind always
        // receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_bonifico_riepilogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the id before the lookup, so when a lookup returns null the break leaves id
     * pointing at the missing view. For example, if disclaimerText is missing, its resource name
     * is reported even though the three earlier views were found.
     */
    public static FragmentBonificoRiepilogoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.riepilogoOrdinante;
            CDSMultipleDetailActions riepilogoOrdinante = rootView.findViewById(id);
            if (riepilogoOrdinante == null) {
                break missingId;
            }

            id = R.id.riepilogoBeneficiario;
            CDSMultipleDetailActions riepilogoBeneficiario = rootView.findViewById(id);
            if (riepilogoBeneficiario == null) {
                break missingId;
            }

            id = R.id.riepilogoImporti;
            CDSMultipleDetailActions riepilogoImporti = rootView.findViewById(id);
            if (riepilogoImporti == null) {
                break missingId;
            }

            id = R.id.disclaimerText;
            TextView disclaimerText = rootView.findViewById(id);
            if (disclaimerText == null) {
                break missingId;
            }

            id = R.id.riepilogoConferma;
            MaterialButton riepilogoConferma = rootView.findViewById(id);
            if (riepilogoConferma == null) {
                break missingId;
            }

            return new FragmentBonificoRiepilogoBinding((ScrollView) rootView, riepilogoOrdinante, riepilogoBeneficiario, riepilogoImporti, disclaimerText, riepilogoConferma);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
