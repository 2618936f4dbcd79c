package app.cytenix;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.hb3.evmera.ui.common.UICytenix;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;
import it.torralin.hb3.evmera.views.CDSDatePicker;

import java.util.Date;

import app.data.repositories.DateUtils;
import app.domain.models.ContoSummary;
import app.domain.models.ImportoInfo;
import app.ui.binding.CytenixBinding;
import common.util.text.helper.TextHelper;

/**
 * Opens a date picker for the activation date. The chosen date goes both into the text field and
 * into the view model's current cytenix.
 */
public final class CytenixDataAttivazioneClickListener implements View.OnClickListener {
    public final CytenixBinding binding;
    public final CytenixFragment fragment;

    public CytenixDataAttivazioneClickListener(CytenixBinding cytenixBinding, CytenixFragment cytenixFragment) {
        this.binding = cytenixBinding;
        this.fragment = cytenixFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CDSDatePicker cDSDatePicker = new CDSDatePicker();
        CytenixFragment cytenixFragment = this.fragment;
        ContoSummary contoSummary = cytenixFragment.getViewModel().cytenixDetail.getValue();
        ImportoInfo importoInfo;
        Double maxDays;
        Integer num;
        // maxDays is a Double truncated to whole days, so 30.9 becomes 30. A missing summary,
        // importoInfo or maxDays leaves num null.
        if (contoSummary != null && (importoInfo = contoSummary.importoInfo) != null && (maxDays = importoInfo.maxDays) != null) {
            num = (int) maxDays.doubleValue();
        } else {
            num = null;
        }
        // The lower bound is one day before now. The upper bound is now plus num days, or null
        // when num is unknown. sentDate is passed to the validator as well.
        cDSDatePicker.addCustomValidator(TextHelper.dateRangeValidator(cDSDatePicker, DateUtils.addDays(new Date(), -1), num != null ? DateUtils.addDays(new Date(), num.intValue()) : null, this.fragment.getViewModel().currentCytenix.sentDate), true, false);
        cDSDatePicker.setOnDateSelectedListener(new CDSDatePicker.OnDateSelectedListener() {
            @Override // it.torralin.hb3.evmera.views.CDSDatePicker.OnDateSelectedListener
            public final void onDateSelected(Date date) {
                TextInputLayout textInputLayout = CytenixDataAttivazioneClickListener.this.binding.cytenixDataAttivazione;
                EditText editText = textInputLayout.getEditText();
                // With no EditText in the layout the field stays as it was, but the cytenix is still
                // updated.
                if (editText != null) {
                    editText.setText(DateUtils.formatDate(date));
                }
                CytenixFragment cytenixFragment = CytenixDataAttivazioneClickListener.this.fragment;
                CytenixViewModel viewModel = cytenixFragment.getViewModel();
                // copy of the current cytenix with only the activation date replaced
                viewModel.currentCytenix = UICytenix.copy$default(viewModel.currentCytenix, null, 0.0, false, null, null, 0L, null, null, date, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, -257, 1);
                // The new copy is assigned before onCytenixUpdated runs, so the view model already
                // holds the chosen date when it is notified.
                viewModel.onCytenixUpdated();
                CytenixDataAttivazioneClickListener.this.fragment.updateSubmitEnabled();
            }
        });
        // The picker is shown on the parent fragment manager, not on this fragment's child
        // manager.
        FragmentManager parentFragmentManager = cytenixFragment.getParentFragmentManager();
        cDSDatePicker.show(parentFragmentManager);
    }
}
