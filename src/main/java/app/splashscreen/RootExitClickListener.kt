package app.splashscreen

import app.ui.list.DialogActionListener

/** The button of the root-check dialog: the app cannot be used on a rooted device, so it closes. */
class RootExitClickListener(private val fragment: SplashscreenFragment) : DialogActionListener {

    override fun onPositive() {
        fragment.requireActivity().finishAffinity()
    }
}
