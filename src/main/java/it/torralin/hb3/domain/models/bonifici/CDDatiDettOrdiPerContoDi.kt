/*
 * Holds a party's personal data as nullable strings plus a D/P type code. It is declared a data
 * class, but its own equals, hashCode and toString replace the generated ones; copy and the
 * component functions are still generated.
 */
package it.torralin.hb3.domain.models.bonifici

import java.util.Objects

/**
 * Dati anagrafici (es intestazione, indirizzo, ...)
 */
data class CDDatiDettOrdiPerContoDi(
        /**
         * tipo di soggetto (D o P)
         */
        val tipo: CDTipo? = null,
        val intestazione: String? = null,
        val indirizzo: String? = null,
        val comune: String? = null,
        val cap: String? = null,
        val provincia: String? = null,
        val paese: String? = null
) {
    /**
     * Equal only when all seven properties match under null-safe ==.
     */
    override fun equals(other: Any?) = this === other || (other is CDDatiDettOrdiPerContoDi
            && this.tipo == other.tipo
            && this.intestazione == other.intestazione
            && this.indirizzo == other.indirizzo
            && this.comune == other.comune
            && this.cap == other.cap
            && this.provincia == other.provincia
            && this.paese == other.paese)

    /**
     * Uses the same 31-multiplier fold over the same seven properties as equals, with null
     * counting as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = Objects.hashCode(tipo)
        result = result * 31 + Objects.hashCode(intestazione)
        result = result * 31 + Objects.hashCode(indirizzo)
        result = result * 31 + Objects.hashCode(comune)
        result = result * 31 + Objects.hashCode(cap)
        result = result * 31 + Objects.hashCode(provincia)
        result = result * 31 + Objects.hashCode(paese)
        return result
    }

    override fun toString(): String {
        return "CDDatiDettOrdiPerContoDi(tipo=$tipo" +
                ", intestazione=$intestazione" +
                ", indirizzo=$indirizzo" +
                ", comune=$comune" +
                ", cap=$cap" +
                ", provincia=$provincia" +
                ", paese=$paese)"
    }

    /**
     * The codes D and P are private; callers work with the constants d and p.
     */
    enum class CDTipo(private val value: String) {
        d("D"),
        p("P");
    }
}
