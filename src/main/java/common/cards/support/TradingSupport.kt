package common.cards.support

import ca.cards.support.AppUiHelpers

/** A dossier's number in groups of four digits. */
fun formatDossier(number: String): String = AppUiHelpers.formatDossier(number)

/** The colour [this] with a fifth of its opacity: the background of a security's class mark. */
fun Int.toParsedColor(): Int = (this and 0x00FFFFFF) or (0x33 shl 24)
