/*
 * Looks up the views of the fragment_f24_summary layout once and keeps them in final fields, so
 * callers reach each widget without calling findViewById again. Control runs from inflate to bind
 * to the private constructor. inflate builds the view tree; bind finds each required id under the
 * root and wraps nine container views in LayoutSummaryFieldBinding; the constructor only stores
 * what bind found. If any required id is missing, binding stops with an exception that names that
 * id, so a half-bound object never exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_f24_summary. */
public final class FragmentF24SummaryBinding {
    /**
     * Root of the inflated tree. bind casts the view it receives to ScrollView, so the layout's
     * top element must be a ScrollView or binding fails with a ClassCastException.
     */
    private final ScrollView rootView;

    public final TextView ordinanteTitle;
    public final CDSTitleSubtitleView ordinanteIban;
    public final CDSTitleSubtitleView ordinanteIntestatario;
    public final TextView datioperazioneTitle;
    public final LinearLayout datioperazioneContainer;
    public final CDSTitleSubtitleView datioperazioneDataInserimento;
    public final CDSTitleSubtitleView datioperazioneDataPagamento;
    public final TextView contribuenteTitle;
    public final TextView codiceFiscaleTitle;
    /**
     * Each LayoutSummaryFieldBinding field holds a nested binding built from a container view
     * found by id, not the raw view. The container's own children are reached through that nested
     * object.
     */
    public final LayoutSummaryFieldBinding cfContribuenteContainer;
    public final CheckBox annoImpostaCheckbox;
    public final TextView datiAnagraficiTitle;
    public final LayoutSummaryFieldBinding cognomeContribuenteContainer;
    public final LayoutSummaryFieldBinding nomeContribuenteContainer;
    public final LayoutSummaryFieldBinding dataNascitaContribuenteContainer;
    public final LayoutSummaryFieldBinding sessoContribuenteContainer;
    public final LayoutSummaryFieldBinding comuneNascitaContribuenteContainer;
    public final LayoutSummaryFieldBinding provinciaContribuenteContainer;
    public final TextView cfTutoreTitle;
    public final LayoutSummaryFieldBinding cfTutoreContainer;
    public final LayoutSummaryFieldBinding codiceIdentificativoTutoreContainer;
    /**
     * A plain LinearLayout with no nested binding. bind checks only that it exists and does not
     * look up any of its children.
     */
    public final LinearLayout paymentReasonsContainer;
    public final MaterialButton confirmButton;

    /**
     * Arguments are positional, and bind must pass them in exactly this order. Nine arguments
     * share the type LayoutSummaryFieldBinding and six share TextView, so swapping two of the same
     * type would still compile but put the wrong view behind a field.
     */
    private FragmentF24SummaryBinding(ScrollView rootView, TextView ordinanteTitle, CDSTitleSubtitleView ordinanteIban, CDSTitleSubtitleView ordinanteIntestatario, TextView datioperazioneTitle, LinearLayout datioperazioneContainer, CDSTitleSubtitleView datioperazioneDataInserimento, CDSTitleSubtitleView datioperazioneDataPagamento, TextView contribuenteTitle, TextView codiceFiscaleTitle, LayoutSummaryFieldBinding cfContribuenteContainer, CheckBox annoImpostaCheckbox, TextView datiAnagraficiTitle, LayoutSummaryFieldBinding cognomeContribuenteContainer, LayoutSummaryFieldBinding nomeContribuenteContainer, LayoutSummaryFieldBinding dataNascitaContribuenteContainer, LayoutSummaryFieldBinding sessoContribuenteContainer, LayoutSummaryFieldBinding comuneNascitaContribuenteContainer, LayoutSummaryFieldBinding provinciaContribuenteContainer, TextView cfTutoreTitle, LayoutSummaryFieldBinding cfTutoreContainer, LayoutSummaryFieldBinding codiceIdentificativoTutoreContainer, LinearLayout paymentReasonsContainer, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.ordinanteTitle = ordinanteTitle;
        this.ordinanteIban = ordinanteIban;
        this.ordinanteIntestatario = ordinanteIntestatario;
        this.datioperazioneTitle = datioperazioneTitle;
        this.datioperazioneContainer = datioperazioneContainer;
        this.datioperazioneDataInserimento = datioperazioneDataInserimento;
        this.datioperazioneDataPagamento = datioperazioneDataPagamento;
        this.contribuenteTitle = contribuenteTitle;
        this.codiceFiscaleTitle = codiceFiscaleTitle;
        this.cfContribuenteContainer = cfContribuenteContainer;
        this.annoImpostaCheckbox = annoImpostaCheckbox;
        this.datiAnagraficiTitle = datiAnagraficiTitle;
        this.cognomeContribuenteContainer = cognomeContribuenteContainer;
        this.nomeContribuenteContainer = nomeContribuenteContainer;
        this.dataNascitaContribuenteContainer = dataNascitaContribuenteContainer;
        this.sessoContribuenteContainer = sessoContribuenteContainer;
        this.comuneNascitaContribuenteContainer = comuneNascitaContribuenteContainer;
        this.provinciaContribuenteContainer = provinciaContribuenteContainer;
        this.cfTutoreTitle = cfTutoreTitle;
        this.cfTutoreContainer = cfTutoreContainer;
        this.codiceIdentificativoTutoreContainer = codiceIdentificativoTutoreContainer;
        this.paymentReasonsContainer = paymentReasonsContainer;
        this.confirmButton = confirmButton;
    }

