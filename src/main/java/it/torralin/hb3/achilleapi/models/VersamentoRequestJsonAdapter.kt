/*
 * Converts VersamentoRequest objects to and from JSON objects with seventeen named properties,
 * using Moshi's streaming reader and writer. Each property is decoded or encoded by one of a few
 * delegate adapters obtained from the Moshi instance at construction, and properties of the same
 * type share a delegate. Reading collects values into locals and clears one mask bit per property
 * seen. It then builds the object through Kotlin's synthetic default-argument constructor, so
 * absent properties take their declared defaults. Writing emits every property in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.torralin.hb3.achilleapi.models.VersamentoRequest.Operazione
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("JsonReader", "unused", "DEPRECATION")
class VersamentoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VersamentoRequest>() {
    /**
     * Name table used by selectName: each name's position is the index handled in fromJson and
     * also the bit it clears in the mask, so reordering or inserting entries must be mirrored in
     * both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "codiceRapporto",
        "contoDossier",
        "operazione",
        "societa",
        "codiceFondo",
        "isinFondo",
        "codicePratica",
        "importo",
        "stato",
        "dataValuta",
        "checkConflittoInteressi",
        "checkAppropriatezza",
        "codiceEsito",
        "modalitaPagamento",
        "origineFondi",
        "pgEsito"
    )
    /**
     * One delegate serves every String property; the property name passed in only labels this
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Boxed types are requested so a JSON null decodes to a null Long instead of failing, and the
     * Double, Boolean and Int delegates below use boxed types for the same reason.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "codiceRapporto"
    )
    private val operazioneAdapter: JsonAdapter<Operazione?> = moshi.adapter(
        Operazione::class.java, emptySet(),
        "operazione"
    )
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "importo"
    )
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java, emptySet(),
            "dataValuta"
        )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "checkConflittoInteressi"
    )
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "modalitaPagamento"
    )

    /**
     * Reflective constructor lookup, cached after the first fromJson call; it is volatile so a
     * reference stored by one thread is visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VersamentoRequest>? = null

    /**
     * Reads one JSON object and returns a new VersamentoRequest. Unknown names are skipped, a
     * property present with JSON null stays null rather than taking its default, and a repeated
     * name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): VersamentoRequest {
        var requestId: String?
        var rapportoCode: Long?
        var stateAccount: Long?
        var operation: Operazione?
        var company: String?
        var fundCode: String?
        var fundIsin: String?
        var practiceCode: String?
        var amount: Double?
        var status: String?
        var valueDate: OffsetDateTime?
        var check: Boolean?
        var suitability: Boolean?
        var codiceEsito: String?
        var paymentMethod: Int?
        var origineFondi: String?
        var pgEsito: String?

        reader.beginObject()
        // Every local starts null; if its property is absent it is passed to the constructor
        // unchanged, and the set mask bit makes the constructor ignore it.
        requestId = null
        rapportoCode = null
        stateAccount = null
        operation = null
        company = null
        fundCode = null
        fundIsin = null
        practiceCode = null
        amount = null
        status = null
        valueDate = null
        check = null
        suitability = null
        codiceEsito = null
        paymentMethod = null
        origineFondi = null
        pgEsito = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the property's index in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested or not, are consumed so
                    // the next loop turn starts at the following name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    requestId = stringAdapter.fromJson(reader)
                    // Each mask constant is ~(1 shl index), so here bit 0 is cleared. For JSON
                    // holding only id and importo, mask0 ends as -1 and 0xfffffffe and 0xfffffeff,
                    // which is 0xfffffefe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    rapportoCode = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    stateAccount = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    operation = operazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    company = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    fundCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    fundIsin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    practiceCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    amount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    valueDate = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    check = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    suitability = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    codiceEsito = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    paymentMethod = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    origineFondi = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    pgEsito = stringAdapter.fromJson(reader)
                    // Index 16 clears bit 16, the highest one used; all seventeen properties fit
                    // in one Int mask, and bits 17 to 31 stay set.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // Looks up Kotlin's synthetic default-argument constructor: the seventeen property types
        // in declaration order, then an int mask and a DefaultConstructorMarker. If these types
        // stop matching the class, getDeclaredConstructor throws NoSuchMethodException.
        val constructorRef = this.constructorRef ?: VersamentoRequest::class.java.getDeclaredConstructor(
            String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
            Operazione::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Double::class.javaObjectType, String::class.java, OffsetDateTime::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Argument order must match the lookup above, and the trailing null fills the marker slot.
        // Each set bit in mask0 tells the constructor to use that parameter's declared default
        // instead of the value passed.
        return constructorRef.newInstance(
            requestId, rapportoCode, stateAccount, operation, company, fundCode,
            fundIsin, practiceCode, amount, status, valueDate, check, suitability,
            codiceEsito, paymentMethod, origineFondi, pgEsito, mask0, null
        )
    }

    /**
     * Writes every property under its JSON name in options order; whether null-valued properties
     * appear depends on the writer's serializeNulls setting. A null VersamentoRequest is rejected,
     * so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VersamentoRequest?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value_.codiceRapporto)
        writer.name("contoDossier")
        longAdapter.toJson(writer, value_.contoDossier)
        writer.name("operazione")
        operazioneAdapter.toJson(writer, value_.operazione)
        writer.name("societa")
        stringAdapter.toJson(writer, value_.societa)
        writer.name("codiceFondo")
        stringAdapter.toJson(writer, value_.codiceFondo)
        writer.name("isinFondo")
        stringAdapter.toJson(writer, value_.isinFondo)
        writer.name("codicePratica")
        stringAdapter.toJson(writer, value_.codicePratica)
        writer.name("importo")
        doubleAdapter.toJson(writer, value_.importo)
        writer.name("stato")
        stringAdapter.toJson(writer, value_.stato)
        writer.name("dataValuta")
        offsetDateTimeAdapter.toJson(writer, value_.dataValuta)
        writer.name("checkConflittoInteressi")
        booleanAdapter.toJson(writer, value_.checkConflittoInteressi)
        writer.name("checkAppropriatezza")
        booleanAdapter.toJson(writer, value_.checkAppropriatezza)
        writer.name("codiceEsito")
        stringAdapter.toJson(writer, value_.codiceEsito)
        writer.name("modalitaPagamento")
        integerAdapter.toJson(writer, value_.modalitaPagamento)
        writer.name("origineFondi")
        stringAdapter.toJson(writer, value_.origineFondi)
        writer.name("pgEsito")
        stringAdapter.toJson(writer, value_.pgEsito)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, naming the type it handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(VersamentoRequest)"
    }
}
