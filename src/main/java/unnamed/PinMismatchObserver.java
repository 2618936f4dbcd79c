/*
 * LiveData observer that shows or clears the PIN-mismatch error on one group of pin boxes on the
 * PIN-change screen. Code 0 works on the repeat-new-PIN boxes and code 1 on the old-PIN boxes; any
 * other code throws NullPointerException. On true, the mismatch string is read from the fragment's
 * resources, passed through the view model's formatText and set as the error. On false, null is
 * set, which removes the error.
 */
package unnamed;

import app.ui.binding.PinChangeBinding;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PinChangeFragment;
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PrivacySecurityViewModel;
import it.torralin.hb3.evmera.views.pinboxes.CDSPinBoxes;

public final class PinMismatchObserver<T> implements Observer {
    public final int which;
    /**
     * Must be a PrivacySecurityViewModel; only its formatText is used.
     */
    public final Object viewModel;
    /**
     * Must be the PinChangeFragment; it is used only to read the string resource.
     */
    public final Object fragment;
    /**
     * Must be the PinChangeBinding that holds both groups of pin boxes.
     */
    public final Object binding;

    public PinMismatchObserver(int i, Object obj, Object obj2, Object obj3) {
        this.which = i;
        this.viewModel = obj;
        this.fragment = obj2;
        this.binding = obj3;
    }

    @Override
    public final void onChanged(Object t) {
        int i = this.which;
        // Stays null unless the value is true, so a single setError call both shows and clears the
        // error.
        String str = null;
        if (i != 0) {
            if (i == 1) {
                Boolean show = (Boolean) t;
                // A null value fails here with NullPointerException before any box is touched.
                Intrinsics.checkNotNullExpressionValue(show, "show");
                CDSPinBoxes cDSPinBoxes;
                if (show.booleanValue()) {
                    cDSPinBoxes = ((PinChangeBinding) this.binding).oldPinBoxes;
                    PrivacySecurityViewModel privacySecurityViewModel = (PrivacySecurityViewModel) this.viewModel;
                    String string = ((PinChangeFragment) this.fragment).getString(R.string.enrollment_pagina_2_pin_mismatch_err);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.enrol\u2026agina_2_pin_mismatch_err)");
                    str = privacySecurityViewModel.formatText(string).toString();
                } else {
                    cDSPinBoxes = ((PinChangeBinding) this.binding).oldPinBoxes;
                }
                cDSPinBoxes.setError(str);
                return;
            }
            throw null;
        }
        Boolean show2 = (Boolean) t;
        Intrinsics.checkNotNullExpressionValue(show2, "show");
        CDSPinBoxes cDSPinBoxes2;
        if (show2.booleanValue()) {
            cDSPinBoxes2 = ((PinChangeBinding) this.binding).repeatNewPinBoxes;
            PrivacySecurityViewModel privacySecurityViewModel2 = (PrivacySecurityViewModel) this.viewModel;
            String string2 = ((PinChangeFragment) this.fragment).getString(R.string.enrollment_pagina_2_pin_mismatch_err);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.enrol\u2026agina_2_pin_mismatch_err)");
            str = privacySecurityViewModel2.formatText(string2).toString();
        } else {
            cDSPinBoxes2 = ((PinChangeBinding) this.binding).repeatNewPinBoxes;
        }
        cDSPinBoxes2.setError(str);
    }
}
