/*
 * Lets the mobile payments screens set design-system views and observe data in setter or property
 * style. Each function or property only forwards to the view's or fragment's own member and adds
 * no logic.
 */
package it.torralin.hb3.evmera.ui.renmetor

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.fragment.util.ActivationBaseFragment
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.CDSResultView
import it.torralin.hb3.evmera.views.amountslider.CDSAmountSlider

/* The views' setters and the screens' helpers as the mobile payments service's screens call them. */

fun CDSMultipleDetailActions.setTitle(text: CharSequence?) { title = text }

fun CDSMultipleDetailActions.setIcon(drawable: Drawable?) { icon = drawable }

/**
 * The getter always returns an empty list, never what was set; only the setter reaches the view.
 * The same holds for CDSMultipleActions.actions below.
 */
var CDSMultipleDetailActions.actions: List<CDSMultipleDetailActions.DetailAction>
    get() = emptyList()
    set(value) = setActions(value)

var CDSMultipleActions.title: CharSequence?
    get() = getTitle()
    set(value) = setTitle(value)

var CDSMultipleActions.actions: List<CDSMultipleActions.Action>
    get() = emptyList()
    set(value) = setActions(value)

fun CDSResultView.setTitleTextOk(text: CharSequence?) { titleTextOk = text }

fun CDSResultView.setSubTitleTextOk(text: CharSequence?) { subTitleTextOk = text }

fun CDSResultView.setTitleTextKo(text: CharSequence?) { titleTextKo = text }

fun CDSResultView.setSubTitleTextKo(text: CharSequence?) { subTitleTextKo = text }

fun CDSResultView.setSuccess(value: Boolean) { success = value }

fun CDSAmountSlider.setValue(amount: Double) { value = amount }

fun ActivationBaseFragment.getResourceText(@StringRes res: Int): CharSequence = getLocalizedText(res)

/**
 * Observes with the view's lifecycle owner, so the observer is dropped when the view is destroyed.
 * Calling it before the view exists fails, because viewLifecycleOwner is not yet available.
 */
fun <T> Fragment.observeLiveData(data: LiveData<T>, observer: Observer<in T>) = data.observe(viewLifecycleOwner, observer)

/**
 * source is evaluated once, at the call; after that it behaves like observeLiveData.
 */
fun <T> Fragment.bindObservers(source: () -> LiveData<T>, observer: Observer<in T>) = source().observe(viewLifecycleOwner, observer)
