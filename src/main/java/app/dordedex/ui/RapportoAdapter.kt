/*
 * Shows a list of services, each as a view holding one row per account. A ListAdapter diffs
 * submitted lists with DIFF_CALLBACK, and onCurrentListChanged copies each committed list into
 * items, which is what getItemCount and onBindViewHolder read. onCreateViewHolder hands the
 * constructor's shared settings to each new view. onBindViewHolder clears that view's row
 * container and inflates a row per account. Each row's card image, colour and title text are
 * chosen by the service code, and its subtitle font is scaled to the screen width. Row clicks
 * reach OnRapportoClickListener with the service position, and every list commit calls the two
 * change listeners in turn.
 */
package app.dordedex.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.correspondence.dto.AccountProfile
import app.correspondence.dto.ServiceAccountList
import app.data.repositories.DateUtils
import app.domain.resources.ResourceProvider
import app.ui.CardColorHandler
import app.ui.binding.PersonalizzarapportiItemRapportoBinding
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profiloutenterapporti.list.Servizi
import it.torralin.hb3.evmera.ui.view.EvmeraCardView
import it.torralin.hb3.evmera.views.cardcarousel.CardType

/**
 * Each item is one service. Every account in its dordedex becomes a row inflated into the service
 * view's dordedexOut.
 */
