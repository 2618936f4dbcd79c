package unnamed

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.talbelor.ui.TalbeLorFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.countryCode
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorNavType

/**
 * The foreign transfer form's observers, by [kind]: 0 the bank has checked the transfer (to the
 * summary), 1 the currency is to be chosen, 2 the check was refused, 3 the transfer has changed.
 */
class ObserverAdapter<T>(private val kind: Int, private val fragment: TalbeLorFragment) : Observer<T> {

    override fun onChanged(value: T) {
        val binding = fragment.binding
        when (kind) {
            0 -> fragment.findNavController().navigate(
                R.id.action_navigate_bonifico_estero_to_bonifico_estero_riepilogo,
                android.os.Bundle().apply { putSerializable("navType", TalbeLorNavType.NEW) }
            )
            1 -> ClickListenerAdapter(2, fragment).onClick(binding.talbelorImportoDivisa)
            2 -> binding.talbelorAvanti.isEnabled = true
            3 -> {
                fragment.nation?.let { binding.talbelorNazione.text = it }
                val address = fragment.viewModel.isBicCountry(fragment.viewModel.bonifico.countryCode)
                binding.talbelorIndirizzo.visibility = if (address) View.VISIBLE else View.GONE
            }
        }
    }
}
