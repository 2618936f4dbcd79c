/*
 * Holds a transfer beneficiary as immutable nullable properties that all default to null, so a
 * caller passes only what it knows. Equality is written by hand: equals, hashCode and toString
 * each walk the same sixteen properties in declaration order. A property added to the constructor
 * must be added to all three methods, or equality and hashing will ignore it.
 */
package it.torralin.hb3.domain.models.bonifici

import org.app.core.domain.data.transfer.Indirizzo
import java.util.Objects

/**
 * This is a plain class, not a data class, so it has no generated copy or componentN functions.
 */
class CDBeneficiario(
        /**
         * Tipo di coordinate utilizzate nel bonifico
         */
        val tipoCoordinate: TipoCoordinate? = null,
        /**
         * codiceIban
         */
        val codiceIban: String? = null,
        /**
         * codiceAbi:
         * banca destinatario
         */
        val codiceAbi: Int? = null,
        /**
         * codiceCab:
         * filiale banca destinatario
         */
        val codiceCab: Int? = null,
        /**
         * codiceBic
         */
        val codiceBic: String? = null,
        /**
         * ndg del beneficiario
         */
        val ndg: Long? = null,
        /**
         * anagrafica:
         * anagrafica del beneficiario
         */
        val anagrafica: String? = null,
        /**
         * indirizzo:
         * indirizzo del beneficiario
         */
        val indirizzo: Indirizzo? = null,
        /**
         * casuale:
         * causale del bonifico
         */
        val causale: String? = null,
        /**
         * rapporto da cui addebitare
         */
        val contoValrenex: Long? = null,
        val tipoCarta: String? = null,
        val primoNumero: String? = null,
        val secondoNumero: String? = null,
        val anagraficaOriginale: String? = null,
        val tipoBeneficiario: String? = null,
        val contoCoge: Int? = null,
) {

    /**
     * Checks reference identity first, then the type, then compares every property with ==, which
     * is null-safe: two nulls match, and a null never equals a set value.
     */
    override fun equals(other: Any?) = this === other || (other is CDBeneficiario
            && this.tipoCoordinate == other.tipoCoordinate
            && this.codiceIban == other.codiceIban
            && this.codiceAbi == other.codiceAbi
            && this.codiceCab == other.codiceCab
            && this.codiceBic == other.codiceBic
            && this.ndg == other.ndg
            && this.anagrafica == other.anagrafica
            && this.indirizzo == other.indirizzo
            && this.causale == other.causale
            && this.contoValrenex == other.contoValrenex
            && this.tipoCarta == other.tipoCarta
            && this.primoNumero == other.primoNumero
            && this.secondoNumero == other.secondoNumero
            && this.anagraficaOriginale == other.anagraficaOriginale
            && this.tipoBeneficiario == other.tipoBeneficiario
            && this.contoCoge == other.contoCoge)

    /**
     * Folds each property in with factor 31, and Objects.hashCode makes a null count as 0. With
     * every property null the result is 0. With only codiceAbi = 5 the result is 5 times 31 to the
     * 13th power, because Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = Objects.hashCode(tipoCoordinate)
        result = result * 31 + Objects.hashCode(codiceIban)
        result = result * 31 + Objects.hashCode(codiceAbi)
        result = result * 31 + Objects.hashCode(codiceCab)
        result = result * 31 + Objects.hashCode(codiceBic)
        result = result * 31 + Objects.hashCode(ndg)
        result = result * 31 + Objects.hashCode(anagrafica)
        result = result * 31 + Objects.hashCode(indirizzo)
        result = result * 31 + Objects.hashCode(causale)
        result = result * 31 + Objects.hashCode(contoValrenex)
        result = result * 31 + Objects.hashCode(tipoCarta)
        result = result * 31 + Objects.hashCode(primoNumero)
        result = result * 31 + Objects.hashCode(secondoNumero)
        result = result * 31 + Objects.hashCode(anagraficaOriginale)
        result = result * 31 + Objects.hashCode(tipoBeneficiario)
        result = result * 31 + Objects.hashCode(contoCoge)
        return result
    }

    /**
     * Prints primoNumero, secondoNumero and anagraficaOriginale under the labels num1, num2 and
     * anagraficaOri.
     */
    override fun toString(): String {
        return "CDBeneficiario(tipoCoordinate=$tipoCoordinate" +
                ", codiceIban=$codiceIban" +
                ", codiceAbi=$codiceAbi" +
                ", codiceCab=$codiceCab" +
                ", codiceBic=$codiceBic" +
                ", ndg=$ndg" +
                ", anagrafica=$anagrafica" +
                ", indirizzo=$indirizzo" +
                ", causale=$causale" +
                ", contoValrenex=$contoValrenex" +
                ", tipoCarta=$tipoCarta" +
                ", num1=$primoNumero" +
                ", num2=$secondoNumero" +
                ", anagraficaOri=$anagraficaOriginale" +
                ", tipoBeneficiario=$tipoBeneficiario" +
                ", contoCoge=$contoCoge)"
    }

    enum class TipoCoordinate(private val value: String) {
        i("I"),
        r("R");
    }
}
