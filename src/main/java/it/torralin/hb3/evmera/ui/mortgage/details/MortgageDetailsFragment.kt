/*
 * Shows the details screen of a mortgage or loan and lets the user rename it and pick a card
 * color. Navigation arguments seed the screen's own view model, whose details feed the list and
 * hide the loading shimmer. Alias and color changes go to the view model shared across the
 * navigation graph. Its profileLive emission either closes the screen or refreshes the alias
 * field, depending on the userEdited flag set by the back action.
 */
package it.torralin.hb3.evmera.ui.mortgage.details

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor
import it.torralin.hb3.evmera.ui.mortgage.MortgageViewModel
import it.torralin.hb3.evmera.ui.mortgage.NavigationFlow
import app.ui.account.color.AccountCardAdapter
import app.ui.account.color.AccountCardDetailContract
import app.mortgage.details.loaders.CardColorsReference
import app.mortgage.details.loaders.ConfirmClickListener
import app.mortgage.details.loaders.FocusInputClickListener
import app.ui.fragment.util.ActivationBaseFragment
import app.mortgage.details.loaders.InstallmentsObserver
import app.mortgage.details.loaders.MortgageDetailsArgs
import app.mortgage.details.loaders.SnackbarObserver
import app.ui.binding.MortgageDetailsBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import ca.cards.support.isDarkThemeOn

