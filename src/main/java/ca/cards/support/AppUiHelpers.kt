package ca.cards.support

import app.ui.mapper.toCDBonifico
import support.extensions.common.formatNumberSpan as formatQuantity
import app.ui.mapper.toUIBonifico
import app.ui.mapper.toUiOneClickOperation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import it.torralin.hb3.evmera.views.cardcarousel.SnapOnScrollListener
import ui.carousel.base.CarouselSelectionCallback
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import app.bank.mobile.core.ui.auth.pin.SelezioneState
import app.ui.fragment.util.UiLoadingHandler
import app.ui.list.DialogActionListener
import app.ui.list.InfoTooltip
import com.google.android.material.textfield.TextInputLayout
import it.torralin.hb3.domain.models.finanzamobile.CDWatchlist
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.views.trading.CDSWatchlist
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared helpers of the screens (sizes, colours, text fields, amounts, dialogs, loading), called
 * from Kotlin and Java alike. The top-level functions of this package give the same helpers in
 * extension form.
 */
object AppUiHelpers {

    /** The cards of [accounts] as the F24 start screen's carousel shows them (F24AmountObserver); the amounts shown when [amountVisible]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun toAccountCards(
        accounts: List<app.correspondence.dto.AccountStatement>?, selectedAccount: String?, amountVisible: Boolean, isSaving: Boolean,
        cardColorHandler: app.ui.CardColorHandler, availableTitle: CharSequence, amountPlaceholder: CharSequence, subtitle: CharSequence?,
        cashTitle: CharSequence?, cashPlaceholder: CharSequence?, cashSubtitle: CharSequence?, contabileLabel: CharSequence?,
        timeDepositLabel: CharSequence?, defaults: Int,
    ): List<it.torralin.hb3.evmera.views.accountcardcarousel.Account> = accounts.toAccountCards(
        !amountVisible, false, cardColorHandler, availableTitle, amountPlaceholder, contabileLabel, timeDepositLabel
    )

    /** A new, empty F24 of the bank [abi] (its company code), dated today. */
    @JvmStatic
    fun createF24Model(abi: Int?): it.torralin.hb3.evmera.ui.f24.UIModelloF24 = Date().let { now ->
        it.torralin.hb3.evmera.ui.f24.UIModelloF24(null, it.torralin.hb3.evmera.ui.f24.builders.UIContribuente(
            fiscalCode = "", taxYear = null, surname = "", firstName = "", birthDate = null, gender = "", municipality = "", province = "",
            minorTaxpayerFiscalCode = null, minorTaxpayerCode = null),
            emptyList(), null, 0L, abi?.toString().orEmpty(), "", now, now, now, "", false, "SEMPLIFICATO", 0.0, 0L, null,
            it.torralin.hb3.evmera.ui.common.UIDispositiveState())
    }

    /** The F24 form as the device keeps it (its local draft table): the payer and the dates. */
    @JvmStatic
    fun toCDModelloF24(f24: it.torralin.hb3.evmera.ui.f24.UIModelloF24) = with(f24.taxpayer) {
        it.torralin.hb3.data.database.entities.AutosaveDraftEntity.F24DraftEntity(
            tipologia = it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave.F24.value, codiceRapporto = f24.accountCode,
            codiceAzienda = f24.companyCode, codiceCab = f24.cabCode, dataInserimento = f24.insertionDate.time,
            dataOperazione = f24.operationDate.time, dataPagamento = f24.paymentDate.time, tipologiaF24 = f24.typology,
            saldoFinale = f24.finalBalance, codiceFiscale = fiscalCode, annoImpostaSolare = taxYear?.let { if (it) 1 else 0 },
            cognome = surname, nome = firstName, dataNascita = birthDate?.time, sesso = gender, comune = municipality, provincia = province,
            codiceFiscaleTutore = guardianFiscalCode, codiceIdentificativoCftutore = guardianIdentifier, identificativoOperazione = f24.operationId
        )
    }

    private val ITALIAN = DecimalFormatSymbols(Locale.ITALY)

    /** The watchlists as the watchlist screen's rows. */
    @JvmStatic
    fun toCDSWatchlists(watchlists: List<CDWatchlist>): List<CDSWatchlist> = watchlists.map { CDSWatchlist(it.codice, it.nome, it.tipo) }

    /** The drawable of the menu icon [name] ("menu.bonifico_ordinario": ic_menu_bonifico_ordinario), else [fallback]. */
    @JvmStatic
    fun resolveMenuIcon(name: String, context: Context, fallback: Int): Drawable? {
        val id = context.resources.getIdentifier("ic_" + name.replace('.', '_'), "drawable", context.packageName)
        return ContextCompat.getDrawable(context, if (id != 0) id else fallback)
    }

