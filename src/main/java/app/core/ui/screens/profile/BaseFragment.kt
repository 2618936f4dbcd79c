/*
 * Builds the information screen from the view model. Once the view exists it binds the layout and
 * sets the translated toolbar title and disclaimer, then rebuilds the list of link rows each time
 * informationLinks emits. Each row, and the disclaimer, opens its address with an ACTION_VIEW
 * intent, so whichever app handles the URL shows it.
 */
package app.core.ui.screens.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.core.ui.screens.profile.databinding.FragmentInformationBinding
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PrivacySecurityViewModel

/**
 * The bank's information pages (Privacy e sicurezza > Informazioni): one row a page that the bank names
 * (`PrivacySecurityViewModel.informationLinks`), opened in the browser, and the disclaimer below them.
 */
open class BaseFragment : app.ui.fragment.BaseFragment(R.layout.fragment_information) {

    val privacySecurityViewModel: PrivacySecurityViewModel by viewModels()
    lateinit var binding: FragmentInformationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInformationBinding.bind(view)
        setupToolbar(privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_informazioni_nav)))
        binding.disclaimerText.text = privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_informazioni_disclaimer))
        privacySecurityViewModel.informationLinks.observe(viewLifecycleOwner) { links ->
            binding.linksLayout.removeAllViews()
            // Pages whose URL is null get no row, and the order of this list is the order on
            // screen. For example, with only privacyUrl and iscUrl set, two rows show: privacy,
            // then ISC.
            listOf(
                R.string.sicurezzaeprivacy_informazioni_privacy to links.privacyUrl,
                R.string.sicurezzaeprivacy_informazioni_trasparenza to links.clientTransparencyUrl,
                R.string.sicurezzaeprivacy_informazioni_isc to links.iscUrl,
                R.string.sicurezzaeprivacy_informazioni_trasparenzafinanza to links.financeTransparencyUrl,
                R.string.sicurezzaeprivacy_informazioni_trasparenzadb to links.dbTransparencyUrl,
                R.string.sicurezzaeprivacy_informazioni_sicurezza to links.securityUrl
            ).filter { it.second != null }.forEach { (label, url) -> binding.linksLayout.addView(linkRow(label, url!!)) }
            // With no disclaimerUrl, a click on the disclaimer does nothing.
            binding.disclaimerLayout.setOnClickListener { links.disclaimerUrl?.let(::open) }
        }
    }

    private fun linkRow(label: Int, url: String) =
        (layoutInflater.inflate(R.layout.information_link_item, binding.linksLayout, false) as TextView).apply {
            text = privacySecurityViewModel.translate(getString(label))
            setOnClickListener { open(url) }
        }

    private fun open(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
