/*
 * Keeps the transfer form's two speed switches, their warnings, the execution date field and the
 * view model in step whenever a switch changes. Type 1 shows or hides the urgent warning, pins the
 * execution date to today while checked, records the urgent flag in the bonifico's execution data
 * and saves a local draft. Type 0 shows or hides the instant warning. When checked it sets the
 * date to today with natura SCI; when unchecked it sets the next working day with natura SCT, then
 * refreshes the forward button. Both paths end by restyling the date layout with the fragment's
 * context.
 */
package unnamed;

import android.view.View;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;

import app.ixvebex.ui.IxveBexFragment;
import ca.cards.support.AppUiHelpers;
import app.data.repositories.DateUtils;
import app.bank.mobile.ui.databinding.FragmentIxveBexBinding;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.ixvebex.BonificoViewModel;
import it.torralin.hb3.evmera.ui.common.UIBonifico;
import it.torralin.hb3.domain.models.NaturaMovimento;

import java.util.Date;

/**
 * Handles the two exclusive switches of the SEPA transfer form: type 0 is isIstantaneo and type 1
 * is isUrgente. Checking one unchecks the other. binding must be a FragmentIxveBexBinding and
 * fragment a IxveBexFragment.
 */
public final class BonificoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged, so it must be 0 or 1 for the listener to do anything.
     */
    public final int type;
    /**
     * Held as Object and cast on every use, so a wrong type only fails with ClassCastException
     * when the switch is toggled.
     */
    public final Object binding;
    public final Object fragment;

    public BonificoSwitchListener(int i, Object binding, Object fragment) {
        this.type = i;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                // Any other type throws NullPointerException here, before any view is touched.
                throw null;
            }
            Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
            TextView urgenteWarning = ((FragmentIxveBexBinding) this.binding).isUrgenteWarningText;
            Intrinsics.checkNotNullExpressionValue(urgenteWarning, "isUrgenteWarningText");
            // 0 and 8 are View.VISIBLE and View.GONE, so the urgent warning is shown exactly while
            // the switch is checked.
            urgenteWarning.setVisibility(isChecked ? 0 : 8);
            if (isChecked) {
                SwitchCompat istantaneo = ((FragmentIxveBexBinding) this.binding).isIstantaneo;
                Intrinsics.checkNotNullExpressionValue(istantaneo, "isIstantaneo");
                // Unchecking the other switch fires any listener registered on it. Because this
                // runs before the date is written below, any date such a listener writes is then
                // overwritten by today's date.
                istantaneo.setChecked(false);
                TextView istantaneoWarning = ((FragmentIxveBexBinding) this.binding).isIstantaneoWarningText;
                Intrinsics.checkNotNullExpressionValue(istantaneoWarning, "isIstantaneoWarningText");
                istantaneoWarning.setVisibility(View.GONE);
                TextInputLayout dataEsecuzione = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
                Intrinsics.checkNotNullExpressionValue(dataEsecuzione, "ixvebexDataEsecuzione");
                EditText editText = dataEsecuzione.getEditText();
                if (editText != null) {
                    // The text shows today's date formatted by DateUtils, and the view model gets
                    // its own new Date on the next line. A layout without an EditText skips only
                    // the text.
                    editText.setText(DateUtils.formatDate(new Date()));
                }
                ((IxveBexFragment) this.fragment).getViewModel().setDataEsecuzione(new Date());
                TextInputLayout disabledLayout = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
                Intrinsics.checkNotNullExpressionValue(disabledLayout, "ixvebexDataEsecuzione");
                // The date stays locked while urgent is on and is re-enabled only in the unchecked
                // branch below.
                disabledLayout.setEnabled(false);
            }
            if (!isChecked) {
                IxveBexFragment ixveBexFragment = (IxveBexFragment) this.fragment;
                // Unchecking urgent resets natura to SCT, while checking it leaves natura
                // unchanged in this branch.
                ixveBexFragment.getViewModel().setNatura(NaturaMovimento.SCT);
                TextInputLayout dataEsecuzione = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
                Intrinsics.checkNotNullExpressionValue(dataEsecuzione, "ixvebexDataEsecuzione");
                dataEsecuzione.setEnabled(true);
            }
            IxveBexFragment ixveBexFragment = (IxveBexFragment) this.fragment;
            BonificoViewModel bonificoViewModel = ixveBexFragment.getViewModel();
            UIBonifico bonifico;
            // The current bonifico and its executionData are read in one expression, so the copy
            // below starts from that single snapshot.
            UIBonifico.UIDatiEsecuzioneBonifico dati = (bonifico = bonificoViewModel.getBonifico()).executionData;
            Boolean urgente = isChecked;
            // Builds a new bonifico from the current one, with a copy of dati whose urgent value
            // is isChecked and whose other execution fields are carried over. It then stores the
            // result back in the view model.
            bonificoViewModel.setBonifico(UIBonifico.copy$default(bonifico, null, 0.0, false, null, null, null, 0L, null, null,
                    dati.copy(dati.commissionAmount, dati.totalAmount, dati.debitDate, dati.debitExecutionDate, dati.valueDate,
                            dati.settlementDate, dati.bankName, dati.branchName, dati.revocable, dati.operationReference, urgente,
                            dati.cro, dati.insertionTimestamp, dati.bic, dati.accountingDate),
                    null, null, null, null, null, null, null, null, null, 523775));
            // The draft is saved on every toggle of this switch, checked or unchecked.
            bonificoViewModel.saveBozzaLocale();
            TextInputLayout styledLayout = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
            Intrinsics.checkNotNullExpressionValue(styledLayout, "ixvebexDataEsecuzione");
            Context requireContext = ((IxveBexFragment) this.fragment).requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Called after setEnabled in both branches, so the layout's enabled flag is final by
            // the time it is restyled.
            AppUiHelpers.setEnabledDisabledStyle(styledLayout, requireContext);
            return;
        }
        Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
        TextView istantaneoWarning = ((FragmentIxveBexBinding) this.binding).isIstantaneoWarningText;
        Intrinsics.checkNotNullExpressionValue(istantaneoWarning, "isIstantaneoWarningText");
        istantaneoWarning.setVisibility(isChecked ? 0 : 8);
        if (isChecked) {
            SwitchCompat urgenteSwitch = ((FragmentIxveBexBinding) this.binding).isUrgente;
            Intrinsics.checkNotNullExpressionValue(urgenteSwitch, "isUrgente");
            // This mirrors the type 1 branch: unchecking urgent may fire its listener first, so
            // the date, enabled state and natura written below are the last values set.
            urgenteSwitch.setChecked(false);
            TextView urgenteWarning = ((FragmentIxveBexBinding) this.binding).isUrgenteWarningText;
            Intrinsics.checkNotNullExpressionValue(urgenteWarning, "isUrgenteWarningText");
            urgenteWarning.setVisibility(View.GONE);
            TextInputLayout dataEsecuzione = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
            Intrinsics.checkNotNullExpressionValue(dataEsecuzione, "ixvebexDataEsecuzione");
            EditText editText = dataEsecuzione.getEditText();
            if (editText != null) {
                editText.setText(DateUtils.formatDate(new Date()));
            }
            IxveBexFragment ixveBexFragment = (IxveBexFragment) this.fragment;
            ixveBexFragment.getViewModel().setDataEsecuzione(new Date());
            TextInputLayout disabledLayout = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
            Intrinsics.checkNotNullExpressionValue(disabledLayout, "ixvebexDataEsecuzione");
            // Instant transfers lock the date to today, and the next line switches natura to SCI.
            disabledLayout.setEnabled(false);
            ((IxveBexFragment) this.fragment).getViewModel().setNatura(NaturaMovimento.SCI);
        }
        if (!isChecked) {
            TextInputLayout dataEsecuzione = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
            Intrinsics.checkNotNullExpressionValue(dataEsecuzione, "ixvebexDataEsecuzione");
            EditText editText = dataEsecuzione.getEditText();
            if (editText != null) {
                // Unchecking instant moves the date to the next working day counted from now, in
                // both the text and the view model. Each gets its own nextWorkingDay call.
                editText.setText(DateUtils.formatDate(DateUtils.nextWorkingDay(new Date())));
            }
            IxveBexFragment ixveBexFragment = (IxveBexFragment) this.fragment;
            ixveBexFragment.getViewModel().setDataEsecuzione(DateUtils.nextWorkingDay(new Date()));
            ((IxveBexFragment) this.fragment).getViewModel().setNatura(NaturaMovimento.SCT);
            TextInputLayout enabledLayout = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
            Intrinsics.checkNotNullExpressionValue(enabledLayout, "ixvebexDataEsecuzione");
            enabledLayout.setEnabled(true);
        }
        IxveBexFragment ixveBexFragment = (IxveBexFragment) this.fragment;
        // Only this path refreshes the forward button; the type 1 path ends without calling it.
        ixveBexFragment.updateAvantiButton();
        TextInputLayout styledLayout = ((FragmentIxveBexBinding) this.binding).ixvebexDataEsecuzione;
        Intrinsics.checkNotNullExpressionValue(styledLayout, "ixvebexDataEsecuzione");
        Context requireContext = ((IxveBexFragment) this.fragment).requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        AppUiHelpers.setEnabledDisabledStyle(styledLayout, requireContext);
    }
}
