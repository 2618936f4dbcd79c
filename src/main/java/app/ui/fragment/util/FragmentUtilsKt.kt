/*
 * Collects extension helpers for fragments and activities: they set up the action bar and back
 * handling, open or share files written to app-private storage, check connectivity, put formatted
 * amounts into TextViews, and show auth, release-note and error dialogs. Most helpers reach the
 * host through activity, requireActivity or requireContext, so they must run while the fragment is
 * attached, and the back-handling ones also need its view, because they use viewLifecycleOwner.
 * The error and session helpers only wrap the activity and the callbacks into Observer objects.
 * DEFAULT_GENERIC_TITLE and DEFAULT_GENERIC_DESCRIPTION are shared lateinit state that must be
 * assigned before createErrorDialog runs. The receiver-first functions at the end forward to the
 * extensions under distinct JVM names.
 */
@file:JvmName("FragmentUtilsKt")

package app.ui.fragment.util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import ca.cards.support.AppUiHelpers
import app.common.logging.logError
import app.data.exceptions.OfflineException
import app.data.models.releasenote.ReleaseNoteData
import app.data.models.releasenote.ReleaseNoteState
import app.ui.BaseViewModel
import app.ui.list.DialogActionListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.profiloutenterapporti.list.Servizi
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import java.io.File
import java.io.FileOutputStream

/**
 * Fallback title for createErrorDialog when the UiState title is null or empty; reading it before
 * assignment throws UninitializedPropertyAccessException.
 */
lateinit var DEFAULT_GENERIC_TITLE: String
/**
 * Fallback message for createErrorDialog when the UiState description is null or empty; it has the
 * same lateinit rule as the title.
 */
lateinit var DEFAULT_GENERIC_DESCRIPTION: String

/**
 * The nullable cast skips a detached fragment, where activity is null, but a host of any other
 * activity type makes it throw ClassCastException, unlike the as? casts used below.
 */
fun Fragment.updateAppTheme(theme: Int) {
    (activity as AppCompatActivity?)?.let { AppUiHelpers.updateAppTheme(it, theme) }
}


/**
 * Nascondi la tastiera
 */
fun Fragment.closeSoftKeyboard() {
    // Does nothing when the fragment has no view, before onCreateView or after onDestroyView; the
    // root view's window token tells the input method which window to hide the keyboard from.
    this.view?.let {
        // RuntimeExceptions from the service lookup or the cast are swallowed, so a failure leaves
        // the keyboard as it was instead of crashing the caller.
        try {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        } catch (x: RuntimeException) {
        }
    }


}

/**
 * Configura toolbar
 */
fun Fragment.setupToolbar(title: CharSequence) {
    (activity as? AppCompatActivity)?.let {
        // The action-bar calls are null-safe, so an activity without a support action bar skips
        // them but still gets the toolbar listener below.
        it.supportActionBar?.title = title
        it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_ios)

        // The toolbar is looked up by id in the activity's layout, so the click is wired only when
        // that layout contains it; this listener replaces any previously set navigation listener.
        it.findViewById<MaterialToolbar>(R.id.toolbar)?.setNavigationOnClickListener { v ->
            // Posticipa la navigazione al ciclo successivo della view
            v.post {
                try {
                    // findNavController throws when the fragment has no NavController or is no
                    // longer attached by the time the posted block runs; the catch logs that
                    // instead of crashing.
                    findNavController().navigateUp()
                } catch (e: Throwable) {
                    logError(e)
                }
            }

        }
    }
}


/**
 * Configura toolbar e gestione navigation up
 */
fun Fragment.setupToolbarBackWithAction(title: CharSequence, otherAction: () -> Unit) {
    (activity as? AppCompatActivity)?.let {
        it.supportActionBar?.title = title
        it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_ios)

        // Unlike setupToolbar, the click runs otherAction directly, without posting and without
        // catching its exceptions, and no navigateUp happens unless otherAction performs it.
        it.findViewById<MaterialToolbar>(R.id.toolbar)?.setNavigationOnClickListener { otherAction() }
    }
}



/**
 * Makes the toolbar arrow and the system back key run the same onBackAction. It must be called
 * after the view is created, because viewLifecycleOwner throws before onCreateView, and the
 * callback is removed when that view is destroyed.
 */
fun Fragment.setupToolbarAndSystemBackWithAction(title: CharSequence, onBackAction: () -> Unit) {
    setupToolbarBackWithAction(title, onBackAction)
    requireActivity().let {
        // The callback is registered enabled and is never disabled here, so while this view is
        // alive the system back goes to onBackAction in place of the callbacks registered before
        // it.
        it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackAction() }
    }
}

