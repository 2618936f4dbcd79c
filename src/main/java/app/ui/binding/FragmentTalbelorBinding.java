/*
 * Inflates fragment_talbelor and binds its eighteen required views into final public fields: the
 * account carousel, the transfer's input layouts, three of their edit texts and the action
 * buttons. Callers either go through the two inflate overloads, which end in bind, or call bind on
 * a tree they already have. bind walks the IDs in a fixed order inside a labeled block. The first
 * lookup that returns null breaks out with id still holding that ID, and the code after the block
 * turns it into a NullPointerException naming the resource. The root must be a ScrollView for the
 * final cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_talbelor. */
public final class FragmentTalbelorBinding {
    private final ScrollView rootView;

    /**
     * Typed as plain View, so any widget carrying this ID satisfies bind's check; callers needing
     * a specific type must cast it themselves.
     */
    public final View accountCardCarousel;
    public final TextView talbelorDatibonifico;
    public final MaterialButton talbelorArchivio;
    /**
     * Most inputs are kept only as their TextInputLayout; Importo, Localita and the spending-type
     * filter also get their TextInputEditText bound as separate fields below.
     */
    public final TextInputLayout talbelorBeneficiario;
    public final TextInputLayout talbelorIban;
    public final TextInputLayout talbelorBic;
    public final MaterialButton talbelorCalcolaBic;
    public final TextInputLayout talbelorImporto;
    public final TextInputEditText talbelorImportoText;
    public final MaterialButton talbelorImportoDivisa;
    public final TextInputLayout talbelorLocalita;
    public final TextInputEditText talbelorLocalitaText;
    public final MaterialButton talbelorNazione;
    public final TextInputLayout talbelorIndirizzo;
    public final TextInputLayout talbelorCausale;
    public final TextInputLayout talbelorTipospesaFilter;
    public final TextInputEditText textinputTalbelorTipospesaFilter;
    public final MaterialButton talbelorAvanti;

