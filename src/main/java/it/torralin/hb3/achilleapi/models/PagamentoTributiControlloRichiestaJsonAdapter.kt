/*
 * Converts PagamentoTributiControlloRichiesta to and from a JSON object with the keys
 * codiceRapporto, codiceFiscale and codicePagamento. Reading matches each key against a fixed
 * options table, decodes its value with a Long or String delegate adapter, and records which keys
 * were seen in a bit mask. The values and the mask then go by reflection to the class's synthetic
 * default-arguments constructor, which is looked up once and cached, so absent keys take the
 * declared defaults. Writing emits all three keys in table order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PagamentoTributiControlloRichiestaJsonAdapter(moshi: Moshi) : JsonAdapter<PagamentoTributiControlloRichiesta>() {

    /**
     * Each name's position is both the index selectName returns and its bit in mask0: 0
     * codiceRapporto, 1 codiceFiscale, 2 codicePagamento.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto", "codiceFiscale", "codicePagamento")

    /**
     * Requests the boxed java.lang.Long type to match the nullable Long constructor parameter; the
     * last argument only names the property in lookup error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    /**
     * One String adapter serves both String properties, even though it is requested under the name
     * codiceFiscale.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceFiscale")

    @Volatile
    private var constructorRef: Constructor<PagamentoTributiControlloRichiesta>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PagamentoTributiControlloRichiesta {
        var codiceRapporto: Long? = null
        var codiceFiscale: String? = null
        var codicePagamento: String? = null
        // All bits start set, which means "use the default"; each key read clears its bit.
        // Example: a body with only codiceFiscale leaves mask0 = 0xfffffffd, so codiceRapporto and
        // codicePagamento get their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value; clearing a bit that is already
                    // cleared changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceFiscale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    codicePagamento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("DEPRECATION")
        var localConstructorRef = this.constructorRef
        // Two threads may both miss the cache and each look up the constructor; they store
        // equivalent objects, so the race only costs an extra lookup.
        if (localConstructorRef == null) {
            localConstructorRef =
                PagamentoTributiControlloRichiesta::class.java.getDeclaredConstructor(*arrayOf(
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java))
            this.constructorRef = localConstructorRef
        }
        // The trailing null fills the DefaultConstructorMarker slot; an exception thrown inside
        // the constructor reaches the caller wrapped in InvocationTargetException.
        return localConstructorRef!!.newInstance(codiceRapporto, codiceFiscale, codicePagamento, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PagamentoTributiControlloRichiesta?) {
        // A null value is rejected rather than written as JSON null; callers that need null
        // support wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("codiceFiscale")
        stringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("codicePagamento")
        stringAdapter.toJson(writer, value.codicePagamento)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PagamentoTributiControlloRichiesta)"
    }

}
