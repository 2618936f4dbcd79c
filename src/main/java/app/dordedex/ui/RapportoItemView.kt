/*
 * A RelativeLayout that inflates a ServiceItemBinding and holds per-service state filled in by the
 * adapter, such as the service, translations, colour handler, dark mode, position and row click
 * callback. Its two bind methods fill an account row's title and subtitle by splitting the
 * formatted code on ':'. They also wire the row's click to the callback, which reads
 * currentPosition at click time. Both servizio and rapportoClickListener are lateinit and must be
 * assigned before they are read.
 */
package app.dordedex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.correspondence.dto.AccountProfile
import app.correspondence.dto.ServiceAccountList
import app.domain.resources.ResourceProvider
import app.ui.CardColorHandler
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.PersonalizzarapportiItemRapportoBinding
import app.ui.binding.ServiceItemBinding
import ca.cards.support.AppUiHelpers

/**
 * Hosts one service: the binding holds the service title and the dordedexOut container that
 * receives one row per account.
 */
open class RapportoItemView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    /**
     * This is read once in init and recycled there, so it must not be used after construction.
     */
    private val styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.ServiceItemView)
    var binding: ServiceItemBinding

    lateinit var servizio: ServiceAccountList
    var translations: RapportoTranslations? = null
    /**
     * Invoking this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var rapportoClickListener: (AccountProfile, Int) -> Unit
    var cardColorHandler: CardColorHandler? = null
    var darkModeOn: Boolean = false
    var currentPosition: Int = 0
    var resourceProvider: ResourceProvider? = null

    init {
        // Attribute at index 0 tells whether the binding is attached to this view
        binding = ServiceItemBinding.inflate(LayoutInflater.from(context), this, styledAttributes.getBoolean(0, false))
        styledAttributes.recycle()
    }

    /**
     * The text after ':' becomes the title, and the text before it, formatted as an IBAN, becomes
     * the subtitle. For "ABC : Main", the title is "Main". A null code gives empty texts.
     */
    fun bindRapportoWithSubtitle(binding: PersonalizzarapportiItemRapportoBinding, rapporto: AccountProfile) {
        binding.root.setOnClickListener { rapportoClickListener(rapporto, currentPosition) }

        val codiceRapportoFormattato =
            (rapporto.codiceRapportoFormattatoPerTipo?.split(":") ?: listOf("", ""))

        binding.rapportoTitle.text = codiceRapportoFormattato[1].trim()
        binding.rapportoSubtitle.text = AppUiHelpers.formatIban(codiceRapportoFormattato[0].trim())
        binding.rapportoSecondarySubtitle.visibility = View.GONE

    }

    /**
     * Same split as bindRapportoWithSubtitle, but both parts are shown trimmed without formatting.
     * For "ABC : Main", the subtitle is "ABC".
     */
    fun bindRapportoPlain(binding: PersonalizzarapportiItemRapportoBinding, rapporto: AccountProfile) {
        binding.root.setOnClickListener { rapportoClickListener(rapporto, currentPosition) }

        val codiceRapportoFormattato =
            (rapporto.codiceRapportoFormattatoPerTipo?.split(":") ?: listOf("", ""))

        binding.rapportoTitle.text = codiceRapportoFormattato[1].trim()
        binding.rapportoSubtitle.text = codiceRapportoFormattato[0].trim()
        binding.rapportoSecondarySubtitle.visibility = View.GONE

    }
}
