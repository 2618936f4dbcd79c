/*
 * Collects the views of one read-only payment-reason summary: a header, four check boxes and nine
 * label-and-value rows. Each row is itself held as a LayoutSummaryFieldBinding. bind walks the ids
 * in field order. For each row, it first finds the container view and then hands it to
 * LayoutSummaryFieldBinding.bind, which resolves that row's label and value. A missing container
 * is reported here with the container's id, while a missing label or value inside a present
 * container is reported by the nested bind with the inner id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of layout_summary_payment_reason. */
public final class LayoutSummaryPaymentReasonBinding {
    /**
     * Private; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final TextView headerTitle;
    /**
     * Each container field is a nested binding, so callers reach a row's text through it, for
     * example sezioneContainer.summaryFieldValue, instead of looking the view up.
     */
    public final LayoutSummaryFieldBinding sezioneContainer;
    public final LayoutSummaryFieldBinding codiceTributoContainer;
    public final LayoutSummaryFieldBinding codiceEnteContainer;
    /**
     * The check boxes sit between the third and fourth rows, in both field order and lookup order.
     */
    public final CheckBox ravvedimentoCheckbox;
    public final CheckBox variazioneCheckbox;
    public final CheckBox accontoCheckbox;
    public final CheckBox saldoCheckbox;
    public final LayoutSummaryFieldBinding numeroImmobiliariContainer;
    public final LayoutSummaryFieldBinding meseRiferimentoContainer;
    public final LayoutSummaryFieldBinding annoRiferimentoContainer;
    public final LayoutSummaryFieldBinding detrazioneContainer;
    public final LayoutSummaryFieldBinding importoADebitoContainer;
    public final LayoutSummaryFieldBinding importiACreditoContainer;

