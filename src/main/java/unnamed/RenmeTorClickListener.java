/*
 * Handles clicks on buttons of a RenmeTorFragment, and the action set at construction decides the
 * response. Each path works through the fragment's view model. Actions 0 and 3 then navigate to
 * the summary, with ACTIVATE or SAVE_MAXIMUM. Actions 1 and 2 change only the editing state, and 2
 * also resets the limits to the view model's currentLimits.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.renmetor.RenmeTorFragment;
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorSummaryFragment;
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorViewModel;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Objects;

public final class RenmeTorClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 3 make onClick throw NullPointerException through throw null.
     */
    public final int action;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        // action 0: activate, 1: toggle editing, 2: cancel editing, 3: save limits
        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                // Action 2 hands the view model's own currentLimits to resetLimits before editing
                // is switched off.
                if (i != 2) {
                    if (i != 3) {
                        throw null;
                    }
                    ((RenmeTorFragment) this.fragment).getViewModel().setEditing(false);
                    RenmeTorViewModel viewModel = ((RenmeTorFragment) this.fragment).getViewModel();
                    // Slider values are read at click time, one per range type (DAILY, MONTHLY and
                    // SINGLE_TRANSACTION), so the map holds exactly three entries.
                    Map values = MapsKt.mapOf(new Pair[]{
                            new Pair<>(RenmeTorFragment.RangeType.DAILY, ((RenmeTorFragment) this.fragment).binding.dailySlider.getValue()),
                            new Pair<>(RenmeTorFragment.RangeType.MONTHLY, ((RenmeTorFragment) this.fragment).binding.monthlySlider.getValue()),
                            new Pair<>(RenmeTorFragment.RangeType.SINGLE_TRANSACTION, ((RenmeTorFragment) this.fragment).binding.singleTransactionSlider.getValue())});
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(values, "values");
                    // Editing is already off, and the save is requested before the summary opens,
                    // so navigation follows the save call.
                    viewModel.saveMaximum(values);
                    ((RenmeTorFragment) this.fragment).navigateToSummary(RenmeTorSummaryFragment.Actions.SAVE_MAXIMUM);
                    return;
                }
                ((RenmeTorFragment) this.fragment).getViewModel().resetLimits(((RenmeTorFragment) this.fragment).getViewModel().currentLimits);
                ((RenmeTorFragment) this.fragment).getViewModel().setEditing(false);
                return;
            }
            ((RenmeTorFragment) this.fragment).getViewModel().setEditing(!((RenmeTorFragment) this.fragment).getViewModel().isEditing());
            return;
        }
        // Activation is requested first, and the summary is opened after it.
        RenmeTorViewModel vvm = ((RenmeTorFragment) this.fragment).getViewModel();

        Objects.requireNonNull(vvm);
        vvm.activate();
        ((RenmeTorFragment) this.fragment).navigateToSummary(RenmeTorSummaryFragment.Actions.ACTIVATE);
    }

    public RenmeTorClickListener(int i, Object obj) {
        this.action = i;
        this.fragment = obj;
    }
}
