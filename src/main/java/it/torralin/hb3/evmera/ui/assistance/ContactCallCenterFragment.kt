/*
 * Fills a contact screen with translated texts and tappable phone, web and WhatsApp links once its
 * view exists. onViewCreated binds the layout, then passes each string resource through the view
 * model's translate or translateHtml and writes the result to a view. Phone numbers and the
 * WhatsApp link go through makeClickableText, which removes a bracketed part from the text and
 * makes that part start an Intent when tapped. The account-setup and opening-hours texts are
 * parsed as HTML instead. The WhatsApp line is filled and shown only when that package is
 * installed and enabled.
 */
package it.torralin.hb3.evmera.ui.assistance

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.core.modules.presentation.databinding.FragmentContactCallCenterBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R

class ContactCallCenterFragment :
    BaseFragment(R.layout.fragment_contact_call_center) {
    /**
     * Created lazily for this fragment instance through the viewModels delegate.
     */
    override val viewModel by viewModels<ContactCallCenterViewModel>()

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContactCallCenterBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Binds the view already inflated from the layout passed to BaseFragment; this must run
        // before any binding field below is read.
        binding = FragmentContactCallCenterBinding.bind(view)

        // The with block lets translate and translateHtml be called without a receiver for every
        // label below.
        with(viewModel) {

            setupToolbarAndSystemBackWithDefaultAction(
                this@ContactCallCenterFragment,
                translate(resources.getString(R.string.contatta_call_center_navigation_label))
            )
            binding.pageTitle.text =
                translate(resources.getString(R.string.contatta_call_center_titolo_label))
            binding.pageDescription.text =
                translate(resources.getString(R.string.contatta_call_center_descrizione_label))

            //Numeri utili
            binding.usefulNumbersLabel.text = translate(
                resources.getString(R.string.contatta_call_center_numeri_utili_title_label)
            )
            val phoneNumber = translate(
                resources.getString(R.string.contatta_call_center_numeri_utili_contenuto_label)
            )
            val phoneSuffix = translate(
                resources.getString(R.string.contatta_call_center_numeri_utili_suffix_label)
            )
            // LinkMovementMethod sends touches to the ClickableSpan; without it the span is drawn
            // but taps do nothing.
            binding.usefulNumbersValues.movementMethod = LinkMovementMethod.getInstance()
            // The brackets mark the tappable part: the number becomes the link and the suffix
            // stays plain text.
            binding.usefulNumbersValues.setText(
                makeClickableText(
                    "[$phoneNumber] $phoneSuffix",
                    Intent.ACTION_DIAL,
                    "tel: $phoneNumber",
                ), TextView.BufferType.SPANNABLE
            )

            val phoneNumber2nd = translate(
                resources.getString(R.string.contatta_call_center_numeri_utili_contenuto_2nd_label)
            )
            val phoneSuffix2nd = translate(
                resources.getString(R.string.contatta_call_center_numeri_utili_suffix_2nd_label)
            )
            binding.usefulNumbersValues2.movementMethod =
                LinkMovementMethod.getInstance()
            binding.usefulNumbersValues2.setText(
                makeClickableText(
                    "[$phoneNumber2nd] $phoneSuffix2nd",
                    Intent.ACTION_DIAL,
                    "tel: $phoneNumber2nd",
                ), TextView.BufferType.SPANNABLE
            )


            //CONFIGURA SEMPLICE
            binding.configuraUtenzaTitle.text = translate(
                resources.getString(R.string.contatta_call_center_configura_utenza_title_label)
            )

            val configuraUtenzaDescrizione = translateHtml(
                resources.getString(R.string.contatta_call_center_configura_utenza_description_label)
            )

            val configuraSempliceUtenzaLabel = translateHtml(
                resources.getString(R.string.contatta_call_center_configura_utenza_link_label)
            )

            val configuraSempliceUtenzaLabelLink = translate(
                resources.getString(R.string.contatta_call_center_configura_utenza_link_content_label)
            )
            // The link target and label go into an anchor tag, so fromHtml turns them into a
            // URLSpan that opens on tap through the movement method set below.
            val html = "$configuraUtenzaDescrizione <a href=\"$configuraSempliceUtenzaLabelLink\">$configuraSempliceUtenzaLabel</a>"
            val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.configuraUtenzaDescription.movementMethod =
                LinkMovementMethod.getInstance()
            binding.configuraUtenzaDescription.text = spanned

            //SEMPLE BANK
            binding.bancaSempliceTitle.text = translate(
                resources.getString(R.string.contatta_call_center_banca_semplice_title_label)
            )
            binding.bancaSempliceSubtitle.text = translate(
                resources.getString(R.string.contatta_call_center_banca_semplice_subtitle_label)
            )

            val bancaSempliceDescription = translate(
                resources.getString(R.string.contatta_call_center_banca_semplice_description_label)
            )

            val bancaSempliceNumeroDiTelefono = translate(
                resources.getString(R.string.contatta_call_center_banca_semplice_numero_link_label)
            )
            binding.bancaSempliceDescription.movementMethod =
                LinkMovementMethod.getInstance()
            binding.bancaSempliceDescription.setText(
                makeClickableText(
                    "$bancaSempliceDescription [$bancaSempliceNumeroDiTelefono]",
                    Intent.ACTION_DIAL,
                    "tel: $bancaSempliceNumeroDiTelefono",
                ), TextView.BufferType.SPANNABLE
            )

            //WHATSAPP
            val whatsappInstalled: Boolean = try {
                // Throws NameNotFoundException when the package is absent, and the catch turns
                // that into false.
                requireContext().packageManager.getPackageInfo("com.whatsapp", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

            if (whatsappInstalled) {

                var appCanLaunch = false
                try {
                    // An installed app can still be disabled, and then enabled is false. If the
                    // lookup throws, appCanLaunch stays false.
                    appCanLaunch =
                        requireContext().packageManager.getApplicationInfo("com.whatsapp", 0).enabled
                } catch (e: PackageManager.NameNotFoundException) {
                }

                if (appCanLaunch) {

                    // Visibility is only switched on here; when WhatsApp is missing or disabled,
                    // this view keeps whatever visibility it already has.
                    binding.bancaSempliceWhatsappDescription.isVisible = true

                    val bancaSempliceDescriptionWhatsApp = translate(
                        resources.getString(R.string.contatta_call_center_banca_semplice_whatsapp_description_label)
                    )

                    val bancaSempliceNumeroDiTelefonoWhatsApp = translate(
                        resources.getString(R.string.contatta_call_center_banca_semplice_whatsapp_link_label)
                    )

                    val numeroDiTelefonoWhatsApp = translate(
                        resources.getString(R.string.contatta_call_center_banca_semplice_whatsapp_link_content_label)
                    )

                    binding.bancaSempliceWhatsappDescription.movementMethod =
                        LinkMovementMethod.getInstance()
                    // Uses ACTION_VIEW with an https URL, so the tap goes to whichever installed
                    // app resolves that link rather than to the dialer.
                    binding.bancaSempliceWhatsappDescription.setText(
                        makeClickableText(
                            "$bancaSempliceDescriptionWhatsApp [$bancaSempliceNumeroDiTelefonoWhatsApp]",
                            Intent.ACTION_VIEW,
                            "https://api.whatsapp.com/send?phone=$numeroDiTelefonoWhatsApp",
                        ), TextView.BufferType.SPANNABLE
                    )


                }
            }

            //ORARI APERTURA
            binding.openingTimeLabel.text = translate(
                resources.getString(R.string.contatta_call_center_orari_apertura_title_label)
            )

            binding.openingTimeValues.movementMethod = LinkMovementMethod.getInstance()

            // The result of translateHtml is turned into a String and parsed with fromHtml, so its
            // markup becomes styled spans.
            val orariApertura = translateHtml(
                resources.getString(R.string.contatta_call_center_orari_apertura_contenuto_label)
            ).toString()

            binding.openingTimeValues.text =
                HtmlCompat.fromHtml(orariApertura, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    /**
     * To have Clickable text within a textview
     */
    fun makeClickableText(
        str: String,
        intent: String,
        data: String,
    ): SpannableStringBuilder {

        // str must contain a '[' and a later ']'. If either is missing, an index is -1 and the
        // substring calls below throw.
        val openBracketIndex = str.indexOf("[", 0)
        val closeBracketIndex = str.indexOf("]", openBracketIndex)

        val first = str.substring(0, openBracketIndex)
        val second = str.substring(openBracketIndex + 1, closeBracketIndex)
        val third = str.substring(closeBracketIndex + 1)
        // Rebuilds the text without the two brackets. For example, "[123] ab" has open 0 and close
        // 4, which gives "123 ab".
        val text = "$first$second$third"

        val spanableText = SpannableStringBuilder(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Failures, such as no app handling the action, are caught and only printed, so a
                // tap does not crash the screen.
                try {
                    val launchIntent = Intent(intent)
                    launchIntent.data = Uri.parse(data)
                    startActivity(launchIntent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Once '[' is removed, the linked text starts at openBracketIndex and ends just before
        // closeBracketIndex - 1. In the example that is 0 to 3, which is exactly "123".
        spanableText.setSpan(
            clickableSpan,
            openBracketIndex,
            closeBracketIndex - 1,
            0
        )

        return spanableText
    }
}
