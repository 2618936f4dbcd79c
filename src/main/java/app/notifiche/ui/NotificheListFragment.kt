/*
 * Builds the notifications summary screen with four sections (authorizations, documents,
 * communications, web collaboration) and an image carousel. onViewCreated binds the layout, starts
 * each section on its shimmer placeholder, asks the nav-graph-scoped view model to load data, and
 * then subscribes observers to its LiveData streams. Those observers flip sections between shimmer
 * and content through the set…Visible helpers. A carousel tap goes to onSelectImage, which builds
 * a dialog from the matching list item and sends dialog actions back to the view model together
 * with that item.
 */
package app.notifiche.ui

import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentListaNotificheBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import app.ui.list.DialogBuilder
import app.ui.list.DialogActionCallback
import app.ui.fragment.ViewBindingFragment
import androidx.core.text.HtmlCompat
import okio.ByteString.Companion.decodeBase64
import app.ui.carousel.ImageCarouselController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.listanotifiche.ListaNotificheViewModel
import unnamed.ToggleVisibilityObserver

abstract class NotificheListFragment : ViewBindingFragment(R.layout.fragment_lista_notifiche) {
    /**
     * Assigned in onViewCreated; the helpers and observers use it, so calling them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentListaNotificheBinding
    /**
     * Scoped to the navigation graph R.id.listanotifiche, so every destination in that graph
     * shares one instance and its loaded state.
     */
    val viewModel : ListaNotificheViewModel by navGraphViewModels(R.id.listanotifiche) {
        defaultViewModelProviderFactory
    }
    /**
     * Scoped to the hosting activity rather than this fragment, so its SSO flag is shared with
     * other screens.
     */
    private val mainViewModel by viewModels<MainViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    var placeholderText: CharSequence = ""
    /**
     * Holds the most recently shown item dialog; it is set only in onSelectImage.
     */
    lateinit var dialog: AlertDialog

    lateinit var imageCarouselAdapter: ImageCarouselController
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must exist before the carousel, the visibility helpers and the title
        // assignments below, since they all read it.
        binding = FragmentListaNotificheBinding.bind(view)
        imageCarouselAdapter = ImageCarouselController(
            binding.imageCarousel,
            ::onSelectImage
        )

        setupToolbar(viewModel.translate("listanotifiche.nav.notifiche"))
        // Passing true shows the shimmer and hides the real content, so all four sections start in
        // their loading state until observers switch them.
        setAutorizzazioniVisible(true)
        setDocumentiVisible(true)
        setComunicazioniVisible(true)
        setWebcollaborationVisible(true)

        // Loading is triggered before observing; LiveData delivers its latest value on
        // subscription, so nothing emitted in between is lost.
        viewModel.loadNotifiche()
        viewModel.fetchSuggerimentoDiAzioneButton()


        binding.autorizzazioniTitle.text = viewModel.translate("listanotifiche.autorizzazioni.label")
        binding.documentiTitle.text = viewModel.translate("listanotifiche.documenti.label")
        binding.comunicazioniTitle.text = viewModel.translate("listanotifiche.comunicazioni.label")
        binding.webcollaborationTitle.text = viewModel.translate("listanotifiche.suggerimentititle.label")

        // Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed,
        // even if the fragment instance lives on.
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            StateObserver(this)
        )
        viewModel.unreadCountLiveData.observe(
            viewLifecycleOwner,
            ToggleVisibilityObserver(0, this)
        )
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            requireActivity().handleError()
        )
        viewModel.alertCountLiveData.observe(
            viewLifecycleOwner,
            AlertCountObserver(this)
        )
        viewModel.bannerDataLiveData.observe(
            viewLifecycleOwner,
            BannerDataObserver(this)
        )
        viewModel.enabledFlagLiveData.observe(
            viewLifecycleOwner,
            VisibleFlagObserver(this)
        )

        viewModel.operationStateLiveData.observe(
            viewLifecycleOwner,
            OperationStateObserver(this)
        )
        viewModel.itemsListLiveData.observe(
            viewLifecycleOwner,
            ItemsObserver(this)
        )
        viewModel.pendingCountLiveData.observe(
            viewLifecycleOwner,
            PendingCountObserver(this)
        )

        mainViewModel.ssoEnabledLive.observe(
            viewLifecycleOwner,
            ToggleVisibilityObserver(1, this)

        )

        viewModel.authFlagLiveData.observe(
            viewLifecycleOwner,
            ToggleVisibilityObserver(2, this)

        )
        viewModel.notificationsLiveData.observe(
            viewLifecycleOwner,
            NotificationsObserver(this)
        )
        binding.autorizzazioni.notificaIcon.setImageResource(R.drawable.ic_notification_authorization)
        binding.autorizzazioni.notificaTitle.text =
            viewModel.translate("listanotifiche.nessunaautorizzazionerichiesta.label")
        binding.autorizzazioni.notificaIcon.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.placeHolderTitle),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.autorizzazioni.notificaIcon.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                R.color.bgSection,
                BlendModeCompat.SRC_ATOP
            )
        // Replaces the icon background with the bgSection color drawable.
        binding.autorizzazioni.notificaIcon.background =
            requireContext().getDrawable(R.color.bgSection)
        binding.docDaLeggere.notificaIcon.setImageResource(R.drawable.ic_notification_document_toread)
        binding.docDaFirmare.notificaIcon.setImageResource(R.drawable.ic_notification_document_tosign)
        binding.comunicazioni.notificaIcon.setImageResource(R.drawable.ic_notification_trumpet)
        binding.webcollaboration.notificaIcon.setImageResource(R.drawable.ic_notification_webcollaboration)
        // Tapping the web collaboration row navigates to its own navigation graph.
        binding.webcollaboration.root.setOnClickListener { findNavController().navigate(R.id.webcollaboration_navigation) }

    }

    companion object {
        @JvmStatic
        fun setDocDaFirmareVisible(self: NotificheListFragment, isVisible: Boolean) {
            self.binding.docDaFirmare.relativeContainer.visibility = if (isVisible.not()) View.VISIBLE else View.GONE
            self.binding.docDaFirmareShimmer.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The image argument is used as an index into the current item list, so it must fall within
     * that list's bounds; a null list or a null entry at that index shows nothing.
     */
    private fun onSelectImage(image: Int) {
        viewModel.itemsListLiveData.value?.let { itemList ->
            itemList[image]?.let { item ->
                val activity = requireActivity()
                val builder = DialogBuilder(activity)
                // A null isPending counts as not pending, so the count text is set only when the
                // flag is explicitly true.
                if (item.isPending == true) {
                    builder.setCountText(item.count.toString())
                }
                builder.setCloseButton(
                    viewModel.translate("listanotifiche.banner.chiudi.label"),
                    isPrimary = false
                )
                builder.setCancelable(true)
                item.title?.let {
                    // Compact mode turns block elements into single line breaks, keeping the title
                    // short in the dialog.
                    builder.setMessage(HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT))
                }
                if (item.attachment != null) {
                    // The translated attachment label gets a colon appended; the PDF icon is shown
                    // only if the drawable resolves.
                    builder.addAttachment(viewModel.translate(getString(R.string.messaggi_bloccanti_allegato)).toString() + ":", "allegato",)
                    activity.getDrawable(R.drawable.ic_documents_file_pdf)?.let { ic_pdf_file ->
                        builder.binding.attachedFileIcon.setImageDrawable(ic_pdf_file)
                        builder.binding.attachedFileIcon.visibility = View.VISIBLE
                    }
                }
                if (item.learnMore != null) {
                    builder.setLearnMoreButton(viewModel.translate(getString(R.string.messaggi_bloccanti_scopri_di_piu)))
                    builder.showLearnMoreButton()
                }
                item.imageKey?.let { imageKey ->
                    val encodedImage = imageKey.decodeBase64()
                    encodedImage?.toByteArray()?.let { imageBytes ->
                        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        builder.setImage(
                            BitmapDrawable(resources, bitmap),
                            tintEnabled = true
                        )
                        builder.showImage()
                    }
                }

                // Every dialog action is forwarded with the captured item, so the view model knows
                // which notification it concerns.
                builder.listener = DialogActionCallback { it ->
                    viewModel.onNotificationItemClick(it, item)
                }

                // The result of show is kept so that outside-touch cancelling can be set on the
                // live dialog.
                dialog = builder.build().show()
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }



    /**
     * Same inverted rule as the other helpers: true shows the shimmer and hides the inner layout;
     * false does the opposite.
     */
    fun setAutorizzazioniVisible(isVisible: Boolean) {
        binding.autorizzazioniInnerLay.visibility = if (isVisible.not()) View.VISIBLE else View.GONE
        binding.shimmerAutorizzazioni.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setComunicazioniVisible(isVisible: Boolean) {
        binding.comunicazioniInnerLay.visibility = if (isVisible.not()) View.VISIBLE else View.GONE
        binding.shimmerComunicazioni.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDocumentiVisible(isVisible: Boolean) {
        binding.documentiInnerLay.visibility = if (isVisible.not()) View.VISIBLE else View.GONE
        binding.shimmerDocumenti.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setWebcollaborationVisible(isVisible: Boolean) {
        binding.webcollaborationInnerLay.visibility = if (isVisible.not()) View.VISIBLE else View.GONE
        binding.shimmerWebcollaboration.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
