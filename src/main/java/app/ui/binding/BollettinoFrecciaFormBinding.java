/*
 * Holds typed references to the fifteen views of fragment_bollettino_freccia_form, whose root is a
 * ScrollView. inflate creates the layout, adds it to the parent only when asked, and passes it to
 * bind. bind looks up fourteen required views in a fixed order and stops at the first missing one
 * with a NullPointerException naming its id. The private constructor is reached only when every
 * lookup has returned a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bollettino_freccia_form. */
public final class BollettinoFrecciaFormBinding {
    /**
     * bind casts the inflated root to this type, so the layout's root must be a ScrollView.
     */
    private final ScrollView rootView;

    /**
     * Typed as a plain View, so callers need a cast for anything beyond View methods.
     */
    public final View accountCardCarousel;
    /**
     * codicePagamento, ibanCreditore and importo are TextInputLayout wrappers; each is paired by
     * name with the textinput TextInputEditText that follows it.
     */
    public final TextInputLayout codicePagamento;
    public final TextInputEditText textinputCodicePagamento;
    public final TextInputLayout ibanCreditore;
    public final TextInputEditText textinputIbanCreditore;
    public final TextInputLayout importo;
    public final TextInputEditText textinputImporto;
    /**
     * This pair is named differently: the wrapper is dataScadenzaLayout and its edit text is
     * dataScadenza, without the textinput prefix.
     */
    public final TextInputLayout dataScadenzaLayout;
    public final TextInputEditText dataScadenza;
    /**
     * None of the four edit texts from here through textinputEsenzione has a TextInputLayout field
     * in this class, so callers work with their text directly.
     */
    public final TextInputEditText textinputCinImporto;
    public final TextInputEditText textinputCinIntermedio;
    public final TextInputEditText textinputCinComplessivo;
    public final TextInputEditText textinputEsenzione;
    public final MaterialButton buttonNext;

    /**
     * Private; bind calls it only when all fourteen views were found. The arguments follow the
     * field order.
     */
    private BollettinoFrecciaFormBinding(ScrollView rootView, View accountCardCarousel, TextInputLayout codicePagamento, TextInputEditText textinputCodicePagamento, TextInputLayout ibanCreditore, TextInputEditText textinputIbanCreditore, TextInputLayout importo, TextInputEditText textinputImporto, TextInputLayout dataScadenzaLayout, TextInputEditText dataScadenza, TextInputEditText textinputCinImporto, TextInputEditText textinputCinIntermedio, TextInputEditText textinputCinComplessivo, TextInputEditText textinputEsenzione, MaterialButton buttonNext) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.codicePagamento = codicePagamento;
        this.textinputCodicePagamento = textinputCodicePagamento;
        this.ibanCreditore = ibanCreditore;
        this.textinputIbanCreditore = textinputIbanCreditore;
        this.importo = importo;
        this.textinputImporto = textinputImporto;
        this.dataScadenzaLayout = dataScadenzaLayout;
        this.dataScadenza = dataScadenza;
        this.textinputCinImporto = textinputCinImporto;
        this.textinputCinIntermedio = textinputCinIntermedio;
        this.textinputCinComplessivo = textinputCinComplessivo;
        this.textinputEsenzione = textinputEsenzione;
        this.buttonNext = buttonNext;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Has no overload without a parent. When attachToParent is true, parent must be non-null, or
     * addView throws.
     */
    public static BollettinoFrecciaFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent's layout params apply, then adds the view
        // explicitly when asked.
        View root = inflater.inflate(R.layout.fragment_bollettino_freccia_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BollettinoFrecciaFormBinding bind(View rootView) {
        // Holds the id of the lookup in progress; after a break it names the missing view.
        int id;
        // Each null lookup breaks out of this labelled block to the error path. Only a run through
        // all fourteen lookups reaches the return at its end.
        missingId:
        {
            // The lookups run in field order, so when several views are missing, the earliest in
            // this order is the one reported.
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.codicePagamento;
            TextInputLayout codicePagamento = rootView.findViewById(id);
            if (codicePagamento == null) {
                break missingId;
            }

            id = R.id.textinputCodicePagamento;
            TextInputEditText textinputCodicePagamento = rootView.findViewById(id);
            if (textinputCodicePagamento == null) {
                break missingId;
            }

            id = R.id.ibanCreditore;
            TextInputLayout ibanCreditore = rootView.findViewById(id);
            if (ibanCreditore == null) {
                break missingId;
            }

            id = R.id.textinputIbanCreditore;
            TextInputEditText textinputIbanCreditore = rootView.findViewById(id);
            if (textinputIbanCreditore == null) {
                break missingId;
            }

            id = R.id.importo;
            TextInputLayout importo = rootView.findViewById(id);
            if (importo == null) {
                break missingId;
            }

            id = R.id.textinputImporto;
            TextInputEditText textinputImporto = rootView.findViewById(id);
            if (textinputImporto == null) {
                break missingId;
            }

            // The date wrapper is looked up before its edit text, as the other pairs are.
            id = R.id.dataScadenzaLayout;
            TextInputLayout dataScadenzaLayout = rootView.findViewById(id);
            if (dataScadenzaLayout == null) {
                break missingId;
            }

            id = R.id.dataScadenza;
            TextInputEditText dataScadenza = rootView.findViewById(id);
            if (dataScadenza == null) {
                break missingId;
            }

            id = R.id.textinputCinImporto;
            TextInputEditText textinputCinImporto = rootView.findViewById(id);
            if (textinputCinImporto == null) {
                break missingId;
            }

            id = R.id.textinputCinIntermedio;
            TextInputEditText textinputCinIntermedio = rootView.findViewById(id);
            if (textinputCinIntermedio == null) {
                break missingId;
            }

            id = R.id.textinputCinComplessivo;
            TextInputEditText textinputCinComplessivo = rootView.findViewById(id);
            if (textinputCinComplessivo == null) {
                break missingId;
            }

            id = R.id.textinputEsenzione;
            TextInputEditText textinputEsenzione = rootView.findViewById(id);
            if (textinputEsenzione == null) {
                break missingId;
            }

            // The last required view; once it is found, the constructor call below runs.
            id = R.id.buttonNext;
            MaterialButton buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }

            // The root must be a ScrollView, or the cast throws ClassCastException.
            return new BollettinoFrecciaFormBinding((ScrollView) rootView, accountCardCarousel, codicePagamento, textinputCodicePagamento, ibanCreditore, textinputIbanCreditore, importo, textinputImporto, dataScadenzaLayout, dataScadenza, textinputCinImporto, textinputCinIntermedio, textinputCinComplessivo, textinputEsenzione, buttonNext);
        }
        // getResourceName gives the full name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