/**
 * One lambda serves both the toolbar and the system back, so both run navigateUp on this
 * fragment's NavController.
 */
fun Fragment.setupToolbarAndSystemBackWithDefaultAction(title: CharSequence) {
    val onNavigationUpRequested: () -> Unit = {
        findNavController().navigateUp()
    }
    setupToolbarBackWithAction(title, onNavigationUpRequested)

    // Registra un OnBackPressedCallback abilitato, legato al ciclo di vita della view
    requireActivity().let {
        // Because this callback stays enabled for the view's lifetime, navigateUp is the only back
        // behaviour while the view is alive; navigateUp is not wrapped in a try here, unlike in
        // setupToolbar.
        it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onNavigationUpRequested()
        }
    }
}


/**
 * Configura toolbar con icona di chiusura
 */
fun Fragment.setupToolbarCloseWithAction(title: CharSequence, otherAction: () -> Unit, ctx: Context?) {
    (activity as? AppCompatActivity)?.let {
        it.supportActionBar?.title = title
        it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The close icon is loaded without a theme; it is tinted with backButton in SRC_ATOP mode
        // only when ctx is given, otherwise it keeps its own colours.
        val upArrow: Drawable? = it.resources.getDrawable(R.drawable.ic_close_actionbar, null)
        if (ctx != null && upArrow != null) {

            upArrow.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(
                    ctx,
                    R.color.backButton
                ), BlendModeCompat.SRC_ATOP
            )
        }

        it.supportActionBar?.setHomeAsUpIndicator(upArrow)

        // As in setupToolbarBackWithAction, the close icon click only runs otherAction.
        it.findViewById<MaterialToolbar>(R.id.toolbar)?.setNavigationOnClickListener { otherAction() }
    }
}

/**
 * getUriForFile throws IllegalArgumentException, outside the try, when the file lies outside the
 * paths the provider exposes. The read grant lets the viewer open the content URI, and a failure
 * to start it, such as no app handling contentType, is only printed.
 */
fun FragmentActivity.showFile(file: File, contentType: String) {
    val photoURI = FileProvider.getUriForFile(this, "it.torralin.evmera.desio.brianza.provider", file)
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.setDataAndType(photoURI, contentType)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The MIME type depends only on the extension: report.xls is shared as Excel, and any other
 * extension is labelled application/pdf. startActivity is not caught, so an
 * ActivityNotFoundException reaches the caller.
 */
fun Fragment.shareFile(file: File) {
    val photoURI = FileProvider.getUriForFile(requireContext(), "it.torralin.evmera.desio.brianza.provider", file)

    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = if (file.extension == "xls") "application/vnd.ms-excel" else "application/pdf"
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
    startActivity(shareIntent)
}

/**
 * Sends plain text through ACTION_SEND without a chooser; as in shareFile, a missing receiving app
 * makes startActivity throw to the caller.
 */
fun Fragment.shareText(text: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    startActivity(shareIntent)
}


/**
 * Writes into filesDir/userPdfs and creates that folder on first use. createTempFile inserts a
 * random number between fileName and the suffix, so repeated calls with the same name never
 * overwrite each other, and it throws IllegalArgumentException when fileName is shorter than three
 * characters.
 */
fun Fragment.writeBytesAsPdf(bytes: ByteArray, fileName: String) : File {
    val outputDir: File = requireContext().filesDir
    val outputDir2: File = File(outputDir, "userPdfs")
    if (!outputDir2.exists())
        outputDir2.mkdirs()

    // For example, fileName "estratto" yields estratto followed by random digits and ".pdf";
    // nothing in this file deletes these files later.
    val outputFile = File.createTempFile(fileName, ".pdf", outputDir2)
    val outputStream = FileOutputStream(outputFile)
    outputStream.write(bytes)
    outputStream.close()


    return outputFile
}


/**
 * Same steps as writeBytesAsPdf but in filesDir/userFiles with the caller's suffix. The suffix is
 * appended as given, so it needs its own dot, as in ".xls".
 */
fun Fragment.writeBytesAsFile(bytes: ByteArray, fileName: String, suffix: String) : File {
    val outputDir: File = requireContext().filesDir
    val outputDir2: File = File(outputDir, "userFiles")
    if (!outputDir2.exists())
        outputDir2.mkdirs()

    val outputFile = File.createTempFile(fileName, suffix, outputDir2)
    val outputStream = FileOutputStream(outputFile)
    outputStream.write(bytes)
    outputStream.close()

    return outputFile
}

/**
 * Returns true only when an active network exists and reports Wi-Fi, cellular, Ethernet or
 * Bluetooth transport. Any other outcome is thrown as an exception, usually OfflineException, then
 * passed to onException and turned into false, and this includes a detached fragment making
 * requireContext fail. Only the transport is checked, not the internet capability.
 */
fun Fragment.checkNetworkAvailable(onException: (e: Exception) -> Unit): Boolean {
    try {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active Network and its capabilities are used; older releases fall back
        // to activeNetworkInfo.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = cm.activeNetwork ?: throw OfflineException()
            val actNw = cm.getNetworkCapabilities(nw) ?: throw OfflineException()
            val value = when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> throw OfflineException()
            }

            value
        } else {
            // A missing NetworkInfo and a disconnected one both become OfflineException, so this
            // branch can only return true.
            val isConnected = cm.activeNetworkInfo?.isConnected ?: throw OfflineException()
            if (!isConnected) throw OfflineException()
            isConnected
        }
    } catch (e: Exception) {
        onException(e)
        return false
    }
}