class MortgageDetailsFragment :
    ActivationBaseFragment(R.layout.fragment_mortgage_details),
    AccountCardDetailContract {

    /**
     * Scoped to this fragment, so its state is rebuilt from the navigation arguments each time the
     * view is created.
     */
    private val mortgageDetailsViewModel: MortgageDetailsViewModel by viewModels()
    private val args: MortgageDetailsArgs by navArgs()
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Set only when back is pressed while the alias field has focus; the next profileLive emission
     * then navigates up instead of refreshing the field.
     */
    private var userEdited = false

    val adapter = AccountCardAdapter(this)
    /**
     * Scoped to the piano_mutui_navigation graph, so the same instance is shared by every screen
     * of that graph.
     */
    override val viewModel: MortgageViewModel by navGraphViewModels(R.id.piano_mutui_navigation) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: MortgageDetailsBinding

    fun getMortgageViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MortgageDetailsBinding.bind(view)
        val flow = NavigationFlow.MORTGAGE
        // The title uses the mortgage string only when args.flow equals
        // NavigationFlow.MORTGAGE.name; any other flow, including an unknown one, gets the loan
        // string.
        setupToolbarAndSystemBackWithAction(
            mortgageDetailsViewModel.translate(
                if (args.flow == flow.name) {
                    getString(R.string.finanziamenti_dettaglio_titolo_nav_mutuo)
                } else {
                    getString(R.string.finanziamenti_dettaglio_titolo_nav_prestito)
                },
            ),
            onBackAction = {
                if (binding.personalizzaContoInput.hasFocus()) {
                    userEdited = true
                    getMortgageViewModel()
                        .setAlias(binding.personalizzaContoInput.editText?.text.toString())
                } else {
                    findNavController().navigateUp()
                }
            },
        )

        mortgageDetailsViewModel.isSelected = requireContext().isDarkThemeOn()
        mortgageDetailsViewModel.selectedLoanId = args.reportCode
        mortgageDetailsViewModel.loanIndex = args.progressiveId
        mortgageDetailsViewModel.holderName = args.intestatario
        mortgageDetailsViewModel.alias = args.alias
        // Prefills the field from the arguments before any profile emission replaces it.
        binding.personalizzaContoEditText.setText(args.alias)
        mortgageDetailsViewModel.flowName = args.flow

        mortgageDetailsViewModel.uiState().observe(
            viewLifecycleOwner,
            handleError(requireActivity()),
        )
        binding.personalizzaContoSectionTitle.text = mortgageDetailsViewModel.translate(
            if (mortgageDetailsViewModel.flowName == flow.name) {
                getString(R.string.finanziamenti_dettaglio_mutuo_personalizza)
            } else {
                getString(R.string.finanziamenti_dettaglio_prestito_personalizza)
            },
        )

        // the first type is the mortgage, the other two are loans
        val aliasHint = when (getMortgageViewModel().type.ordinal) {
            0 -> R.string.dettaglio_mutuo_personalizza_alias_hint
            1, 2 -> R.string.dettaglio_prestito_personalizza_alias_hint
            else -> throw NoWhenBranchMatchedException()
        }

        binding.personalizzaContoInput.hint = mortgageDetailsViewModel.translate(getString(aliasHint))
        binding.customizeCardList.adapter = adapter
        // Each emission rebuilds the list and hides the shimmer, so the loading view is gone after
        // the first result.
        mortgageDetailsViewModel.details.observe(viewLifecycleOwner, Observer {
            binding.detailsListView.setup(it)
            binding.loadingLayout.loadingViewDetailsActionList.stopShimmer()
            binding.loadingLayout.loadingViewDetailsActionList.visibility = View.GONE
        })
        // Listeners are bound here and again after each profile refresh, replacing the previous
        // ones.
        binding.bindListeners()
        observeProperty(CardColorsReference(mortgageDetailsViewModel), InstallmentsObserver(this))
        getMortgageViewModel().aliasUpdated.observe(viewLifecycleOwner, SnackbarObserver(this))
        // With userEdited false, the alias from the profile overwrites the field, the pencil icon
        // returns and listeners are rebound.
        getMortgageViewModel().profileLive.observe(viewLifecycleOwner, Observer { profile ->
            if (userEdited) {
                findNavController().navigateUp()
            } else {
                binding.showAliasFromProfile(profile.alias)
                binding.showEditIcon()
                binding.bindListeners()
            }
        })
        mortgageDetailsViewModel.loadDetails()
        // The color stored for the current theme is chosen; a missing statement, profile or color
        // becomes an empty string.
        mortgageDetailsViewModel.loadColors(
            getMortgageViewModel().run {
                if (darkTheme) {
                    accountStatement?.profiloRapporto?.coloreCardDark
                } else {
                    accountStatement?.profiloRapporto?.coloreCardLight
                }
            }.orEmpty(),
        )
    }

    /**
     * The alias goes with the color only when it is a real change. For example, "  " or text equal
     * to the stored alias sends null, while "Casa" against a stored "Mutuo" sends "Casa".
     */
    override fun onColorSelected(position: Int, item: AccountCardColor) {
        mortgageDetailsViewModel.selectCardColor(item)
        getMortgageViewModel().updateCardColor(
            item.color,
            binding.personalizzaContoInput.editText?.text?.toString()?.let { editText ->
                if (editText.trim().isEmpty()) {
                    return@let null
                }
                if (editText == getMortgageViewModel().accountStatement?.profiloRapporto?.alias) {
                    return@let null
                }
                editText
            },
        )
    }

    /**
     * Focus swaps the end icon between clear and pencil. The Done key saves the alias and drops
     * focus, and returning false leaves the default editor handling in place.
     */
    fun MortgageDetailsBinding.bindListeners() {
        personalizzaContoInput.editText?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showClearIcon()
                } else {
                    showEditIcon()
                }
            }
        personalizzaContoEditText.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                getMortgageViewModel()
                    .setAlias(textView.text.toString())
                personalizzaContoInput.clearFocus()
            }
            false
        }
    }

    /**
     * Shown while editing, with the end icon tinted in textCtaTertiary.
     */
    fun MortgageDetailsBinding.showClearIcon() {
        personalizzaContoInput.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        val color = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.textCtaTertiary,
            ),
        )
        personalizzaContoInput.setEndIconTintList(color)
        // mutate gives this drawable its own state, so tinting it does not change other uses of
        // the same resource.
        val drawable = requireContext().getDrawable(R.drawable.ic_close_edit)?.mutate()
        drawable?.setTintList(color)
        personalizzaContoInput.endIconDrawable = drawable
        personalizzaContoInput.setEndIconOnClickListener(ConfirmClickListener(this@MortgageDetailsFragment, this))
    }

    /**
     * Custom mode with the pencil drawable; the click listener is replaced along with the icon.
     */
    fun MortgageDetailsBinding.showEditIcon() {
        personalizzaContoInput.endIconMode = TextInputLayout.END_ICON_CUSTOM
        personalizzaContoInput.endIconDrawable =
            requireContext().getDrawable(R.drawable.ic_pencil_edit_20dp)
        personalizzaContoInput.setEndIconOnClickListener(FocusInputClickListener(this@MortgageDetailsFragment, this))
    }

    private fun MortgageDetailsBinding.showAliasFromProfile(aliasFromProfile: String?) {
        setAliasText(aliasFromProfile)
    }

    /**
     * Puts the cursor at the end of the text; null text sets an empty field with the cursor at 0.
     */
    fun MortgageDetailsBinding.setAliasText(text: String?) {
        personalizzaContoInput.editText?.setText(text)
        personalizzaContoInput.editText?.setSelection(text?.length ?: 0)
    }
}
