/*
 * The fragment runs an order form for buying or selling securities. On view creation it binds the
 * layout, picks the nav title from the order sign in the navigation arguments, and asks the view
 * model to load form data. Each emission of the view model's tabs runs ViewInitObserver, which
 * localizes texts and wires listeners, and attaches text watchers and observers only on its first
 * run. User input goes back through the switch listener and the price watcher, which change
 * formTolConverter and republish it to formTol. Carousel callbacks pass a deal id to selectTitolo.
 */
package app.trading.buysell

import unnamed.CompravenditaClickListener
import unnamed.CompravenditaTitoliObserver
import unnamed.DocumentiNavObserver
import unnamed.ImeDoneActionListener
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.common.appLoadingAlertObserver
import app.common.setNavTitle
import app.databinding.FragmentCompravenditaTitoliBinding
import app.extensions.bindOrHide
import ca.cards.support.parseAmount
import app.account.carousel.AccountCardViewHolder
import app.bonifico.percontodi.AdditionalConditionsAdapter
import app.ui.fragment.BaseFragment
import ui.carousel.base.BaseCardCarousel
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliViewModel
import it.torralin.hb3.evmera.ui.compravenditatitoli.TipoPrezzo
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNavSegno
import it.torralin.hb3.evmera.views.cardcarousel.CardType