/**
 * Apre il link nel browser, solo se inizia con "http"
 */
fun Fragment.openBrowser(url: String) {
    // The case-sensitive prefix check lets both "http" and "https" links through; anything else is
    // ignored silently. A device with no app for the link makes startActivity throw.
    if (url.startsWith("http")) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        requireActivity().startActivity(intent)
    }
}


/**
 * Ottiene l'altezza della barra di navigazione inferiore
 */
fun Fragment.getNavigationBarHeight(): Int {
    // Yields 0 when the host is not MainActivity, when binding or navView is null, or before the
    // view has been laid out.
    return (requireActivity() as? MainActivity)?.binding?.navView?.height ?: 0
}

/**
 * Ottiene l'altezza della barra dell'actionbar
 */
fun Fragment.getActionBarHeight(): Int {
    var actionBarHeight = 0
    val tv = TypedValue()
    // Resolves the theme's actionBarSize dimension; when the theme lacks it, the result stays 0.
    // For example, 56dp at density 3.0 becomes 168 px.
    if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    return actionBarHeight
}

fun Fragment.getBackToHomeActionItem(title: CharSequence, serviceValue: Int?): CDSMultipleActions.Action {
    // Falls back to a transparent ColorDrawable when the icon cannot be loaded, so the Action
    // always gets a drawable; false and serviceValue are passed through unchanged.
    val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_back_to_home) ?: ColorDrawable(0)
    return CDSMultipleActions.Action(title, drawable, false, serviceValue)
}


fun Fragment.findBottomSheet(): CDSBottomSheet {
    // Searches only this fragment's direct child fragments. The first CDSBottomSheet in the
    // manager's order wins, and first throws NoSuchElementException when there is none.
    return childFragmentManager.fragments.first { it is CDSBottomSheet } as CDSBottomSheet
}

fun Fragment.getScreenHeightPixel(): Int {
    // Takes the configuration's screen height in dp from the activity's resources and converts it
    // to pixels with AppUiHelpers.dpToPx.
    return AppUiHelpers.dpToPx(requireActivity().resources.configuration.screenHeightDp.toFloat(), resources)
}

fun <T> FragmentActivity.handleSessionError(
    logout: () -> Unit,
    sessionWarning: () -> Unit
): Observer<T> {
    // SessionErrorHandler receives the callbacks in the order sessionWarning, logout, the reverse
    // of this function's parameters, so keep them matched by name when editing either side.
    return SessionErrorHandler(this, sessionWarning, logout)
}

/**
 * Returns null when authState is oK. Otherwise it translates the state's message, or
 * defaultUnsuccessfulMessage when that message is null or blank, so a message of only spaces falls
 * back to the default.
 */
fun getUnsuccessfulMessage(
    dispositiveState: UIDispositiveState,
    defaultUnsuccessfulMessage: String,
    translate: (String) -> CharSequence
) =
    if (dispositiveState.authState != CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
        translate(dispositiveState.message?.takeIf { it.isNotBlank() } ?: defaultUnsuccessfulMessage)
    } else null



/**
 * The first matching branch wins. The loan-type services (MUTUI, CREDITI_FONDIARI,
 * OPERE_PUBBLICHE, FONDI_DI_TERZI, MUTUI_PASSIVI, CONTRATTO_DI_LEASING) share the mutui label,
 * GPM_DI_TERZI shares the dossier label, and null or an unlisted value gets the conto label.
 */
