/*
 * Observes string values for a DispositivoFragment and writes them into its device-code views.
 * Mode 0 puts the raw value into codiceDispositivoValue. Mode 1 fills codiceDispositivoLabel,
 * parsing the value as HTML or falling back to a translated title. Any other mode throws
 * NullPointerException.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.banking.mobile.core.BaseViewModel;
import app.banking.mobile.core.ui.device.DispositivoFragment;
import ca.cards.support.AppUiHelpers;
import it.torralin.evmera.desio.brianza.R;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceCodeObserver<T> implements Observer {
    public final int mode;
    public final Object owner;

    public DeviceCodeObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CharSequence fromHtml;
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            String str = (String) obj;
            TextView textView = DispositivoFragment.access$getBinding((DispositivoFragment) this.owner).codiceDispositivoLabel;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.codiceDispositivoLabel");
            // A non-null value is rendered as HTML through AppUiHelpers.fromHtml. A null value
            // falls back to the evmera_dp310_dispositiva_codicedispositivo_title resource, passed
            // through the view model's translate, so a null emission still shows a title.
            if (str != null) {
                fromHtml = AppUiHelpers.fromHtml(str);
            } else {
                BaseViewModel viewModel = ((DispositivoFragment) this.owner).getViewModel();
                String string = ((DispositivoFragment) this.owner).getString(R.string.evmera_dp310_dispositiva_codicedispositivo_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.achil\u2026_codicedispositivo_title)");
                fromHtml = viewModel.translate(string);
            }
            textView.setText(fromHtml);
            return;
        }
        String str2 = (String) obj;
        TextView textView2 = DispositivoFragment.access$getBinding((DispositivoFragment) this.owner).codiceDispositivoValue;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.codiceDispositivoValue");
        // Set as plain text with no HTML parsing. A null value leaves the TextView empty.
        textView2.setText(str2);
    }
}
