/*
 * Shows a screen of direct debit mandates, with an account card carousel at the top and a bottom
 * sheet that lists the mandates for the chosen account. onCreate can hand off at once to the form
 * or detail destination, based on the model and action ordinal passed in the arguments. Otherwise
 * onViewCreated sets a loading state and checks availability. Only when that check passes does it
 * build the carousel, the adapter and the bottom sheet, and start observing the view model's
 * dialog, submit, navigation, progress and toast streams. Carousel and list callbacks then pass
 * the selected account or mandate to the shared view model.
 */
package valrenex.sdd.fragments

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import ca.cards.support.AppUiHelpers
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.FragmentAddebitiContentBinding
import app.ui.binding.FragmentValrenexSddBinding
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import ui.carousel.base.BaseCardCarousel.CardCarouselListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDViewModel
import it.torralin.hb3.evmera.ui.sdd.ValrenexSSDNavType
import it.torralin.hb3.evmera.ui.sdd.UISDD
import it.torralin.hb3.evmera.ui.sdd.UiMandatoValrenex
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD

abstract class ValrenexSddFragment : Fragment(
	R.layout.fragment_valrenex_sdd
), CardCarouselListener, ValrenexViewHolder.ValrenexActionListener {

	/**
	 * Scoped to the navigation_valrenex_sdd graph, so the form and detail destinations share this
	 * instance and see the sdd set in onCreate.
	 */
	private val viewModel: ValrenexSDDViewModel by navGraphViewModels(R.id.navigation_valrenex_sdd) { defaultViewModelProviderFactory }
	/**
	 * Activity-scoped, so lastOffersTime keeps the last reported carousel dealId across this
	 * fragment's instances.
	 */
	private val mainViewModel: MainViewModel by activityViewModels()

	private val args by navArgs<ValrenexSddFragmentArgs>()

	/**
	 * Stays null until the availability check passes, so onCardClick does nothing before then.
	 */
	protected var accountCarousel: AccountCardViewHolder? = null

	private lateinit var binding: FragmentValrenexSddBinding
	/**
	 * Bound in onViewCreated before setLoadingState first uses it.
	 */
	private lateinit var bottomSheetBinding: FragmentAddebitiContentBinding
	/**
	 * Only assigned when availability passes; calling setAddebitiItems before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var addebitiAdapter: AddebitiAdapter

	override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
		(accountCarousel?.getSelectedCard() as? Account)?.details?.let {
			findNavController()
				.navigate(
					R.id.account_card_details_fragment,
					bundleOf("account_details" to it)
				)
		}
	}

	override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
		// Passes the new dealId together with the previously stored one, then records the new one
		// as previous for the next call.
		viewModel.onAccountChanged(dealId, mainViewModel.lastOffersTime)
		mainViewModel.lastOffersTime = dealId
	}

	override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
		viewModel.onAccountChanged(dealId, mainViewModel.lastOffersTime)
		mainViewModel.lastOffersTime = dealId
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val model = arguments?.getParcelable<UISDD>(getString(R.string.dispositiveModel))
		// getInt returns 0 for a missing key, and the elvis handles missing arguments, so either
		// case resolves to ordinal 0 and opens the form.
		val actionTypeOrdinal = arguments?.getInt(getString(R.string.dispositiveAction)) ?: 0
		val actionType = CDContextActionType.values()[actionTypeOrdinal]
		// Without a parcelled model nothing is redirected and the fragment sets up its own list.
		if (model != null) {
			viewModel.sdd = model
			// Branches follow the declaration order of CDContextActionType
			when (actionType.ordinal) {
				0 -> navigateToForm()
				1 -> findNavController().navigate(R.id.action_valrenexSDDFragment_to_valrenexSDDFormFragmentDirect)
				2 -> findNavController().navigate(R.id.action_valrenexSDDFragment_to_valrenexSSDDetailFragment, bundleOf(
					"navType" to ValrenexSSDNavType.DETAIL)
				)
				3 -> findNavController().navigate(R.id.action_valrenexSDDFragment_to_valrenexSSDDetailFragment, bundleOf(
					"navType" to ValrenexSSDNavType.REVOKE)
				)
				// Only ordinals 0, 1, 2, 3 and 5 navigate; any other ordinal leaves the user on
				// this screen.
				5 -> findNavController().navigate(R.id.action_valrenexSDDFragment_to_valrenexSSDDetailFragment, bundleOf(
					"navType" to ValrenexSSDNavType.AUTHORIZE)
				)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding = FragmentValrenexSddBinding.bind(view)
		val bottomSheetView =
			layoutInflater.inflate(R.layout.fragment_addebiti_content, binding.root, false)
		bottomSheetBinding = FragmentAddebitiContentBinding.bind(bottomSheetView)

		setupToolbarAndSystemBackWithDefaultAction(this, title = viewModel.getLabel(getString(R.string.addebiti_info_nav_title)))

		viewModel.getErrorEvents().observe(viewLifecycleOwner, handleError(requireActivity()))

		viewModel.loadInitialData()

		// Hides the list and the switch and shows the loading placeholder until setAddebitiItems
		// reveals them.
		setLoadingState()

		// A directToForm argument skips the availability check entirely, so no carousel, sheet or
		// observers are set up.
		if (args.directToForm) {
			navigateToForm()
		} else {
			viewModel.checkAvailability().observe(viewLifecycleOwner) { isInailFree ->
				if (isInailFree) {
					mainViewModel.checkMessages(isFromMenu(this), CDMessaggiFunctionType.MANDATISDDINFO)
					addebitiAdapter = AddebitiAdapter(this)
					// Stored before the carousel is built so the view model already knows the
					// theme.
					viewModel.isDarkTheme = AppUiHelpers.isDarkThemeOn(requireContext())
					accountCarousel =
						AccountCardViewHolder(
							binding.accountCardCarousel,
							this,
							getString(R.string.addebiti_nuovo_info_conto_di_valrenex_label).let {
								viewModel.getLabel(it)
							},
							true,
						)
					val bottomSheet = findBottomSheet(this)
					bottomSheet.addContent(bottomSheetBinding.root)
					// Deferred 100 ms; a sheet the user has already expanded stays expanded
					// instead of being shrunk by showSmall.
					binding.root.postDelayed({
						binding.accountCardCarousel.show()
						if (bottomSheet.sheetBehavior.state != STATE_EXPANDED) {
							bottomSheet.showSmall()
						}
					}, 100)
					binding.fabAddButton.setOnClickListener {
						navigateToForm()
					}
					bottomSheetBinding.valrenexTitle.text =
						viewModel.getLabel(getString(R.string.addebiti_info_titolo_movimenti))
					bottomSheetBinding.tvSeeAll.text =
						viewModel.getLabel(getString(R.string.addebiti_info_azione_mostra))
					bottomSheetBinding.placeholderTitle.text =
						viewModel.getLabel(getString(R.string.domiciliazioni_placeholder_title_key))
					bottomSheetBinding.placeholderSubtitle.text =
						viewModel.getLabel(getString(R.string.domiciliazioni_placeholder_subtitle_key))
					bottomSheetBinding.valrenexRecycler.setHasFixedSize(false)
					bottomSheetBinding.valrenexRecycler.isNestedScrollingEnabled = false
					bottomSheetBinding.valrenexRecycler.adapter = addebitiAdapter
					bottomSheetBinding.swSeeAll.setOnCheckedChangeListener { buttonView, isChecked ->
						if (buttonView.isPressed)
							setAddebitiItems(viewModel.addebitiData)
					}
					with(viewModel) {
						dialogMessage.observe(
							viewLifecycleOwner,
							{
								// Each dialog message first returns the sheet to its loading
								// state, then shows the dialog, calling systemLog beforehand for
								// ERROR dialogs.
								setLoadingState()
								EventObserver<UiDialogMessage> { uiDialogMessage ->
									DialogHelper.showDialog(requireContext(), uiDialogMessage.apply {
										if (type == DialogType.ERROR) systemLog()
									}, DialogActionButton.Ok(requireActivity()), DialogAttribute())
								}.onChanged(it)
							}
						)
						getSubmitState().observe(viewLifecycleOwner, EventObserver {
							findParentOrNull<ISubmitHandler>()?.setState(it)
						})
						navigationActions.observe(viewLifecycleOwner, EventObserver { navActions ->
							navActions.forEach {
								when (it) {
									is PassActionToMain ->
										findNavController().navigate(
											it.navActionId,
											bundleOf(CDContextActionType::class.java.simpleName to it.type.ordinal),
											if (it.clearStack) defaultNavOptions.setPopUpTo(id, true).build() else it.navOptions
										)

									is Back ->
										findNavController().popBackStack()

									else -> {}
								}
							}
						})
						progressVisible.observe(viewLifecycleOwner, {
							findParentOrNull<IProgressHandler>()?.setVisibility(it)
						})
						toastMessage.observe(viewLifecycleOwner, EventObserver {
							showAppToast(it.first, it.second)
						})
					}
				} else {
					// If the availability check fails, the screen closes itself.
					findNavController().popBackStack()
				}
			}
		}
	}

	fun setAddebitiItems(list: List<UiMandatoValrenex>) {
		// With the switch off, only mandates in status iNESSERE are kept; with it on, all are
		// kept. For example, three mandates of which one is iNESSERE give one row, or three rows
		// once the switch is on.
		val filteredItems = list.filter {
			bottomSheetBinding.swSeeAll.isChecked || it.status == CDMandatoSDD.CDStatoSDD.iNESSERE
		}
		// Replaces the adapter contents in place and redraws everything, because the list is
		// filtered anew on every call.
		addebitiAdapter.items.clear()
		addebitiAdapter.items.addAll(filteredItems)
		addebitiAdapter.notifyDataSetChanged()
		// The empty-state icon and texts appear only when the filter leaves no rows.
		setPlaceholderVisibility(bottomSheetBinding, filteredItems.isEmpty())
		// The list, the see-all label and the switch are revealed, and the loader hidden, 150 ms
		// later.
		bottomSheetBinding.valrenexRecycler.postDelayed({
			bottomSheetBinding.valrenexRecycler.visibility = VISIBLE
			bottomSheetBinding.loadingPlaceholder.visibility = GONE
			bottomSheetBinding.tvSeeAll.visibility = VISIBLE
			bottomSheetBinding.swSeeAll.visibility = VISIBLE
		}, 150)
	}

	override fun onValrenexDetail(valrenex: UiMandatoValrenex) {
		// Navigation happens only when the view model accepts the id as its selection; a refused
		// id does nothing.
		if (viewModel.selectValrenex(valrenex.id))
			findNavController().navigate(ValrenexSsdNavAction(ValrenexSSDNavType.DETAIL))
	}

	override fun onValrenexCheck(valrenex: UiMandatoValrenex) {
		if (viewModel.selectValrenex(valrenex.id)) {
			// Runs the check on the mandate that was just selected, so selection must succeed
			// first.
			viewModel.checkSelectedValrenex()
		}
	}

	override fun onValrenexRevoke(valrenex: UiMandatoValrenex) {
		if (viewModel.selectValrenex(valrenex.id))
			findNavController().navigate(ValrenexSsdNavAction(ValrenexSSDNavType.REVOKE))
	}

	open fun navigateToForm() {
		// The form is reset before every navigation, so it opens empty and not with values from an
		// earlier entry.
		viewModel.resetForm()
		findNavController().navigate(
			R.id.action_valrenexSDDFragment_to_valrenexSDDFormFragmentDirect,
			Bundle(),
			null
		)
	}

	companion object {
		const val DEFAULT_POSITION = 0
	}

	fun setLoadingState() {
		bottomSheetBinding.valrenexRecycler.visibility = INVISIBLE
		bottomSheetBinding.loadingPlaceholder.visibility = VISIBLE
		bottomSheetBinding.tvSeeAll.visibility = INVISIBLE
		bottomSheetBinding.swSeeAll.visibility = INVISIBLE
		// The empty-state placeholder is hidden while loading, so it never shows together with the
		// loader.
		setPlaceholderVisibility(bottomSheetBinding, false)
	}

	fun setPlaceholderVisibility(contentBinding: FragmentAddebitiContentBinding, isVisible: Boolean) {
		// GONE rather than INVISIBLE, so the hidden placeholder takes no space in the sheet.
		contentBinding.placeholderIcon.visibility = if (isVisible) VISIBLE else GONE

		contentBinding.placeholderTitle.visibility = if (isVisible) VISIBLE else GONE
		contentBinding.placeholderSubtitle.visibility = if (isVisible) VISIBLE else GONE
	}
}
