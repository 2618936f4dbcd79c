/*
 * Collects typed references to the fifteen views of fragment_belvera, rooted in a ScrollView. The
 * views include two TextInputLayouts, each paired with the AutoCompleteTextView inside it, and a
 * CDSRubricaAutocomplete. Either inflate overload creates the layout and passes the root to bind.
 * bind resolves each ID in a fixed sequence and throws a NullPointerException naming the first
 * absent ID. Only when all are present does it hand them to the private constructor, which stores
 * them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.hb3.evmera.views.autocomplete.CDSRubricaAutocomplete;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_belvera. */
public final class FragmentBelveraBinding {
    private final ScrollView rootView;

    /**
     * A plain View field, so bind checks only that this ID exists.
     */
    public final View accountCardCarousel;
    public final TextView belveraDatibonifico;
    public final MaterialButton belveraArchivio;
    /**
     * The class of this view comes from the project's own view library. The lookup in bind casts
     * to it, so the layout must use that class under this ID.
     */
    public final CDSRubricaAutocomplete belveraBeneficiario;
    public final TextInputLayout belveraIban;
    public final TextInputLayout belveraImporto;
    public final TextInputLayout belveraCausale;
    public final TextInputLayout belveraDataPrimoAccredito;
    /**
     * belveraFrequenzaFilter and belveraFinoAFilter are each bound twice. The TextInputLayout is
     * bound for hint and error handling, and the AutoCompleteTextView inside it is bound for the
     * typed or chosen text.
     */
    public final TextInputLayout belveraFrequenzaFilter;
    public final AutoCompleteTextView textinputBelveraFrequenzaFilter;
    public final TextInputLayout belveraFinoAFilter;
    public final AutoCompleteTextView textinputBelveraFinoAFilter;
    public final TextInputLayout belveraScadenza;
    public final TextInputLayout belveraNumeroRate;
    public final MaterialButton belveraAvanti;

    private FragmentBelveraBinding(ScrollView rootView, View accountCardCarousel, TextView belveraDatibonifico, MaterialButton belveraArchivio, CDSRubricaAutocomplete belveraBeneficiario, TextInputLayout belveraIban, TextInputLayout belveraImporto, TextInputLayout belveraCausale, TextInputLayout belveraDataPrimoAccredito, TextInputLayout belveraFrequenzaFilter, AutoCompleteTextView textinputBelveraFrequenzaFilter, TextInputLayout belveraFinoAFilter, AutoCompleteTextView textinputBelveraFinoAFilter, TextInputLayout belveraScadenza, TextInputLayout belveraNumeroRate, MaterialButton belveraAvanti) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.belveraDatibonifico = belveraDatibonifico;
        this.belveraArchivio = belveraArchivio;
        this.belveraBeneficiario = belveraBeneficiario;
        this.belveraIban = belveraIban;
        this.belveraImporto = belveraImporto;
        this.belveraCausale = belveraCausale;
        this.belveraDataPrimoAccredito = belveraDataPrimoAccredito;
        this.belveraFrequenzaFilter = belveraFrequenzaFilter;
        this.textinputBelveraFrequenzaFilter = textinputBelveraFrequenzaFilter;
        this.belveraFinoAFilter = belveraFinoAFilter;
        this.textinputBelveraFinoAFilter = textinputBelveraFinoAFilter;
        this.belveraScadenza = belveraScadenza;
        this.belveraNumeroRate = belveraNumeroRate;
        this.belveraAvanti = belveraAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBelveraBinding inflate(LayoutInflater inflater) {
        // Creates the layout with no parent, leaving it detached and without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentBelveraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives root the parent's layout
        // parameters without adding it. The explicit addView below then attaches it, and it needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_belvera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBelveraBinding bind(View rootView) {
        // Stays in scope after the labeled block, so the throw below can name whichever ID was
        // being looked up when the block was left.
        int id;
        // Every failed lookup breaks to the end of this block and skips its return. Because checks
        // follow field order, a layout missing both belveraIban and belveraAvanti breaks at
        // belveraIban, and only that ID appears in the message.
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.belveraDatibonifico;
            TextView belveraDatibonifico = rootView.findViewById(id);
            if (belveraDatibonifico == null) {
                break missingId;
            }

            id = R.id.belveraArchivio;
            MaterialButton belveraArchivio = rootView.findViewById(id);
            if (belveraArchivio == null) {
                break missingId;
            }

            id = R.id.belveraBeneficiario;
            // The assignment casts to CDSRubricaAutocomplete. A different view class under this ID
            // throws ClassCastException here, not the missing-view message.
            CDSRubricaAutocomplete belveraBeneficiario = rootView.findViewById(id);
            if (belveraBeneficiario == null) {
                break missingId;
            }

            id = R.id.belveraIban;
            TextInputLayout belveraIban = rootView.findViewById(id);
            if (belveraIban == null) {
                break missingId;
            }

            id = R.id.belveraImporto;
            TextInputLayout belveraImporto = rootView.findViewById(id);
            if (belveraImporto == null) {
                break missingId;
            }

            id = R.id.belveraCausale;
            TextInputLayout belveraCausale = rootView.findViewById(id);
            if (belveraCausale == null) {
                break missingId;
            }

            id = R.id.belveraDataPrimoAccredito;
            TextInputLayout belveraDataPrimoAccredito = rootView.findViewById(id);
            if (belveraDataPrimoAccredito == null) {
                break missingId;
            }

            id = R.id.belveraFrequenzaFilter;
            TextInputLayout belveraFrequenzaFilter = rootView.findViewById(id);
            if (belveraFrequenzaFilter == null) {
                break missingId;
            }

            id = R.id.textinputBelveraFrequenzaFilter;
            // Must be an AutoCompleteTextView (or a subclass) for the implicit cast to succeed.
            AutoCompleteTextView textinputBelveraFrequenzaFilter = rootView.findViewById(id);
            if (textinputBelveraFrequenzaFilter == null) {
                break missingId;
            }

            id = R.id.belveraFinoAFilter;
            TextInputLayout belveraFinoAFilter = rootView.findViewById(id);
            if (belveraFinoAFilter == null) {
                break missingId;
            }

            id = R.id.textinputBelveraFinoAFilter;
            AutoCompleteTextView textinputBelveraFinoAFilter = rootView.findViewById(id);
            if (textinputBelveraFinoAFilter == null) {
                break missingId;
            }

            id = R.id.belveraScadenza;
            TextInputLayout belveraScadenza = rootView.findViewById(id);
            if (belveraScadenza == null) {
                break missingId;
            }

            id = R.id.belveraNumeroRate;
            TextInputLayout belveraNumeroRate = rootView.findViewById(id);
            if (belveraNumeroRate == null) {
                break missingId;
            }

            id = R.id.belveraAvanti;
            MaterialButton belveraAvanti = rootView.findViewById(id);
            if (belveraAvanti == null) {
                break missingId;
            }

            // Runs only once all fifteen lookups are non-null. The ScrollView cast then fails with
            // ClassCastException if the layout's root is of another class.
            return new FragmentBelveraBinding((ScrollView) rootView, accountCardCarousel, belveraDatibonifico, belveraArchivio, belveraBeneficiario, belveraIban, belveraImporto, belveraCausale, belveraDataPrimoAccredito, belveraFrequenzaFilter, textinputBelveraFrequenzaFilter, belveraFinoAFilter, textinputBelveraFinoAFilter, belveraScadenza, belveraNumeroRate, belveraAvanti);
        }
        // Converts the integer ID into its package:type/entry name, so the thrown message
        // identifies the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
