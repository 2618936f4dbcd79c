/*
 * Updates views of a NotificheEComunicazioniFragment from Boolean LiveData. Variant 0 shows the
 * switchLay container and sets up the tab switch on true, and hides the container on false or
 * null. Variant 1 enables or disables rightButton.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NotificheSwitchObserver<T> implements Observer<T> {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public NotificheSwitchObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T t) {
        switch (this.variant) {
            case 0:
                // Comparing with TRUE through areEqual makes null count as false, so no separate
                // null check is needed.
                if (Intrinsics.areEqual((Boolean) t, Boolean.TRUE)) {
                    FrameLayout frameLayout = NotificheEComunicazioniFragment.getBinding((NotificheEComunicazioniFragment) this.target).switchLay;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.switchLay");
                    frameLayout.setVisibility(View.VISIBLE);
                    ((NotificheEComunicazioniFragment) this.target).setupTabSwitch();
                    return;
                }
                FrameLayout frameLayout2 = NotificheEComunicazioniFragment.getBinding((NotificheEComunicazioniFragment) this.target).switchLay;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.switchLay");
                // On false, only the container is hidden; nothing undoes the tab switch setup.
                frameLayout2.setVisibility(View.GONE);
                return;
            case 1:
                Boolean bool = (Boolean) t;
                Button button = NotificheEComunicazioniFragment.getBinding((NotificheEComunicazioniFragment) this.target).rightButton;
                Intrinsics.checkNotNullExpressionValue(button, "binding.rightButton");
                // Unlike variant 0, a null value here fails the check.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                button.setEnabled(bool.booleanValue());
                return;
            default:
                throw null;
        }
    }
}
