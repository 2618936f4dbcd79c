/*
 * Each AppUiHelpers function gets an extension form and a plain top-level form, and both forward
 * their arguments unchanged, so Kotlin and Java callers reach the same code. An extension and a
 * top-level function with the same parameters compile to the same static signature in this file's
 * JVM class, and the @JvmName annotations give the second form another JVM name so the two do not
 * clash. Only the first dialog builder calls AppUiHelpers. The other two drop the title or wrap a
 * lambda in a DialogActionListener, then call it. No state is held here.
 */
package ca.cards.support

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ui.fragment.util.UiLoadingHandler
import app.ui.list.DialogActionListener
import app.ui.list.InfoTooltip
import com.google.android.material.textfield.TextInputLayout

// Extension and receiver-first forms of the AppUiHelpers functions, as the screens call them.

fun Context.isDarkThemeOn(): Boolean = AppUiHelpers.isDarkThemeOn(this)

/**
 * Without this name, this function and the Context extension above would both compile to
 * isDarkThemeOn(Context), which is a platform declaration clash.
 */
@JvmName("isDarkThemeOnOf")
fun isDarkThemeOn(context: Context): Boolean = AppUiHelpers.isDarkThemeOn(context)

fun InfoTooltip.setupEndIconClick(layout: TextInputLayout) = AppUiHelpers.setupEndIconClick(this, layout)

@JvmName("setupEndIconClickOf")
fun setupEndIconClick(tooltip: InfoTooltip, layout: TextInputLayout) = AppUiHelpers.setupEndIconClick(tooltip, layout)

fun String.toFormattedDoubleWithReplace(): Double = AppUiHelpers.toFormattedDoubleWithReplace(this)

fun String.formatIban(): String = AppUiHelpers.formatIban(this)

@JvmName("formatIbanOf")
fun formatIban(iban: String): String = AppUiHelpers.formatIban(iban)

fun String.parseAmount(): Double? = AppUiHelpers.parseAmount(this)

@JvmName("parseAmountOf")
fun parseAmount(text: String): Double? = AppUiHelpers.parseAmount(text)

/**
 * This reads the text of the layout's inner EditText and yields null when the layout has none. It
 * calls the OrNull converter rather than the parseAmount helper.
 */
fun TextInputLayout.parseAmount(): Double? =
    editText?.text?.toString()?.let { AppUiHelpers.toFormattedDoubleWithReplaceOrNull(it) }

/**
 * The format argument is untyped and defaults to null; it reaches AppUiHelpers as given.
 */
fun View.addCurrencyFormatterTextWatcher(format: Any? = null) = AppUiHelpers.addCurrencyFormatterTextWatcher(this, format)

@JvmName("addCurrencyFormatterTextWatcherOf")
fun addCurrencyFormatterTextWatcher(field: View, format: Any? = null) = AppUiHelpers.addCurrencyFormatterTextWatcher(field, format)

fun EditText.addPhoneNumberTextWatcher() = AppUiHelpers.addPhoneNumberTextWatcher(this)

@JvmName("addPhoneNumberTextWatcherOf")
fun addPhoneNumberTextWatcher(editText: EditText) = AppUiHelpers.addPhoneNumberTextWatcher(editText)

/**
 * View and Fragment both expose resources, so both forms take them from the receiver.
 */
fun View.dpToPx(dp: Float): Int = AppUiHelpers.dpToPx(dp, resources)

fun Fragment.dpToPx(dp: Float): Int = AppUiHelpers.dpToPx(dp, resources)

fun dpToPx(dp: Float, resources: android.content.res.Resources): Int = AppUiHelpers.dpToPx(dp, resources)

fun showLoading(viewModel: UiLoadingHandler) = viewModel.showLoading()

fun hideLoading(viewModel: UiLoadingHandler) = viewModel.hideLoading()

fun Activity.createDialogWithTwoButtons(
    title: CharSequence,
    message: CharSequence,
    negativeText: CharSequence,
    positiveText: CharSequence,
    listener: DialogActionListener
): AlertDialog.Builder = AppUiHelpers.createDialogWithTwoButtons(this, title, message, negativeText, positiveText, listener)

/** The same dialog without a title, its buttons named as the lists name them. */
fun Activity.createDialogWithTwoButtons(
    message: CharSequence,
    negativeButtonText: CharSequence,
    positiveButtonText: CharSequence,
    positiveListener: DialogActionListener
): AlertDialog.Builder = createDialogWithTwoButtons("", message, negativeButtonText, positiveButtonText, positiveListener)

/** The same dialog, its buttons named as the F24 reasons' screen names them: [onConfirm] on yes. */
fun Activity.createDialogWithTwoButtons(
    title: CharSequence,
    message: CharSequence,
    noButtonTitle: CharSequence,
    yesButtonTitle: CharSequence,
    onConfirm: () -> Unit
): AlertDialog.Builder = createDialogWithTwoButtons(title, message, noButtonTitle, yesButtonTitle, object : DialogActionListener {
    // Here onConfirm() resolves to the captured lambda parameter, because a local shadows the
    // object's own member. Renaming the parameter would make this call itself.
    override fun onConfirm() = onConfirm()
})

/** A field's look follows its enabled state: a disabled field is drawn faded. */
fun com.google.android.material.textfield.TextInputLayout.setEnabledDisabledStyles(context: Context) {
    // This reads the layout's own enabled flag, so call it after changing isEnabled. A disabled
    // layout gives alpha 0.5, an enabled one 1.
    alpha = if (isEnabled) 1f else 0.5f
    // The inner field takes the layout's state so a faded field also refuses input. Nothing
    // happens when there is no EditText.
    editText?.isEnabled = isEnabled
}

/** A field drawn dimmed while it is disabled. */
@Suppress("UNUSED_PARAMETER")
fun enabledDisabledStyle(view: android.view.View, context: Context) {
    // Only the alpha changes; the view's enabled state stays as it was.
    view.alpha = if (view.isEnabled) 1f else 0.5f
}

/** A view-model property computed from the category's budget (declared `by ObservableProperty`); observable itself. */
@Suppress("UNCHECKED_CAST")
fun <T> app.bilancio.category.MovementsSource.mapLive(transform: (app.domain.models.widgets.BilancioResult?) -> T) =
    app.cards.support.mapObservable(this as kotlin.reflect.KProperty0<app.domain.models.widgets.BilancioResult?>, transform)
