/*
 * Displays one recurring bank transfer order as a list row. Construction inflates the item layout
 * and binds it, and two boolean styled attributes decide whether that layout is added as a child
 * and whether the footer and divider show. Set translations and currentLanguage before bind,
 * because bind reads them for the labels and the amount format. The order's status picks both the
 * icon tint and the visible footer buttons, and footer taps go to the handler given to
 * setFooterActionClickListener.
 */
package it.torralin.hb3.evmera.ui.elencobonificiripetitivi.list

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible

import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.modules.banking.mobile.databinding.ElencobonificiItemBonificoBinding
import app.modules.banking.mobile.formatting.formatLocalAmount
import ui.elencobonificiripetitivi.adapter.TranslationSet
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.setButtonsVisibility
import app.data.repositories.formatDate

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.common.*
import it.torralin.hb3.evmera.views.CDSBelveRaFooterActionsView
import it.torralin.hb3.domain.models.bonifici.CDDisposizione

class BelveRaItemView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null
) : RelativeLayout(context, attrSet) {

    /**
     * Read at construction only; both attributes are taken from it before it is recycled.
     */
    private val styledAttributes: TypedArray =
        context.obtainStyledAttributes(attrSet, StyleableAttrs.BelveRaItemView)

    /**
     * Index 1 is read here, before the init block recycles the array, because property
     * initializers run in declaration order ahead of that block.
     */
    private val hideFooterActions: Boolean = styledAttributes.getBoolean(1, false)

    /**
     * Read on every bind, so a change shows only at the next bind call.
     */
    var translations: TranslationSet? = null
    /**
     * Passed to the amount formatter, and null is replaced by an empty string.
     */
    var currentLanguage: String? = null

    /**
     * Assigned in init from the inflated root, whether or not that root was added to this view.
     */
    var binding: ElencobonificiItemBonificoBinding

    init {
        val inflater = LayoutInflater.from(context)

        /// first styled attribute: attach the inflated layout to this view
        val isMerged = styledAttributes.getBoolean(0, false)
        styledAttributes.recycle()

        // The parent is passed only for layout parameters (attachToRoot false), so adding the root
        // to this view is left to the isMerged check.
        val rootView = inflater.inflate(R.layout.elencobonifici_item_bonifico, this, false)

        if (isMerged) {
            addView(rootView)
        }
        binding = ElencobonificiItemBonificoBinding.bind(rootView)
    }

    /**
     * Each call sets the amount, icon, tint, footer buttons and four labels from the item and the
     * current translations. The amount is capped at 16 integer and 10 fraction digits, and a null
     * baseAmount gives null text.
     */
    fun bind(item: UIBelveRa) {

        /// show the amount of the bonifico
        binding.operationAmount.text = item.disposizione.baseAmount?.formatLocalAmount(
            maxIntegerDigits = 16,
            maxFractionDecimals = 10,
            language = currentLanguage ?: ""
        )

        /// show bonifico icon
        binding.operationIcon.setImageResource(R.drawable.ic_menu_bonifico_periodico)

        /// show the correct color based on status of the bonifico
        val statusColor = when (item.disposizione.dispositionStatus) {
            // Example: an ATTIVA order shows all six listed buttons, including dettaglio and
            // stornaDispo, and tints the icon green.
            CDDisposizione.StatoDisposizione.ATTIVA -> {
                // Each handled status sets its own set of footer buttons. The else branch keeps
                // only the detail.
                binding.bottomActionBar.setButtonsVisibility(
                    dettaglio = true,
                    stornaDispo = true,
                    duplica = true,
                    modifica = true,
                    autorizza = true,
                    ripristina = true
                )

                // ColorStateList.valueOf wraps a single color, so defaultColor returns the same
                // int that ContextCompat.getColor resolved.
                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.statusGreen)
                ).defaultColor
            }

            // A STORNATA order shows aggiornaDispo in place of dettaglio and stornaDispo, and
            // turns orange.
            CDDisposizione.StatoDisposizione.STORNATA -> {
                binding.bottomActionBar.setButtonsVisibility(
                    aggiornaDispo = true,
                    duplica = true,
                    modifica = true,
                    autorizza = true,
                    ripristina = true
                )

                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.statusOrange)
                ).defaultColor
            }

            // ANNULLATA keeps only duplica, modifica, autorizza and ripristina, with a red tint.
            CDDisposizione.StatoDisposizione.ANNULLATA -> {
                binding.bottomActionBar.setButtonsVisibility(
                    duplica = true,
                    modifica = true,
                    autorizza = true,
                    ripristina = true
                )

                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.statusRed)
                ).defaultColor
            }

            else -> {
                binding.bottomActionBar.setButtonsVisibility(dettaglio = true)

                ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.statusBlack)
                ).defaultColor
            }
        }
        // SRC_ATOP paints statusColor over the icon's opaque pixels only, so the shape stays the
        // same while the color follows the status.
        binding.operationIcon.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(statusColor, BlendModeCompat.SRC_ATOP)
        )
        // The same filter on the background drawable tints the icon's backdrop to match.
        binding.operationIcon.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(statusColor, BlendModeCompat.SRC_ATOP)

        /// show the beneficiary name
        binding.operationTitle.text = buildString {
            // A missing value is left empty.
            append(translations?.title ?: "")
            // The space is appended even when both parts are empty, so the title is then a single
            // space.
            append(' ')
            append(item.beneficiario?.holderName ?: "")
        }

        /// show the next withdrawal
        binding.operationSubtitle.visibility =
            if (item.nextDebitDate != null) VISIBLE else GONE
        // The text is built even while the subtitle is hidden, and a null date gives "-".
        binding.operationSubtitle.text = buildString {
            append(translations?.subtitlePrefix)
            append(' ')
            append(item.nextDebitDate?.formatDate() ?: "-")
        }

        /// show the order reason
        binding.causaleText.text = buildString {
            append(translations?.causale)
            append(' ')
            append(item.orderReasonDescription ?: "")
        }

        /// show the disposition status
        binding.statusText.text = buildString {
            append(translations?.statusPrefix)
            append(' ')
            append(
                when (item.disposizione?.dispositionStatus) {
                    // These are the same three statuses as in the color switch, and any other
                    // status, or a null one, takes statusDefault.
                    CDDisposizione.StatoDisposizione.ATTIVA -> translations?.statusAttiva
                    CDDisposizione.StatoDisposizione.STORNATA -> translations?.statusStornata
                    CDDisposizione.StatoDisposizione.ANNULLATA -> translations?.statusAnnullata
                    else -> translations?.statusDefault
                }
            )
        }

        /// assign the translations to the detail button of the actions view
        binding.bottomActionBar.setDetailButtonTitle(translations?.detailButtonTitle ?: "")

        /// second styled attribute: hide the footer actions and the divider
        val singleItemCompact = !hideFooterActions
        // Example: with the second attribute true, singleItemCompact is false, and isVisible makes
        // both the action bar and the divider GONE.
        binding.bottomActionBar.isVisible = singleItemCompact
        binding.divider.isVisible = singleItemCompact

    }

    /**
     * Replaces the footer's handler; passing an OnFooterActionClickedListener routes the footer
     * buttons to its row callbacks.
     */
    fun setFooterActionClickListener(listener: CDSBelveRaFooterActionsView.ActionsHandler) {
        binding.bottomActionBar.setActionsHandler(listener)
    }

    /**
     * The row's actions as the list handles them, each the footer's button of the same meaning; suspend and
     * reactivate are both the confirmation of the state change the order's state offers.
     */
    interface OnFooterActionClickedListener : CDSBelveRaFooterActionsView.ActionsHandler {
        fun onEliminaTextClicked()
        fun onShareTextClicked()
        fun onDettaglioClicked()
        fun onCancelTextClicked()
        fun onEditTextClicked()
        fun onRepeatTextClicked()
        fun onConfirmTextClicked()

        /**
         * Each footer action forwards to one row callback, so implementers write only the seven
         * abstract methods. The account-movements action reaches onCancelTextClicked.
         */
        override fun onRevoke() = onEliminaTextClicked()
        override fun onReactivate() = onConfirmTextClicked()
        override fun onSuspend() = onConfirmTextClicked()
        override fun onRepeat() = onRepeatTextClicked()
        override fun onAccountMovements() = onCancelTextClicked()
        override fun onShare() = onShareTextClicked()
        override fun onDetail() = onDettaglioClicked()
    }
}
