/*
 * Holds the views of fragment_bonificobir under its ScrollView root: the debit-account carousel as
 * a plain View, the payee, IBAN, amount, reason and date inputs, and the Avanti button. Both
 * inflate forms inflate the layout and pass it to bind, which finds each view by ID; a binding is
 * only built when all seven were found, so its fields are never null.
 */
package app.mobile.banking.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bonificobir. */
public final class FragmentBonificobirBinding {
    private final ScrollView rootView;

    public final View bonificobirOrdinanteCarousel;
    public final TextInputLayout bonificobirBeneficiario;
    public final TextInputLayout bonificobirIban;
    public final TextInputLayout bonificobirImporto;
    public final TextInputLayout bonificobirCausale;
    public final TextInputLayout bonificobirData;
    public final MaterialButton bonificobirAvanti;

    private FragmentBonificobirBinding(ScrollView rootView, View bonificobirOrdinanteCarousel, TextInputLayout bonificobirBeneficiario, TextInputLayout bonificobirIban, TextInputLayout bonificobirImporto, TextInputLayout bonificobirCausale, TextInputLayout bonificobirData, MaterialButton bonificobirAvanti) {
        this.rootView = rootView;
        this.bonificobirOrdinanteCarousel = bonificobirOrdinanteCarousel;
        this.bonificobirBeneficiario = bonificobirBeneficiario;
        this.bonificobirIban = bonificobirIban;
        this.bonificobirImporto = bonificobirImporto;
        this.bonificobirCausale = bonificobirCausale;
        this.bonificobirData = bonificobirData;
        this.bonificobirAvanti = bonificobirAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBonificobirBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static FragmentBonificobirBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters;
        // the explicit addView below then attaches it, and needs a parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_bonificobir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBonificobirBinding bind(View rootView) {
        // Always holds the ID looked up last, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block and skips the return; lookups run in field
        // order, so only the first missing view is reported, e.g. with both the IBAN and the date
        // input absent the message names bonificobirIban.
        missingId:
        {
            id = R.id.bonificobirOrdinanteCarousel;
            View bonificobirOrdinanteCarousel = rootView.findViewById(id);
            if (bonificobirOrdinanteCarousel == null) {
                break missingId;
            }

            id = R.id.bonificobirBeneficiario;
            TextInputLayout bonificobirBeneficiario = rootView.findViewById(id);
            if (bonificobirBeneficiario == null) {
                break missingId;
            }

            id = R.id.bonificobirIban;
            TextInputLayout bonificobirIban = rootView.findViewById(id);
            if (bonificobirIban == null) {
                break missingId;
            }

            id = R.id.bonificobirImporto;
            TextInputLayout bonificobirImporto = rootView.findViewById(id);
            if (bonificobirImporto == null) {
                break missingId;
            }

            id = R.id.bonificobirCausale;
            TextInputLayout bonificobirCausale = rootView.findViewById(id);
            if (bonificobirCausale == null) {
                break missingId;
            }

            id = R.id.bonificobirData;
            TextInputLayout bonificobirData = rootView.findViewById(id);
            if (bonificobirData == null) {
                break missingId;
            }

            id = R.id.bonificobirAvanti;
            MaterialButton bonificobirAvanti = rootView.findViewById(id);
            if (bonificobirAvanti == null) {
                break missingId;
            }

            // The root passed to bind must be a ScrollView, or this cast throws.
            return new FragmentBonificobirBinding((ScrollView) rootView, bonificobirOrdinanteCarousel, bonificobirBeneficiario, bonificobirIban, bonificobirImporto, bonificobirCausale, bonificobirData, bonificobirAvanti);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
