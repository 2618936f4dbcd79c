/*
 * Binds fragment_talbelor_riepilogo, a ScrollView holding three detail-action blocks, a disclaimer
 * text and a confirm button. The inflate overloads create the tree and pass it to bind. bind
 * resolves the five IDs in order inside a labeled block and breaks out at the first missing one,
 * which is then reported by resource name in a NullPointerException. All views must be present for
 * the private constructor to run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_talbelor_riepilogo. */
public final class FragmentTalbelorRiepilogoBinding {
    private final ScrollView rootView;

    /**
     * The three blocks share one type and differ only by ID, so binding cannot detect two of them
     * swapped in the layout.
     */
    public final CDSMultipleDetailActions talbelorRiepilogoOrdinante;
    public final CDSMultipleDetailActions talbelorRiepilogoBeneficiario;
    public final CDSMultipleDetailActions talbelorRiepilogoPagamento;
    public final TextView disclaimerText;
    public final MaterialButton talbelorRiepilogoConferma;

    private FragmentTalbelorRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions talbelorRiepilogoOrdinante, CDSMultipleDetailActions talbelorRiepilogoBeneficiario, CDSMultipleDetailActions talbelorRiepilogoPagamento, TextView disclaimerText, MaterialButton talbelorRiepilogoConferma) {
        this.rootView = rootView;
        this.talbelorRiepilogoOrdinante = talbelorRiepilogoOrdinante;
        this.talbelorRiepilogoBeneficiario = talbelorRiepilogoBeneficiario;
        this.talbelorRiepilogoPagamento = talbelorRiepilogoPagamento;
        this.disclaimerText = disclaimerText;
        this.talbelorRiepilogoConferma = talbelorRiepilogoConferma;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no parent layout params and stays detached.
     */
    public static FragmentTalbelorRiepilogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTalbelorRiepilogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root; attachment, if
        // requested, is done by addView below with a parent that must not be null.
        View root = inflater.inflate(R.layout.fragment_talbelor_riepilogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTalbelorRiepilogoBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Checked in a fixed order: if the ordinante block and the confirm button were both
            // missing, the ordinante block's ID is reported.
            id = R.id.talbelorRiepilogoOrdinante;
            CDSMultipleDetailActions talbelorRiepilogoOrdinante = rootView.findViewById(id);
            if (talbelorRiepilogoOrdinante == null) {
                break missingId;
            }

            id = R.id.talbelorRiepilogoBeneficiario;
            CDSMultipleDetailActions talbelorRiepilogoBeneficiario = rootView.findViewById(id);
            if (talbelorRiepilogoBeneficiario == null) {
                break missingId;
            }

            id = R.id.talbelorRiepilogoPagamento;
            CDSMultipleDetailActions talbelorRiepilogoPagamento = rootView.findViewById(id);
            if (talbelorRiepilogoPagamento == null) {
                break missingId;
            }

            id = R.id.disclaimerText;
            TextView disclaimerText = rootView.findViewById(id);
            if (disclaimerText == null) {
                break missingId;
            }

            id = R.id.talbelorRiepilogoConferma;
            MaterialButton talbelorRiepilogoConferma = rootView.findViewById(id);
            if (talbelorRiepilogoConferma == null) {
                break missingId;
            }

            // The ScrollView cast runs only after every view was found, so a different root type
            // fails with ClassCastException here.
            return new FragmentTalbelorRiepilogoBinding((ScrollView) rootView, talbelorRiepilogoOrdinante, talbelorRiepilogoBeneficiario, talbelorRiepilogoPagamento, disclaimerText, talbelorRiepilogoConferma);
        }
        // Converts the remembered numeric ID into its resource name so the exception tells which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