    // --- Authorisation dialogs ------------------------------------------------------------

    /** Opens the PIN pad for [mode] (login, password change, disposition, ...). */
    @JvmStatic
    @JvmOverloads
    fun showAuthDialog(fragmentManager: FragmentManager, mode: AuthMode, userLoginCredentials: Boolean = true) =
        if (mode.authType == it.torralin.hb3.evmera.ui.auth.AuthType.SECURE_CALL_CHOOSE || mode.authType == it.torralin.hb3.evmera.ui.auth.AuthType.SECURE_CALL_DIRECT) {
            // The secure call: its dialog (argument "mode") waits for the call's outcome instead of a PIN.
            app.albelia.dialog.AlbeLiaAuthDialog().apply { arguments = androidx.core.os.bundleOf("mode" to mode) }
                .show(fragmentManager, "AlbeLiaAuthDialog")
        } else SelezioneState.show(fragmentManager, mode, userLoginCredentials)

    /**
     * Hands the secure call's outcome to the screen that opened [dialog] (as the PIN pad does), then
     * closes the dialog.
     */
    @JvmStatic
    fun dialogResultObserver(dialog: androidx.fragment.app.DialogFragment, viewModel: app.ui.BaseViewModel) =
        androidx.lifecycle.Observer<app.client.core.ui.screens.auth.DialogResult> { result ->
            val listener = dialog.parentFragment as? it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
            val callbacks = dialog.parentFragment as? app.core.ui.common.screen.auth.AuthCallbacks
            when (result) {
                is app.client.core.ui.screens.auth.DialogResult.Tipizzata -> listener?.onResult(result.value)
                is app.client.core.ui.screens.auth.DialogResult.Confirmation -> listener?.onResult(
                    it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata(
                        if (result.confirmed) it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
                        else it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO
                    )
                )
                is app.client.core.ui.screens.auth.DialogResult.Failure ->
                    callbacks?.onError(result.exception) ?: listener?.onError(result.exception) ?: viewModel.showError(result.exception)
                app.client.core.ui.screens.auth.DialogResult.Cleared -> callbacks?.returnToLogin()
            }
            dialog.dismissAllowingStateLoss()
        }

    /** Opens the dialog that takes the OTP of the DP310 token for [mode]. */
    @JvmStatic
    fun showDP310DispositiveAuthDialog(fragmentManager: FragmentManager, mode: AuthMode) =
        SelezioneState.show(fragmentManager, mode, dp310 = true)

    // --- Sizes and theme ----------------------------------------------------------------

    @JvmStatic
    /** [dp] in pixels at the screen's density. */
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /**
     * A view-model property computed from two LiveData sources: `val x by combine(Pair(a, b)) { a, b -> ... }`
     * holds transform(a, b) after every value either source takes, observable as an [ObservableProperty].
     */
    fun <A, B, T> combine(
        sources: Pair<androidx.lifecycle.LiveData<A>, androidx.lifecycle.LiveData<B>>,
        transform: (A?, B?) -> T
    ): kotlin.properties.PropertyDelegateProvider<Any?, kotlin.properties.ReadOnlyProperty<Any?, T>> =
        kotlin.properties.PropertyDelegateProvider { thisRef, property ->
            val combined = app.ui.fragment.util.ObservableProperty<T>().provideDelegate(thisRef, property)
            val update = androidx.lifecycle.Observer<Any?> {
                combined.setValue(thisRef, property, transform(sources.first.value, sources.second.value))
            }
            sources.first.observeForever(update)
            sources.second.observeForever(update)
            kotlin.properties.ReadOnlyProperty { _, _ -> combined.getValue(thisRef, property) }
        }

    /** The same over two view-model properties declared `by ObservableProperty(...)`, read after either changes. */
    @JvmName("combineProperties")
    fun <A, B, T> combine(
        sources: Pair<kotlin.reflect.KProperty0<A>, kotlin.reflect.KProperty0<B>>,
        transform: (A, B) -> T
    ): kotlin.properties.PropertyDelegateProvider<Any?, kotlin.properties.ReadOnlyProperty<Any?, T>> =
        combine(Pair(app.ui.fragment.util.ObservableProperty.observe(sources.first),
            app.ui.fragment.util.ObservableProperty.observe(sources.second))) { _, _ -> transform(sources.first.get(), sources.second.get()) }