    /**
     * Private: only bind creates instances, and only after every lookup and nested bind succeeded.
     */
    private LayoutSummaryPaymentReasonBinding(LinearLayout rootView, TextView headerTitle, LayoutSummaryFieldBinding sezioneContainer, LayoutSummaryFieldBinding codiceTributoContainer, LayoutSummaryFieldBinding codiceEnteContainer, CheckBox ravvedimentoCheckbox, CheckBox variazioneCheckbox, CheckBox accontoCheckbox, CheckBox saldoCheckbox, LayoutSummaryFieldBinding numeroImmobiliariContainer, LayoutSummaryFieldBinding meseRiferimentoContainer, LayoutSummaryFieldBinding annoRiferimentoContainer, LayoutSummaryFieldBinding detrazioneContainer, LayoutSummaryFieldBinding importoADebitoContainer, LayoutSummaryFieldBinding importiACreditoContainer) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.sezioneContainer = sezioneContainer;
        this.codiceTributoContainer = codiceTributoContainer;
        this.codiceEnteContainer = codiceEnteContainer;
        this.ravvedimentoCheckbox = ravvedimentoCheckbox;
        this.variazioneCheckbox = variazioneCheckbox;
        this.accontoCheckbox = accontoCheckbox;
        this.saldoCheckbox = saldoCheckbox;
        this.numeroImmobiliariContainer = numeroImmobiliariContainer;
        this.meseRiferimentoContainer = meseRiferimentoContainer;
        this.annoRiferimentoContainer = annoRiferimentoContainer;
        this.detrazioneContainer = detrazioneContainer;
        this.importoADebitoContainer = importoADebitoContainer;
        this.importiACreditoContainer = importiACreditoContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSummaryPaymentReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. The view is added to it separately,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_summary_payment_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters only for error reporting: the first missing id in this sequence is the one
     * named.
     */
    public static LayoutSummaryPaymentReasonBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of this block with its id held in id. The normal exit is the
        // return at the end of the block.
        missingId:
        {
            id = R.id.headerTitle;
            TextView headerTitle = rootView.findViewById(id);
            if (headerTitle == null) {
                break missingId;
            }

            // Containers are fetched as plain View because only their subtree is used here. The
            // nested bind is the step that casts the container to LinearLayout.
            id = R.id.sezioneContainer;
            View sezioneContainerView = rootView.findViewById(id);
            if (sezioneContainerView == null) {
                break missingId;
            }
            // The nested bind searches inside this container only, so the label and value ids can
            // repeat in every row without matching another row's views. If one is missing, the
            // nested bind throws its own NullPointerException and this method's error path is
            // never reached.
            LayoutSummaryFieldBinding sezioneContainer = LayoutSummaryFieldBinding.bind(sezioneContainerView);

            id = R.id.codiceTributoContainer;
            View codiceTributoContainerView = rootView.findViewById(id);
            if (codiceTributoContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding codiceTributoContainer = LayoutSummaryFieldBinding.bind(codiceTributoContainerView);

            id = R.id.codiceEnteContainer;
            View codiceEnteContainerView = rootView.findViewById(id);
            if (codiceEnteContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding codiceEnteContainer = LayoutSummaryFieldBinding.bind(codiceEnteContainerView);

            // After the three code rows come the four check boxes, looked up directly from the
            // root.
            id = R.id.ravvedimentoCheckbox;
            CheckBox ravvedimentoCheckbox = rootView.findViewById(id);
            if (ravvedimentoCheckbox == null) {
                break missingId;
            }

            id = R.id.variazioneCheckbox;
            CheckBox variazioneCheckbox = rootView.findViewById(id);
            if (variazioneCheckbox == null) {
                break missingId;
            }

            id = R.id.accontoCheckbox;
            CheckBox accontoCheckbox = rootView.findViewById(id);
            if (accontoCheckbox == null) {
                break missingId;
            }

            id = R.id.saldoCheckbox;
            CheckBox saldoCheckbox = rootView.findViewById(id);
            if (saldoCheckbox == null) {
                break missingId;
            }

            // The rows resume after the check boxes, using the same find-then-nest steps.
            id = R.id.numeroImmobiliariContainer;
            View numeroImmobiliariContainerView = rootView.findViewById(id);
            if (numeroImmobiliariContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding numeroImmobiliariContainer = LayoutSummaryFieldBinding.bind(numeroImmobiliariContainerView);

            id = R.id.meseRiferimentoContainer;
            View meseRiferimentoContainerView = rootView.findViewById(id);
            if (meseRiferimentoContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding meseRiferimentoContainer = LayoutSummaryFieldBinding.bind(meseRiferimentoContainerView);

            id = R.id.annoRiferimentoContainer;
            View annoRiferimentoContainerView = rootView.findViewById(id);
            if (annoRiferimentoContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding annoRiferimentoContainer = LayoutSummaryFieldBinding.bind(annoRiferimentoContainerView);

            id = R.id.detrazioneContainer;
            View detrazioneContainerView = rootView.findViewById(id);
            if (detrazioneContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding detrazioneContainer = LayoutSummaryFieldBinding.bind(detrazioneContainerView);

            id = R.id.importoADebitoContainer;
            View importoADebitoContainerView = rootView.findViewById(id);
            if (importoADebitoContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding importoADebitoContainer = LayoutSummaryFieldBinding.bind(importoADebitoContainerView);

            // The last lookup, so its id is reported only if every earlier view was present.
            id = R.id.importiACreditoContainer;
            View importiACreditoContainerView = rootView.findViewById(id);
            if (importiACreditoContainerView == null) {
                break missingId;
            }
            LayoutSummaryFieldBinding importiACreditoContainer = LayoutSummaryFieldBinding.bind(importiACreditoContainerView);

            // Reached only when all lookups and nested binds returned. The root cast fails if the
            // layout's root is not a LinearLayout.
            return new LayoutSummaryPaymentReasonBinding((LinearLayout) rootView, headerTitle, sezioneContainer, codiceTributoContainer, codiceEnteContainer, ravvedimentoCheckbox, variazioneCheckbox, accontoCheckbox, saldoCheckbox, numeroImmobiliariContainer, meseRiferimentoContainer, annoRiferimentoContainer, detrazioneContainer, importoADebitoContainer, importiACreditoContainer);
        }
        // For example, if the detrazioneContainer view is absent, id still holds
        // R.id.detrazioneContainer and the message carries its name. A missing label inside that
        // row would instead have surfaced from the nested bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

