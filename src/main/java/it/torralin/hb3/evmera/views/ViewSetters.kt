package it.torralin.hb3.evmera.views

/* The result's and the summaries' sections, set in the form the payment screens call them. */

fun CDSResultView.setTitleTextOk(text: CharSequence) { titleTextOk = text }
fun CDSResultView.setSubTitleTextOk(text: CharSequence) { subTitleTextOk = text }
fun CDSResultView.setTitleTextKo(text: CharSequence) { titleTextKo = text }
fun CDSResultView.setSubTitleTextKo(text: CharSequence?) { subTitleTextKo = text }
fun CDSResultView.setSuccess(value: Boolean) { success = value }
fun CDSMultipleDetailActions.setTitle(text: CharSequence) { title = text }
fun CDSMultipleDetailActions.setExpandeTitle(text: CharSequence) { expandeTitle = text }
fun CDSMultipleDetailActions.setCompressTitle(text: CharSequence) { compressTitle = text }
