/*
 * Binds the fragment_archivio_documenti_filter layout. bind first checks that all 17 required ids
 * are present under the root, then the private constructor looks each one up again into a public
 * field, so every field is non-null once bind returns. inflate builds the tree and hands it to
 * bind, and the root must be a LinearLayout.
 */
package app.client.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_archivio_documenti_filter: unread only, the period, all or one account, the type, clear and apply. */
public final class FragmentArchivioDocumentiFilterBinding {
    /**
     * Returned by getRoot; it is the same view the caller passed to bind or that inflate created.
     */
    private final LinearLayout rootView;

    public final TextView lblNotReadArchivioDocumentiFilter;
    public final SwitchMaterial switchNotReadArchiviodDocumentiFilter;
    public final TextView lblPeriodArchivioDocumentFilter;
    /**
     * The three period buttons are plain MaterialButtons, and the binding sets no selection or
     * grouping among them.
     */
    public final MaterialButton oneMonthButtonArchivioDocumentiFilter;
    public final MaterialButton twoMonthsButtonArchivioDocumentiFilter;
    public final MaterialButton threeMonthsButtonArchivioDocumentiFilter;
    /**
     * The from and to fields are bound as TextInputLayouts only; no edit text of theirs has a
     * field in this binding.
     */
    public final TextInputLayout periodFromArchivioDocumentiFilter;
    public final TextInputLayout periodToArchivioDocumentiFilter;
    public final TextView lblSearchArchivioDocumentiFilter;
    /**
     * Two tab buttons, for searching all or reports only, again with no selection state kept here.
     */
    public final MaterialButton tabAllSwitchSearchArchivioDocumentiFilter;
    public final MaterialButton tabReportsSwitchSearchArchivioDocumentiFilter;
    /**
     * The type and account fields are each bound twice: once as the TextInputLayout and once as a
     * TextInputEditText with its own id.
     */
    public final TextInputLayout tipologiaDocumentoArchivioDocumentiFilter;
    public final TextInputEditText textinputTipologiaDocumentoArchivioDocumentiFilter;
    public final TextInputLayout rapportoArchivioDocumentiFilter;
    public final TextInputEditText textinputRapportoArchivioDocumentiFilter;
    /**
     * The binding gives clear and apply no listener.
     */
    public final MaterialButton clearFilterArchivioDocumentiFilter;
    public final MaterialButton applyFilterArchivioDocumentiFilter;

    /**
     * Private, so it is reached only through bind after its check, and each lookup here finds a
     * view.
     */
    private FragmentArchivioDocumentiFilterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        lblNotReadArchivioDocumentiFilter = rootView.findViewById(R.id.lbl_not_read_archivio_documenti_filter);
        switchNotReadArchiviodDocumentiFilter = rootView.findViewById(R.id.switch_not_read_archiviod_documenti_filter);
        lblPeriodArchivioDocumentFilter = rootView.findViewById(R.id.lbl_period_archivio_document_filter);
        oneMonthButtonArchivioDocumentiFilter = rootView.findViewById(R.id.one_month_button_archivio_documenti_filter);
        twoMonthsButtonArchivioDocumentiFilter = rootView.findViewById(R.id.two_months_button_archivio_documenti_filter);
        threeMonthsButtonArchivioDocumentiFilter = rootView.findViewById(R.id.three_months_button_archivio_documenti_filter);
        periodFromArchivioDocumentiFilter = rootView.findViewById(R.id.period_from_archivio_documenti_filter);
        periodToArchivioDocumentiFilter = rootView.findViewById(R.id.period_to_archivio_documenti_filter);
        lblSearchArchivioDocumentiFilter = rootView.findViewById(R.id.lbl_search_archivio_documenti_filter);
        tabAllSwitchSearchArchivioDocumentiFilter = rootView.findViewById(R.id.tab_all_switch_search_archivio_documenti_filter);
        tabReportsSwitchSearchArchivioDocumentiFilter = rootView.findViewById(R.id.tab_reports_switch_search_archivio_documenti_filter);
        tipologiaDocumentoArchivioDocumentiFilter = rootView.findViewById(R.id.tipologia_documento_archivio_documenti_filter);
        textinputTipologiaDocumentoArchivioDocumentiFilter = rootView.findViewById(R.id.textinput_tipologia_documento_archivio_documenti_filter);
        rapportoArchivioDocumentiFilter = rootView.findViewById(R.id.rapporto_archivio_documenti_filter);
        textinputRapportoArchivioDocumentiFilter = rootView.findViewById(R.id.textinput_rapporto_archivio_documenti_filter);
        clearFilterArchivioDocumentiFilter = rootView.findViewById(R.id.clear_filter_archivio_documenti_filter);
        applyFilterArchivioDocumentiFilter = rootView.findViewById(R.id.apply_filter_archivio_documenti_filter);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentArchivioDocumentiFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs.
        // addView attaches it separately, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_archivio_documenti_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArchivioDocumentiFilterBinding bind(View rootView) {
        // The order of this array decides which id is reported when several are absent. It lists
        // the same 17 ids the constructor reads.
        int[] ids = {R.id.lbl_not_read_archivio_documenti_filter, R.id.switch_not_read_archiviod_documenti_filter, R.id.lbl_period_archivio_document_filter, R.id.one_month_button_archivio_documenti_filter, R.id.two_months_button_archivio_documenti_filter, R.id.three_months_button_archivio_documenti_filter, R.id.period_from_archivio_documenti_filter, R.id.period_to_archivio_documenti_filter, R.id.lbl_search_archivio_documenti_filter, R.id.tab_all_switch_search_archivio_documenti_filter, R.id.tab_reports_switch_search_archivio_documenti_filter, R.id.tipologia_documento_archivio_documenti_filter, R.id.textinput_tipologia_documento_archivio_documenti_filter, R.id.rapporto_archivio_documenti_filter, R.id.textinput_rapporto_archivio_documenti_filter, R.id.clear_filter_archivio_documenti_filter, R.id.apply_filter_archivio_documenti_filter};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                // getResourceName turns the int id into its package:type/entry name for the
                // message, so the binding is never built for a partial layout.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new FragmentArchivioDocumentiFilterBinding((LinearLayout) rootView);
    }
}
