package app.account.carddetail.deals

import androidx.fragment.app.Fragment

/** Base of a screen of the account detail that shows one item of its graph's view model. */
abstract class CampiF24DelegheRB2<VM>(layoutId: Int) : Fragment(layoutId) {
    abstract val viewModel: VM
}
