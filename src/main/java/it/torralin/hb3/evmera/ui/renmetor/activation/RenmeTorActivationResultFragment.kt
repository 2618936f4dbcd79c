/*
 * Shows the outcome of the activation flow: the generated code and its expiry date, a success or
 * failure banner, and the actions the user can take next. It reads everything from a view model it
 * shares with the other screens of the activation navigation graph, plus a success flag passed in
 * through navigation arguments. onViewCreated does all the work in one pass. It binds the layout,
 * starts observing the view model's UI state for errors, fills the labels and texts, and installs
 * click handlers for the action list and the copy button.
 */
package it.torralin.hb3.evmera.ui.renmetor.activation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.renmetor.activation.CopyCodeClickListener
import app.banking.mobile.presentation.ui.renmetor.activation.CoreActivationFragment
import app.renmetor.activation.ResultActionsHandler
import app.renmetor.activation.ResultFragmentArgs
import app.data.repositories.toFormattedDate
import it.torralin.hb3.evmera.views.setSubTitleTextKo
import it.torralin.hb3.evmera.views.setSubTitleTextOk
import it.torralin.hb3.evmera.views.setSuccess
import it.torralin.hb3.evmera.views.setTitleTextKo
import it.torralin.hb3.evmera.views.setTitleTextOk
import app.ui.binding.FragmentRenmeTorActivationResultBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions
import java.time.OffsetDateTime

class RenmeTorActivationResultFragment :
    CoreActivationFragment(R.layout.fragment_bancomat_pay_activation_result) {

    /**
     * Each constant's value is the numeric id given to one action button below, which is how the
     * click handler can tell the buttons apart.
     */
    enum class Actions(val value: Int) {
        OPEN(1),
        GENERATE(2),
        HOME(3)
    }

    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRenmeTorActivationResultBinding

    private val args: ResultFragmentArgs by navArgs()

    /**
     * The lookup is lazy, so it only runs on first access, once the fragment is attached to its
     * navigation controller. getBackStackEntry throws IllegalArgumentException if the graph is not
     * on the back stack.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.bancomat_pay_activation_navigation)
    }

    /**
     * The view model is stored in the graph entry's store rather than the fragment's own.
     * Fragments in the graph that scope it the same way get this one instance, which is where the
     * code and date shown here come from.
     */
    override val viewModel: RenmeTorActivationViewModel by createViewModelLazy(
        RenmeTorActivationViewModel::class,
        { navBackStackEntry.viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        setupToolbar(this, getTextRes(R.string.renmetor_attivazioneapp_nav_esitooperazione))

        binding = FragmentRenmeTorActivationResultBinding.bind(view)

        with(binding) {
            // Loading and error states from the view model are reported through handleError on the
            // host activity.
            observeResult(viewModel.getResultData(), handleError(requireActivity()))
            // This stays null unless handleDispositiveResult received a VirtualCode, and then the
            // field shows nothing.
            codeValue.text = viewModel.dispositiveResult?.code
            val expirationDate = viewModel.dispositiveResult?.date
            // Falls back to the raw date when it can't be parsed
            codeExpirationValue.text = try {
                // The date is parsed with the view model's minute-precision pattern with an offset
                // such as Z or +01. A date with seconds, a different shape or null throws, and the
                // catch below shows the raw value instead.
                OffsetDateTime.parse(expirationDate, viewModel.dateFormatter).toFormattedDate()
            } catch (e: Exception) {
                expirationDate
            }
            generateCodeTitle.text =
                getTextRes(R.string.renmetor_attivazioneapp_info_codicegenerato_sectiontitle)
            codeLabel.text = getTextRes(R.string.renmetor_attivazioneapp_info_codice_label)
            codeExpirationLabel.text =
                getTextRes(R.string.renmetor_attivazioneapp_info_scadenzacodice_label)

            resultView.setTitleTextOk(
                getTextRes(
                    R.string.renmetor_attivazioneapp_info_messagiosuccesso_title
                )
            )
            resultView.setSubTitleTextOk(
                getTextRes(
                    R.string.renmetor_attivazioneapp_info_messagiosuccesso_text
                )
            )

            // Failure texts go through the view model's translation of string resources, while the
            // success texts above come from getTextRes. Both sets are filled, and the success flag
            // is passed on afterwards.
            resultView.setTitleTextKo(viewModel.getTranslation(getString(R.string.tol_esito_fail)))
            resultView.setSubTitleTextKo(viewModel.getTranslation(getString(R.string.tol_esito_fail_sottotitolo)))
            resultView.setSuccess(args.success)

            actionsView.setTitle(
                getTextRes(R.string.renmetor_attivazioneapp_info_cosavuoifareora_sectiontitle)
            )

            // This drawable stands in whenever getDrawable returns null, so every action always
            // has an icon.
            val emptyIcon = ColorDrawable(Color.TRANSPARENT)

            // The flag is compared to true, so a false or null flag both give the single home
            // action. A success gives the open and generate-new-code actions.
            val actionsList = if (args.success == true) arrayListOf(
                CDSMultipleActions.Action(
                    viewModel.getTranslation(getString(R.string.renmetor_attivazioneapp_info_apribancomatpay_btn)),
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_open
                    ) ?: emptyIcon, false, Actions.OPEN.value
                ),
                CDSMultipleActions.Action(
                    viewModel.getTranslation(getString(R.string.renmetor_attivazioneapp_info_generanuovocodice_btn)),
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_generate_new_key
                    ) ?: emptyIcon, false, Actions.GENERATE.value
                ),
            ) else {
                arrayListOf(
                    CDSMultipleActions.Action(
                        viewModel.getTranslation(getString(R.string.tol_esito_torna_alla_home)),
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_home_house_favorite
                        ) ?: emptyIcon, false, Actions.HOME.value
                    )
                )
            }

            actionsView.setActions(actionsList)

            // The handler receives the fragment itself and is given the ids from Actions when a
            // button is clicked.
            actionsView.setActionClickListener(ResultActionsHandler(this@RenmeTorActivationResultFragment))

            copyButton.setOnClickListener(CopyCodeClickListener(this@RenmeTorActivationResultFragment))
        }
    }
}
