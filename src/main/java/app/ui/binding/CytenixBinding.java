/*
 * Binds the twenty-one views of the fragment_cytenix layout: a carousel view, text and input
 * layouts, buttons, a switch, a linear group and a tab strip. inflate builds the layout and hands
 * its root to bind. bind looks up every view in field order and stops at the first missing one
 * with a NullPointerException naming its resource. Otherwise it casts the root to ScrollView and
 * calls the private constructor. The fields carry no nullness annotations, but an instance
 * obtained through bind never holds null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of layout fragment_cytenix (in the form view binding generates). */
public final class CytenixBinding {
    /**
     * Private and reachable only through getRoot. It is the same object bind received, cast to
     * ScrollView.
     */
    private final ScrollView rootView;
    /**
     * Typed as plain View, so a view of any class at this id passes the lookup. Callers that need
     * more than View methods must cast it themselves.
     */
    public final View accountCardCarousel;
    public final TextView cytenixDati;
    public final MaterialButton cytenixArchivio;
    /**
     * Each TextInputLayout field is the wrapper, not the text box. Its text comes through
     * getEditText(), which may return null.
     */
    public final TextInputLayout cytenixBeneficiario;
    public final MaterialButton addIbanButton;
    public final TextInputLayout cytenixIban;
    public final TextInputLayout cytenixContattoBeneficiario;
    public final TextInputLayout cytenixDataAttivazione;
    public final TextInputLayout cytenixImporto;
    public final TextView cytenixPinWarningText;
    public final TextInputLayout cytenixPin;
    public final MaterialButton cytenixGeneraPin;
    public final TextInputLayout cytenixCausale;
    public final TextView isCondividiText;
    public final SwitchMaterial isCondividi;
    public final LinearLayout dettagliCondivisioneLay;
    /**
     * Bound as a plain View, like the carousel, so the lookup accepts any view class at that id.
     */
    public final View cytenixCondividiSwitchIndicator;
    /**
     * A TabLayout, so the choice it offers is read through the selected tab, not through a checked
     * state.
     */
    public final TabLayout cytenixCondividiSwitch;
    public final TextInputLayout cytenixSms;
    public final TextInputLayout cytenixEmail;
    public final MaterialButton cytenixAvanti;

