/*
 * Binds one operation row of the alerts list: its label, an optional icon, and two switches for
 * SMS and e-mail. Switch changes go to NotificationSwitchListener together with the channel type
 * (0 for SMS, 1 for e-mail), this holder and the item. The holder exposes the Listener interface
 * for that purpose.
 */
package app.ui.profile.notifiche.operazioni

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.operazioni.UiSubOperazioniNotifiche
import unnamed.NotificationSwitchListener

/** An operation's row of the SMS alerts: its name, icon and the switches of the channels the bank offers. */
class NotificheOperazioniHolder(view: View, @JvmField val listener: Listener) : RecyclerView.ViewHolder(view) {

    /** The SMS (primary) or e-mail (secondary) switch of a row turned. */
    interface Listener {
        fun onPrimaryToggled(item: UiSubOperazioniNotifiche)
        fun onSecondaryToggled(item: UiSubOperazioniNotifiche)
    }

    fun bind(item: UiSubOperazioniNotifiche) {
        itemView.findViewById<TextView>(R.id.notifica_operazione_label)!!.text = item.label
        itemView.findViewById<ImageView>(R.id.notifica_operazione_icon)!!.apply {
            // The icon shows only for a non-zero restId, and a null restId counts as zero, so the
            // !! on the next line cannot fail.
            isVisible = (item.restId ?: 0) != 0
            if (isVisible) setImageResource(item.restId!!)
        }
        fun CompoundButton.show(label: String?, enabled: Boolean?, checked: Boolean, type: Int) {
            // The listener is cleared first so that setting isChecked while rebinding does not
            // report a toggle for the newly bound item.
            setOnCheckedChangeListener(null)
            text = label
            // A null enabled flag hides the switch. False shows it but disables it, and true makes
            // it usable.
            isVisible = enabled != null
            isEnabled = enabled == true
            isChecked = checked
            setOnCheckedChangeListener(NotificationSwitchListener(type, this@NotificheOperazioniHolder, item))
        }
        itemView.findViewById<CompoundButton>(R.id.notifica_sms_switch)!!.show(item.smsLabel, item.smsIsEnabled, item.smsIsSelected, 0)
        itemView.findViewById<CompoundButton>(R.id.notifica_email_switch)!!.show(item.mailLabel, item.mailIsEnabled, item.mailIsSelected, 1)
    }
}
