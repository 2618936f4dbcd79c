/*
 * Routes taps on the result screen's action list. The tapped action's tooltip icon value is
 * compared against the OPEN, GENERATE and HOME values of RenmeTorActivationResultFragment.Actions,
 * and navigation follows the match.
 */
package app.renmetor.activation;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationResultFragment;
import it.torralin.hb3.evmera.views.CDSMultipleActions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ResultActionsHandler extends Lambda<kotlin.Unit> implements Function2<Integer, CDSMultipleActions.Action, kotlin.Unit> {
    public final RenmeTorActivationResultFragment fragment;

    public ResultActionsHandler(RenmeTorActivationResultFragment renmeTorActivationResultFragment) {
        super(2);
        this.fragment = renmeTorActivationResultFragment;
    }

    @Override // f7.w.b.p
    public kotlin.Unit invoke(Integer num, CDSMultipleActions.Action action) {
        // Unboxing makes a null position throw NullPointerException; the position does not affect
        // which branch runs.
        num.intValue();
        CDSMultipleActions.Action action2 = action;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action2, "cdsMultipleActionsItem");
        // A null icon matches none of the three values, so nothing happens.
        Integer num2 = action2.getTooltipIcon();
        int value = RenmeTorActivationResultFragment.Actions.OPEN.getValue();
        // OPEN triggers no navigation
        if (num2 == null || num2.intValue() != value) {
            int value2 = RenmeTorActivationResultFragment.Actions.GENERATE.getValue();
            if (num2 != null && num2.intValue() == value2) {
                // GENERATE pops only the current destination, returning to whatever screen opened
                // the result.
                androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).popBackStack();
            } else {
                int value3 = RenmeTorActivationResultFragment.Actions.HOME.getValue();
                if (num2 != null && num2.intValue() == value3) {
                    // HOME pops back to navigation_account and keeps that destination, since
                    // inclusive is false.
                    androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).popBackStack(R.id.navigation_account, false);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
