/*
 * Keeps CompravenditaTitoliFragment in step with Boolean LiveData values. Kind 2 toggles the Next
 * button, kind 1 locks the market field and recolors its end icon, and kind 0 copies the value
 * into the view model's enabled data. The fragment's binding and view model are looked up on every
 * emission rather than stored.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliViewModel;

import androidx.lifecycle.Observer;

import app.trading.buysell.CompravenditaTitoliFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CompravenditaTitoliObserver implements Observer {
    public final int kind;
    public final Object fragment;

    public CompravenditaTitoliObserver(int i, Object compravenditaTitoliFragment) {
        this.kind = i;
        this.fragment = compravenditaTitoliFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        CompravenditaTitoliFragment compravenditaTitoliFragment = (CompravenditaTitoliFragment) this.fragment;
        switch (i) {
            case 2:
                // Comparing against TRUE with areEqual means a null value disables the button, the
                // same as FALSE.
                compravenditaTitoliFragment.getBinding().buttonNext.setEnabled(Intrinsics.areEqual((Boolean) obj, Boolean.TRUE));
                return;
            case 1:
                TextInputLayout textInputLayout = compravenditaTitoliFragment.getBinding().market;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.market");
                // True disables the market field and tints its icon labelTextColor; false enables
                // it and uses textCtaTertiary. Unlike kind 2, a null value here fails on unboxing.
                textInputLayout.setEnabled(!((Boolean) obj));
                compravenditaTitoliFragment.getBinding().market.setEndIconTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(compravenditaTitoliFragment.requireContext(), ((Boolean) obj).booleanValue() ? R.color.labelTextColor : R.color.textCtaTertiary)));
                return;
            case 0:
                Boolean bool = (Boolean) obj;
                CompravenditaTitoliViewModel viewModel = compravenditaTitoliFragment.getViewModel();
                // A null emission throws here, before anything is written to the view model.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                viewModel.getEnabledData().setValue(bool.booleanValue());
                return;
            default:
                throw null;
        }
    }
}
