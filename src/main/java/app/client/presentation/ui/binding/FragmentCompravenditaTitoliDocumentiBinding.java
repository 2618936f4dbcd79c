/*
 * Binds the fragment_compravendita_titoli_documenti layout for a view that is already inflated.
 * bind looks up the ten required views one by one inside a labelled block and leaves at the first
 * absent one to throw with its name. Otherwise it passes all ten to the private constructor.
 * DocumentiSupport's listeners read the checked state of schedaTitolo and kiid, and schedaTitolo's
 * title, from this binding.
 */
package app.client.presentation.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSConditionView;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_compravendita_titoli_documenti: the documents of a security (its card, the KIID, the MiFID costs) and the order's appropriateness. */
public final class FragmentCompravenditaTitoliDocumentiBinding {
    /**
     * The view bind received, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    /**
     * Three condition views, for the security's card, the KIID and the MiFID costs.
     * ConfirmClickListener copies the checked state of the first two into the view model.
     */
    public final CDSConditionView schedaTitolo;

    public final CDSConditionView kiid;

    public final CDSConditionView costiMifid;

    /**
     * Two result views; nothing in this binding sets their content.
     */
    public final CDSResultView appropriatenessResult;

    public final CDSResultView conflictResult;

    /**
     * Four text views, holding the titles and subtitles for product governance and the disclaimer.
     */
    public final TextView productGovernance;

    public final TextView productGovernanceSubtitle;

    public final TextView disclaimerTitle;

    public final TextView disclaimerSubtitle;

    public final MaterialButton confirmBtn;

    /**
     * Private, so every instance comes from bind with all ten views non-null.
     */
    private FragmentCompravenditaTitoliDocumentiBinding(LinearLayout rootView, CDSConditionView schedaTitolo, CDSConditionView kiid, CDSConditionView costiMifid, CDSResultView appropriatenessResult, CDSResultView conflictResult, TextView productGovernance, TextView productGovernanceSubtitle, TextView disclaimerTitle, TextView disclaimerSubtitle, MaterialButton confirmBtn) {
        this.rootView = rootView;
        this.schedaTitolo = schedaTitolo;
        this.kiid = kiid;
        this.costiMifid = costiMifid;
        this.appropriatenessResult = appropriatenessResult;
        this.conflictResult = conflictResult;
        this.productGovernance = productGovernance;
        this.productGovernanceSubtitle = productGovernanceSubtitle;
        this.disclaimerTitle = disclaimerTitle;
        this.disclaimerSubtitle = disclaimerSubtitle;
        this.confirmBtn = confirmBtn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCompravenditaTitoliDocumentiBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup break out to the shared throw after it, so the
        // throw is not repeated ten times.
        missingId:
        {
            // id is set before each lookup so that, on a break, it still holds the id that was not
            // found.
            id = R.id.scheda_titolo;
            CDSConditionView schedaTitolo = rootView.findViewById(id);
            if (schedaTitolo == null) {
                break missingId;
            }

            id = R.id.kiid;
            CDSConditionView kiid = rootView.findViewById(id);
            if (kiid == null) {
                break missingId;
            }

            id = R.id.costi_mifid;
            CDSConditionView costiMifid = rootView.findViewById(id);
            if (costiMifid == null) {
                break missingId;
            }

            id = R.id.appropriateness_result;
            CDSResultView appropriatenessResult = rootView.findViewById(id);
            if (appropriatenessResult == null) {
                break missingId;
            }

            id = R.id.conflict_result;
            CDSResultView conflictResult = rootView.findViewById(id);
            if (conflictResult == null) {
                break missingId;
            }

            id = R.id.product_governance;
            TextView productGovernance = rootView.findViewById(id);
            if (productGovernance == null) {
                break missingId;
            }

            id = R.id.product_governance_subtitle;
            TextView productGovernanceSubtitle = rootView.findViewById(id);
            if (productGovernanceSubtitle == null) {
                break missingId;
            }

            id = R.id.disclaimer_title;
            TextView disclaimerTitle = rootView.findViewById(id);
            if (disclaimerTitle == null) {
                break missingId;
            }

            id = R.id.disclaimer_subtitle;
            TextView disclaimerSubtitle = rootView.findViewById(id);
            if (disclaimerSubtitle == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            MaterialButton confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root must be a LinearLayout, or the
            // cast throws.
            return new FragmentCompravenditaTitoliDocumentiBinding((LinearLayout) rootView, schedaTitolo, kiid, costiMifid, appropriatenessResult, conflictResult, productGovernance, productGovernanceSubtitle, disclaimerTitle, disclaimerSubtitle, confirmBtn);
        }
        // getResourceName gives the id's package:type/entry name. If confirm_btn is missing, for
        // example, the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
