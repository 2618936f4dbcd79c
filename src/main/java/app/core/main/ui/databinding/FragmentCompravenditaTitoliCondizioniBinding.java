/*
 * Holds typed references to the views of the order-conditions layout, so screen code reaches them
 * without lookups. bind looks up each required view by id, in field order, and builds the holder
 * only when all of them are found. The first missing id stops the search and throws a
 * NullPointerException that names that id's resource. getRoot returns the LinearLayout the views
 * were bound from, which a fragment uses as its content.
 */
package app.core.main.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_compravendita_titoli_condizioni: the additional conditions of an order: conditioned price, validity, execution, quantity and price parameters. */
public final class FragmentCompravenditaTitoliCondizioniBinding {
    /**
     * The view passed to bind, cast to LinearLayout; bind throws ClassCastException if the
     * layout's root is of another type.
     */
    private final LinearLayout rootView;

    public final TextView orderParametersTitle;

    /**
     * Each field of the form comes as a pair: the TextInputLayout that frames it (hint, error, end
     * icon) and the TextInputEditText inside it that holds the text, e.g. tipologia with
     * textinputTipologia.
     */
    public final TextInputLayout tipologia;

    public final TextInputEditText textinputTipologia;

    /**
     * The stop and limit prices each have their own pair, so screen code can show, hide or fill
     * them separately.
     */
    public final TextInputLayout prezzoStop;

    public final TextInputEditText textinputPrezzoStop;

    public final TextInputLayout prezzoLimite;

    public final TextInputEditText textinputPrezzoLimite;

    public final TextInputLayout validity;

    public final TextInputEditText textinputValidity;

    /**
     * The validity date has its own pair next to the validity choice, so the two can be shown and
     * filled separately.
     */
    public final TextInputLayout dateValidity;

    public final TextInputEditText textinputDateValidity;

    public final TextView additionalParametersTitle;

    public final TextInputLayout execution;

    public final TextInputEditText textinputExecution;

    public final TextInputLayout quantity;

    public final TextInputEditText textinputQuantity;

    public final TextInputLayout priceType;

    public final TextInputEditText textinputPriceType;

    /**
     * backButton and applyButton are the form's two actions; what they do is set by the screen
     * that holds this binding.
     */
    public final MaterialButton backButton;

    public final MaterialButton applyButton;

    /**
     * Private, so only bind can build a holder, and it does so only after every lookup returned a
     * view; no field of a built holder is ever null.
     */
    private FragmentCompravenditaTitoliCondizioniBinding(LinearLayout rootView, TextView orderParametersTitle, TextInputLayout tipologia, TextInputEditText textinputTipologia, TextInputLayout prezzoStop, TextInputEditText textinputPrezzoStop, TextInputLayout prezzoLimite, TextInputEditText textinputPrezzoLimite, TextInputLayout validity, TextInputEditText textinputValidity, TextInputLayout dateValidity, TextInputEditText textinputDateValidity, TextView additionalParametersTitle, TextInputLayout execution, TextInputEditText textinputExecution, TextInputLayout quantity, TextInputEditText textinputQuantity, TextInputLayout priceType, TextInputEditText textinputPriceType, MaterialButton backButton, MaterialButton applyButton) {
        this.rootView = rootView;
        this.orderParametersTitle = orderParametersTitle;
        this.tipologia = tipologia;
        this.textinputTipologia = textinputTipologia;
        this.prezzoStop = prezzoStop;
        this.textinputPrezzoStop = textinputPrezzoStop;
        this.prezzoLimite = prezzoLimite;
        this.textinputPrezzoLimite = textinputPrezzoLimite;
        this.validity = validity;
        this.textinputValidity = textinputValidity;
        this.dateValidity = dateValidity;
        this.textinputDateValidity = textinputDateValidity;
        this.additionalParametersTitle = additionalParametersTitle;
        this.execution = execution;
        this.textinputExecution = textinputExecution;
        this.quantity = quantity;
        this.textinputQuantity = textinputQuantity;
        this.priceType = priceType;
        this.textinputPriceType = textinputPriceType;
        this.backButton = backButton;
        this.applyButton = applyButton;
    }