fun Fragment.getShareIbanLabel(serviceType: Int?): Int {
    return when (serviceType) {
        Servizi.CONTI_E_CARTE_CONTO.value -> R.string.dettaglio_conto_share_iban_label
        Servizi.LIBRETTI_DI_RISPARMIO.value -> R.string.dettaglio_libretti_share_iban_label
        Servizi.CARTE.value -> R.string.dettaglio_carte_share_iban_label
        Servizi.DOSSIER.value -> R.string.dettaglio_dossier_share_iban_label
        Servizi.GPM_DI_TERZI.value -> R.string.dettaglio_dossier_share_iban_label
        Servizi.ASSICURAZIONI.value -> R.string.dettaglio_assicurazioni_share_iban_label
        Servizi.MUTUI.value -> R.string.dettaglio_mutui_share_iban_label
        Servizi.CREDITI_FONDIARI.value -> R.string.dettaglio_mutui_share_iban_label
        Servizi.OPERE_PUBBLICHE.value -> R.string.dettaglio_mutui_share_iban_label
        Servizi.FONDI_DI_TERZI.value -> R.string.dettaglio_mutui_share_iban_label
        Servizi.MUTUI_PASSIVI.value -> R.string.dettaglio_mutui_share_iban_label
        Servizi.FINANZIAMENTI.value -> R.string.dettaglio_finanziamenti_share_iban_label
        Servizi.CONTRATTO_DI_LEASING.value -> R.string.dettaglio_mutui_share_iban_label
        else -> R.string.dettaglio_conto_share_iban_label
    }
}

/**
 * A null receiver does nothing, and RuntimeExceptions from the service are swallowed as in
 * closeSoftKeyboard; the flag 0 asks for no special show mode.
 */
fun View?.showSoftKeyboard() {
    this?.let {
        try {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(it, 0)
        } catch (x: RuntimeException) {
        }
    }
}


/**
 * Toglie eventuali stili al codice html
 * @param str stringa in ingresso a cui si vuole togliere gli stili
 * @return stringa html senza stili
 */
fun Fragment.removeStyleFromHtmlString(str: String): String {
    // Newlines are removed first so the non-greedy patterns, whose dot does not match line breaks,
    // can span tags written over several lines. Next come font open and close tags, meta tags,
    // inline style attributes followed by > or whitespace, and whole style blocks. For example, <p
    // style="color:red"><font size="2">x</font></p> becomes <p >x</p>.
    return str
        .replace("\n", "")
        .replace("""<\/?font.*?>""".toRegex(), "")
        .replace("""<meta.*?>""".toRegex(), "")
        .replace("""style=("|').*?("|')(?=\>|\s)""".toRegex(), "")
        .replace("""<style>.*?<\/style>""".toRegex(), "")

}


/**
 * Imposta come testo il numero formattato come valuta; se [param] è null il testo viene svuotato.
 *
 * @param param [Number] il numero da formattare come valuta
 * @param currencyCode [String] la valuta da associare al valore
 * @param hasTextColor [Boolean] se true il colore del testo dipende dal segno di [param]
 * @param primaryRatio rapporto tra la dimensione del testo secondario e quella del testo primario
 */
fun TextView.setCurrencyFormattedText(viewModel: BaseViewModel, param: Number?, currencyCode:String = "EUR", hasTextColor: Boolean = false, hasAbsIfNegative: Boolean = false, isCurrency: Boolean = true, primaryRatio: Double = 0.8) {
    // A null param clears the text and leaves the colour untouched; otherwise the colour is set
    // first and the formatted value becomes the text.
    this.text =
        if(param == null){
            null
        } else {
            if (hasTextColor){
                when{
                    // The sign picks the colour: 0 gives neutral, -5 gives negative, and 3 gives
                    // positive; NaN fails both tests and so also gets the positive colour.
                    param.toDouble() == 0.0 -> setTextColor(ContextCompat.getColor(context, R.color.neutralAmount))
                    param.toDouble() < 0.0 -> setTextColor(ContextCompat.getColor(context, R.color.negativeAmount))
                    else -> setTextColor(ContextCompat.getColor(context, R.color.positiveAmount))
                }
            }
            // textSize is in pixels, and dividing by scaledDensity gives sp. For example, 42 px at
            // scaledDensity 3.0 gives 14, and with primaryRatio 0.8 the secondary size is 11.2
            // truncated to 11.
            val lineHeight = (this.textSize / this.resources.displayMetrics.scaledDensity).toInt()
            val secondaryTextSize = (primaryRatio * lineHeight).toInt()
            viewModel.formatCurrency(param, currencyCode, lineHeight, secondaryTextSize, hasAbsIfNegative, isCurrency)
        }
}