    /**
     * A view-model property computed by the suspending [transform] from an observable property's every value,
     * in the view model's scope (with [context]); observable as an [ObservableProperty], null until computed.
     */
    fun <A, T> mapSuspending(
        source: kotlin.reflect.KProperty0<A>,
        context: kotlin.coroutines.CoroutineContext,
        transform: suspend (A) -> T
    ): kotlin.properties.PropertyDelegateProvider<Any?, kotlin.properties.ReadOnlyProperty<Any?, T?>> =
        kotlin.properties.PropertyDelegateProvider { thisRef, property ->
            val mapped = app.ui.fragment.util.ObservableProperty<T?>().provideDelegate(thisRef, property)
            val scope = (thisRef as? androidx.lifecycle.ViewModel)?.viewModelScope
                ?: kotlinx.coroutines.MainScope()
            var job: kotlinx.coroutines.Job? = null
            app.ui.fragment.util.ObservableProperty.observe(source).observeForever { value ->
                job?.cancel()
                job = scope.launch(context) { transform(value).let { if (isActive) mapped.setValue(thisRef, property, it) } }
            }
            kotlin.properties.ReadOnlyProperty { _, _ -> mapped.getValue(thisRef, property) }
        }

    /**
     * The figures of a dossier's card ([cardCarouselType]) for its detail: its code [index], the deal [profilo]
     * it stands for and its [accountBalance]; the number hidden unless [isDettaglioVisible].
     */
    fun createCardDetails(
        cardCarouselType: it.torralin.hb3.evmera.views.cardcarousel.CardType,
        index: String,
        isDettaglioVisible: Boolean,
        profilo: app.correspondence.dto.AccountProfile?,
        accountBalance: app.correspondence.dto.AccountBalance
    ): it.torralin.hb3.evmera.views.accountcardcarousel.Account.Details =
        it.torralin.hb3.evmera.views.accountcardcarousel.Account.Details(
            title = profilo?.alias, number = index, type = cardCarouselType, dealId = profilo?.id,
            balance = accountBalance.saldoDisponibile, accountingBalance = accountBalance.saldoContabile,
            currencyCode = accountBalance.divisa, description = profilo?.codiceRapportoFormattatoPerTipo,
            alias = profilo?.alias, isNumberHidden = !isDettaglioVisible
        )

    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    /** The [sheet]'s height when collapsed, in dp ([animate]: moves to it). */
    @JvmStatic
    fun setPeekHeight(sheet: it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet, heightDp: Float, animate: Boolean) {
        if (sheet.view != null) sheet.behavior.setPeekHeight(dpToPx(heightDp, sheet.resources), animate)
    }

    @JvmStatic
    fun isDarkThemeOn(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The dark theme's flag as a screen reads it from its context (the SDD form's account cards). */
    @JvmStatic
    fun readFromContext(context: Context): Boolean = isDarkThemeOn(context)

    /**
     * The carousel's cards of [dossiers] ([type] cards titled [title]): balances shown when
     * [amountVisible], else [amountPlaceholder]; colours from [colors] for [settings]' theme.
     */
    @JvmStatic
    @JvmOverloads
    fun buildDossierCards(
        dossiers: List<app.correspondence.dto.AccountStatement>?, title: CharSequence?, amountVisible: Boolean,
        colors: app.ui.CardColorHandler, settings: app.bank.mobile.ui.AppSettings, availabilityTitle: CharSequence,
        amountPlaceholder: CharSequence, type: it.torralin.hb3.evmera.views.cardcarousel.CardType =
            it.torralin.hb3.evmera.views.cardcarousel.CardType.DOSSIER_CARD,
    ): List<it.torralin.hb3.evmera.views.accountcardcarousel.Account> =
        dossiers.toAccountCards(!amountVisible, settings.darkModeOn, colors, availabilityTitle, amountPlaceholder)
            .map { if (it.type == type) it else it.copy(type = type) }

    /** Narrow screens (under 360dp) get the compact layouts. */
    @JvmStatic
    fun isCompactLayout(context: Context): Boolean = context.resources.configuration.screenWidthDp < 360

    /** Applies the theme chosen by the user (an AppCompatDelegate night mode). */
    @JvmStatic
    fun updateAppTheme(activity: AppCompatActivity, theme: Int) {
        AppCompatDelegate.setDefaultNightMode(theme)
        activity.delegate.applyDayNight()
    }

    @JvmStatic
    fun closeKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // --- Colours ------------------------------------------------------------------------

    @JvmStatic
    fun isLightColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5