    /**
     * The same view that was passed to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * findViewById searches rootView and its descendants and returns the first view with the id,
     * so rootView must be the root of this layout.
     */
    public static FragmentCompravenditaTitoliCondizioniBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found, for
        // the message below.
        int id;
        // The labelled block lets each failed lookup jump straight to the error below; when every
        // view is found, the block ends in a return.
        missingId:
        {
            id = R.id.order_parameters_title;
            // findViewById is generic, so the assignment casts the result to the field's type; a
            // view of another type under this id throws ClassCastException here rather than
            // returning null.
            TextView orderParametersTitle = rootView.findViewById(id);
            if (orderParametersTitle == null) {
                break missingId;
            }

            // Each lookup repeats the same three steps: record the id, find the view, break on
            // null. The first null stops the search, so only one missing id is reported even when
            // several are missing.
            id = R.id.tipologia;
            TextInputLayout tipologia = rootView.findViewById(id);
            if (tipologia == null) {
                break missingId;
            }

            id = R.id.textinput_tipologia;
            TextInputEditText textinputTipologia = rootView.findViewById(id);
            if (textinputTipologia == null) {
                break missingId;
            }

            id = R.id.prezzo_stop;
            TextInputLayout prezzoStop = rootView.findViewById(id);
            if (prezzoStop == null) {
                break missingId;
            }

            id = R.id.textinput_prezzo_stop;
            TextInputEditText textinputPrezzoStop = rootView.findViewById(id);
            if (textinputPrezzoStop == null) {
                break missingId;
            }

            id = R.id.prezzo_limite;
            TextInputLayout prezzoLimite = rootView.findViewById(id);
            if (prezzoLimite == null) {
                break missingId;
            }

            id = R.id.textinput_prezzo_limite;
            TextInputEditText textinputPrezzoLimite = rootView.findViewById(id);
            if (textinputPrezzoLimite == null) {
                break missingId;
            }

            id = R.id.validity;
            TextInputLayout validity = rootView.findViewById(id);
            if (validity == null) {
                break missingId;
            }

            id = R.id.textinput_validity;
            TextInputEditText textinputValidity = rootView.findViewById(id);
            if (textinputValidity == null) {
                break missingId;
            }

            id = R.id.date_validity;
            TextInputLayout dateValidity = rootView.findViewById(id);
            if (dateValidity == null) {
                break missingId;
            }

            id = R.id.textinput_date_validity;
            TextInputEditText textinputDateValidity = rootView.findViewById(id);
            if (textinputDateValidity == null) {
                break missingId;
            }

            id = R.id.additional_parameters_title;
            TextView additionalParametersTitle = rootView.findViewById(id);
            if (additionalParametersTitle == null) {
                break missingId;
            }

            id = R.id.execution;
            TextInputLayout execution = rootView.findViewById(id);
            if (execution == null) {
                break missingId;
            }

            id = R.id.textinput_execution;
            TextInputEditText textinputExecution = rootView.findViewById(id);
            if (textinputExecution == null) {
                break missingId;
            }

            // A TextInputLayout and its TextInputEditText have separate ids and are checked
            // separately, so a layout that keeps one of them but drops the other still fails.
            id = R.id.quantity;
            TextInputLayout quantity = rootView.findViewById(id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.textinput_quantity;
            TextInputEditText textinputQuantity = rootView.findViewById(id);
            if (textinputQuantity == null) {
                break missingId;
            }

            id = R.id.price_type;
            TextInputLayout priceType = rootView.findViewById(id);
            if (priceType == null) {
                break missingId;
            }

            id = R.id.textinput_price_type;
            TextInputEditText textinputPriceType = rootView.findViewById(id);
            if (textinputPriceType == null) {
                break missingId;
            }

            // The two buttons are looked up last; a layout missing only a button still fails only
            // here, after every field was found.
            id = R.id.back_button;
            MaterialButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.apply_button;
            MaterialButton applyButton = rootView.findViewById(id);
            if (applyButton == null) {
                break missingId;
            }

            // All twenty views were found: the root and the views go to the constructor in the
            // same order as the fields.
            return new FragmentCompravenditaTitoliCondizioniBinding((LinearLayout) rootView, orderParametersTitle, tipologia, textinputTipologia, prezzoStop, textinputPrezzoStop, prezzoLimite, textinputPrezzoLimite, validity, textinputValidity, dateValidity, textinputDateValidity, additionalParametersTitle, execution, textinputExecution, quantity, textinputQuantity, priceType, textinputPriceType, backButton, applyButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view, e.g. one ending in id/price_type, rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view means this holder and the layout do not match, so bind fails at once
        // instead of leaving a null for later use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