/**
 * Imposta come testo il numero formattato come percentuale
 *
 * @param param [Number] il numero da formattare come percentuale
 * @param primaryRatio rapporto tra la dimensione del testo secondario e quella del testo primario
 */
fun TextView.setPercentFormattedText(
    viewModel: BaseViewModel,
    param: Number?,
    hasAbsIfNegative: Boolean = true,
    hasTextColor: Boolean = true,
    primaryRatio: Double = 0.8
) = setCurrencyFormattedText(viewModel, param, "%", hasTextColor, hasAbsIfNegative, false, primaryRatio)

/** [param] as an amount, with the plus sign of a positive one when [displayPlus], with the euro's symbol when [displayCurrency]. */
fun TextView.setCurrencyFormattedText(viewModel: BaseViewModel, param: Number?, displayPlus: Boolean, displayCurrency: Boolean) {
    // A null param clears the text. The plus sign is added only for strictly positive values, so
    // 12.5 with displayPlus gets "+", while 0 and negatives get none.
    text = param?.let {
        val plus = if (displayPlus && it.toDouble() > 0.0) "+" else ""
        // displayCurrency chooses between format and formatRaw, and both use the ViewModel's
        // language.
        plus + if (displayCurrency) AmountFormatter.format(it, language = viewModel.getLanguage()) else AmountFormatter.formatRaw(it, viewModel.getLanguage())
    }
}

/** [param] times [multiplier] as a percentage, with the plus sign of a positive one when [displayPlus]. */
fun TextView.setPercentFormattedText(viewModel: BaseViewModel, param: Number?, displayPlus: Boolean, multiplier: Double) {
    // The multiplier is applied before the sign test and formatting. For example, 0.034 with
    // multiplier 100 becomes 3.4, so "+" is prefixed when displayPlus is set.
    text = param?.let {
        val value = it.toDouble() * multiplier
        (if (displayPlus && value > 0.0) "+" else "") + AmountFormatter.formatPercent(value, viewModel.getLanguage())
    }
}

@JvmOverloads
fun Fragment.openAuthDialogFragment(mode: AuthMode, handleError: (Exception) -> Unit, userLoginCredentials: Boolean = true) {
    try {
        AppUiHelpers.showAuthDialog(childFragmentManager, mode, userLoginCredentials)
    } catch (e: Exception) {
        handleError(e)
    }
}

/**
 * Same pattern as openAuthDialogFragment for the DP310 dialog, without the credentials flag.
 */
fun Fragment.openDP310DispositiveAuthDialogFragment(mode: AuthMode, handleError: (Exception) -> Unit) {
    try {
        AppUiHelpers.showDP310DispositiveAuthDialog(childFragmentManager, mode)
    } catch (e: Exception) {
        handleError(e)
    }
}

/**
 * Every callback is optional. ErrorObserver receives them in a different order from these
 * parameters (onFailure, onDismiss, onError, onClose, onCancel, onHandled, onRetry, ...), so keep
 * the two lists matched by name when changing either.
 */
