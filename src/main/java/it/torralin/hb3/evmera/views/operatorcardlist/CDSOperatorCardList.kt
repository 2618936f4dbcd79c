/*
 * Shows operator cards with a single selection and reports which card was picked. A click in the
 * adapter maps the stored operators to copies where only the matching id is selected. It then
 * resubmits them through setOperatorList and calls the optional listener afterwards. The stored
 * list is what later clicks start from.
 */
package it.torralin.hb3.evmera.views.operatorcardlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.core.mobile.ui.binding.CdsOperatorCardListBinding
import app.core.mobile.ui.views.operator.OperatorAdapter
import app.core.mobile.ui.views.operator.OperatorItem
import it.torralin.evmera.desio.brianza.R

class CDSOperatorCardList(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: CdsOperatorCardListBinding

    private var operators: ArrayList<OperatorItem> = arrayListOf()

    private var operatorAdapter: OperatorAdapter =
        OperatorAdapter(object : OperatorAdapter.OnOperatorClickListener {
            override fun onOperatorClick(id: String) {
                // Clicking id b among a, b and c gives a false, b true and c false; every item
                // sharing the clicked id would be selected.
                setOperatorList(operators.map { operator ->
                    operator.copy(
                        selected = operator.id == id
                    )
                })
                listener?.onOperatorSelected(id)
            }
        })

    private var listener: OperatorSelectedListener? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cds_operator_card_list, this, false)
        addView(view)
        binding = CdsOperatorCardListBinding.bind(view)

        binding.operatorList.adapter = operatorAdapter
    }

    fun setOperatorList(operators: List<OperatorItem>) {
        // The list is copied into operators because clicks rebuild the selection from it, while
        // the differ receives the caller's list.
        this.operators.clear()
        this.operators.addAll(operators)
        operatorAdapter.differ.submitList(operators, null)
    }

    fun setOnOperatorSelectedListener(listener: OperatorSelectedListener) {
        this.listener = listener
    }

    interface OperatorSelectedListener {
        fun onOperatorSelected(id: String)
    }
}
