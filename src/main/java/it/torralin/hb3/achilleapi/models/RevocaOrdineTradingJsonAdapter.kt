/*
 * Serializes RevocaOrdineTrading to and from a six-key JSON object. Each key's value goes to an
 * adapter chosen by its type, so three Long properties share one adapter. fromJson reads keys in
 * any order and clears one bit of a mask per key found. It then builds the result through the
 * default-argument constructor, which is looked up by reflection on first use and kept in
 * constructorRef. toJson always writes the six keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class RevocaOrdineTradingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RevocaOrdineTrading>() {
    /**
     * The when branches 0 to 5 in fromJson rely on this exact order, because selectName returns a
     * key's index in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione",
        "credenziale", "codiceRapporto", "titolo", "indicativoTitolo", "numeroOrdine")

    private val funzioneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    /**
     * Shared by codiceRapporto, titolo and numeroOrdine. javaObjectType requests boxed Long to
     * match the nullable properties.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "codiceRapporto")

    /**
     * Boxed Int, because indicativoTitolo is nullable.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "indicativoTitolo")

    @Volatile
    private var constructorRef: Constructor<RevocaOrdineTrading>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RevocaOrdineTrading").append(')')
    }

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader): RevocaOrdineTrading {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceRapporto: Long? = null
        var titolo: Long? = null
        var indicativoTitolo: Int? = null
        var numeroOrdine: Long? = null
        // Each property i owns bit i. Example: with only titolo and numeroOrdine present, bits 3
        // and 5 are cleared, so mask0 becomes 0xffffffd7 and the other four properties take
        // defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = funzioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    titolo = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    indicativoTitolo = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    numeroOrdine = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Nullable properties map to boxed parameter types. The Int primitive and marker
        // parameters after them identify the default-argument constructor, and their order must
        // match the data class.
        val localConstructor: Constructor<RevocaOrdineTrading> =
            this.constructorRef ?: RevocaOrdineTrading::class.java.getDeclaredConstructor(
        String::class.java,
        CredenzialeDispositiva::class.java,
        Long::class.javaObjectType,
        Long::class.javaObjectType,
        Int::class.javaObjectType,
        Long::class.javaObjectType,
        Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bits still set in mask0 tell the constructor which arguments to replace with defaults;
        // the final null fills the marker parameter.
        return localConstructor.newInstance(
            funzione,
            credenziale,
            codiceRapporto,
            titolo,
            indicativoTitolo,
            numeroOrdine,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RevocaOrdineTrading?) {
        // Non-null only; nullable use needs the adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        funzioneAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value.credenziale)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("titolo")
        longAdapter.toJson(writer, value.titolo)
        writer.name("indicativoTitolo")
        integerAdapter.toJson(writer, value.indicativoTitolo)
        writer.name("numeroOrdine")
        longAdapter.toJson(writer, value.numeroOrdine)
        writer.endObject()
    }
}
