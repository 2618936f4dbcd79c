package app.main.core.ui.features.profile.notifiche

/** The switches of the channels' screen: e-mail, online, paper, personalised. */
data class NotificheFlags(
    @JvmField val email: Boolean = false,
    @JvmField val online: Boolean = false,
    @JvmField val cartacea: Boolean = false,
    @JvmField val personalizzata: Boolean = false
) {
    companion object {
        /** A copy of [flags]: each bit of [mask] (1 e-mail, 2 online, 4 paper, 8 personalised) keeps that switch. */
        @JvmStatic
        fun copy(flags: NotificheFlags, email: Boolean, online: Boolean, cartacea: Boolean, personalizzata: Boolean, mask: Int) =
            NotificheFlags(
                if (mask and 1 != 0) flags.email else email,
                if (mask and 2 != 0) flags.online else online,
                if (mask and 4 != 0) flags.cartacea else cartacea,
                if (mask and 8 != 0) flags.personalizzata else personalizzata
            )
    }
}
