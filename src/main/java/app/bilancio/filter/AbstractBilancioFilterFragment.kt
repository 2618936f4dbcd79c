/*
 * Base for the balance filter screen. It binds the layout's views by id, sets translated labels
 * and attaches the period, relationship and clear/apply listeners. It then starts observing the
 * filter property. Only after that does it seed the view model from the navigation args, so the
 * observer receives the initial filter. Subclasses get the binding, the args and the shared view
 * model.
 */
package app.bilancio.filter

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentBilancioFilterBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.setSameSizeFilterButtons
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilterViewModel
import unnamed.BilancioFilterClickListener

abstract class AbstractBilancioFilterFragment : BaseFragment(R.layout.fragment_bilancio_filter) {

    companion object {
        /**
         * Code passed to the clear button's listener. The apply button passes 1.
         */
        const val DEFAULT_CODE = 0
    }
    override val viewModel by viewModels<BilancioFilterViewModel>()
    val args by navArgs<BilancioFilterArgs>()

    /**
     * Assigned in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentBilancioFilterBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails like a generated view binding when a child view is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
         // Each lookup is by id. The content ScrollView's id comes from another module's R class.
         binding = FragmentBilancioFilterBinding(
            view as ConstraintLayout,
                    view.findViewById<MaterialButton>(R.id.applyFilter) ?: missingView(R.id.applyFilter),
                    view.findViewById<ConstraintLayout>(R.id.buttonBox) ?: missingView(R.id.buttonBox),
                    view.findViewById<MaterialButton>(R.id.clearFilter) ?: missingView(R.id.clearFilter),
                    view.findViewById<ScrollView>(com.privator.core_av.R.id.content) ?: missingView(com.privator.core_av.R.id.content),
                    view.findViewById<TextInputLayout>(R.id.periodLabel) ?: missingView(R.id.periodLabel),
                    view.findViewById<TextInputEditText>(R.id.periodValue) ?: missingView(R.id.periodValue),
                    view.findViewById<MaterialAutoCompleteTextView>(R.id.relationshipDropDown) ?: missingView(R.id.relationshipDropDown),
                    view.findViewById<TextInputLayout>(R.id.relationshipLayout) ?: missingView(R.id.relationshipLayout)
                )
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.bilancio_nav_filtriavanzati)))

        // Hints and button texts come from getTextResource rather than plain getString.
        binding.relationshipLayout.hint = getTextResource(R.string.bilancio_form_dordedex_label)
        binding.periodLabel.hint = getTextResource(R.string.bilancio_form_periodo_label)
        binding.clearFilter.text = getTextResource(R.string.bilancio_form_pulisci_label)
        binding.applyFilter.text = getTextResource(R.string.bilancio_form_applica_label)

        // The dialog offers only the relationships passed in the navigation args.
        binding.relationshipDropDown.setOnClickListener(RelationshipDialogListener(args.relationships, this))
        // The safe call means no listener is set if periodLabel has no edit text.
        binding.periodLabel.editText?.setOnClickListener(PeriodClickListener(binding, this))
        // Clear and apply share one listener class and differ only by the code passed in.
        binding.clearFilter.setOnClickListener(BilancioFilterClickListener(DEFAULT_CODE, this))
        binding.applyFilter.setOnClickListener(BilancioFilterClickListener(1, this))
        setSameSizeFilterButtons(binding.clearFilter, binding.applyFilter)
        // Registered before setFilter below, so the first filter value reaches FilterObserver.
        observe(BilancioFilterProperty(viewModel), FilterObserver(this))

        // The default must be stored before setFilter so later clearing can restore it.
        viewModel.defaultFilter = args.defaultFilter
        // Falls back to the default when the args carry no current filter.
        viewModel.setFilter(args.filter ?: args.defaultFilter)
    }

}
