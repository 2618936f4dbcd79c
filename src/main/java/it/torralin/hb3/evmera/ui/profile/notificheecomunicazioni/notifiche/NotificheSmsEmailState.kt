/*
 * Names the two pages of the notification screen, each pairing a page title resource with the
 * label resource its back button shows.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche

import androidx.annotation.StringRes
import it.torralin.evmera.desio.brianza.R

enum class NotificheSmsEmailState(
    @StringRes val stateLabelKeyResId: Int,
    @StringRes val backButtonLabelKeyResId: Int) {
    OPERAZIONI(
        R.string.notifiche_sms_email_titolo_pagina_1_label,
        R.string.notifiche_sms_email_btn_pagina_1_cancella_label
    ),
    DORDEDEX(
        R.string.notifiche_sms_email_titolo_pagina_2_label,
        R.string.notifiche_sms_email_btn_pagina_2_back_label
    )
}
