package valrenex.sdd.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemValrenexSddBinding
import it.torralin.hb3.evmera.ui.sdd.UiMandatoValrenex

/** A mandate's row: creditor, signature date, state; the row and its action open the detail, its print action prints it. */
class ValrenexViewHolder(private val binding: ItemValrenexSddBinding, private val listener: ValrenexActionListener) :
    RecyclerView.ViewHolder(binding.root) {

    /** What a row's actions do with its mandate. */
    interface ValrenexActionListener {
        fun onValrenexDetail(valrenex: UiMandatoValrenex)
        fun onValrenexCheck(valrenex: UiMandatoValrenex)
        fun onValrenexRevoke(valrenex: UiMandatoValrenex)
    }

    fun bind(item: UiMandatoValrenex) {
        binding.valrenexItemTitle.text = item.title
        binding.valrenexItemDate.text = item.date
        binding.valrenexItemStatus.text = item.status_translated
        binding.valrenexItemCta.text = item.valrenexDetailCtaTranslated
        binding.valrenexItemCta.setOnClickListener { listener.onValrenexDetail(item) }
        binding.root.setOnClickListener { listener.onValrenexDetail(item) }
        binding.valrenexItemPrint.setOnClickListener { listener.onValrenexCheck(item) }
    }
}

/** The mandates of the account in view ([items], set by the screen). */
class AddebitiAdapter(private val listener: ValrenexViewHolder.ValrenexActionListener) : RecyclerView.Adapter<ValrenexViewHolder>() {
    val items = ArrayList<UiMandatoValrenex>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ValrenexViewHolder(ItemValrenexSddBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: ValrenexViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
