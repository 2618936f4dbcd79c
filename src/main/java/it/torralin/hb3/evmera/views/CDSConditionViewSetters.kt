package it.torralin.hb3.evmera.views

// The condition and result views' properties under the setter names the documents' screen calls them by.

fun CDSConditionView.setTitleText(text: CharSequence?) { titleText = text }
fun CDSConditionView.setSubTitleText(text: CharSequence?) { subTitleText = text }
fun CDSConditionView.setCheckEnabled(enabled: Boolean) { checkEnabled = enabled }
fun CDSResultView.setErrorIconDrawableId(id: Int) { errorIconDrawableId = id }
fun CDSResultView.setErrorTintColorId(id: Int) { errorTintColorId = id }