    /**
     * Returns the top-level ScrollView. Every other field was found by searching the tree under
     * this view.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand. That way the returned view is
     * the layout's own root, which bind needs; with true, LayoutInflater would return parent
     * instead. A non-null parent still supplies layout params for the root even when it is not
     * attached. parent must be non-null whenever attachToParent is true, because addView is called
     * on it.
     */
    public static FragmentF24SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_f24_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every required id in a fixed order inside the labelled block. The first lookup that
     * returns null breaks out, and id still holds that id so the error path can name it. Example:
     * if both annoImpostaCheckbox and confirmButton were absent, the exception names
     * annoImpostaCheckbox, because it is checked earlier. Views found before the failure are
     * thrown away.
     */
    public static FragmentF24SummaryBinding bind(View rootView) {
        // Declared outside the block so its last value survives the break and reaches the error
        // path.
        int id;
        missingId:
        {
            id = R.id.ordinanteTitle;
            TextView ordinanteTitle = rootView.findViewById(id);
            if (ordinanteTitle == null) {
                break missingId;
            }

            id = R.id.ordinanteIban;
            CDSTitleSubtitleView ordinanteIban = rootView.findViewById(id);
            if (ordinanteIban == null) {
                break missingId;
            }

            id = R.id.ordinanteIntestatario;
            CDSTitleSubtitleView ordinanteIntestatario = rootView.findViewById(id);
            if (ordinanteIntestatario == null) {
                break missingId;
            }

            id = R.id.datioperazioneTitle;
            TextView datioperazioneTitle = rootView.findViewById(id);
            if (datioperazioneTitle == null) {
                break missingId;
            }

            id = R.id.datioperazioneContainer;
            LinearLayout datioperazioneContainer = rootView.findViewById(id);
            if (datioperazioneContainer == null) {
                break missingId;
            }

            id = R.id.datioperazioneDataInserimento;
            CDSTitleSubtitleView datioperazioneDataInserimento = rootView.findViewById(id);
            if (datioperazioneDataInserimento == null) {
                break missingId;
            }

            id = R.id.datioperazioneDataPagamento;
            CDSTitleSubtitleView datioperazioneDataPagamento = rootView.findViewById(id);
            if (datioperazioneDataPagamento == null) {
                break missingId;
            }

            id = R.id.contribuenteTitle;
            TextView contribuenteTitle = rootView.findViewById(id);
            if (contribuenteTitle == null) {
                break missingId;
            }

            id = R.id.codiceFiscaleTitle;
            TextView codiceFiscaleTitle = rootView.findViewById(id);
            if (codiceFiscaleTitle == null) {
                break missingId;
            }

            id = R.id.cfContribuenteContainer;
            // Looked up as a plain View first, so the null check happens before the view is handed
            // to LayoutSummaryFieldBinding.bind. The same two-step pattern repeats for each
            // summary-field container below.
            View cfContribuenteContainerView = rootView.findViewById(id);
            if (cfContribuenteContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding cfContribuenteContainer = LayoutSummaryFieldBinding.bind(cfContribuenteContainerView);

            id = R.id.annoImpostaCheckbox;
            CheckBox annoImpostaCheckbox = rootView.findViewById(id);
            if (annoImpostaCheckbox == null) {
                break missingId;
            }

            id = R.id.datiAnagraficiTitle;
            TextView datiAnagraficiTitle = rootView.findViewById(id);
            if (datiAnagraficiTitle == null) {
                break missingId;
            }

            id = R.id.cognomeContribuenteContainer;
            View cognomeContribuenteContainerView = rootView.findViewById(id);
            if (cognomeContribuenteContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding cognomeContribuenteContainer = LayoutSummaryFieldBinding.bind(cognomeContribuenteContainerView);

            id = R.id.nomeContribuenteContainer;
            View nomeContribuenteContainerView = rootView.findViewById(id);
            if (nomeContribuenteContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding nomeContribuenteContainer = LayoutSummaryFieldBinding.bind(nomeContribuenteContainerView);

            id = R.id.dataNascitaContribuenteContainer;
            View dataNascitaContribuenteContainerView = rootView.findViewById(id);
            if (dataNascitaContribuenteContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding dataNascitaContribuenteContainer = LayoutSummaryFieldBinding.bind(dataNascitaContribuenteContainerView);

            id = R.id.sessoContribuenteContainer;
            View sessoContribuenteContainerView = rootView.findViewById(id);
            if (sessoContribuenteContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding sessoContribuenteContainer = LayoutSummaryFieldBinding.bind(sessoContribuenteContainerView);

            id = R.id.comuneNascitaContribuenteContainer;
            View comuneNascitaContribuenteContainerView = rootView.findViewById(id);
            if (comuneNascitaContribuenteContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding comuneNascitaContribuenteContainer = LayoutSummaryFieldBinding.bind(comuneNascitaContribuenteContainerView);

            id = R.id.provinciaContribuenteContainer;
            View provinciaContribuenteContainerView = rootView.findViewById(id);
            if (provinciaContribuenteContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding provinciaContribuenteContainer = LayoutSummaryFieldBinding.bind(provinciaContribuenteContainerView);

            id = R.id.cfTutoreTitle;
            TextView cfTutoreTitle = rootView.findViewById(id);
            if (cfTutoreTitle == null) {
                break missingId;
            }

            id = R.id.cfTutoreContainer;
            View cfTutoreContainerView = rootView.findViewById(id);
            if (cfTutoreContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding cfTutoreContainer = LayoutSummaryFieldBinding.bind(cfTutoreContainerView);

            id = R.id.codiceIdentificativoTutoreContainer;
            View codiceIdentificativoTutoreContainerView = rootView.findViewById(id);
            if (codiceIdentificativoTutoreContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding codiceIdentificativoTutoreContainer = LayoutSummaryFieldBinding.bind(codiceIdentificativoTutoreContainerView);

            id = R.id.paymentReasonsContainer;
            LinearLayout paymentReasonsContainer = rootView.findViewById(id);
            if (paymentReasonsContainer == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeed. The cast of rootView happens
            // only here, so a root of the wrong type fails after every child has been found.
            return new FragmentF24SummaryBinding((ScrollView) rootView, ordinanteTitle, ordinanteIban, ordinanteIntestatario, datioperazioneTitle, datioperazioneContainer, datioperazioneDataInserimento, datioperazioneDataPagamento, contribuenteTitle, codiceFiscaleTitle, cfContribuenteContainer, annoImpostaCheckbox, datiAnagraficiTitle, cognomeContribuenteContainer, nomeContribuenteContainer, dataNascitaContribuenteContainer, sessoContribuenteContainer, comuneNascitaContribuenteContainer, provinciaContribuenteContainer, cfTutoreTitle, cfTutoreContainer, codiceIdentificativoTutoreContainer, paymentReasonsContainer, confirmButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message is readable. This runs only after a break out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that lacks a view this binding requires. bind either returns a fully
        // filled binding or throws here, never anything in between.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