    /**
     * Moves [color] in HSV space: [hueShift] in degrees, [saturationShift] and [valueShift] as
     * fractions; the default gives the darker shade used for the second shape of the cards.
     */
    @JvmStatic
    @JvmOverloads
    fun shiftColorHsv(color: Int, hueShift: Float = 0f, saturationShift: Float = 0f, valueShift: Float = -0.15f): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[0] = (hsv[0] + hueShift + 360f) % 360f
        hsv[1] = (hsv[1] + saturationShift).coerceIn(0f, 1f)
        hsv[2] = (hsv[2] + valueShift).coerceIn(0f, 1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    /** A colour that stands out on [color]: lighter when it is dark, darker when it is light. */
    @JvmStatic
    fun adjustColor(color: Int): Int = shiftColorHsv(color, valueShift = if (isLightColor(color)) -0.2f else 0.2f)

    @JvmStatic
    fun setLayerTint(drawable: Drawable, layerId: Int, color: Int) {
        val layer = (drawable.mutate() as? LayerDrawable)?.findDrawableByLayerId(layerId) ?: return
        DrawableCompat.setTint(DrawableCompat.wrap(layer), color)
    }

    @JvmStatic
    fun setLayerColorFilter(drawable: Drawable, layerId: Int, color: Int, mode: BlendModeCompat) {
        val layer = (drawable.mutate() as? LayerDrawable)?.findDrawableByLayerId(layerId) ?: return
        layer.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
    }

    // --- Texts --------------------------------------------------------------------------

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)

    /** "IT60X0542811101000000123456" -> "IT60 X054 2811 1010 0000 0123 456". */
    /**
     * A movements filter the bank can answer: the period's start not after its end, the minimum
     * amount not over the maximum; else a ValidationException saying which.
     */
    @JvmStatic
    @Throws(app.core.banking.ui.util.ValidationException::class)
    fun validateFilter(filter: app.credit.model.MovementFilter) {
        val start = filter.startDate
        val end = filter.endDate
        if (start != null && end != null && start.after(end))
            throw app.core.banking.ui.util.ValidationException("La data iniziale non può essere successiva alla data finale")
        val min = filter.minimalAmount
        val max = filter.maximalAmount
        if (min != null && max != null && min > max)
            throw app.core.banking.ui.util.ValidationException("L'importo minimo non può superare l'importo massimo")
    }