    /**
     * Private, so instances come only from bind, which has already rejected any null view before
     * calling this.
     */
    private FragmentTalbelorBinding(ScrollView rootView, View accountCardCarousel, TextView talbelorDatibonifico, MaterialButton talbelorArchivio, TextInputLayout talbelorBeneficiario, TextInputLayout talbelorIban, TextInputLayout talbelorBic, MaterialButton talbelorCalcolaBic, TextInputLayout talbelorImporto, TextInputEditText talbelorImportoText, MaterialButton talbelorImportoDivisa, TextInputLayout talbelorLocalita, TextInputEditText talbelorLocalitaText, MaterialButton talbelorNazione, TextInputLayout talbelorIndirizzo, TextInputLayout talbelorCausale, TextInputLayout talbelorTipospesaFilter, TextInputEditText textinputTalbelorTipospesaFilter, MaterialButton talbelorAvanti) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.talbelorDatibonifico = talbelorDatibonifico;
        this.talbelorArchivio = talbelorArchivio;
        this.talbelorBeneficiario = talbelorBeneficiario;
        this.talbelorIban = talbelorIban;
        this.talbelorBic = talbelorBic;
        this.talbelorCalcolaBic = talbelorCalcolaBic;
        this.talbelorImporto = talbelorImporto;
        this.talbelorImportoText = talbelorImportoText;
        this.talbelorImportoDivisa = talbelorImportoDivisa;
        this.talbelorLocalita = talbelorLocalita;
        this.talbelorLocalitaText = talbelorLocalitaText;
        this.talbelorNazione = talbelorNazione;
        this.talbelorIndirizzo = talbelorIndirizzo;
        this.talbelorCausale = talbelorCausale;
        this.talbelorTipospesaFilter = talbelorTipospesaFilter;
        this.textinputTalbelorTipospesaFilter = textinputTalbelorTipospesaFilter;
        this.talbelorAvanti = talbelorAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout params for the root and nothing is
     * attached.
     */
    public static FragmentTalbelorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTalbelorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the parent only supplies layout
        // params and the returned view stays the layout root rather than the parent; the explicit
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_talbelor, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTalbelorBinding bind(View rootView) {
        // Declared outside the labeled block so that its last assigned value survives a break and
        // identifies the missing view.
        int id;
        // Every check below leaves this labeled block on null; only a complete set of views
        // reaches the return inside it.
        missingId:
        {
            // Lookups follow a fixed order, so if both talbelorIban and talbelorAvanti were
            // missing, the message would name talbelorIban.
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.talbelorDatibonifico;
            TextView talbelorDatibonifico = rootView.findViewById(id);
            if (talbelorDatibonifico == null) {
                break missingId;
            }

            id = R.id.talbelorArchivio;
            MaterialButton talbelorArchivio = rootView.findViewById(id);
            if (talbelorArchivio == null) {
                break missingId;
            }

            id = R.id.talbelorBeneficiario;
            TextInputLayout talbelorBeneficiario = rootView.findViewById(id);
            if (talbelorBeneficiario == null) {
                break missingId;
            }

            id = R.id.talbelorIban;
            TextInputLayout talbelorIban = rootView.findViewById(id);
            if (talbelorIban == null) {
                break missingId;
            }

            id = R.id.talbelorBic;
            TextInputLayout talbelorBic = rootView.findViewById(id);
            if (talbelorBic == null) {
                break missingId;
            }

            id = R.id.talbelorCalcolaBic;
            MaterialButton talbelorCalcolaBic = rootView.findViewById(id);
            if (talbelorCalcolaBic == null) {
                break missingId;
            }

            id = R.id.talbelorImporto;
            TextInputLayout talbelorImporto = rootView.findViewById(id);
            if (talbelorImporto == null) {
                break missingId;
            }

            id = R.id.talbelorImportoText;
            TextInputEditText talbelorImportoText = rootView.findViewById(id);
            if (talbelorImportoText == null) {
                break missingId;
            }

            id = R.id.talbelorImportoDivisa;
            MaterialButton talbelorImportoDivisa = rootView.findViewById(id);
            if (talbelorImportoDivisa == null) {
                break missingId;
            }

            id = R.id.talbelorLocalita;
            TextInputLayout talbelorLocalita = rootView.findViewById(id);
            if (talbelorLocalita == null) {
                break missingId;
            }

            id = R.id.talbelorLocalitaText;
            TextInputEditText talbelorLocalitaText = rootView.findViewById(id);
            if (talbelorLocalitaText == null) {
                break missingId;
            }

            id = R.id.talbelorNazione;
            MaterialButton talbelorNazione = rootView.findViewById(id);
            if (talbelorNazione == null) {
                break missingId;
            }

            id = R.id.talbelorIndirizzo;
            TextInputLayout talbelorIndirizzo = rootView.findViewById(id);
            if (talbelorIndirizzo == null) {
                break missingId;
            }

            id = R.id.talbelorCausale;
            TextInputLayout talbelorCausale = rootView.findViewById(id);
            if (talbelorCausale == null) {
                break missingId;
            }

            id = R.id.talbelorTipospesaFilter;
            TextInputLayout talbelorTipospesaFilter = rootView.findViewById(id);
            if (talbelorTipospesaFilter == null) {
                break missingId;
            }

            id = R.id.textinputTalbelorTipospesaFilter;
            TextInputEditText textinputTalbelorTipospesaFilter = rootView.findViewById(id);
            if (textinputTalbelorTipospesaFilter == null) {
                break missingId;
            }

            id = R.id.talbelorAvanti;
            MaterialButton talbelorAvanti = rootView.findViewById(id);
            if (talbelorAvanti == null) {
                break missingId;
            }

            // The cast needs a ScrollView root; any other root type throws ClassCastException even
            // after all eighteen views were found.
            return new FragmentTalbelorBinding((ScrollView) rootView, accountCardCarousel, talbelorDatibonifico, talbelorArchivio, talbelorBeneficiario, talbelorIban, talbelorBic, talbelorCalcolaBic, talbelorImporto, talbelorImportoText, talbelorImportoDivisa, talbelorLocalita, talbelorLocalitaText, talbelorNazione, talbelorIndirizzo, talbelorCausale, talbelorTipospesaFilter, textinputTalbelorTipospesaFilter, talbelorAvanti);
        }
        // Reached only through a break; getResourceName turns the numeric ID into a
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
