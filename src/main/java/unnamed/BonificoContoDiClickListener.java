/*
 * Closes the "per conto di" order screen and reports its details to the previous screen under the
 * fragment result key "percontodi". Variant 0 first replaces the fragment's cdModel with a new
 * empty CDDatiDettOrdiPerContoDi, so the caller receives cleared details. Variant 1 sends the
 * details as they are. Both then pop the back stack, and other variants throw
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.bonificopercontodi.BonificoPerContoDiFragment;
import it.torralin.hb3.domain.models.bonifici.CDDatiDettOrdiPerContoDi;

import ca.cards.support.AppUiHelpers;
import kotlin.Pair;

public final class BonificoContoDiClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public BonificoContoDiClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i == 0) {
            BonificoPerContoDiFragment bonificoPerContoDiFragment = (BonificoPerContoDiFragment) this.target;
            // The reset must come before the result is built, because the bundle reads cdModel.
            bonificoPerContoDiFragment.cdModel = new CDDatiDettOrdiPerContoDi();
            // The result is set before the pop, so it is waiting for the previous screen's
            // listener when that screen is active again.
            androidx.fragment.app.FragmentKt.setFragmentResult(bonificoPerContoDiFragment, "percontodi", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("percontodi", AppUiHelpers.toUiOrderDetails(bonificoPerContoDiFragment.cdModel))}));
            androidx.navigation.fragment.NavHostFragment.findNavController((BonificoPerContoDiFragment) this.target).popBackStack();
        } else if (i == 1) {
            BonificoPerContoDiFragment bonificoPerContoDiFragment2 = (BonificoPerContoDiFragment) this.target;
            androidx.fragment.app.FragmentKt.setFragmentResult(bonificoPerContoDiFragment2, "percontodi", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair("percontodi", AppUiHelpers.toUiOrderDetails(bonificoPerContoDiFragment2.cdModel))}));
            androidx.navigation.fragment.NavHostFragment.findNavController((BonificoPerContoDiFragment) this.target).popBackStack();
        } else {
            throw null;
        }
    }
}
