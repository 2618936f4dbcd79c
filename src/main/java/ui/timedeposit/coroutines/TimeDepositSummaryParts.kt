/*
 * Provides the price-list cards of a new time deposit and the parts of its summary screen. The
 * card adapter diffs price lists by listCode and marks the one whose code was last passed to
 * select. A tap reports only the card's adapter position, so the caller must look up the price
 * list and call select. The summary's arguments travel in a Bundle under "mode", with a fallback
 * based on "navType" when mode is absent. The confirm click, the authorisation request and the
 * outcome signal are each passed on to the summary's view model, the fragment, or the navigation
 * to the result.
 */
package ui.timedeposit.coroutines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.lib.ui.common.formatRate
import app.main.mobile.ui.features.products.timedeposit.TimeDepositInfoLabels
import app.ui.fragment.util.AuthRequiredListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNavType
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositRiepilogoFragment
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import java.util.Locale

/* The price lists' cards of the new time deposit, and the parts of its summary. */

/** The price lists' cards: duration, rate, commission and early closing's rate; the chosen one is marked. */
class TimeDepositCardAdapter(
    private val labels: TimeDepositInfoLabels,
    private val currencyCode: String,
    private val onCardSelected: (Int) -> Unit,
) : RecyclerView.Adapter<TimeDepositCardAdapter.CardHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<TimeDepositPriceList>() {
        // A matching listCode means the same card, so a price list whose terms change is redrawn
        // in place rather than removed and inserted.
        override fun areItemsTheSame(oldItem: TimeDepositPriceList, newItem: TimeDepositPriceList) = oldItem.listCode == newItem.listCode
        override fun areContentsTheSame(oldItem: TimeDepositPriceList, newItem: TimeDepositPriceList) = oldItem == newItem
    })

    /**
     * Only the code is kept, so the mark survives a new list that still contains that code. Null
     * marks no card.
     */
    private var selected: String? = null

    fun select(priceList: TimeDepositPriceList) {
        selected = priceList.listCode
        // The selection is not part of the items, so the differ cannot see it. Every card is
        // redrawn so that both the old and the new selected card update.
        notifyDataSetChanged()
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * All four views must exist in timedeposit_card_item; otherwise creating the holder throws
         * NullPointerException.
         */
        val title: TextView = view.findViewById<TextView>(R.id.timedepositCardTitle)!!
        val duration: TextView = view.findViewById<TextView>(R.id.timedepositCardDuration)!!
        val rate: TextView = view.findViewById<TextView>(R.id.timedepositCardRate)!!
        val penalty: TextView = view.findViewById<TextView>(R.id.timedepositCardPenalty)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.timedeposit_card_item, parent, false))

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = differ.currentList[position]
        // productDescription is preferred, then description. When both are null, the title is just
        // the label followed by ": ".
        holder.title.text = "${labels.durationLabel}: ${item.productDescription ?: item.description.orEmpty()}"
        holder.duration.text = "${labels.durationValueLabel}: ${item.durationDescription ?: ""}"
        // A missing rateRange or value1 leaves the rate text empty.
        holder.rate.text = item.rateRange?.value1?.formatRate(16, 16, Locale.ITALY, 3, 3) ?: ""
        holder.penalty.text = "${labels.termValue}: ${item.penalty?.rate?.formatRate(16, 16, Locale.ITALY, 3, 3) ?: ""}"
        // The selected state is recomputed on every bind, so a recycled holder never keeps another
        // card's mark.
        holder.itemView.isSelected = item.listCode == selected
        holder.itemView.contentDescription = "$currencyCode ${item.listCode}"
        // bindingAdapterPosition is read at tap time, so it stays correct after rows are inserted
        // above. It is RecyclerView.NO_POSITION (-1) if the holder was unbound in the meantime.
        holder.itemView.setOnClickListener { onCardSelected(holder.bindingAdapterPosition) }
    }
}

/** Arguments of the time deposit's summary (navigation's generated form): how the deposit stands, or how it was reached. */
data class TimeDepositRiepilogoArgs(val mode: TimeDepositRiepilogoMode = TimeDepositRiepilogoMode.Closed) : NavArgs {

    /**
     * Closed is the default when neither key is present in the bundle.
     */
    enum class TimeDepositRiepilogoMode { Closed, Impossible, Failed }

    /**
     * Only "mode" is written, so a bundle made by toBundle always takes the mode path in
     * fromBundle.
     */
    fun toBundle() = Bundle().apply { putSerializable("mode", mode) }

    companion object {
        /**
         * A bundle with navType DETAIL and no mode gives Impossible, while one with navType REVOKE
         * and no mode gives Closed. A "mode" value of another type fails the as? cast and falls
         * through to the same navType check.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TimeDepositRiepilogoArgs(
            bundle.getSerializable("mode") as? TimeDepositRiepilogoMode
                // A deposit opened from the list only to be seen cannot be confirmed again.
                ?: if (bundle.getSerializable("navType") == TimeDepositNavType.DETAIL) TimeDepositRiepilogoMode.Impossible
                else TimeDepositRiepilogoMode.Closed
        )
    }
}

/** Confirm: the bank asks for the authorisation of the priced deposit. */
class RiepilogoClickListener(private val fragment: TimeDepositRiepilogoFragment) : View.OnClickListener {
    /**
     * Each tap calls confirm once; the listener keeps no state.
     */
    override fun onClick(v: View?) = fragment.viewModel.confirm()
}

/** The authorisation the bank asks for: the PIN pad. */
class TimeDepositErrorHandler(private val fragment: TimeDepositRiepilogoFragment) : AuthRequiredListener {
    /**
     * Each requested AuthType is passed unchanged to the fragment's onDispositiveAuth.
     */
    override fun onAuthRequired(authType: AuthType) = fragment.onDispositiveAuth(authType)
}

/** The authorisation's outcome is in: the result. */
class RefreshObserver(private val fragment: TimeDepositRiepilogoFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // Every value triggers this navigation. The Unit value carries no data, only the signal
        // that the outcome is in.
        fragment.findNavController().navigate(R.id.action_timedeposit_riepilogo_to_esito)
    }
}