fun <T> FragmentActivity.handleError(
    onError: ((Exception) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onRetry: ((Exception) -> Unit)? = null,
    onFailure: ((Exception, Boolean) -> Unit)? = null,
    onHandled: ((Exception) -> Unit)? = null,
    onAuthRequired: ((AuthType) -> Unit)? = null,
    onDP310Required: ((AuthType) -> Unit)? = null
): Observer<T> = ErrorObserver(
    this,
    onFailure,
    onDismiss,
    onError,
    onClose,
    onCancel,
    onHandled,
    onRetry,
    onAuthRequired,
    onDP310Required
)



/**
 * Five callbacks are required. onError is forwarded after them, followed by onCancel, onFailure
 * and onHandled, which differs from the order of the parameters here.
 */
fun <T> FragmentActivity.handleLoginError(
    onError: ((Exception) -> Unit)? = null,
    startEnrollmentFlow: () -> Unit,
    requestAuth: (authType: AuthType) -> Unit,
    licenseDeactivationRequired: () -> Unit,
    blockUserLogin: () -> Unit,
    resetUserLicense: () -> Unit,
    onCancel: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    onHandled: ((Exception) -> Unit)? = null
): Observer<T> = LoginErrorObserver(
    this,
    startEnrollmentFlow,
    requestAuth,
    licenseDeactivationRequired,
    blockUserLogin,
    resetUserLicense,
    onError,
    onCancel,
    onFailure,
    onHandled
)


/**
 * Torna alla radice della navigazione, rimuovendo dallo stack i passaggi intermedi
 * fino a una delle destinazioni radice elencate.
 */
fun Fragment.goBackToNavigationRoot(){
    // Destinations where back navigation stops; a new top-level destination has to be added here,
    // or goBackToNavigationRoot will pop past it.
    val rootFragmentIds = listOf(
        R.id.navigation_elenco_time_deposit,
        R.id.navigation_azioni_rapide,
        R.id.navigation_valrenex_ssd_list,
        R.id.navigation_payments_history,
        R.id.navigation_account_cards,
        R.id.navigation_ordini_titoli,
        R.id.navigation_contacts,
        R.id.navigation_compravendita_titoli_start,
        R.id.navigation_submenu,
        R.id.navigation_profile_sub_menu,
R.id.navigation_menu,
R.id.navigation_profile_menu,
R.id.navigation_trading,
R.id.navigation_account,
R.id.prelievoCardlessFragment,
R.id.navigation_elenco_one_click,
R.id.navigation_elenco_bonifici)
        
    // Throws IllegalStateException when no NavController can be found from this fragment.
    val navController = NavHostFragment.findNavController(this)
    // When the current destination is already one of these ids, nothing is popped.
    popBackStackToAnyOf(navController, rootFragmentIds)
}

/**
 * Imposta ai due pulsanti la stessa larghezza, pari alla maggiore delle due,
 * una volta che sono stati misurati
 */
fun Fragment.setSameSizeFilterButtons(leftBtn: MaterialButton, rightBtn: MaterialButton) {
    // Each post reads its button's width later on the UI thread; a width of 0 means that button
    // had not been laid out yet.
    var leftWidth = 0
    var rightWidth = 0

    // Shared by both posts and computed from the latest captured widths, so whichever post runs
    // second sees both values.
    fun updateColumnWidths() {
        val maxWidth = maxOf(leftWidth, rightWidth)
        // Skips the update while both widths are still 0. For example, widths 120 and 90 set both
        // buttons to 120, whichever post runs first.
        if (maxWidth > 0) {
            leftBtn.width = maxWidth
            rightBtn.width = maxWidth
        }
    }

    leftBtn.post {
        leftWidth = leftBtn.width
        updateColumnWidths()
    }

    rightBtn.post {
        rightWidth = rightBtn.width
        updateColumnWidths()
    }
}


/**
 * Chooses the dialog from data.state, and any other state shows nothing. dialog holds the value
 * returned by show(), and the listeners can only run after that assignment, so the lateinit is set
 * before they dismiss it.
 */
fun Fragment.showReleaseNoteDialog(
    data: ReleaseNoteData,
    translate: (String) -> CharSequence,
    setNotAskPreference: () -> Unit
) {
    lateinit var dialog: AlertDialog
    when (data.state){
        // In this message the positive callback stores the do-not-ask preference and then
        // dismisses, while the negative callback only dismisses.
        ReleaseNoteState.SHOW_MESSAGE ->
            dialog = AppUiHelpers.createDialogMessageTitleAndActions(
                requireActivity(),
                translate(getString(R.string.prelogin_noteRilascio_cosaCeDiNuovo)),
                AppUiHelpers.fromHtml(translate(getString(R.string.prelogin_noteRilascio_note_prefix) + "1.0.29").toString()),
                translate(getString(R.string.prelogin_noteRilascio_ok)),
                translate(getString(R.string.prelogin_noteRilascio_nonMostrarePiu)),
                object : DialogActionListener {
                    override fun onPositive() {
                       setNotAskPreference()
                        dialog.dismiss()
                    }

                    // DialogActionListener requires the extra action callbacks, and they do
                    // nothing in these dialogs.
                    override fun onActionA() {
                    }

                    override fun onActionB() {
                    }

                    override fun onActionC() {
                    }

                    override fun onActionD() {
                    }

                    override fun onActionE() {
                    }

                    override fun onNegative() {
                        dialog.dismiss()
                    }
                }
            ).show()
        // In the forced update, the positive callback opens the URL but does not dismiss, and the
        // negative callback is empty, so this listener never closes the dialog.
        ReleaseNoteState.STRONG_UPDATE_REQUIRED ->
            dialog = AppUiHelpers.createDialogWithSingleButton(
                requireActivity(),
                translate(getString(R.string.prelogin_noteRilascio_aggiornamentoForzatoTitolo)),
                AppUiHelpers.fromHtml(
                    translate(
                        getString(R.string.prelogin_noteRilascio_aggiornamentoForzatoDescrizione)
            ).toString()),
                translate(getString(R.string.prelogin_noteRilascio_aggiornamentoForzatoScarica)),
                object : DialogActionListener {
                    override fun onPositive() {
                        // A null url does nothing, and openBrowser ignores links that do not start
                        // with "http".
                        data.url?.let { openBrowser(it) }
                    }

                    override fun onActionA() {
                    }

                    override fun onActionB() {
                    }

                    override fun onActionC() {
                    }

                    override fun onActionD() {
                    }

                    override fun onActionE() {
                    }

                    override fun onNegative() {
                    }
                }
            ).show()
        // In the optional update, the positive callback opens the URL and dismisses, and the
        // negative callback only dismisses.
        ReleaseNoteState.LIGHT_UPDATE_REQUIRED ->
            dialog = AppUiHelpers.createDialogMessageTitleAndActions(
                requireActivity(),
                translate(getString(R.string.prelogin_noteRilascio_aggiornamentoTitolo)),
                AppUiHelpers.fromHtml(
                    translate(
                        getString(R.string.prelogin_noteRilascio_aggiornamentoDescrizione)
                    ).toString()
                ),
                translate(getString(R.string.prelogin_noteRilascio_aggiornamentoDopo)),
                translate(getString(R.string.prelogin_noteRilascio_aggiornamentoScarica)),
                object : DialogActionListener {
                    override fun onPositive() {
                            data.url?.let { openBrowser(it) }
                            dialog.dismiss()
                    }

                    override fun onActionA() {
                    }

                    override fun onActionB() {
                    }

                    override fun onActionC() {
                    }

                    override fun onActionD() {
                    }

                    override fun onActionE() {
                    }

                    override fun onNegative() {
                        dialog.dismiss()
                    }
                }
            ).show()
        else -> {}
    }
}

fun createErrorDialog(
    activity: FragmentActivity,
    uiState: UiState,
    onOkClick: () -> Unit,
    onDismiss: () -> Unit
): AlertDialog {
    val header = uiState.header ?: ""
    // Empty strings count as missing, so a title of "" shows DEFAULT_GENERIC_TITLE; here those
    // lateinit values must already be assigned.
    val title = uiState.title?.takeIf { it.isNotEmpty() }
        ?: DEFAULT_GENERIC_TITLE
    val message = uiState.description?.takeIf { it.isNotEmpty() }
        ?: DEFAULT_GENERIC_DESCRIPTION
    // Any non-null required value adds the marker; for example, "Importo non valido" becomes
    // "Importo non valido*".
    val messageRequired =
        message + if (uiState.required == null) "" else "*" // asterisco per il campo richiesto
    // The error icon, its tint, the result colour and two dimension resources are passed to the
    // builder, and the value returned by show() is returned to the caller.
    return AppUiHelpers.buildSingleButtonDialog(
        activity,
        header,
        title,
        messageRequired,
        activity.getDrawable(R.drawable.ic_errore),
        R.color.errorIcon,
        ErrorDialogListener(activity, uiState, onOkClick, onDismiss),
        R.color.negativeResult,
        R.dimen.size150,
        R.dimen.size120
    ).show()
}


fun Fragment.isFromMenu(): Boolean {
    // Missing arguments or a missing key both give false.
    return arguments?.getBoolean("is_from_menu", false) ?: return false
}

fun Fragment.getDisplayMetrics(): DisplayMetrics {
    // Uses the activity's resources, so it throws when the fragment is detached.
    return requireActivity().resources.displayMetrics
}

/**
 * Pops the back stack down to the nearest of [destinationIds]; stops at the graph's start
 * destination when none of them is on the stack.
 */
fun popBackStackToAnyOf(navController: NavController, destinationIds: List<Int>) {
    // Stops when the current destination is in destinationIds or popBackStack returns false. A
    // null current destination also keeps popping. For example, a stack A, B, C with only A listed
    // pops C and B and stops at A.
    while (navController.currentDestination?.id !in destinationIds && navController.popBackStack()) {
        // every pop removes one destination above the root
    }
}

// Receiver-first forms of the extensions above, for the callers that pass the fragment or
// activity as the first argument.

@JvmName("setupToolbarOf")
fun setupToolbar(fragment: Fragment, title: CharSequence) = fragment.setupToolbar(title)

@JvmName("setupToolbarBackWithActionOf")
fun setupToolbarBackWithAction(fragment: Fragment, title: CharSequence, otherAction: () -> Unit) =
    fragment.setupToolbarBackWithAction(title, otherAction)

@JvmName("setupToolbarAndSystemBackWithActionOf")
fun setupToolbarAndSystemBackWithAction(fragment: Fragment, title: CharSequence, onBackAction: () -> Unit) =
    fragment.setupToolbarAndSystemBackWithAction(title, onBackAction)

@JvmName("setupToolbarAndSystemBackWithDefaultActionOf")
fun setupToolbarAndSystemBackWithDefaultAction(fragment: Fragment, title: CharSequence) =
    fragment.setupToolbarAndSystemBackWithDefaultAction(title)

@JvmName("goBackToNavigationRootOf")
fun goBackToNavigationRoot(fragment: Fragment) = fragment.goBackToNavigationRoot()

@JvmName("closeSoftKeyboardOf")
fun closeSoftKeyboard(fragment: Fragment) = fragment.closeSoftKeyboard()

/**
 * Takes a nullable view, like the extension, so a null view does nothing.
 */
@JvmName("showSoftKeyboardOf")
fun showSoftKeyboard(view: View?) = view.showSoftKeyboard()

/**
 * Has the same NoSuchElementException rule as the extension when no child CDSBottomSheet exists.
 */
@JvmName("findBottomSheetOf")
fun findBottomSheet(fragment: Fragment): CDSBottomSheet = fragment.findBottomSheet()

@JvmName("isFromMenuOf")
fun isFromMenu(fragment: Fragment): Boolean = fragment.isFromMenu()

@JvmName("getBackToHomeActionItemOf")
fun getBackToHomeActionItem(fragment: Fragment, title: CharSequence, serviceValue: Int?): CDSMultipleActions.Action =
    fragment.getBackToHomeActionItem(title, serviceValue)

@JvmName("setSameSizeFilterButtonsOf")
fun setSameSizeFilterButtons(fragment: Fragment, leftBtn: MaterialButton, rightBtn: MaterialButton) =
    fragment.setSameSizeFilterButtons(leftBtn, rightBtn)

fun removeStyleFromHtml(fragment: Fragment, str: String): String = fragment.removeStyleFromHtmlString(str)

/**
 * Passes logout and sessionWarning in the extension's parameter order, and <T> must be given
 * explicitly because nothing else fixes it.
 */
@JvmName("handleSessionErrorOf")
fun <T> handleSessionError(activity: FragmentActivity, logout: () -> Unit, sessionWarning: () -> Unit): Observer<T> =
    activity.handleSessionError<T>(logout, sessionWarning)

/**
 * Repeats the extension's defaults so Kotlin callers can pass only the callbacks they need; the
 * forwarding call keeps the parameter order of the extension.
 */
@JvmName("handleErrorOf")
fun <T> handleError(
    activity: FragmentActivity,
    onError: ((Exception) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onRetry: ((Exception) -> Unit)? = null,
    onFailure: ((Exception, Boolean) -> Unit)? = null,
    onHandled: ((Exception) -> Unit)? = null,
    onAuthRequired: ((AuthType) -> Unit)? = null,
    onDP310Required: ((AuthType) -> Unit)? = null
): Observer<T> = activity.handleError(onError, onDismiss, onClose, onCancel, onRetry, onFailure, onHandled, onAuthRequired, onDP310Required)

/**
 * Forwards in the extension's parameter order, with onError first and its null default kept.
 */
@JvmName("handleLoginErrorOf")
fun <T> handleLoginError(
    activity: FragmentActivity,
    onError: ((Exception) -> Unit)? = null,
    startEnrollmentFlow: () -> Unit,
    requestAuth: (authType: AuthType) -> Unit,
    licenseDeactivationRequired: () -> Unit,
    blockUserLogin: () -> Unit,
    resetUserLicense: () -> Unit,
    onCancel: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    onHandled: ((Exception) -> Unit)? = null
): Observer<T> = activity.handleLoginError(
    onError, startEnrollmentFlow, requestAuth, licenseDeactivationRequired, blockUserLogin,
    resetUserLicense, onCancel, onFailure, onHandled
)
