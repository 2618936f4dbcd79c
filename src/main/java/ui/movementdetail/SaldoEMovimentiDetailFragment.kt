/*
 * Shows the detail of the movement selected in the shared SaldoEMovimentiViewModel: its amount,
 * date, descriptions, category and tags. On view creation it binds the layout, sets the toolbar
 * title and sends the view model's uiState to the activity's error handler. It also passes the
 * selected movement's sign, category id and reason to movementDetailUpdate. Nothing is drawn until
 * currencyCode emits. Each emission then redraws the fields, links the category and tag fields to
 * their bottom-sheet destinations, and registers observers for the selected category, the category
 * list and the tags. The class is abstract, and its visibility helpers are open, so subclasses can
 * change which sections are shown.
 */
package ui.movementdetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.ui.fragment.util.ActivationBaseFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ca.cards.support.setEnabledDisabledStyles
import app.ui.binding.FragmentSaldoEMovimentiDetailBinding
import app.common.formatAmount
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel
import it.torralin.hb3.domain.models.widgets.CDMovimento

abstract class SaldoEMovimentiDetailFragment : ActivationBaseFragment(R.layout.fragment_saldo_e_movimenti_detail) {

    /**
     * Because the view model is scoped to the saldo_e_movimenti_navigation graph, every
     * destination in that graph shares one instance, including selectedMovement and the tag state.
     */
    override val viewModel: SaldoEMovimentiViewModel by navGraphViewModels(R.id.saldo_e_movimenti_navigation) { defaultViewModelProviderFactory }
    /**
     * This is assigned in onViewCreated, so reading it before then throws.
     */
    lateinit var binding: FragmentSaldoEMovimentiDetailBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSaldoEMovimentiDetailBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(viewModel.localize(getString(R.string.movement_detail_nav_title)))

        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())

        // If no movement is selected, all three fields are sent as null.
        viewModel.movementDetailUpdate(
            CDMovimento(
                segno = viewModel.selectedMovement.value?.sign,
                idCategoriaPfm = viewModel.selectedMovement.value?.categoryId,
                causale = viewModel.selectedMovement.value?.reason
            )
        )

        // The emitted value is the currency code. It formats the amount and is passed on to the
        // category and tag observers.
        viewModel.currencyCode.observe(viewLifecycleOwner) {
            // With no selected movement the screen stays unfilled. A later currency emission will
            // try again.
            val movement = viewModel.selectedMovement.value ?: return@observe

            // Only a negative amount uses the negative colour. For example, -12.5 is negative and
            // 0 is positive.
            val amountColor = if (movement.amount < 0) R.color.negativeAmount else R.color.positiveAmount

            binding.category.hint = viewModel.localize(getString(R.string.saldoemovimenti_dettaglio_sceglie_categoria_label))
            binding.tag.hint = viewModel.localize(getString(R.string.saldoemovimenti_dettaglio_sceglie_tag_label))
            binding.placeholderSubtitle.text = viewModel.localize(getString(R.string.categorizza_movimenti_info_dettaglio_movimento_prossimamente_potrai_attribuire_categoria_e_tag_label))
            // A movement without a category id shows the placeholder instead. The category and tag
            // fields are then disabled.
            val isPlaceholderVisible = viewModel.selectedMovement.value?.categoryId == null
            binding.handlePlaceholderVisibility(isPlaceholderVisible)
            binding.handleCategoryVisibility(true)
            binding.handleTagVisibility(true)

            binding.category.isEnabled = !isPlaceholderVisible
            binding.tag.isEnabled = !isPlaceholderVisible


            binding.movementValue.setTextColor(ContextCompat.getColor(requireContext(), amountColor))
            binding.movementValue.text = movement.amount.formatAmount(
                currencyCode = it,
                currencySymbol = movement.currencySymbol,
                showSign = true
            )
            // A null date shows as empty text.
            val formattedDate = movement.date ?: ""
            binding.movementDate.text = formattedDate
            binding.movementDescription.text = movement.description

            // The bottom sheet receives the category id as upper-case text. A null id becomes the
            // string "NULL".
            binding.category.editText?.setOnClickListener {
                findNavController().navigate(
                    R.id.action_saldoEMovim_to_saldoEMovim_categoryListBottomSheet,
                    bundleOf("selectedCat" to movement.categoryId.toString().uppercase())
                )
            }
            // These observers are tied to viewLifecycleOwner and are added again on each currency
            // emission.
            viewModel.selectedCategory.observe(viewLifecycleOwner, CategoryObserver(binding))
            viewModel.categories.observe(viewLifecycleOwner, CategoryListObserver(binding, this, movement, amountColor, it))

            binding.tag.editText?.setOnClickListener {
                findNavController().navigate(R.id.action_saldoEMovim_to_saldoEMovim_tagsListBottomSheet)
            }
            // A movement with no tags starts from an empty list.
            viewModel.initTags(movement.tags ?: emptyList(), false)
            viewModel.tags.observe(viewLifecycleOwner, TagsObserver(binding, this, movement, amountColor, it))
            binding.category.setEnabledDisabledStyles(requireContext())
            binding.tag.setEnabledDisabledStyles(requireContext())
            // The container is cleared first so that a repeated emission does not duplicate the
            // descriptions.
            binding.descriptionContainer.removeAllViews()
            // The bottom margin uses indexOf, the position of the first equal string. For
            // ["a","b","a"], the final "a" matches index 0, not 2, so it also gets the margin.
            for (_descrizione in movement.descriptions) {
                val textView = TextView(requireContext())
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // Larghezza
                    ViewGroup.LayoutParams.WRAP_CONTENT // Altezza
                )

                // Se non è l'ultima descrizione, aggiungiamo il margin bottom
                if (movement.descriptions.indexOf(_descrizione) != movement.descriptions.size - 1) {
                    // The dimension is in pixels and is truncated to Int.
                    layoutParams.bottomMargin = resources.getDimension(R.dimen.size16).toInt()
                }

                textView.layoutParams = layoutParams
                TextViewCompat.setTextAppearance(
                    textView,
                    R.style.MovementDescriptionTextAppearance
                )
                textView.text = _descrizione
                binding.descriptionContainer.addView(textView)
            }
        }
    }

    /**
     * This base class always passes true, so subclasses override it to hide the category field.
     */
    open fun FragmentSaldoEMovimentiDetailBinding.handleCategoryVisibility(isVisible: Boolean) {
        category.isVisible = isVisible
    }

    open fun FragmentSaldoEMovimentiDetailBinding.handleTagVisibility(isVisible: Boolean) {
        tag.isVisible = isVisible
    }


    /**
     * The icon and subtitle are always shown or hidden together.
     */
    open fun FragmentSaldoEMovimentiDetailBinding.handlePlaceholderVisibility(isVisible: Boolean) {
        placeholderIcon.isVisible = isVisible
        placeholderSubtitle.isVisible = isVisible
    }
}
