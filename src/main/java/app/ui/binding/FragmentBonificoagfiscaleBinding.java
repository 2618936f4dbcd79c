/*
 * Binds the fragment_bonificoagfiscale layout, holding one plain View, seven TextInputLayout
 * fields and a MaterialButton beneath a ScrollView root. Callers get an instance either from the
 * inflate overloads, which create the view tree and then bind it, or from bind on an existing
 * root. bind resolves the nine ids one by one in declaration order and calls the constructor only
 * after the last one succeeds. A missing id ends in a NullPointerException naming that resource; a
 * root that is not a ScrollView ends in a ClassCastException at the final cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bonificoagfiscale. */
public final class FragmentBonificoagfiscaleBinding {
    private final ScrollView rootView;

    /**
     * Typed as View, so bind accepts whatever widget carries this id without a narrower cast;
     * callers must cast it themselves to use anything specific.
     */
    public final View bonificoagfiscaleOrdinanteCarousel;
    public final TextInputLayout bonificoagfiscaleBeneficiario;
    public final TextInputLayout bonificoagfiscaleIban;
    public final TextInputLayout bonificoagfiscaleCodFisBeneficiario;
    public final TextInputLayout bonificoagfiscaleCodFisOrdinante;
    public final TextInputLayout bonificoagfiscaleImporto;
    public final TextInputLayout bonificoagfiscaleCausale;
    public final TextInputLayout bonificoagfiscaleData;
    public final MaterialButton bonificoagfiscaleAvanti;

    private FragmentBonificoagfiscaleBinding(ScrollView rootView, View bonificoagfiscaleOrdinanteCarousel, TextInputLayout bonificoagfiscaleBeneficiario, TextInputLayout bonificoagfiscaleIban, TextInputLayout bonificoagfiscaleCodFisBeneficiario, TextInputLayout bonificoagfiscaleCodFisOrdinante, TextInputLayout bonificoagfiscaleImporto, TextInputLayout bonificoagfiscaleCausale, TextInputLayout bonificoagfiscaleData, MaterialButton bonificoagfiscaleAvanti) {
        this.rootView = rootView;
        this.bonificoagfiscaleOrdinanteCarousel = bonificoagfiscaleOrdinanteCarousel;
        this.bonificoagfiscaleBeneficiario = bonificoagfiscaleBeneficiario;
        this.bonificoagfiscaleIban = bonificoagfiscaleIban;
        this.bonificoagfiscaleCodFisBeneficiario = bonificoagfiscaleCodFisBeneficiario;
        this.bonificoagfiscaleCodFisOrdinante = bonificoagfiscaleCodFisOrdinante;
        this.bonificoagfiscaleImporto = bonificoagfiscaleImporto;
        this.bonificoagfiscaleCausale = bonificoagfiscaleCausale;
        this.bonificoagfiscaleData = bonificoagfiscaleData;
        this.bonificoagfiscaleAvanti = bonificoagfiscaleAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no layout params come from a container and
     * nothing is attached.
     */
    public static FragmentBonificoagfiscaleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBonificoagfiscaleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view equal to the layout root.
        // Passing true would make inflate return the parent, and the cast in bind would then be
        // applied to the parent.
        View root = inflater.inflate(R.layout.fragment_bonificoagfiscale, parent, false);
        // When attaching, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBonificoagfiscaleBinding bind(View rootView) {
        int id;
        missingId:
        {
            // This is the first check, and even it can fail; in that case id already holds
            // R.id.bonificoagfiscaleOrdinanteCarousel and no other lookup runs.
            id = R.id.bonificoagfiscaleOrdinanteCarousel;
            View bonificoagfiscaleOrdinanteCarousel = rootView.findViewById(id);
            if (bonificoagfiscaleOrdinanteCarousel == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleBeneficiario;
            TextInputLayout bonificoagfiscaleBeneficiario = rootView.findViewById(id);
            if (bonificoagfiscaleBeneficiario == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleIban;
            TextInputLayout bonificoagfiscaleIban = rootView.findViewById(id);
            if (bonificoagfiscaleIban == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleCodFisBeneficiario;
            TextInputLayout bonificoagfiscaleCodFisBeneficiario = rootView.findViewById(id);
            if (bonificoagfiscaleCodFisBeneficiario == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleCodFisOrdinante;
            TextInputLayout bonificoagfiscaleCodFisOrdinante = rootView.findViewById(id);
            if (bonificoagfiscaleCodFisOrdinante == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleImporto;
            TextInputLayout bonificoagfiscaleImporto = rootView.findViewById(id);
            if (bonificoagfiscaleImporto == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleCausale;
            TextInputLayout bonificoagfiscaleCausale = rootView.findViewById(id);
            if (bonificoagfiscaleCausale == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleData;
            TextInputLayout bonificoagfiscaleData = rootView.findViewById(id);
            if (bonificoagfiscaleData == null) {
                break missingId;
            }

            id = R.id.bonificoagfiscaleAvanti;
            MaterialButton bonificoagfiscaleAvanti = rootView.findViewById(id);
            if (bonificoagfiscaleAvanti == null) {
                break missingId;
            }

            // Reached only if all nine lookups returned non-null. Arguments must follow the
            // constructor's parameter order: several share the TextInputLayout type, so a swap
            // would still compile.
            return new FragmentBonificoagfiscaleBinding((ScrollView) rootView, bonificoagfiscaleOrdinanteCarousel, bonificoagfiscaleBeneficiario, bonificoagfiscaleIban, bonificoagfiscaleCodFisBeneficiario, bonificoagfiscaleCodFisOrdinante, bonificoagfiscaleImporto, bonificoagfiscaleCausale, bonificoagfiscaleData, bonificoagfiscaleAvanti);
        }
        // getResourceName converts the failing int id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
