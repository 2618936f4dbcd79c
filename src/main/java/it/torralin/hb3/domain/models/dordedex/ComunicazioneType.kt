/*
 * Enumerates two communication kinds, each paired with its integer code.
 */
package it.torralin.hb3.domain.models.dordedex

enum class ComunicazioneType(val value: Int) {
	ITEM(1),
	HEADER(2);

}
