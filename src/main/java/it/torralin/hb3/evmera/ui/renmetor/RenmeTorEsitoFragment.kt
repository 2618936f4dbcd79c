/*
 * Shows the outcome of an operation: onViewCreated binds the layout, sets the toolbar title and
 * fills the result view with success and failure texts, then lets args.success decide which one
 * appears. The same flag picks the buttons: on success each entry of args.actions becomes a button
 * through createActionButton, otherwise only BACK is offered. Each button carries the numeric
 * value of its Actions entry as actionId. The view model comes from the navigation-graph scope and
 * supplies the result data and the text formatting.
 */
package it.torralin.hb3.evmera.ui.renmetor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentRenmeTorEsitoBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import app.ui.screens.renmetor.RenmeTorEsitoActionListener
import app.ui.screens.renmetor.RenmeTorEsitoArgs
import app.ui.screens.renmetor.RenmeTorEsitoObserver
import app.ui.fragment.BaseFragment
import app.ui.screens.renmetor.ResultListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions

class RenmeTorEsitoFragment() :
        BaseFragment(R.layout.fragment_bancomat_pay_esito) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRenmeTorEsitoBinding

    val args: RenmeTorEsitoArgs by navArgs()

    // Shared with the other screens of the Bancomat Pay navigation graph
    override val viewModel: RenmeTorViewModel by navGraphViewModels(R.id.bancomat_pay_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the steps below, since every one of them writes through binding.
        binding = FragmentRenmeTorEsitoBinding.bind(view)
        setupToolbar(this, getResourceText(R.string.renmetor_adesioneservizio_nav_esitooperazione))

        observeLiveData(viewModel.getResult(), handleError(requireActivity()))

        binding.actionsView.title = viewModel.formatText(getString(R.string.renmetor_adesioneservizio_info_cosavuoifareora_sectiontitle))
        binding.viewDetOpp.title = viewModel.formatText(getString(R.string.renmetor_adesioneservizio_info_dettagliooperazione_sectiontitle))
        // Both detail sections receive the same formatted title.
        binding.operationDetail.title = viewModel.formatText(getString(R.string.renmetor_adesioneservizio_info_dettagliooperazione_sectiontitle))
        binding.resultView.apply {
            setTitleTextOk(getResourceText(R.string.renmetor_adesioneservizio_info_messagiosuccesso_title))
            setSubTitleTextOk(getResourceText(R.string.renmetor_adesioneservizio_info_messagiosuccesso_text))

            setTitleTextKo(getResourceText(R.string.renmetor_adesioneservizio_info_messagiofail_title))
            setSubTitleTextKo(getResourceText(R.string.renmetor_adesioneservizio_info_messagiofail_text))
            // Both text pairs are set first so the result view has the success and the failure
            // wording ready whichever way this flag goes.
            setSuccess(args.success)
        }

        // A failed operation only offers the way back
        binding.actionsView.actions = if (args.success == true) {
            args.actions.map { Action ->
                createActionButton(Action)
            }
        } else {
            listOf(createActionButton(Actions.BACK))
        }

        // Registered after the action list is assigned, and the same listener serves every button.
        binding.actionsView.setActionClickListener(RenmeTorEsitoActionListener(this))

        bindObservers(
                RenmeTorEsitoObserver(viewModel),
                ResultListener(this)
        )
    }

    /**
     * Maps an Actions entry to a button with a title, an icon and its numeric value as actionId.
     * When a drawable cannot be loaded, a transparent ColorDrawable takes its place, so the icon
     * is never null.
     */
    fun createActionButton(action: Actions) = when (action) {
        Actions.ACTIVATE ->
            CDSMultipleActions.Action(
                    title = getResourceText(R.string.renmetor_adesioneservizio_info_attivabancomatpay_btn),
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_credit_card_checkmark_circle)
                            ?: ColorDrawable(Color.TRANSPARENT),
                    false,
                    actionId = Actions.ACTIVATE.value
            )
        Actions.CONFIGURE ->
            CDSMultipleActions.Action(
                    title = getResourceText(R.string.renmetor_adesioneservizio_info_configurabancomatpay_btn),
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pencil_edit_32dp)
                            ?: ColorDrawable(Color.TRANSPARENT),
                    false,
                    actionId = Actions.CONFIGURE.value
            )
        Actions.BACK ->
            CDSMultipleActions.Action(
                    title = getResourceText(R.string.renmetor_info_tornaindietro_btn),
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_undo)
                            ?: ColorDrawable(Color.TRANSPARENT),
                    false,
                    actionId = Actions.BACK.value
            )
        // Uses the same title and icon as CONFIGURE, so only actionId 4 tells the two buttons
        // apart.
        Actions.EDIT_MAXIMUM ->
            CDSMultipleActions.Action(
                    title = getResourceText(R.string.renmetor_adesioneservizio_info_configurabancomatpay_btn),
                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pencil_edit_32dp)
                            ?: ColorDrawable(Color.TRANSPARENT),
                    false,
                    actionId = Actions.EDIT_MAXIMUM.value
            )
    }

    /**
     * Parcels as the single Int in value, so that number is what identifies an entry once it has
     * been written to a Parcel.
     */
    enum class Actions(val value: Int) : Parcelable {
        ACTIVATE(1),
        CONFIGURE(2),
        BACK(3),
        EDIT_MAXIMUM(4);

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(value)
        }

        companion object CREATOR : Parcelable.Creator<Actions> {
            override fun createFromParcel(parcel: Parcel): Actions {
                val value = parcel.readInt()
                // first throws NoSuchElementException when the number read matches no entry, for
                // example 0 or 5.
                return Actions.values().first { it.value == value }
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<Actions?> {
                return arrayOfNulls(size)
            }
        }
    }

}
