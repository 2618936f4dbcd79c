/*
 * Binds the fragment_bonificoagfiscale_revoca layout: three CDSMultipleDetailActions views and a
 * MaterialButton under a ScrollView root, kept in public final fields. The inflate overloads build
 * the tree and pass its root to bind, while bind alone serves an already inflated root. bind
 * checks each id in turn and creates the instance only when all four views are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_bonificoagfiscale_revoca. */
public final class FragmentBonificoagfiscaleRevocaBinding {
    private final ScrollView rootView;

    /**
     * The three detail views share a type, so the constructor relies on argument position to keep
     * each field paired with its own id.
     */
    public final CDSMultipleDetailActions bonificoagfiscaleRevocaOrdinante;
    public final CDSMultipleDetailActions bonificoagfiscaleRevocaBeneficiario;
    public final CDSMultipleDetailActions bonificoagfiscaleRevocaPagamento;
    public final MaterialButton bonificoagfiscaleRevocaAvanti;

    private FragmentBonificoagfiscaleRevocaBinding(ScrollView rootView, CDSMultipleDetailActions bonificoagfiscaleRevocaOrdinante, CDSMultipleDetailActions bonificoagfiscaleRevocaBeneficiario, CDSMultipleDetailActions bonificoagfiscaleRevocaPagamento, MaterialButton bonificoagfiscaleRevocaAvanti) {
        this.rootView = rootView;
        this.bonificoagfiscaleRevocaOrdinante = bonificoagfiscaleRevocaOrdinante;
        this.bonificoagfiscaleRevocaBeneficiario = bonificoagfiscaleRevocaBeneficiario;
        this.bonificoagfiscaleRevocaPagamento = bonificoagfiscaleRevocaPagamento;
        this.bonificoagfiscaleRevocaAvanti = bonificoagfiscaleRevocaAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBonificoagfiscaleRevocaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; when a parent is given, its layout
     * params are applied to the root even if the root is not attached.
     */
    public static FragmentBonificoagfiscaleRevocaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bonificoagfiscale_revoca, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first null. If bonificoagfiscaleRevocaBeneficiario is missing, id holds
     * that id, bonificoagfiscaleRevocaPagamento and the button are never looked up, and the
     * exception names bonificoagfiscaleRevocaBeneficiario.
     */
    public static FragmentBonificoagfiscaleRevocaBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bonificoagfiscaleRevocaOrdinante;
            CDSMultipleDetailActions bonificoagfiscaleRevocaOrdinante = rootView.findViewById(id);
            if (bonificoagfiscaleRevocaOrdinante == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleRevocaBeneficiario;
            CDSMultipleDetailActions bonificoagfiscaleRevocaBeneficiario = rootView.findViewById(id);
            if (bonificoagfiscaleRevocaBeneficiario == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleRevocaPagamento;
            CDSMultipleDetailActions bonificoagfiscaleRevocaPagamento = rootView.findViewById(id);
            if (bonificoagfiscaleRevocaPagamento == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleRevocaAvanti;
            MaterialButton bonificoagfiscaleRevocaAvanti = rootView.findViewById(id);
            if (bonificoagfiscaleRevocaAvanti == null) {
                break missingId;
            }

            return new FragmentBonificoagfiscaleRevocaBinding((ScrollView) rootView, bonificoagfiscaleRevocaOrdinante, bonificoagfiscaleRevocaBeneficiario, bonificoagfiscaleRevocaPagamento, bonificoagfiscaleRevocaAvanti);
        }
        // The message is built from the resource name rather than the raw int, so it reads as
        // package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
