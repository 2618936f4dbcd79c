/*
 * Gives typed access to the twenty views of the layout fragment_ixvebex, under a ScrollView root.
 * Besides a plain view, a label and an autocomplete field, it holds four TextInputLayout fields
 * and two SwitchCompat toggles, each toggle with its own label and warning text. It also holds a
 * third label and warning pair, a LinearLayout, a RecyclerView and three buttons. inflate builds
 * the tree and hands it to bind. bind checks each child by id in field order and builds the
 * binding only when all are present; otherwise it throws, naming the first one missing.
 */
package app.bank.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.autocomplete.CDSRubricaAutocomplete;

/** View binding of fragment_ixvebex. */
public final class FragmentIxveBexBinding {
    private final ScrollView rootView;

    /**
     * Typed as a plain View, so a view of any type with this id satisfies bind; callers needing a
     * specific type must cast it themselves.
     */
    public final View accountCardCarousel;
    public final TextView ixvebexDatibonifico;
    public final MaterialButton ixvebexArchivio;
    public final CDSRubricaAutocomplete ixvebexBeneficiario;
    public final TextInputLayout ixvebexIban;
    public final TextInputLayout ixvebexImporto;
    public final TextInputLayout ixvebexCausale;
    public final TextInputLayout ixvebexDataEsecuzione;
    /**
     * Each of the two toggles below has a label before it and a warning text after it, all held as
     * separate fields. The binding itself holds no logic tying them together.
     */
    public final TextView isIstantaneoText;
    public final SwitchCompat isIstantaneo;
    public final TextView isIstantaneoWarningText;
    public final TextView isUrgenteText;
    public final SwitchCompat isUrgente;
    public final TextView isUrgenteWarningText;
    /**
     * This label and warning pair has no switch of its own in this binding.
     */
    public final TextView isPerContoDiText;
    public final TextView isPerContoDiWarningText;
    public final LinearLayout perContoDiDatiLay;
    public final RecyclerView additionalConditionsList;
    public final MaterialButton ixvebexPerContoDiBtn;
    public final MaterialButton ixvebexAvanti;

