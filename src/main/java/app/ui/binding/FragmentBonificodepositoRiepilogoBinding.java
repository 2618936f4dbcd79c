/*
 * Binds the fragment_bonificodeposito_riepilogo layout: three CDSMultipleDetailActions views and a
 * MaterialButton found beneath a ScrollView root. Callers inflate through either overload, both of
 * which end in bind, or call bind on a root they already have. bind fills the public final fields
 * only when all four lookups succeed, so no instance carries a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bonificodeposito_riepilogo. */
public final class FragmentBonificodepositoRiepilogoBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions ixvebexRiepilogoOrdinante;
    public final CDSMultipleDetailActions ixvebexRiepilogoBeneficiario;
    public final CDSMultipleDetailActions ixvebexRiepilogoPagamento;
    public final MaterialButton ixvebexRiepilogoAvanti;

    private FragmentBonificodepositoRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions ixvebexRiepilogoOrdinante, CDSMultipleDetailActions ixvebexRiepilogoBeneficiario, CDSMultipleDetailActions ixvebexRiepilogoPagamento, MaterialButton ixvebexRiepilogoAvanti) {
        this.rootView = rootView;
        this.ixvebexRiepilogoOrdinante = ixvebexRiepilogoOrdinante;
        this.ixvebexRiepilogoBeneficiario = ixvebexRiepilogoBeneficiario;
        this.ixvebexRiepilogoPagamento = ixvebexRiepilogoPagamento;
        this.ixvebexRiepilogoAvanti = ixvebexRiepilogoAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument overload with a null parent and false, so nothing is attached.
     */
    public static FragmentBonificodepositoRiepilogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBonificodepositoRiepilogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root; addView then attaches it
        // when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bonificodeposito_riepilogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because findViewById searches the whole subtree, a duplicated id in the layout yields
     * whichever matching view the search reaches first.
     */
    public static FragmentBonificodepositoRiepilogoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ixvebexRiepilogoOrdinante;
            CDSMultipleDetailActions ixvebexRiepilogoOrdinante = rootView.findViewById(id);
            if (ixvebexRiepilogoOrdinante == null) {
                break missingId;
            }

            id = R.id.ixvebexRiepilogoBeneficiario;
            CDSMultipleDetailActions ixvebexRiepilogoBeneficiario = rootView.findViewById(id);
            if (ixvebexRiepilogoBeneficiario == null) {
                break missingId;
            }

            id = R.id.ixvebexRiepilogoPagamento;
            CDSMultipleDetailActions ixvebexRiepilogoPagamento = rootView.findViewById(id);
            if (ixvebexRiepilogoPagamento == null) {
                break missingId;
            }

            id = R.id.ixvebexRiepilogoAvanti;
            MaterialButton ixvebexRiepilogoAvanti = rootView.findViewById(id);
            if (ixvebexRiepilogoAvanti == null) {
                break missingId;
            }

            // Reached only with all four views non-null. The cast assumes rootView is the
            // ScrollView itself and throws ClassCastException otherwise.
            return new FragmentBonificodepositoRiepilogoBinding((ScrollView) rootView, ixvebexRiepilogoOrdinante, ixvebexRiepilogoBeneficiario, ixvebexRiepilogoPagamento, ixvebexRiepilogoAvanti);
        }
        // For example, if ixvebexRiepilogoAvanti is the only missing view, id holds
        // R.id.ixvebexRiepilogoAvanti here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
