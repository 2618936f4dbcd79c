/*
 * Converts PagamentoPaypal to and from a JSON object with twelve named properties. Each value goes
 * to a Moshi adapter for its type, fetched once and shared by all properties of that type. Reading
 * collects values into locals while a bit mask records which keys appeared, then builds the object
 * through the class's synthetic defaults constructor, which is looked up on first use and cached.
 * Writing emits all twelve properties in a fixed order, and revocabile is the only property whose
 * absence or null aborts reading.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagamentoPaypalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PagamentoPaypal>() {
    /**
     * Names are matched by position: the index selectName returns is the branch number in fromJson
     * and the mask bit that branch clears, so reordering this list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("revocabile",
            "id", "payKey", "commissioneBanca", "importo", "importoValrenex",
            "codiceRapporto", "causale", "emailDestinatario", "stato",
            "idContattoBeneficiario", "idOneClickCollegata")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "revocabile")

    /**
     * One adapter per value type, reused for every property of that type: longAdapter serves four
     * properties, stringAdapter and doubleAdapter three each.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "payKey")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "commissioneBanca")

    private val statoAdapter: JsonAdapter<PagamentoPaypal.Stato?> = moshi.adapter(PagamentoPaypal.Stato::class.java,
            emptySet(), "stato")

    /**
     * Resolved on the first fromJson call and then reused; volatile so a constructor stored by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PagamentoPaypal>? = null

    override fun fromJson(reader: JsonReader): PagamentoPaypal {
        // Every bit starts set; reading property i clears bit i, its constructor parameter index,
        // and bit 0 is never cleared because revocabile has no default path. Example: an object
        // holding only revocabile and importo leaves 0xFFFFFFEF, so parameters 1–3 and 5–11 take
        // the class's defaults.
        var mask0 = -1
        var revocabile: Boolean? = null
        var id: Long? = null
        var payKey: String? = null
        var commissioneBanca: Double? = null
        var importo: Double? = null
        var importoValrenex: Double? = null
        var codiceRapporto: Long? = null
        var causale: String? = null
        var emailDestinatario: String? = null
        var stato: PagamentoPaypal.Stato? = null
        var idContattoBeneficiario: Long? = null
        var idOneClickCollegata: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This branch clears no mask bit: a JSON null fails here at once, while an absent
                // key fails only after the whole object is read.
                0 -> revocabile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revocabile",
                        "revocabile", reader)
                1 -> {
                    // A JSON null still clears the bit, so an explicit null replaces any default;
                    // a repeated key overwrites the earlier value.
                    id = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    payKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    commissioneBanca = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    importo = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    importoValrenex = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    causale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    emailDestinatario = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    stato = statoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    idContattoBeneficiario = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    idOneClickCollegata = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the twelve property types followed by the int mask and the marker type
        // of Kotlin's defaults constructor; concurrent first calls may each resolve it before the
        // cache is set.
        val localConstructor: Constructor<PagamentoPaypal> = this.constructorRef ?:
        PagamentoPaypal::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Long::class.javaObjectType, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java,
                PagamentoPaypal.Stato::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; parameters whose mask bit is still set
        // receive the defaults declared in PagamentoPaypal.
        return localConstructor.newInstance(
            revocabile ?: throw Util.missingProperty("revocabile", "revocabile", reader),
            id,
            payKey,
            commissioneBanca,
            importo,
            importoValrenex,
            codiceRapporto,
            causale,
            emailDestinatario,
            stato,
            idContattoBeneficiario,
            idOneClickCollegata,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: PagamentoPaypal?) {
        // A null object is rejected rather than written as JSON null; a nullSafe wrapper handles
        // that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written even when null; whether null ones reach the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("revocabile")
        booleanAdapter.toJson(writer, value.revocabile)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("payKey")
        stringAdapter.toJson(writer, value.payKey)
        writer.name("commissioneBanca")
        doubleAdapter.toJson(writer, value.commissioneBanca)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("importoValrenex")
        doubleAdapter.toJson(writer, value.importoValrenex)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("causale")
        stringAdapter.toJson(writer, value.causale)
        writer.name("emailDestinatario")
        stringAdapter.toJson(writer, value.emailDestinatario)
        writer.name("stato")
        statoAdapter.toJson(writer, value.stato)
        writer.name("idContattoBeneficiario")
        longAdapter.toJson(writer, value.idContattoBeneficiario)
        writer.name("idOneClickCollegata")
        longAdapter.toJson(writer, value.idOneClickCollegata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PagamentoPaypal)"
}