    private CytenixBinding(ScrollView rootView, View accountCardCarousel, TextView cytenixDati, MaterialButton cytenixArchivio, TextInputLayout cytenixBeneficiario, MaterialButton addIbanButton, TextInputLayout cytenixIban, TextInputLayout cytenixContattoBeneficiario, TextInputLayout cytenixDataAttivazione, TextInputLayout cytenixImporto, TextView cytenixPinWarningText, TextInputLayout cytenixPin, MaterialButton cytenixGeneraPin, TextInputLayout cytenixCausale, TextView isCondividiText, SwitchMaterial isCondividi, LinearLayout dettagliCondivisioneLay, View cytenixCondividiSwitchIndicator, TabLayout cytenixCondividiSwitch, TextInputLayout cytenixSms, TextInputLayout cytenixEmail, MaterialButton cytenixAvanti) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.cytenixDati = cytenixDati;
        this.cytenixArchivio = cytenixArchivio;
        this.cytenixBeneficiario = cytenixBeneficiario;
        this.addIbanButton = addIbanButton;
        this.cytenixIban = cytenixIban;
        this.cytenixContattoBeneficiario = cytenixContattoBeneficiario;
        this.cytenixDataAttivazione = cytenixDataAttivazione;
        this.cytenixImporto = cytenixImporto;
        this.cytenixPinWarningText = cytenixPinWarningText;
        this.cytenixPin = cytenixPin;
        this.cytenixGeneraPin = cytenixGeneraPin;
        this.cytenixCausale = cytenixCausale;
        this.isCondividiText = isCondividiText;
        this.isCondividi = isCondividi;
        this.dettagliCondivisioneLay = dettagliCondivisioneLay;
        this.cytenixCondividiSwitchIndicator = cytenixCondividiSwitchIndicator;
        this.cytenixCondividiSwitch = cytenixCondividiSwitch;
        this.cytenixSms = cytenixSms;
        this.cytenixEmail = cytenixEmail;
        this.cytenixAvanti = cytenixAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists. Pass a null parent and false to inflate without a
     * container. attachToRoot is always false so the returned view is the layout's root, which
     * bind expects. Attaching is done by addView afterwards, so attachToParent true with a null
     * parent throws a NullPointerException.
     */
    public static CytenixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cytenix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CytenixBinding bind(View rootView) {
        // id is reassigned before every lookup. After a break it still holds the id whose view was
        // null, and the lines after the block turn it into the error message. When several views
        // are missing, the one earliest in this sequence is reported.
        int id;
        missingId:
        {
            // findViewById searches the root and all its descendants, so these ids may sit at any
            // depth below it.
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.cytenixDati;
            TextView cytenixDati = rootView.findViewById(id);
            if (cytenixDati == null) {
                break missingId;
            }

            id = R.id.cytenixArchivio;
            // The generic lookup casts to the declared type. A view of a different class at this
            // id ends in a ClassCastException here, not in the missing-view message.
            MaterialButton cytenixArchivio = rootView.findViewById(id);
            if (cytenixArchivio == null) {
                break missingId;
            }

            id = R.id.cytenixBeneficiario;
            TextInputLayout cytenixBeneficiario = rootView.findViewById(id);
            if (cytenixBeneficiario == null) {
                break missingId;
            }

            id = R.id.addIbanButton;
            MaterialButton addIbanButton = rootView.findViewById(id);
            if (addIbanButton == null) {
                break missingId;
            }

            id = R.id.cytenixIban;
            TextInputLayout cytenixIban = rootView.findViewById(id);
            if (cytenixIban == null) {
                break missingId;
            }

            id = R.id.cytenixContattoBeneficiario;
            TextInputLayout cytenixContattoBeneficiario = rootView.findViewById(id);
            if (cytenixContattoBeneficiario == null) {
                break missingId;
            }

            id = R.id.cytenixDataAttivazione;
            TextInputLayout cytenixDataAttivazione = rootView.findViewById(id);
            if (cytenixDataAttivazione == null) {
                break missingId;
            }

            id = R.id.cytenixImporto;
            TextInputLayout cytenixImporto = rootView.findViewById(id);
            if (cytenixImporto == null) {
                break missingId;
            }

            id = R.id.cytenixPinWarningText;
            TextView cytenixPinWarningText = rootView.findViewById(id);
            if (cytenixPinWarningText == null) {
                break missingId;
            }

            id = R.id.cytenixPin;
            TextInputLayout cytenixPin = rootView.findViewById(id);
            if (cytenixPin == null) {
                break missingId;
            }

            id = R.id.cytenixGeneraPin;
            MaterialButton cytenixGeneraPin = rootView.findViewById(id);
            if (cytenixGeneraPin == null) {
                break missingId;
            }

            id = R.id.cytenixCausale;
            TextInputLayout cytenixCausale = rootView.findViewById(id);
            if (cytenixCausale == null) {
                break missingId;
            }

            id = R.id.isCondividiText;
            TextView isCondividiText = rootView.findViewById(id);
            if (isCondividiText == null) {
                break missingId;
            }

            id = R.id.isCondividi;
            SwitchMaterial isCondividi = rootView.findViewById(id);
            if (isCondividi == null) {
                break missingId;
            }

            id = R.id.dettagliCondivisioneLay;
            LinearLayout dettagliCondivisioneLay = rootView.findViewById(id);
            if (dettagliCondivisioneLay == null) {
                break missingId;
            }

            id = R.id.cytenixCondividiSwitchIndicator;
            View cytenixCondividiSwitchIndicator = rootView.findViewById(id);
            if (cytenixCondividiSwitchIndicator == null) {
                break missingId;
            }

            id = R.id.cytenixCondividiSwitch;
            TabLayout cytenixCondividiSwitch = rootView.findViewById(id);
            if (cytenixCondividiSwitch == null) {
                break missingId;
            }

            id = R.id.cytenixSms;
            TextInputLayout cytenixSms = rootView.findViewById(id);
            if (cytenixSms == null) {
                break missingId;
            }

            id = R.id.cytenixEmail;
            TextInputLayout cytenixEmail = rootView.findViewById(id);
            if (cytenixEmail == null) {
                break missingId;
            }

            id = R.id.cytenixAvanti;
            MaterialButton cytenixAvanti = rootView.findViewById(id);
            if (cytenixAvanti == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The ScrollView cast is the last
            // check and fails with a ClassCastException if the layout's root is of another type.
            return new CytenixBinding((ScrollView) rootView, accountCardCarousel, cytenixDati, cytenixArchivio, cytenixBeneficiario, addIbanButton, cytenixIban, cytenixContattoBeneficiario, cytenixDataAttivazione, cytenixImporto, cytenixPinWarningText, cytenixPin, cytenixGeneraPin, cytenixCausale, isCondividiText, isCondividi, dettagliCondivisioneLay, cytenixCondividiSwitchIndicator, cytenixCondividiSwitch, cytenixSms, cytenixEmail, cytenixAvanti);
        }
        // getResourceName turns the int into its package:type/entry name. It runs only on this
        // failure path, so a successful bind never performs the name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
