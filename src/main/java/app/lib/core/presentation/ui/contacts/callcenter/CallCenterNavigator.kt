package app.lib.core.presentation.ui.contacts.callcenter

/** A host that can open the call centre's contacts. */
interface CallCenterNavigator {
    fun navigateToCallCenter()
}
