/*
 * Shows no UI of its own and acts as the routing step of the bollettino flow. It writes the
 * incoming tipologia, and any bollettino passed in the arguments, into a view model shared across
 * the bollettino navigation graph. onCreate dispatches on the requested context action when a
 * bollettino is given, and loads defaults otherwise. onCreateView then waits for the stored
 * bollettino state and opens either the camera or the new-bollettino form.
 */
package it.torralin.hb3.evmera.ui.bollettino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.repositories.DateUtils
import app.bollettino.base.BaseFragment2
import app.bollettino.base.BollettinoNavDirections
import app.bollettino.base.BollettinoStartArgs
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import common.cards.support.observeLoading
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import java.util.Date

class BollettinoStartFragment : BaseFragment2() {
  companion object {
    /**
     * Fallback ordinal used when no action is in the arguments, so it selects the first
     * CDContextActionType constant.
     */
    const val ZERO_INDEX = 0
  }

  private val args by navArgs<BollettinoStartArgs>()
  /**
   * Lazy because the nav controller can only be reached once the fragment is attached; the entry
   * of the bollettino graph owns the view model store used below.
   */
  private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.bollettino) }
  /**
   * Scoping the store to that graph entry lets the other bollettino destinations share this same
   * instance and its currentBollettino.
   */
  private val viewModel by createViewModelLazy(
      BollettinoViewModel::class,
      { backStackEntry.viewModelStore },
      factoryProducer = { defaultViewModelProviderFactory })
  private val mainViewModel by activityViewModels<MainViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    mainViewModel.loadAcceptanceMessage(
        isFromMenu(),
        CDMessaggiFunctionType.BOLLETTINOPOSTALESSB)

    viewModel.tipologia = args.tipologia
    viewModel.currentBollettino = viewModel.currentBollettino.copy(tipologia = args.tipologia)
    viewModel.mutableUpdateEvent.postValue(Unit)


    // The value set from the args is overwritten here from currentBollettino's copy, falling back
    // to bIANCO when that is null.
    viewModel.tipologia = viewModel.currentBollettino.tipologia ?: CDTipologia.bIANCO

    // Both arguments are read with keys from string resources. Null arguments or a missing int
    // give ordinal 0, and any stored int must be a valid CDContextActionType ordinal or the array
    // lookup throws.
    val model = arguments?.get(getString(R.string.dispositiveModel)) as UIBollettino?
    val action = CDContextActionType.values()[
        arguments?.getInt(getString(R.string.dispositiveAction)) ?: ZERO_INDEX]

    // The passed bollettino replaces the current one before the action runs, so every branch acts
    // on it.
    if (model != null) {
      viewModel.currentBollettino = model

      // open the given bollettino according to the requested context action
      when (action) {
        // first action type: open the form with the loaded bollettino
        CDContextActionType.values()[ZERO_INDEX] -> navigateToNewBollettino()

        // Branches are matched top to bottom, so if the first enum constant is also one of the
        // named ones, the ordinal branch above wins.
        CDContextActionType.DETAILS -> {
          findNavController().navigate(
              R.id.action_navigate_to_bollettino_detail,
              bundleOf("navType" to BollettinoNavType.DETAIL))
        }

        CDContextActionType.REPEAT -> {
          // Repeating stamps today's date, clears the draft and saves it locally before opening a
          // fresh NEW form with the same tipologia.
          viewModel.setDates(DateUtils.formatDate(Date()))
          viewModel.resetDraft()
          viewModel.saveBozzaLocale()

          findNavController().navigate(
              BollettinoNavDirections(
                  null,
                  navType = BollettinoNavType.NEW,
                  tipologia = viewModel.tipologia))
        }
        CDContextActionType.AUTHORIZE -> {
          findNavController().navigate(
              R.id.action_navigate_to_bollettino_detail,
              bundleOf("navType" to BollettinoNavType.AUTHORIZE))
        }
        CDContextActionType.REVOKE -> {
          findNavController().navigate(
              R.id.action_navigate_to_bollettino_detail,
              bundleOf("navType" to BollettinoNavType.REVOKE))
        }
        CDContextActionType.DELETE -> {
          viewModel.deleteDraft()
        }
        // The receipt: the detail shares it once printed (its pdfBytes observer).
        CDContextActionType.PRINT -> {
          findNavController().navigate(
              R.id.action_navigate_to_bollettino_detail,
              bundleOf("navType" to BollettinoNavType.DETAIL))
          // stampa is started after the navigation call, on this graph-scoped view model.
          viewModel.stampa()
        }
        else -> Unit
      }
    }

    if (model == null) {
      // no bollettino passed in: load the defaults
      viewModel.loadBollettinoDefaults()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {

    // Observers are bound to the view lifecycle and are dropped when the view is destroyed.
    viewModel.dataState.observe(viewLifecycleOwner, requireActivity().handleError())
    viewModel.observeLoading(viewModel)

    // The liveData block runs loadBollettinoState when it is first observed, and its single
    // emission triggers the refresh and routing below.
    liveData { emit(viewModel.loadBollettinoState()) }.observe(viewLifecycleOwner, {
      viewModel.refreshData()
      // The check `!= false` passes for both true and null, so an unset dispositiveFlag still
      // opens the camera for pREMARCATO.
      if (viewModel.tipologia == CDTipologia.pREMARCATO && viewModel.dispositiveFlag.value != false) {
        viewModel.setDates(DateUtils.formatDate(Date()))
        findNavController().navigate(R.id.action_navigation_bollettino_start_to_navigation_bollettino_cam)
      } else {
        navigateToNewBollettino()
      }
    })
    // An empty placeholder view is returned because this fragment only routes onward.
    return View(mContext)
  }

  /**
   * Shared by the ordinal-0 action and the default route. It sets today's formatted date, then
   * opens the NEW form with the current tipologia and a null first argument.
   */
  fun navigateToNewBollettino() {
    viewModel.setDates(DateUtils.formatDate(Date()))
    findNavController().navigate(
        BollettinoNavDirections(
            null,
            navType = BollettinoNavType.NEW,
            tipologia = viewModel.tipologia))
  }
}
