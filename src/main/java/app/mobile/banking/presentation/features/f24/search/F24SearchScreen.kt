package app.mobile.banking.presentation.features.f24.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.BaseFragment
import it.torralin.hb3.evmera.ui.f24.search.F24SearchFragment
import it.torralin.hb3.evmera.ui.f24.search.F24SearchType

/* The F24 look-up screen's parts. */

/** Base of the F24 look-up: a screen of the app with its layout. */
open class BaseF24SearchFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)

/** Arguments of the F24 look-up (navigation's generated form): what is looked up ("type"), the province of an agency's ("provincia", "null" for none, as the callers pass them). */
data class F24SearchNavArgs(val searchType: F24SearchType = F24SearchType.PROVINCE, val province: String? = null) : NavArgs {
    fun toBundle() = Bundle().apply {
        putSerializable("type", searchType)
        putString("provincia", province)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = F24SearchNavArgs(
            bundle.getSerializable("type") as? F24SearchType ?: F24SearchType.PROVINCE, bundle.getString("provincia")?.takeIf { it != "null" }
        )
    }
}

/** The look-up's entries ([items], filtered by the typed text); a tap hands the entry to [listener]. */
class F24SearchListAdapter(private val listener: SearchResultListener) : RecyclerView.Adapter<F24SearchListAdapter.Holder>() {

    interface SearchResultListener {
        fun onResultSelected(name: String)
    }

    var items: List<String> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val name = items[position]
        holder.text.text = name
        holder.text.setOnClickListener { listener.onResultSelected(name) }
    }

    override fun getItemCount() = items.size
}

/** The bank's entries: the whole list until something is typed. */
class ResultObserver(private val fragment: F24SearchFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) = fragment.showResults(value)
}