    /**
     * Private, so only bind creates instances, and only after every one of the twenty lookups
     * returned non-null.
     */
    private FragmentIxveBexBinding(ScrollView rootView, View accountCardCarousel, TextView ixvebexDatibonifico, MaterialButton ixvebexArchivio, CDSRubricaAutocomplete ixvebexBeneficiario, TextInputLayout ixvebexIban, TextInputLayout ixvebexImporto, TextInputLayout ixvebexCausale, TextInputLayout ixvebexDataEsecuzione, TextView isIstantaneoText, SwitchCompat isIstantaneo, TextView isIstantaneoWarningText, TextView isUrgenteText, SwitchCompat isUrgente, TextView isUrgenteWarningText, TextView isPerContoDiText, TextView isPerContoDiWarningText, LinearLayout perContoDiDatiLay, RecyclerView additionalConditionsList, MaterialButton ixvebexPerContoDiBtn, MaterialButton ixvebexAvanti) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.ixvebexDatibonifico = ixvebexDatibonifico;
        this.ixvebexArchivio = ixvebexArchivio;
        this.ixvebexBeneficiario = ixvebexBeneficiario;
        this.ixvebexIban = ixvebexIban;
        this.ixvebexImporto = ixvebexImporto;
        this.ixvebexCausale = ixvebexCausale;
        this.ixvebexDataEsecuzione = ixvebexDataEsecuzione;
        this.isIstantaneoText = isIstantaneoText;
        this.isIstantaneo = isIstantaneo;
        this.isIstantaneoWarningText = isIstantaneoWarningText;
        this.isUrgenteText = isUrgenteText;
        this.isUrgente = isUrgente;
        this.isUrgenteWarningText = isUrgenteWarningText;
        this.isPerContoDiText = isPerContoDiText;
        this.isPerContoDiWarningText = isPerContoDiWarningText;
        this.perContoDiDatiLay = perContoDiDatiLay;
        this.additionalConditionsList = additionalConditionsList;
        this.ixvebexPerContoDiBtn = ixvebexPerContoDiBtn;
        this.ixvebexAvanti = ixvebexAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentIxveBexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentIxveBexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout's own root. A given parent
        // only lends layout parameters. When attaching is asked for, it is done by hand and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ixvebex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentIxveBexBinding bind(View rootView) {
        // id is reassigned before every lookup, so once a break leaves the block it names the view
        // that was not found.
        int id;
        // The label lets a single break from any of the twenty checks skip the remaining lookups
        // and the return.
        missingId:
        {
            // The order of these lookups decides which id is reported. If both isUrgente and
            // ixvebexAvanti are missing, only isUrgente is named, since the search stops there.
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.ixvebexDatibonifico;
            TextView ixvebexDatibonifico = rootView.findViewById(id);
            if (ixvebexDatibonifico == null) {
                break missingId;
            }

            id = R.id.ixvebexArchivio;
            MaterialButton ixvebexArchivio = rootView.findViewById(id);
            if (ixvebexArchivio == null) {
                break missingId;
            }

            id = R.id.ixvebexBeneficiario;
            CDSRubricaAutocomplete ixvebexBeneficiario = rootView.findViewById(id);
            if (ixvebexBeneficiario == null) {
                break missingId;
            }

            id = R.id.ixvebexIban;
            TextInputLayout ixvebexIban = rootView.findViewById(id);
            if (ixvebexIban == null) {
                break missingId;
            }

            id = R.id.ixvebexImporto;
            TextInputLayout ixvebexImporto = rootView.findViewById(id);
            if (ixvebexImporto == null) {
                break missingId;
            }

            id = R.id.ixvebexCausale;
            TextInputLayout ixvebexCausale = rootView.findViewById(id);
            if (ixvebexCausale == null) {
                break missingId;
            }

            id = R.id.ixvebexDataEsecuzione;
            TextInputLayout ixvebexDataEsecuzione = rootView.findViewById(id);
            if (ixvebexDataEsecuzione == null) {
                break missingId;
            }

            id = R.id.isIstantaneoText;
            TextView isIstantaneoText = rootView.findViewById(id);
            if (isIstantaneoText == null) {
                break missingId;
            }

            // findViewById is generic, so if a view of another type carries this id, the
            // assignment throws ClassCastException instead of reaching the missing-id error.
            id = R.id.isIstantaneo;
            SwitchCompat isIstantaneo = rootView.findViewById(id);
            if (isIstantaneo == null) {
                break missingId;
            }

            id = R.id.isIstantaneoWarningText;
            TextView isIstantaneoWarningText = rootView.findViewById(id);
            if (isIstantaneoWarningText == null) {
                break missingId;
            }

            id = R.id.isUrgenteText;
            TextView isUrgenteText = rootView.findViewById(id);
            if (isUrgenteText == null) {
                break missingId;
            }

            id = R.id.isUrgente;
            SwitchCompat isUrgente = rootView.findViewById(id);
            if (isUrgente == null) {
                break missingId;
            }

            id = R.id.isUrgenteWarningText;
            TextView isUrgenteWarningText = rootView.findViewById(id);
            if (isUrgenteWarningText == null) {
                break missingId;
            }

            id = R.id.isPerContoDiText;
            TextView isPerContoDiText = rootView.findViewById(id);
            if (isPerContoDiText == null) {
                break missingId;
            }

            id = R.id.isPerContoDiWarningText;
            TextView isPerContoDiWarningText = rootView.findViewById(id);
            if (isPerContoDiWarningText == null) {
                break missingId;
            }

            id = R.id.perContoDiDatiLay;
            LinearLayout perContoDiDatiLay = rootView.findViewById(id);
            if (perContoDiDatiLay == null) {
                break missingId;
            }

            id = R.id.additionalConditionsList;
            RecyclerView additionalConditionsList = rootView.findViewById(id);
            if (additionalConditionsList == null) {
                break missingId;
            }

            id = R.id.ixvebexPerContoDiBtn;
            MaterialButton ixvebexPerContoDiBtn = rootView.findViewById(id);
            if (ixvebexPerContoDiBtn == null) {
                break missingId;
            }

            id = R.id.ixvebexAvanti;
            MaterialButton ixvebexAvanti = rootView.findViewById(id);
            if (ixvebexAvanti == null) {
                break missingId;
            }

            // Reached only with all twenty views found; the cast needs the root to be a
            // ScrollView.
            return new FragmentIxveBexBinding((ScrollView) rootView, accountCardCarousel, ixvebexDatibonifico, ixvebexArchivio, ixvebexBeneficiario, ixvebexIban, ixvebexImporto, ixvebexCausale, ixvebexDataEsecuzione, isIstantaneoText, isIstantaneo, isIstantaneoWarningText, isUrgenteText, isUrgente, isUrgenteWarningText, isPerContoDiText, isPerContoDiWarningText, perContoDiDatiLay, additionalConditionsList, ixvebexPerContoDiBtn, ixvebexAvanti);
        }
        // getResourceName gives the full package, type and entry name of the id, so the message
        // names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never hold a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