    /** [flow] collected into [collector] while [owner] is started. */
    @JvmStatic
    fun <T> collectWithLifecycle(flow: kotlinx.coroutines.flow.Flow<T>, owner: androidx.lifecycle.LifecycleOwner, collector: kotlinx.coroutines.flow.FlowCollector<T>) {
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { flow.collect(collector) } }
    }

    /** A savings book's filter the bank can answer: the period's start not after its end. */
    @JvmStatic
    @Throws(app.core.banking.ui.util.ValidationException::class)
    fun validateFilter(filter: it.torralin.hb3.evmera.ui.librettirisparmio.LibrettiRisparmioFilter) {
        val start = filter.fromDate
        val end = filter.toDate
        if (start != null && end != null && start.isAfter(end))
            throw app.core.banking.ui.util.ValidationException("La data iniziale non può essere successiva alla data finale")
    }

    /** A securities orders' filter the bank can answer: the period's start not after its end. */
    @JvmStatic
    @Throws(app.core.banking.ui.util.ValidationException::class)
    fun validateFilter(filter: it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilter) {
        val start = filter.fromDate
        val end = filter.toDate
        if (start != null && end != null && start.isAfter(end))
            throw app.core.banking.ui.util.ValidationException("La data iniziale non può essere successiva alla data finale")
    }

    /** The transfer screens' forms of the domain's transfer and One-Click operation. */
    fun toUIBonifico(data: app.domain.models.BonificoSepaData) = data.toUIBonifico()

    fun toIxveBexData(bonifico: it.torralin.hb3.evmera.ui.common.UIBonifico) = bonifico.toCDBonifico()

    fun toUiOneClickOperation(data: app.domain.models.OneClickData) = data.toUiOneClickOperation()

    /** The on-behalf-of holder's data as the transfer's form takes it back. */
    @JvmStatic
    fun toUiOrderDetails(d: it.torralin.hb3.domain.models.bonifici.CDDatiDettOrdiPerContoDi) =
        it.torralin.hb3.evmera.ui.common.UIDatiDettOrdiPerContoDi(d.intestazione, d.indirizzo, d.comune, d.cap, d.provincia, d.paese)

    @JvmStatic
    fun formatIban(iban: String): String = iban.replace(" ", "").chunked(4).joinToString(" ")

    /** A dossier's number as the dossier cards show it: plain digits in groups of four, a formatted code as it is. */
    @JvmStatic
    fun formatDossier(number: String): String =
        number.trim().let { if (it.all(Char::isDigit)) it.chunked(4).joinToString(" ") else it }

    /** Snaps [recyclerView]'s cards with [snapHelper] and tells [callback] which card is selected. */
    @JvmStatic
    fun attachSnapHelperWithListener(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        behavior: SnapOnScrollListener.Behavior,
        callback: CarouselSelectionCallback,
    ) {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(SnapOnScrollListener(snapHelper, behavior, callback))
    }

    /** Shows only the last four digits of a card number: "**** **** **** 1234". */
    @JvmStatic
    @JvmOverloads
    fun maskCardNumber(number: String, mask: String = "**** **** **** "): String {
        val digits = number.replace(" ", "")
        return if (digits.length <= 4) digits else mask + digits.takeLast(4)
    }

    @JvmStatic
    fun toDateOrNull(text: String?, pattern: String): Date? {
        if (text.isNullOrBlank()) return null
        return try {
            SimpleDateFormat(pattern, Locale.ITALY).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** Parses a date written as "dd/MM/yyyy". */
    @JvmStatic
    fun toDateDefault(text: String): Date? = toDateOrNull(text, "dd/MM/yyyy")

    // --- Amounts ------------------------------------------------------------------------

    /** "1.234,56" (Italian) -> 1234.56; text that is no number gives 0.0. */
    @JvmStatic
    fun toFormattedDoubleWithReplace(text: String): Double = toFormattedDoubleWithReplaceOrNull(text) ?: 0.0

    /** A value a screen goes on with must be there. */
    @JvmStatic
    fun checkValue(value: Any?) {
        checkNotNull(value)
    }

    @JvmStatic
    fun toFormattedDoubleWithReplaceOrNull(text: String): Double? =
        text.replace(" ", "").replace("€", "").replace(".", "").replace(",", ".").toDoubleOrNull()

    /** Parses "1234.56" (dot as decimal separator; earlier dots, as in "1.234.56", group thousands); text that is no number gives 0.0. */
    @JvmStatic
    fun toFormattedDouble(text: String): Double {
        val t = text.trim()
        val point = t.lastIndexOf('.')
        return (if (point < 0) t else t.substring(0, point).replace(".", "") + t.substring(point)).toDoubleOrNull() ?: 0.0
    }

    /** "13.60", "13,60" or "1.360,00" -> the amount: the last '.' or ',' is the decimal separator, earlier ones group thousands; text that is no number gives null. */
    @JvmStatic
    fun parseAmount(text: String): Double? = text.trim().replace(',', '.').let { t ->
        t.lastIndexOf('.').let { p -> if (p < 0) t else t.substring(0, p).replace(".", "") + t.substring(p) }
    }.toDoubleOrNull()

    /** 1234.5 -> "1.234,50". */
    @JvmStatic
    fun formatAmountText(amount: Double): String = DecimalFormat("#,##0.00", ITALIAN).format(amount)

    /** A quantity (a book's level) in [locale]'s language. */
    @JvmStatic
    fun formatNumberSpan(value: Number, textSize: Int, locale: java.util.Locale): CharSequence =
        value.formatQuantity(textSize, locale.language)

    /** Rewrites the amount typed in [editText] as "1.234,50" (called when the field loses the focus). */
    @JvmStatic
    fun formatOnFocusLost(editText: EditText) {
        toFormattedDoubleWithReplaceOrNull(editText.text.toString())?.let {
            editText.setText(formatAmountText(it))
        }
    }

    /**
     * Keeps the amount typed in [field] (an EditText or a TextInputLayout) grouped by thousands
     * as the user types ("1.234,5"); at most two decimals after the comma.
     */
    @JvmStatic
    fun addCurrencyFormatterTextWatcher(field: View, format: Any? = null) {
        val editText = (field as? TextInputLayout)?.editText ?: field as? EditText ?: return
        editText.addTextChangedListener(object : TextWatcher {
            private var editing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (editing) return
                val raw = s.toString().replace(".", "")
                if (raw.isEmpty()) return
                val comma = raw.indexOf(',')
                val integerDigits = (if (comma >= 0) raw.substring(0, comma) else raw).filter { it.isDigit() }
                val decimals = if (comma >= 0) "," + raw.substring(comma + 1).filter { it.isDigit() }.take(2) else ""
                val grouped = integerDigits.toLongOrNull()?.let { DecimalFormat("#,##0", ITALIAN).format(it) } ?: integerDigits
                val formatted = grouped + decimals
                if (formatted != s.toString()) {
                    editing = true
                    // The field's number key listener filters the Editable: it would drop the grouping dot or the comma.
                    val filters = s.filters
                    s.filters = emptyArray()
                    s.replace(0, s.length, formatted)
                    s.filters = filters
                    editing = false
                }
            }
        })
    }

    /** Groups what is typed in [editText] by four characters, upper case (IBAN). */
    @JvmStatic
    fun addFourCharTextWatcher(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            private var editing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (editing) return
                val formatted = formatIban(s.toString().uppercase(Locale.ROOT))
                if (formatted != s.toString()) {
                    editing = true
                    s.replace(0, s.length, formatted)
                    editing = false
                }
            }
        })
    }

    /** Keeps only the characters of a phone number (digits and a leading "+"). */
    @JvmStatic
    fun addPhoneNumberTextWatcher(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            private var editing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (editing) return
                val text = s.toString()
                val cleaned = text.filterIndexed { i, c -> c.isDigit() || (c == '+' && i == 0) }
                if (cleaned != text) {
                    editing = true
                    s.replace(0, s.length, cleaned)
                    editing = false
                }
            }
        })
    }

    // --- Form fields --------------------------------------------------------------------

    /** The info icon at the end of [layout] opens [tooltip]. */
    @JvmStatic
    fun setupEndIconClick(tooltip: InfoTooltip, layout: TextInputLayout) {
        layout.setEndIconOnClickListener { tooltip.show(it) }
    }

    /** A field that cannot be changed now (e.g. the date of an instant transfer) shows dimmed. */
    @JvmStatic
    fun setEnabledDisabledStyle(layout: TextInputLayout, context: Context) {
        layout.alpha = if (layout.isEnabled) 1f else 0.5f
    }

    /** Shows [error] under [layout], with [iconRes] as error icon when given. */
    @JvmStatic
    @JvmOverloads
    fun setErrorWithDrawable(layout: TextInputLayout, error: CharSequence?, iconRes: Int = 0) {
        layout.error = error
        if (iconRes != 0) layout.setErrorIconDrawable(iconRes)
    }

    // --- Loading ------------------------------------------------------------------------

    @JvmStatic
    fun showLoading(viewModel: UiLoadingHandler, context: Any?) = viewModel.showLoading()

    @JvmStatic
    fun hideLoading(viewModel: UiLoadingHandler, context: Any?) = viewModel.hideLoading()

    @JvmStatic
    fun startLoading(viewModel: UiLoadingHandler, context: Any?) = viewModel.startLoading()

    @JvmStatic
    fun stopLoading(viewModel: UiLoadingHandler, context: Any?) = viewModel.stopLoading()

    @JvmStatic
    fun showLoader(viewModel: UiLoadingHandler, context: Any?) = viewModel.showLoading()

    @JvmStatic
    fun hideLoader(viewModel: UiLoadingHandler, context: Any?) = viewModel.hideLoading()


    // --- RiBa ---------------------------------------------------------------------------

    /** The rows of the RiBa notices [ribas], of [type], with their labels and amounts in [currencyCode]. */
    @JvmStatic
    fun toRibaModels(
        ribas: List<app.payments.riba.AvvisoViewModel>,
        type: it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel.RibaType,
        scadenzaText: CharSequence,
        ricevutaText: CharSequence,
        causaleText: CharSequence,
        language: String?,
        currencyCode: String
    ) = ribas.map { riba ->
        it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel(
            dataScadenza = riba.dataScadenza?.let { date -> java.text.SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(date) },
            dataScadenzaLabel = scadenzaText, numeroAvviso = riba.numeroAvviso, numeroRicevuta = riba.numeroRicevuta,
            numeroRicevutaLabel = ricevutaText, creditore = riba.creditore, motivazionePagamento = riba.motivazionePagamento,
            motivazionePagamentoLabel = causaleText,
            importoText = app.ui.fragment.util.AmountFormatter.format(riba.importo, language = language, currency = currencyCode),
            importoDouble = riba.importo, codiceFiscale = riba.codiceFiscale, numeroOperazione = riba.numeroOperazione, viewType = type
        )
    }

    // --- Dialogs ------------------------------------------------------------------------

    // The dialog helpers return the builder; callers show it with show(), which returns the dialog.

    /** Dialog with a cancelling and a confirming button (onNegative/onCancel, onPositive/onConfirm). */
    @JvmStatic
    fun createDialogWithTwoButtons(
        activity: Activity,
        title: CharSequence,
        message: CharSequence,
        negativeText: CharSequence,
        positiveText: CharSequence,
        listener: DialogActionListener
    ): AlertDialog.Builder = AlertDialog.Builder(activity)
        .setTitle(title.takeIf { it.isNotEmpty() })
        .setMessage(message)
        .setNegativeButton(negativeText) { _, _ -> listener.onNegative(); listener.onCancel() }
        .setPositiveButton(positiveText) { _, _ -> listener.onPositive(); listener.onConfirm() }

    @JvmStatic
    fun createDialogMessageTitleAndActions(
        activity: Activity,
        title: CharSequence,
        message: CharSequence,
        negativeText: CharSequence,
        positiveText: CharSequence,
        listener: DialogActionListener
    ): AlertDialog.Builder = createDialogWithTwoButtons(activity, title, message, negativeText, positiveText, listener)

    @JvmStatic
    fun createConfirmDialog(
        activity: Activity,
        title: CharSequence,
        message: CharSequence,
        negativeText: CharSequence,
        positiveText: CharSequence,
        listener: DialogActionListener
    ): AlertDialog.Builder = createDialogWithTwoButtons(activity, title, message, negativeText, positiveText, listener)

    /**
     * Dialog with a text field ([text], editable when [isTextEnabled]) and a choice among the list rows of
     * [items] ([dropDownSelection] chosen first); its button hands both to [listener].
     */
    @JvmStatic
    fun createDialogInputWithSingleButtonAndDropdown(
        activity: Activity,
        title: CharSequence,
        message: CharSequence,
        buttonText: CharSequence,
        listener: app.ui.list.DropdownListener,
        text: String,
        textHint: String,
        items: ArrayList<app.ui.list.ListRow>,
        dropDownHint: String,
        dropDownSelection: String,
        isTextEnabled: Boolean,
        isDropDownEnabled: Boolean
    ): AlertDialog.Builder {
        val choices = items.filter { !it.isHeader }.map { it.text.toString() }
        val input = EditText(activity).apply { setText(text); hint = textHint; isEnabled = isTextEnabled }
        val dropDown = android.widget.Spinner(activity).apply {
            adapter = android.widget.ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, choices)
            contentDescription = dropDownHint
            choices.indexOf(dropDownSelection).takeIf { it >= 0 }?.let { setSelection(it) }
            isEnabled = isDropDownEnabled
        }
        val content = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(input)
            addView(dropDown)
        }
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setView(content)
            .setPositiveButton(buttonText) { _, _ ->
                listener.onConfirm(input.text.toString(), dropDown.selectedItem?.toString().orEmpty())
            }
    }

    /** The drawable of the icon [name] (ic_<name>), else that of [fallback]. */
    @JvmStatic
    fun getIcon(resourceProvider: app.domain.resources.ResourceProvider, name: String?, fallback: String): Int =
        resourceProvider.getIdentifier("ic_${name.orEmpty()}", "drawable", resourceProvider.getResourceId("ic_$fallback", "drawable"))

    /** Dialog with one button, which calls onPositive/onConfirm; it cannot be dismissed otherwise. */
    @JvmStatic
    fun createDialogWithSingleButton(
        activity: Activity,
        title: CharSequence,
        message: CharSequence,
        buttonText: CharSequence,
        listener: DialogActionListener
    ): AlertDialog.Builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(buttonText) { _, _ -> listener.onPositive(); listener.onConfirm() }

    /**
     * Result dialog (e.g. errors): [header] above the [title], [icon] tinted with [iconColor],
     * one OK button (onPositive); dismissing it otherwise calls onNegative.
     */
    @JvmStatic
    fun buildSingleButtonDialog(
        activity: Activity,
        header: CharSequence,
        title: CharSequence,
        message: CharSequence,
        icon: Drawable?,
        iconColor: Int,
        listener: DialogActionListener,
        buttonColor: Int,
        iconWidth: Int,
        iconHeight: Int
    ): AlertDialog.Builder {
        val tinted = icon?.mutate()?.also {
            DrawableCompat.setTint(DrawableCompat.wrap(it), ContextCompat.getColor(activity, iconColor))
            it.setBounds(0, 0, activity.resources.getDimensionPixelSize(iconWidth), activity.resources.getDimensionPixelSize(iconHeight))
        }
        return object : AlertDialog.Builder(activity) {
            override fun create(): AlertDialog = super.create().also { dialog ->
                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(activity, buttonColor))
                }
            }
        }
            .setTitle(if (header.isEmpty()) title else "$header\n$title")
            .setMessage(message)
            .setIcon(tinted)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onPositive() }
            .setOnCancelListener { listener.onNegative() }
    }

    // --- Preconditions ------------------------------------------------------------------

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        check(condition) { message }
    }

    /** The value a step gave, which the next step needs: none fails. */
    @JvmStatic
    fun requireResult(value: Any?) {
        requireNotNull(value) { "No result" }
    }

    /** Sets [bottomSheet]'s peek height to [minHeight] dp, expanded when [expanded]. */
    @JvmStatic
    fun setBottomSheetHeight(bottomSheet: it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet, minHeight: Float, expanded: Boolean) {
        bottomSheet.setPeekHeight(dpToPx(minHeight, bottomSheet.resources))
        if (expanded) bottomSheet.next()
    }

    /**
     * The securities of [titles] whose name or ISIN holds [text] (case aside) and, when [filterType] is given,
     * of that class (raggruppamento); groups left empty are dropped.
     */
    fun filterTitles(
        titles: List<app.portfolio.position.SecurityPosition>,
        text: String?,
        filterType: Int?,
    ): List<app.portfolio.position.SecurityPosition> = titles.map { title ->
        app.portfolio.position.SecurityPosition(title.asset2?.map { group ->
            group.copy(elements = group.elements.filter { e ->
                (text.isNullOrBlank() || e.descrizione?.contains(text, true) == true || e.isin?.contains(text, true) == true) &&
                    (filterType == null || e.raggruppamento == filterType)
            })
        }?.filter { it.elements.isNotEmpty() })
    }

    // --- Prepaid cards ----------------------------------------------------------------------


    /** The accounts that can top up a prepaid card, as the account carousel shows them; the amounts shown when [showAmount], [showBalance] as the dark-theme flag. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun buildCardAccounts(
        accounts: List<app.correspondence.dto.AccountStatement>?, language: String, showAmount: Boolean, showBalance: Boolean,
        cardColorHandler: app.ui.CardColorHandler, availabilityTitleText: CharSequence, amountPlaceholderText: CharSequence,
        cardType: it.torralin.hb3.evmera.views.cardcarousel.CardType, prepaidTitleText: CharSequence,
    ): List<it.torralin.hb3.evmera.views.accountcardcarousel.Account> =
        accounts.toAccountCards(!showAmount, showBalance, cardColorHandler, availabilityTitleText, amountPlaceholderText)

    /**
     * The user's prepaid cards as the carousel shows them (CARTA_E_SI_CARD: the name, the masked card number, the
     * available balance, or [amountPlaceholderText] unless [showAmount]); each card carries its PAN.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun buildBalanceAccounts(
        balanceAccounts: List<app.banking.core.domain.models.cards.CardBalance>?, language: String, showAmount: Boolean,
        showBalance: Boolean, cardColorHandler: app.ui.CardColorHandler, availabilityTitleText: CharSequence,
        amountPlaceholderText: CharSequence, bookBalanceTitleText: CharSequence, timeDepositBalanceTitleText: CharSequence,
    ): List<it.torralin.hb3.evmera.views.accountcardcarousel.Account> = balanceAccounts.orEmpty().mapNotNull { card ->
        val profile = card.rapporto ?: return@mapNotNull null
        val type = it.torralin.hb3.evmera.views.cardcarousel.CardType.CARTA_E_SI_CARD
        val currency = card.saldo?.divisa ?: profile.divisa ?: "EUR"
        val available = card.saldo?.saldoDisponibile
        val pan = card.pan ?: profile.pan
        it.torralin.hb3.evmera.views.accountcardcarousel.Account(
            id = profile.id,
            type = type,
            color = (if (showBalance) profile.coloreCardDark else profile.coloreCardLight) ?: cardColorHandler.getCardColor(showBalance, type, profile.cardId),
            name = profile.alias ?: profile.intestazione.orEmpty(),
            description = profile.intestazione,
            iban = pan.orEmpty(),
            number = pan,
            balance = available?.let { if (showAmount) app.ui.fragment.util.AmountFormatter.format(it, 16, 12, language, currency) else amountPlaceholderText },
            balanceTitle = availabilityTitleText,
            holderName = profile.intestazione,
            accountId = profile.id?.toString(),
            details = it.torralin.hb3.evmera.views.accountcardcarousel.Account.Details(
                title = profile.alias ?: profile.intestazione, number = pan, type = type, dealId = profile.id,
                balance = available, accountingBalance = card.saldo?.saldoContabile, currencyCode = currency,
                description = profile.intestazione, alias = profile.alias,
            ),
            pan = pan,
        )
    }
}
