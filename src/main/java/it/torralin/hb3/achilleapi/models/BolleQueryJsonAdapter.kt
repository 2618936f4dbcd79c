package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime
import java.lang.reflect.Constructor

@Suppress("unused")
class BolleQueryJsonAdapter(moshi: Moshi) : JsonAdapter<BolleQuery>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto", "dataDa", "dataA", "segno",
        "divisa", "listaGruppiMovimenti", "caricaSoloMovimenti")

    @JvmField
    val accountCodeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "codiceRapporto")

    @JvmField
    val fromDateAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataDa")

    @JvmField
    val signAdapter: JsonAdapter<BolleQuery.Segno> = moshi.adapter(BolleQuery.Segno::class.java, emptySet(), "segno")

    @JvmField
    val currencyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "divisa")

    @JvmField
    val movementGroupsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "listaGruppiMovimenti")

    @JvmField
    val movementsOnlyAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "caricaSoloMovimenti")

    @Volatile
    @JvmField
    var constructorRef: Constructor<BolleQuery>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BolleQuery").append(')')
    }

    override fun fromJson(reader: JsonReader): BolleQuery {
        var accountCode: Long? = null
        var fromDate: OffsetDateTime? = null
        var toDate: OffsetDateTime? = null
        var sign: BolleQuery.Segno? = null
        var currency: String? = null
        var movementGroups: List<String>? = null
        var movementsOnly: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = accountCodeAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("codiceRapporto", "codiceRapporto", reader)
                    }
                    accountCode = value
                }
                1 -> {
                    val value = fromDateAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("dataDa", "dataDa", reader)
                    }
                    fromDate = value
                }
                2 -> {
                    val value = fromDateAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("dataA", "dataA", reader)
                    }
                    toDate = value
                }
                3 -> {
                    val value = signAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("segno", "segno", reader)
                    }
                    sign = value
                }
                4 -> {
                    currency = currencyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    movementGroups = movementGroupsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    movementsOnly = movementsOnlyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef
            ?: BolleQuery::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                OffsetDateTime::class.java, OffsetDateTime::class.java, BolleQuery.Segno::class.java,
                String::class.java, List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            accountCode ?: throw Util.missingProperty("codiceRapporto", "codiceRapporto", reader),
            fromDate ?: throw Util.missingProperty("dataDa", "dataDa", reader),
            toDate ?: throw Util.missingProperty("dataA", "dataA", reader),
            sign ?: throw Util.missingProperty("segno", "segno", reader),
            currency,
            movementGroups,
            movementsOnly,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BolleQuery?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("codiceRapporto")
        accountCodeAdapter.toJson(writer, value.codiceRapporto)
        writer.name("dataDa")
        fromDateAdapter.toJson(writer, value.dataDa)
        writer.name("dataA")
        fromDateAdapter.toJson(writer, value.dataA)
        writer.name("segno")
        signAdapter.toJson(writer, value.segno)
        writer.name("divisa")
        currencyAdapter.toJson(writer, value.divisa)
        writer.name("listaGruppiMovimenti")
        movementGroupsAdapter.toJson(writer, value.listaGruppiMovimenti)
        writer.name("caricaSoloMovimenti")
        movementsOnlyAdapter.toJson(writer, value.caricaSoloMovimenti)
        writer.endObject()
    }
}