class CompravenditaTitoliFragment :
	BaseFragment(R.layout.fragment_compravendita_titoli),
	BaseCardCarousel.CardCarouselListener {

	/**
	 * Assigned in onViewCreated, so any read before that throws
	 * UninitializedPropertyAccessException. Every listener that uses it is attached inside
	 * ViewInitObserver, which runs after the assignment.
	 */
	lateinit var binding: FragmentCompravenditaTitoliBinding

	/**
	 * Replaced by a new holder on every ViewInitObserver run, so onCardClick reads the latest one.
	 * It stays null until the first run.
	 */
	var accountCarousel: AccountCardViewHolder? = null

	/**
	 * Scoped to the navigation graph, so the form state is shared by fragments in that graph and
	 * outlives this fragment's view.
	 */
	override val viewModel by navGraphViewModels<CompravenditaTitoliViewModel>(R.id.navigation_compravendita_titoli) { defaultViewModelProviderFactory }

	val mainViewModel by activityViewModels<MainViewModel>()

	private val safeArgs: CompravenditaTitoliFragmentArgs by navArgs()

	val additionalConditionsAdapter = AdditionalConditionsAdapter()

	/**
	 * Checked means AL_MEGLIO with prezzoLimitato false, and unchecked means LIMITATO with
	 * prezzoLimitato true. The form is changed in place and then assigned back to formTol so that
	 * observers of formTol are notified.
	 */
	val buySwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
		val form = viewModel.formTolConverter
		form.tipoPrezzo = (if (isChecked) TipoPrezzo.AL_MEGLIO else TipoPrezzo.LIMITATO).value
		form.prezzoLimitato = !isChecked
		viewModel.formTol.value = form
		// When checked, the presumed-equivalent rows depend on the reference price. When
		// unchecked, they are always shown.
		if (isChecked) {
			binding.price.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.labelTextColor)))
			updatePresumedEquivalentVisibility()
		} else {
			binding.price.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.infoTextColor)))
			binding.presumedEquivalentTitle.visibility = View.VISIBLE
			binding.presumedEquivalentValue.visibility = View.VISIBLE
		}
	}

	/**
	 * Kept as a field so that the single instance added on the first run is the only price
	 * watcher.
	 */
	val priceWatcher = object : TextWatcher {
		override fun afterTextChanged(editable: Editable?) {
			// Only afterTextChanged does work: the whole text is parsed on each edit and written
			// to prezzo.
			val price = parseAmount(editable.toString())
			val form = viewModel.formTolConverter
			form.prezzo = price
			viewModel.formTol.value = form
		}

		override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
	}

	/**
	 * The binding must be set before any observer is registered, because ViewInitObserver reads it
	 * as soon as tabs emits.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentCompravenditaTitoliBinding.bind(view)

		viewModel.loadingState.observe(
			viewLifecycleOwner,
			appLoadingAlertObserver(requireActivity())
		)

		// ACQUISTO gets the acquisto title key, and every other sign gets the vendita key.
		if (safeArgs.orderNavData.segnoOrdine == UiTitoloNavSegno.ACQUISTO)
			setNavTitle(viewModel.localize(getString(R.string.tol_acquisto_titolo_nav)))
		else
			setNavTitle(viewModel.localize(getString(R.string.tol_vendita_titolo_nav)))

		// Any emission pops this fragment off the back stack; the emitted value is ignored.
		viewModel.previousSelectedTab.observe(viewLifecycleOwner, Observer { findNavController().popBackStack() })

		// Runs again on every emission of tabs, so texts are set again each time; listeners and
		// observers are added only on the first emission.
		viewModel.tabs.observe(viewLifecycleOwner, ViewInitObserver())

		// Called after every observer is registered, so the data it loads reaches observers that
		// are already attached.
		viewModel.getFormTolInfoData(safeArgs.orderNavData)
	}

	/**
	 * Example: a prezzoRiferimento of null or "  " gives GONE for both views, and "12,50" gives
	 * VISIBLE for both.
	 */
	fun updatePresumedEquivalentVisibility() {
		// presumed equivalent is displayed only when the nav item has a non-blank reference value
		binding.presumedEquivalentTitle.visibility =
			viewModel.prezzoRiferimento?.takeIf { it.isNotBlank() }?.let { View.VISIBLE } ?: View.GONE
		// the value follows the title
		binding.presumedEquivalentValue.visibility =
			if (binding.presumedEquivalentTitle.visibility == View.VISIBLE) View.VISIBLE else View.GONE
	}

	/**
	 * Inizializza testi, listener e osservatori della schermata
	 */
	inner class ViewInitObserver : Observer<Unit> {
		/**
		 * Guards additive registrations. addTextChangedListener and LiveData.observe with new
		 * instances would pile up on each emission, while set-style listeners simply replace the
		 * earlier ones.
		 */
		private var listenersAdded = false

		override fun onChanged(t: Unit) {
			// Read before the flag flips, so the first emission still sees true here.
			val firstRun = !listenersAdded
			listenersAdded = true
			binding.presumedEquivalentValue.bindOrHide(viewModel.presumedControvalueFormatted)
			binding.amountSubtitleView.setTitle(viewModel.localize(getString(R.string.tol_acquisto_quantita_in_portafoglio)))
			binding.controvaloreSubtitleView.setTitle(viewModel.localize(getString(R.string.tol_acquisto_controvalore)))
			binding.amount.setHint(viewModel.localize(getString(R.string.tol_acquisto_quantita_placeholder)))
			binding.buttonBook.text = viewModel.localize(getString(R.string.tol_acquisto_testo_icona_book))
			binding.documentsButton.text = viewModel.localize(getString(R.string.tol_acquisto_test_icona_documenti))
			binding.buyTitleSwitch.text = viewModel.localize(getString(R.string.tol_acquisto_testo_switch))
			binding.documentsButton.text = viewModel.localize(getString(R.string.tol_acquisto_test_icona_documenti))
			binding.presumedEquivalentTitle.text = viewModel.localize(getString(R.string.tol_acquisto_controvalore_presunto))
			binding.addressBook.setHint(viewModel.localize(getString(R.string.tol_acquisto_rubrica_placeholder)))
			binding.market.setHint(viewModel.localize(getString(R.string.tol_acquisto_mercato_placeholder)))
			binding.additionalConditionsTitle.text = viewModel.localize(getString(R.string.tol_acquisto_condizioni_aggiuntive_titolo))
			binding.additionalConditionsSubtitlePlaceholder.text = viewModel.localize(getString(R.string.tol_acquisto_condizioni_aggiuntive_placeholder))
			binding.disclaimerTitle.text = viewModel.localize(getString(R.string.tol_acquisto_disclaimer_titolo))
			binding.disclaimerSubtitle.text = viewModel.localize(getString(R.string.tol_acquisto_disclaimer_descrizione))
			binding.buttonNext.text = viewModel.localize(getString(R.string.tol_acquisto_avanti_btn))
			// Sets the hint colour that matches the current switch state.
			binding.price.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (binding.buyTitleSwitch.isChecked) R.color.labelTextColor else R.color.infoTextColor)))
			// The integer argument selects each listener's behaviour, and the fragment is passed
			// so the listener can reach its view model and views.
			binding.textinputPrice.setOnEditorActionListener(ImeDoneActionListener(0, binding, this@CompravenditaTitoliFragment))
			binding.textinputAmount.setOnEditorActionListener(ImeDoneActionListener(1, binding, this@CompravenditaTitoliFragment))
			binding.buttonNext.setOnClickListener(CompravenditaClickListener(0, this@CompravenditaTitoliFragment))
			// A new holder is built on every run and given the cards already loaded, if any. Later
			// lists arrive through AccountCardsObserver.
			accountCarousel = AccountCardViewHolder(binding.accountCardCarousel, this@CompravenditaTitoliFragment, viewModel.localize(getString(R.string.tol_acquisto_dossier_titoli)), true)
			viewModel.accountCardsList.value?.let {
				accountCarousel?.setCards(it)
			}
			// Both watchers are added only once, because a second add would make each edit update
			// the form twice.
			if (firstRun) binding.textinputAmount.addTextChangedListener(AmountTextWatcher(this@CompravenditaTitoliFragment))
			if (firstRun) binding.textinputPrice.addTextChangedListener(priceWatcher)
			// Setting this listener does not fire it, so the hint colour and visibility for the
			// current state are applied separately.
			binding.buyTitleSwitch.setOnCheckedChangeListener(buySwitchListener)
			binding.textinputPrice.onFocusChangeListener = PriceFocusChangeListener(binding, this@CompravenditaTitoliFragment)
			binding.additionalConditionsButton.setOnClickListener(CompravenditaClickListener(1, this@CompravenditaTitoliFragment))
			binding.documentsButton.setOnClickListener(CompravenditaClickListener(2, this@CompravenditaTitoliFragment))
			// The button is shown only when the configuration enables book and the reference price
			// is non-blank. A null configuration or null settings hides it.
			binding.buttonBook.visibility =
				if (viewModel.formConfiguration.value?.settings?.bookEnabled == true && !viewModel.prezzoRiferimento.isNullOrBlank()) View.VISIBLE else View.GONE
			binding.controvaloreSubtitleView.visibility = View.GONE
			binding.buttonBook.setOnClickListener(CompravenditaClickListener(4, this@CompravenditaTitoliFragment))
			binding.additionalConditionsList.adapter = additionalConditionsAdapter
			// Repeats the switch listener's visibility rule for the switch's current state,
			// because no change event fires when the view is initialized.
			if (binding.buyTitleSwitch.isChecked) {
				updatePresumedEquivalentVisibility()
			} else {
				binding.presumedEquivalentTitle.visibility = View.VISIBLE
				binding.presumedEquivalentValue.visibility = View.VISIBLE
			}
			// Each call builds new observer instances, so registering them on later runs would
			// deliver every value more than once.
			if (firstRun) {
				viewModel.additionalConditions.observe(viewLifecycleOwner, CompravenditaTitoliObserver(0, this@CompravenditaTitoliFragment))
				viewModel.accountCardsList.observe(viewLifecycleOwner, AccountCardsObserver(this@CompravenditaTitoliFragment))
				viewModel.updated.observe(viewLifecycleOwner, NavigationObserver(this@CompravenditaTitoliFragment))
				viewModel.documentsUrl.observe(viewLifecycleOwner, DocumentsUrlObserver(this@CompravenditaTitoliFragment))
				binding.textinputAddressBook.addTextChangedListener(AddressBookTextWatcher(this@CompravenditaTitoliFragment))
				viewModel.titoli.observe(viewLifecycleOwner, TitoliObserver(this@CompravenditaTitoliFragment))
				viewModel.docsDataNav.observe(viewLifecycleOwner, DocsDataNavObserver(this@CompravenditaTitoliFragment))
				viewModel.marketData.observe(viewLifecycleOwner, CompravenditaTitoliObserver(1, this@CompravenditaTitoliFragment))
				viewModel.addressBookData.observe(viewLifecycleOwner, CompravenditaTitoliObserver(2, this@CompravenditaTitoliFragment))
				viewModel.alertEvent.observe(viewLifecycleOwner, DocumentiNavObserver(0, this@CompravenditaTitoliFragment))
				viewModel.navigationEvent.observe(viewLifecycleOwner, DocumentiNavObserver(1, this@CompravenditaTitoliFragment))
			}
		}
	}

	// region Funzioni

	/**
	 * Returns the first titolo whose id matches its own selected id
	 */
	fun findSelectedTitolo() =
		viewModel.titoli.value?.filter { it.titolo?.id.toString() == it.titolo?.selectedId }?.firstOrNull()

	/**
	 * The currently selected id is read before the update so that loadTitoloInfo receives both the
	 * previous and the new id.
	 */
	fun selectTitolo(titoloId: Long?) {
		val currentSelectedTitolo = viewModel.formTolConverter.titoloId
		val matchingTitolo = viewModel.titoli.value?.firstOrNull { it.titolo?.id == titoloId }
		if (matchingTitolo == null) {
			viewModel.updateSelectedTitolo(titoloId)
			viewModel.loadTitoloInfo(currentSelectedTitolo, titoloId)
		}
	}

	/**
	 * Position, dealId and cardType are ignored; the carousel's selected card decides the
	 * destination. Nothing happens when there is no selected card or its details are null.
	 */
	override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
		accountCarousel?.selectedCard?.details?.let {
			findNavController().navigate(
				R.id.account_card_details_fragment,
				bundleOf("account_details" to it),
			)
		}
	}

	/**
	 * Snapping selects only while the form has no titolo. For example, with titoloId 42, snapping
	 * to another card leaves 42 unchanged.
	 */
	override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
		// selects only while no titolo is set (null or -1)
		if (viewModel.formTolConverter.titoloId == null || viewModel.formTolConverter.titoloId == -1L)
			selectTitolo(dealId)
	}

	/**
	 * Unlike snapping, scrolling passes every reported dealId to selectTitolo whatever the current
	 * titoloId is.
	 */
	override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
		selectTitolo(dealId)
	}

	// endregion
}
