/*
 * Converts DatiPagamentoTributo to and from JSON with Moshi. fromJson reads keys through an
 * options table, decodes each value with a delegate for its type, and records which keys appeared
 * as cleared bits in a mask. It then calls the defaults-aware constructor through reflection,
 * caching that constructor after the first call. toJson writes the eight properties back under the
 * same JSON names, so a decoded object re-encodes with identical keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class DatiPagamentoTributoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatiPagamentoTributo>() {

    /**
     * Index order here must match the when branches and the bit each branch clears in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idDisposzione",
        "statoDisposizione",
        "idPagamentoTributo",
        "tipo",
        "codicePresaInCarico",
        "statoTributo",
        "pagamento",
        "disposizione"
    )

    /**
     * Shared by all six String? fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "idDisposzione"
    )

    private val pagamentoAdapter: JsonAdapter<PagamentoTributi?> = moshi.adapter(
        PagamentoTributi::class.java,
        emptySet(),
        "pagamento"
    )

    /**
     * Moshi's Object adapter turns disposizione into plain maps, lists, strings, doubles, booleans
     * or null, with no typed model behind it; numbers therefore come back as Double.
     */
    private val objectAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "disposizione"
    )

    @Volatile
    private var cachedConstructor: Constructor<DatiPagamentoTributo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatiPagamentoTributo)"

    /**
     * The JSON key "idDisposzione" fills the local idDisposizione, which is passed first to the
     * constructor.
     */
    override fun fromJson(reader: JsonReader): DatiPagamentoTributo {
        var idDisposizione: String? = null
        var statoDisposizione: String? = null
        var idPagamentoTributo: String? = null
        var tipo: String? = null
        var codicePresaInCarico: String? = null
        var statoTributo: String? = null
        var pagamento: PagamentoTributi? = null
        var disposizione: Any? = null
        // Every set bit means "use the default". For example, {"tipo":"X","pagamento":null} clears
        // bits 3 and 6, giving 0xffffffb7, so tipo becomes "X", pagamento is an explicit null, and
        // the rest keep their defaults; an empty object leaves -1 and every default applies.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched key, so both the name and its value
                    // are skipped and the unknown key is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    idDisposizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    statoDisposizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    idPagamentoTributo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tipo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    codicePresaInCarico = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    statoTributo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    pagamento = pagamentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    disposizione = objectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // Signature is the eight property types in order, then the int mask, then the marker type;
        // it must stay aligned with the newInstance arguments below.
        val localConstructor: Constructor<DatiPagamentoTributo> =
            cachedConstructor ?: DatiPagamentoTributo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                PagamentoTributi::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                cachedConstructor = it
            }

        return localConstructor.newInstance(
            idDisposizione,
            statoDisposizione,
            idPagamentoTributo,
            tipo,
            codicePresaInCarico,
            statoTributo,
            pagamento,
            disposizione,
            mask0,
            /*DefaultConstructorMarker*/null
        )
    }

    /**
     * Throws on a null top-level value; the order of the writes matches the options table.
     */
    override fun toJson(writer: JsonWriter, value: DatiPagamentoTributo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idDisposzione")
        stringAdapter.toJson(writer, value.idDisposzione)

        writer.name("statoDisposizione")
        stringAdapter.toJson(writer, value.statoDisposizione)

        writer.name("idPagamentoTributo")
        stringAdapter.toJson(writer, value.idPagamentoTributo)

        writer.name("tipo")
        stringAdapter.toJson(writer, value.tipo)

        writer.name("codicePresaInCarico")
        stringAdapter.toJson(writer, value.codicePresaInCarico)

        writer.name("statoTributo")
        stringAdapter.toJson(writer, value.statoTributo)

        writer.name("pagamento")
        pagamentoAdapter.toJson(writer, value.pagamento)

        writer.name("disposizione")
        objectAdapter.toJson(writer, value.disposizione)

        writer.endObject()
    }
}
