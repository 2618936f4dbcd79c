/*
 * Shows the list of one-click quick actions and the dialogs for renaming or deleting one. A view
 * model scoped to the elenco_one_click navigation graph supplies translated labels and the list,
 * selection and confirm LiveData; the activity-scoped MainViewModel shows snackbars. onViewCreated
 * binds the view, attaches the observers to the view lifecycle and requests the list. It then
 * builds the OperationsPresenter adapter with this fragment as its listener, so the three dialog
 * and detail overrides run as callbacks from list rows. The alias and delete paths each store
 * their dialog in the shared dialog field.
 */
package it.torralin.hb3.evmera.ui.elenco1click

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.shared.core.ui.databinding.DialogAliasBinding
import app.shared.core.ui.databinding.FragmentElenco1clickBinding
import app.shared.core.ui.dialog.DialogCancelListener
import app.shared.core.ui.dialog.DialogSaveListener
import app.shared.core.ui.dialog.AliasDialogContent
import app.shared.core.ui.dialog.TextWatcherAdapter
import app.shared.core.ui.feature.oneclick.AliasChangeFunction
import app.ui.fragment.BaseFragment
import app.shared.core.ui.feature.oneclick.DeleteConfirmListener
import app.shared.core.ui.feature.oneclick.EditDialogListener
import app.shared.core.ui.feature.oneclick.ElencoObserver
import app.shared.core.ui.feature.oneclick.ItemTouchHelperCallback
import app.shared.core.ui.feature.oneclick.SearchEditorAction
import app.shared.core.ui.feature.oneclick.SearchEndIconClick
import app.shared.core.ui.feature.oneclick.SearchFocusListener
import app.shared.core.ui.feature.quickactions.list.OperationsPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import ext.ui.helpers.checkContext
import ca.cards.support.createDialogWithTwoButtons
import ext.ui.helpers.handleDefault
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import unnamed.AliasResultObserver

class Elenco1ClickFragment : BaseFragment(R.layout.fragment_elenco1click) , OperationsPresenter.Listener {
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the elenco_one_click graph, so fragments of that graph share one instance while
     * the graph stays on the back stack; it is built with the default factory.
     */
    override val viewModel: Elenco1ClickViewModel by navGraphViewModels(R.id.elenco_one_click) { defaultViewModelProviderFactory }
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentElenco1clickBinding
    /**
     * Holds the most recently shown alias or delete dialog; each new dialog replaces the
     * reference.
     */
    var dialog: AlertDialog? = null
    var searchQuery: String? = null
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Both helpers post through the activity-scoped MainViewModel with an indefinite duration
         * and a close icon; they differ only in the leading icon.
         */
        @JvmStatic
        fun showErrorSnackbar(fragment: Elenco1ClickFragment, message: String) =
            with(fragment.mainViewModel) {
                showMessage(
                    SnackbarMessage(
                        icon = R.drawable.ic_delete_disabled,
                        message = message,
                        closeIcon = R.drawable.ic_close_edit,
                        duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                    )
                )
            }