class RapportoAdapter(
    private var translations: RapportoTranslations,
    private var items: List<ServiceAccountList> = emptyList(),
    private var cardColorHandler: CardColorHandler,
    private var darkMode: Boolean = false,
    private var rapportoClickListener: OnRapportoClickListener? = null,
    private var listChangedListener: OnListChangedListener? = null,
    private var updatedListener: OnUpdatedListener? = null,
    private val resourceProvider: ResourceProvider? = null
) : ListAdapter<ServiceAccountList, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The holder's itemView is the view's binding root, so onBindViewHolder reaches the view only
     * through rapportoView.
     */
    class RapportoViewHolder(val rapportoView: DefaultRapportoItemView) :
        RecyclerView.ViewHolder(rapportoView.binding.root)

    companion object {
        /**
         * Two items are the same service when their service codes match and their accounts carry
         * equal bank-format codes in the same order. Accounts [A, B] and [B, A] therefore count as
         * different items.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ServiceAccountList>() {
            override fun areItemsTheSame(
                oldItem: ServiceAccountList,
                newItem: ServiceAccountList
            ): Boolean {
                // Reads newItem.dordedex at oldItem's indices, so lists of different sizes are
                // treated as different items first.
                if (oldItem.dordedex.size != newItem.dordedex.size) return false
                // Compares position by position. The size check above keeps newItem's indices in
                // range.
                oldItem.dordedex.forEachIndexed { index, _ ->
                    if (oldItem.dordedex[index].codiceRapportoFormatoBanca != newItem.dordedex[index].codiceRapportoFormatoBanca)
                        return false
                }
                // Only after every account code matches does the service code decide.
                return oldItem.codiceServizio == newItem.codiceServizio
            }

            override fun areContentsTheSame(
                oldItem: ServiceAccountList,
                newItem: ServiceAccountList
            ): Boolean {
                // The whole item is compared, so changes inside dordedex count as changed
                // contents.
                return oldItem == newItem
            }
        }
    }

    /**
     * These settings are copied once per holder, and binding never resets them. A recycled view
     * therefore keeps the values it was created with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rapportoView = DefaultRapportoItemView(parent.context)
        val holder = RapportoViewHolder(rapportoView)

        holder.rapportoView.translations = translations
        // The adapter's listener is looked up at click time. With no listener set, a click does
        // nothing. Setting the view's lateinit callback here means row clicks never find it
        // uninitialised.
        holder.rapportoView.rapportoClickListener = { rapporto, position ->
            rapportoClickListener?.onItemClick(rapporto, position)
        }
        holder.rapportoView.cardColorHandler = cardColorHandler
        holder.rapportoView.darkModeOn = darkMode
        holder.rapportoView.resourceProvider = resourceProvider

        return holder
    }

    /**
     * ListAdapter calls this after a submitted list is committed. Replacing items makes the count
     * and binding follow the new list. The two listeners then fire in order: list changed first,
     * updated second.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<ServiceAccountList>,
        currentList: MutableList<ServiceAccountList>
    ) {
        items = currentList
        listChangedListener?.onListChanged()
        updatedListener?.onUpdated()
    }

    /**
     * Count and binding read items, which start as the constructor's list and follow each
     * committed list.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rows are rebuilt from scratch on every bind rather than reused, so the cost grows with the
     * number of accounts in the service.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder creates only RapportoViewHolder.
        val viewHolder = holder as RapportoViewHolder
        val serviceAccountLists = items[position]
        val rapportoView = viewHolder.rapportoView

        // Must be set before the row loop, which reads rapportoView.servizio; it is lateinit and
        // would throw if read unset.
        rapportoView.servizio = serviceAccountLists
        rapportoView.currentPosition = position

        val serviceAccountListsTitle = rapportoView.binding.nomeServizioLabel
        // A null translations object or a missing key both give null here.
        val serviceTitle: CharSequence? = rapportoView.translations?.serviceNames?.get(
            serviceAccountLists.codiceServizio
        )
        // With no translation for the code, the title is left empty.
        serviceAccountListsTitle.text = serviceTitle ?: ""

        // A recycled view still holds the previous service's rows. Without this call, new rows
        // would be appended after them.
        rapportoView.binding.dordedexOut.removeAllViews()

        // Each row is inflated with no parent and without attaching. It is added to the container
        // only at the end, after all of its fields are set.
        serviceAccountLists.dordedex.forEach { rapporto ->
            val binding1 = PersonalizzarapportiItemRapportoBinding.inflate(
                rapportoView.context?.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater,
                null,
                false
            )

            // The flag belongs to the service, not the account, so every row of one service takes
            // the same branch.
            if (!rapportoView.servizio.hasPersonalizedImage) {
                binding1.personalizedImage.visibility = View.GONE
                binding1.reportImage.visibility = View.VISIBLE

                // The account's colour for the current mode is used first. The colour handler is
                // consulted only when that colour is null.
                var cardColor =
                    if (rapportoView.darkModeOn) rapporto.coloreCardDark else rapporto.coloreCardLight

                // This code is matched again below for the row text. Its two chains of branches
                // need to keep the same groups.
                val codiceServizio = rapportoView.servizio.codiceServizio

                // CONTI_E_CARTE_CONTO or LIBRETTI_DI_RISPARMIO
                if (codiceServizio == Servizi.CONTI_E_CARTE_CONTO.value ||
                    codiceServizio == Servizi.LIBRETTI_DI_RISPARMIO.value) {
                    // The handler is asked with a card type that matches this branch,
                    // CardType.ACCOUNT for these services.
                    if (cardColor == null) {
                        cardColor = rapportoView.cardColorHandler?.getCardColor(
                            darkModeOn = rapportoView.darkModeOn,
                            cardType = CardType.ACCOUNT,
                            cardId = rapporto.cardId
                        )
                    }
                    // Color.parseColor takes strings like "#1A2B3C" or "#FF1A2B3C" and throws
                    // IllegalArgumentException on text it can't parse.
                    binding1.reportImage.cardColor =
                        Color.parseColor(cardColor)
                    binding1.reportImage.cardType = EvmeraCardView.CardType.ACCOUNT

                }
                // CARTE
                else if (codiceServizio == Servizi.CARTE.value) {
                    if (cardColor == null) {
                        cardColor = rapportoView.cardColorHandler?.getCardColor(
                            darkModeOn = rapportoView.darkModeOn,
                            cardType = CardType.CARD,
                            cardId = rapporto.cardId
                        )
                    }
                    binding1.reportImage.cardColor =
                        Color.parseColor(cardColor)
                    binding1.reportImage.cardType = EvmeraCardView.CardType.PREPAID

                }
                // DOSSIER or ASSICURAZIONI or GPM_DI_TERZI
                else if (codiceServizio == Servizi.DOSSIER.value ||
                    codiceServizio == Servizi.ASSICURAZIONI.value ||
                    codiceServizio == Servizi.GPM_DI_TERZI.value) {
                    if (cardColor == null) {
                        cardColor = rapportoView.cardColorHandler?.getCardColor(
                            darkModeOn = rapportoView.darkModeOn,
                            cardType = CardType.DOSSIER_CARD,
                            cardId = rapporto.cardId
                        )
                    }
                    binding1.reportImage.cardColor =
                        Color.parseColor(cardColor)
                    binding1.reportImage.cardType = EvmeraCardView.CardType.DOSSIER
                }
                // MUTUI or FINANZIAMENTI or CREDITI_FONDIARI or OPERE_PUBBLICHE or FONDI_DI_TERZI or MUTUI_PASSIVI or CONTRATTO_DI_LEASING
                else if (codiceServizio == Servizi.MUTUI.value ||
                    codiceServizio == Servizi.FINANZIAMENTI.value ||
                    codiceServizio == Servizi.CREDITI_FONDIARI.value ||
                    codiceServizio == Servizi.OPERE_PUBBLICHE.value ||
                    codiceServizio == Servizi.FONDI_DI_TERZI.value ||
                    codiceServizio == Servizi.MUTUI_PASSIVI.value ||
                    codiceServizio == Servizi.CONTRATTO_DI_LEASING.value) {
                    if (cardColor == null) {
                        cardColor = rapportoView.cardColorHandler?.getCardColor(
                            darkModeOn = rapportoView.darkModeOn,
                            cardType = CardType.MUTUAL_LOAN_CARD,
                            cardId = rapporto.cardId
                        )
                    }
                    binding1.reportImage.cardColor =
                        Color.parseColor(cardColor)
                    binding1.reportImage.cardType = EvmeraCardView.CardType.MUTUI
                } else {
                    if (cardColor == null) {
                        cardColor = rapportoView.cardColorHandler?.getCardColor(
                            darkModeOn = rapportoView.darkModeOn,
                            cardType = CardType.ACCOUNT,
                            cardId = rapporto.cardId
                        )
                    }
                    binding1.reportImage.cardColor =
                        Color.parseColor(cardColor)
                    binding1.reportImage.cardType = EvmeraCardView.CardType.ACCOUNT
                }
            } else {
                // The drawable is looked up by the account's image name through
                // DateUtils.resourceIdByName. Without a resourceProvider, the image is left as
                // inflated.
                binding1.personalizedImage.visibility = View.VISIBLE
                binding1.reportImage.visibility = View.GONE
                rapportoView.resourceProvider?.let {
                    val imageId = DateUtils.resourceIdByName(
                        it,
                        rapporto.personalizedImageName, "drawable", 0
                    )
                    binding1.personalizedImage.setImageResource(imageId)
                }
            }

            // The star shows only when predefinito is exactly true; both null and false hide it.
            binding1.rapportoStar.visibility = if (rapporto.predefinito == true) View.VISIBLE else View.GONE

            val codiceServizio = rapportoView.servizio.codiceServizio

            // CONTI_E_CARTE_CONTO or LIBRETTI_DI_RISPARMIO
            if (codiceServizio == Servizi.CONTI_E_CARTE_CONTO.value ||
                codiceServizio == Servizi.LIBRETTI_DI_RISPARMIO.value) {
                // The title is the part after ':', and the subtitle is the part before it, passed
                // through AppUiHelpers.formatIban.
                rapportoView.bindRapportoWithSubtitle(binding1, rapporto)
            }
            //CARTE
            else if (codiceServizio == Servizi.CARTE.value) {
                // Handled inline because, unlike the shared bind methods, it accepts a code with
                // no ':' and uses it as the title ("1234" gives title "1234" with the subtitle
                // unset). A null code gives an empty title.
                binding1.root.setOnClickListener {
                    // currentPosition is read when the click happens, so it reports the position
                    // of the latest bind.
                    rapportoView.rapportoClickListener(rapporto, rapportoView.currentPosition)
                }

                val codiceRapportoFormattato =
                    (rapporto.codiceRapportoFormattatoPerTipo?.split(":") ?: listOf(""))

                // A code like "VISA : 1234" gives title "1234" and subtitle "VISA". Any parts
                // after a second ':' are ignored.
                if (codiceRapportoFormattato.size >= 2) {
                    binding1.rapportoTitle.text = codiceRapportoFormattato[1].trim()
                    binding1.rapportoSubtitle.text = codiceRapportoFormattato[0].trim()
                } else {
                    binding1.rapportoTitle.text = codiceRapportoFormattato[0].trim()
                }

                // The secondary subtitle is hidden in this branch as well as in both shared bind
                // methods.
                binding1.rapportoSecondarySubtitle.visibility = View.GONE
            }
            // DOSSIER or ASSICURAZIONI or GPM_DI_TERZI
            else if (codiceServizio == Servizi.DOSSIER.value ||
                codiceServizio == Servizi.ASSICURAZIONI.value ||
                codiceServizio == Servizi.GPM_DI_TERZI.value) {
                // Same split as the subtitle variant, but the subtitle text is shown as is,
                // without IBAN formatting.
                rapportoView.bindRapportoPlain(binding1, rapporto)
            }
            // MUTUI or FINANZIAMENTI or CREDITI_FONDIARI or OPERE_PUBBLICHE or FONDI_DI_TERZI or MUTUI_PASSIVI or CONTRATTO_DI_LEASING
            else if (codiceServizio == Servizi.MUTUI.value ||
                codiceServizio == Servizi.FINANZIAMENTI.value ||
                codiceServizio == Servizi.CREDITI_FONDIARI.value ||
                codiceServizio == Servizi.OPERE_PUBBLICHE.value ||
                codiceServizio == Servizi.FONDI_DI_TERZI.value ||
                codiceServizio == Servizi.MUTUI_PASSIVI.value ||
                codiceServizio == Servizi.CONTRATTO_DI_LEASING.value) {
                rapportoView.bindRapportoPlain(binding1, rapporto)
            }
            // PER QUALSI SI ALTRO SERVIZIO
            else {
                // Unknown services get the same IBAN-formatted subtitle as current accounts.
                rapportoView.bindRapportoWithSubtitle(binding1, rapporto)
            }

            val configuration = rapportoView.resources.configuration


            // Subtitle font size follows the width left for the text
            val screenWidthDp = configuration.screenWidthDp.toFloat()
            // The width left for text is the screen width minus 122dp, all in pixels, so the
            // thresholds below hold at any density. For example, a 360dp screen leaves 238dp,
            // which falls under 247dp and selects font12.
            val maxPxRapporto = AppUiHelpers.dpToPx(
                screenWidthDp,
                rapportoView.resources
            ) - AppUiHelpers.dpToPx(122f, rapportoView.resources)

            // The thresholds are checked from smallest to largest, so the first bound the width
            // falls under picks the size. A width of 269dp or more gets font14.
            val gestualitaFontSize = when {
                maxPxRapporto < AppUiHelpers.dpToPx(209f, rapportoView.resources) ->
                    R.dimen.font10
                maxPxRapporto < AppUiHelpers.dpToPx(229f, rapportoView.resources) ->
                    R.dimen.font11
                maxPxRapporto < AppUiHelpers.dpToPx(247f, rapportoView.resources) ->
                    R.dimen.font12
                maxPxRapporto < AppUiHelpers.dpToPx(269f, rapportoView.resources) ->
                    R.dimen.font13
                else -> R.dimen.font14
            }

            // getDimension returns pixels. Setting the size in COMPLEX_UNIT_PX keeps it from being
            // scaled a second time, as the default sp unit would.
            val gestualitaSs = rapportoView.resources.getDimension(gestualitaFontSize)

            binding1.rapportoSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gestualitaSs)
            binding1.rapportoSecondarySubtitle
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, gestualitaSs)

            // Rows are appended in the order of the service's account list.
            rapportoView.binding.dordedexOut.addView(binding1.root)
        }
    }

    /**
     * The position passed is that of the service item, not the row's index within the service.
     */
    interface OnRapportoClickListener {
        fun onItemClick(rapporto: AccountProfile, currentPosition: Int)
    }

    /**
     * Fired after each committed list, before OnUpdatedListener.
     */
    interface OnListChangedListener {
        fun onListChanged()
    }

    /**
     * Fired after OnListChangedListener for the same commit.
     */
    interface OnUpdatedListener {
        fun onUpdated()
    }
}
