/*
 * Routes a check change on a notification operations row to the holder's listener, passing the
 * row's item. Type 0 calls onPrimaryToggled, type 1 calls onSecondaryToggled, and other types
 * throw NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;

import app.ui.profile.notifiche.operazioni.NotificheOperazioniHolder;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.operazioni.UiSubOperazioniNotifiche;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object holder;
    public final Object item;

    public NotificationSwitchListener(int i, Object holder, Object item) {
        this.type = i;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The new checked state is not forwarded; only the item reaches the listener.
        if (this.type != 0) {
            if (this.type != 1) {
                throw null;
            }
            ((NotificheOperazioniHolder) this.holder).listener.onSecondaryToggled((UiSubOperazioniNotifiche) this.item);
        } else {
            ((NotificheOperazioniHolder) this.holder).listener.onPrimaryToggled((UiSubOperazioniNotifiche) this.item);
        }
    }
}