        @JvmStatic
        fun showSuccessSnackbar(fragment: Elenco1ClickFragment, message: String) =
            with(fragment.mainViewModel) {
                showMessage(
                    SnackbarMessage(
                        icon = R.drawable.ic_result_success_16,
                        message = message,
                        closeIcon = R.drawable.ic_close_edit,
                        duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                    )
                )
            }
    }
    /**
     * Builds the alias dialog from AliasDialogContent: a centred title, a cancel and a save
     * button, and an input prefilled with the current alias.
     */
    override fun showAliasEditDialog(item: AzioneRapidaItem, i: Int) {


        AliasDialogContent(requireActivity()).apply {
            // The dialog content's own binding, not the fragment's binding property; this@apply
            // keeps the two apart.
            val dialogBinding: DialogAliasBinding = this@apply.binding

            dialogBinding.run {
                val title = this@Elenco1ClickFragment.getOneClickViewModel().translate("elenco1click.info.modificaalias.titolo.label").toString()
                dialogTitle.run {
                    text = title
                    gravity = Gravity.CENTER
                }
                dialogDescription.run {
                    gravity = Gravity.CENTER
                }

                val leftButtonText = this@Elenco1ClickFragment.getOneClickViewModel().translate("elenco1click.info.modificaalias.annulla.btn").toString()
                // Inside dialogBinding.run, singleButton and leftButton resolve to the dialog's
                // views, so each button block hides the single button and shows its own.
                dialogBinding.leftButton.run {
                    text = leftButtonText
                    singleButton.visibility = View.GONE
                    leftButton.visibility = View.VISIBLE
                    setOnClickListener(
                        DialogCancelListener(
                            this@apply,
                            leftButtonText
                        )
                    )
                }
                val rightButtonText = this@Elenco1ClickFragment.getOneClickViewModel().translate("elenco1click.info.modificaalias.salva.btn").toString()
                dialogBinding.rightButton.run {
                    text = rightButtonText
                    singleButton.visibility = View.GONE
                    rightButton.visibility = View.VISIBLE
                    setOnClickListener(
                        DialogSaveListener(
                            this@apply,
                            rightButtonText
                        )
                    )
                }

                // Copies the root's constraints, removes the right button's end anchor and the
                // left button's start anchor, then writes the result back to the root.
                ConstraintSet().run {
                    clone(dialogBinding.dialogRoot)
                    clear(dialogBinding.rightButton.id, ConstraintSet.END)
                    clear(dialogBinding.leftButton.id, ConstraintSet.START)
                    applyTo(dialogBinding.dialogRoot)
                }

                // The dialog content gets an EditDialogListener bound to this fragment and the
                // row's item.
                this@apply.listener =
                    EditDialogListener(
                        this@Elenco1ClickFragment,
                        item
                    )
                this@apply.setInputLabel(this@Elenco1ClickFragment.getOneClickViewModel().translate("elenco1click.info.modificaalias.alias.label").toString())
                // With a null alias no text is set and the input keeps the visibility it has in
                // the layout.
                item.data.alias?.let {
                    dialogInputEdit.run {
                        setText(it)
                        visibility = View.VISIBLE
                    }
                }

                // Each text change goes through TextWatcherAdapter to an AliasChangeFunction
                // holding this fragment.
                dialogInputEdit.addTextChangedListener(
                    TextWatcherAdapter(
                        AliasChangeFunction(
                            this@Elenco1ClickFragment
                        )
                    )
                )
                // Gives the input layout its clear-text end icon.
                dialogInput.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            }
            // The dialog shows the content's root view and is kept in the fragment's field, not a
            // local.
            this@Elenco1ClickFragment.dialog = MaterialAlertDialogBuilder(this@apply.context, R.style.CustomMessageDialog)
                .setView(dialogBinding.root)
                .create()
            this@Elenco1ClickFragment.dialog?.show()
        }
    }

    /**
     * Does nothing when the item has no dataModel; otherwise the view model's
     * contextActionProvider handles it.
     */
    override fun openItemDetail(item: AzioneRapidaItem, i: Int) {
        item.dataModel?.let {
            getOneClickViewModel().contextActionProvider.handleDefault(it)
        }
    }

    /**
     * The message joins the translated question, the alias in quotes, or the placeholder label
     * when the alias is null, and " ?"; an alias Rent gives the question label followed by :
     * "Rent" ?.
     */
    override fun showDeleteDialog(item: AzioneRapidaItem, i: Int) {
        val dialog =
            requireActivity().createDialogWithTwoButtons(
                StringBuilder()
                    .append(getOneClickViewModel().translate("azionirapide.info.dialog.vuoieliminare.label"))
                    .append(": \"")
                    .append(item.data.alias ?: getOneClickViewModel().translate("azionirapide.info.oneclick.aliasplaceholder.label"))
                    .append("\" ?")
                    .toString(),
                negativeButtonText = getOneClickViewModel().translate("azionirapide.info.dialog.annulla.btn"),
                positiveButtonText = getOneClickViewModel().translate("azionirapide.info.dialog.vuoieliminare.btn"),
                positiveListener = DeleteConfirmListener(
                    this@Elenco1ClickFragment,
                    item
                )
            )
                // The local named dialog shadows the field, so this.dialog is needed to store the
                // created dialog in the field.
                this.dialog = dialog.create()
                this.dialog?.show()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound first, because everything below reads binding.
        binding = FragmentElenco1clickBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(
            this,
            getOneClickViewModel().translate("elenco1click.nav.oneclick")
        )

        // Each observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // attached again on the next onViewCreated.
        getOneClickViewModel().uiStateLiveData.observe(
            this@Elenco1ClickFragment.viewLifecycleOwner,
            requireActivity().handleError()
        )

        getOneClickViewModel().elencoData.observe(viewLifecycleOwner, ElencoObserver(this))

        // selection and confirm get the same observer type, built with index DEFAULT_INDEX (0) and
        // 1 respectively.
        getOneClickViewModel().selection.observe(viewLifecycleOwner,
            AliasResultObserver(
                DEFAULT_INDEX,
                this@Elenco1ClickFragment
            )
        )

        getOneClickViewModel().confirm.observe(viewLifecycleOwner,
            AliasResultObserver(
                1,
                this@Elenco1ClickFragment
            )
        )

        // The list is requested only after the observers above are attached.
        getOneClickViewModel().getElenco1Click()


            binding.elenco1clickSearch.editText?.hint =
                getOneClickViewModel().translate("elenco1click.info.cerca.label")
            binding.elenco1clickListTitle.text =
                getOneClickViewModel().translate("azionirapide.info.oneclick.placeholder.title.label")
            binding.elenco1clickListText.text =
                getOneClickViewModel().translate("azionirapide.info.oneclick.placeholder.description.label")
            checkContext(requireContext())
            // The adapter takes the translated labels, this fragment as listener, the view model's
            // current filter and an ItemTouchHelperCallback on the list itself, with isOpel set to
            // true.
            binding.elenco1clickList.adapter = OperationsPresenter(
                OperationsPresenter.StringLabels1(
                    aliasLabel = getOneClickViewModel().translate("azionirapide.info.oneclick.aliasplaceholder.label"),
                    bonificoOrdinario0Label = getOneClickViewModel().translate("azionirapide.info.oneclick.bonificoordinario.label"),
                    giroContoLabel = getOneClickViewModel().translate("azionirapide.info.oneclick.giroconto.label"),
                    ricaricaTelefonicaLabel = getOneClickViewModel().translate("azionirapide.info.oneclick.ricaricatelefonica.label"),
                    ricaricaCartaLabel = getOneClickViewModel().translate("azionirapide.info.oneclick.ricaricacarta.label"),
                    beneficiarioLabel = getOneClickViewModel().translate("azionirapide.info.oneclick.beneficiario.label"),
                    numeroLabel = getOneClickViewModel().translate("azionirapide.info.oneclick.numero.label"),
                    causaleLabel = getOneClickViewModel().translate("azionirapide.info.oneclick.causale.label"),
                    eseguiLabel = getOneClickViewModel().translate("azionirapide.info.oneclick.esegui.btn")
                ), this@Elenco1ClickFragment,
                getOneClickViewModel().getCurrentFilter(), ItemTouchHelperCallback(binding.elenco1clickList), isOpel = true
            )
            // The search field's editor action, end icon and focus changes each get their own
            // handler; the end icon and focus handlers hold the binding.
            binding.elenco1clickSearch.editText?.setOnEditorActionListener(SearchEditorAction)
            binding.elenco1clickSearch.setEndIconOnClickListener(SearchEndIconClick(binding))
            binding.elenco1clickSearch.editText?.onFocusChangeListener = SearchFocusListener(this@Elenco1ClickFragment, binding)
        }



        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Lets this fragment take part in the options menu callbacks.
            setHasOptionsMenu(true)
        }

        /**
         * Returns the nav-graph-scoped viewModel property, the instance every call above reads.
         */
        fun getOneClickViewModel(): Elenco1ClickViewModel {
            return viewModel
        }

    }
