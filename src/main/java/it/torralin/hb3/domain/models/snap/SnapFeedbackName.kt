/*
 * Pairs each snap feedback option with a readable label string.
 */
package it.torralin.hb3.domain.models.snap

enum class SnapFeedbackName(val value: String) {
	INTERESSATO("Interessato"),
	VISTO("Visto"),
	NON_INTERESSATO("Non Interessato"),
	DOPO("Dopo")
}
