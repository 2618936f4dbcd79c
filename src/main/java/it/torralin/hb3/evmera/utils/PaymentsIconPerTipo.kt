package it.torralin.hb3.evmera.utils

/**
 * Maps a string code to a string key such as "menu.cytenix". The key is plain text, not an Android
 * resource id.
 */
enum class PaymentsIconPerTipo(val code: String, private val resource: String) {
    PAYMENT_TYPE_1("freccia", "menu.bollettino_bancario_dispo"),
    PAYMENT_TYPE_2("cartaRicaricabile", "menu.ricarica_selsaza"),
    PAYMENT_TYPE_3("cytenix", "menu.cytenix"),
    PAYMENT_TYPE_4("bonificoDeposito", "menu.bonifico_conto_deposito"),
    PAYMENT_TYPE_5("cartaconto", "menu.ricarica_cartaconto"),
    PAYMENT_TYPE_6("bonificoOrdinario", "menu.bonifico_ordinario"),
    PAYMENT_TYPE_7("bonificoFiscale", "menu.bonifico_agevolazione_fiscale"),
    PAYMENT_TYPE_8("bonificoGiroconto", "menu.bonifico_giroconto"),
    PAYMENT_TYPE_9("talbeLor", "menu.bonifico_estero"),
    PAYMENT_TYPE_10("bonificoBir", "menu.bonifico_rilevante"),
    PAYMENT_TYPE_11("bollettinoPostale", "menu.bollettino_postale_premarcato"),
    PAYMENT_TYPE_12("ricaricheCellulare", "menu.ricarica_cellulare"),
    PAYMENT_TYPE_13("mav", "menu.mav"),
    PAYMENT_TYPE_14("rav", "menu.rav"),
    PAYMENT_TYPE_15("semplificato", "menu.f24_semplificato"),
    PAYMENT_TYPE_16("cbill", "menu.e_billing");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Cytenix" or " cytenix" do not match. A null or
         * unknown code returns null instead of a fallback, unlike the color lookups, so callers
         * must handle null.
         */
        fun getIconByType(code: String?): String? = getResourceByCode(code)

        fun getResourceByCode(code: String?): String? = when(code){
            PAYMENT_TYPE_1.code -> PAYMENT_TYPE_1.resource
            PAYMENT_TYPE_2.code -> PAYMENT_TYPE_2.resource
            PAYMENT_TYPE_3.code -> PAYMENT_TYPE_3.resource
            PAYMENT_TYPE_4.code -> PAYMENT_TYPE_4.resource
            PAYMENT_TYPE_5.code -> PAYMENT_TYPE_5.resource
            PAYMENT_TYPE_6.code -> PAYMENT_TYPE_6.resource
            PAYMENT_TYPE_7.code -> PAYMENT_TYPE_7.resource
            PAYMENT_TYPE_8.code -> PAYMENT_TYPE_8.resource
            PAYMENT_TYPE_9.code -> PAYMENT_TYPE_9.resource
            PAYMENT_TYPE_10.code -> PAYMENT_TYPE_10.resource
            PAYMENT_TYPE_11.code -> PAYMENT_TYPE_11.resource
            PAYMENT_TYPE_12.code -> PAYMENT_TYPE_12.resource
            PAYMENT_TYPE_13.code -> PAYMENT_TYPE_13.resource
            PAYMENT_TYPE_14.code -> PAYMENT_TYPE_14.resource
            PAYMENT_TYPE_15.code -> PAYMENT_TYPE_15.resource
            PAYMENT_TYPE_16.code -> PAYMENT_TYPE_16.resource
            else -> null
        }

    }

}
