package it.torralin.hb3.evmera.ui.common.multichoice

/* The multiple choice screen's texts under the names the screen reads them by. */

val MultiChoiceLabels.title: CharSequence get() = navTitle
val MultiChoiceLabels.searchHint: CharSequence get() = itemTitle
val MultiChoiceLabels.label: CharSequence get() = listLabel
val MultiChoiceLabels.emptyText: CharSequence get() = emptyListLabel
val MultiChoiceLabels.confirmText: CharSequence get() = saveButton
