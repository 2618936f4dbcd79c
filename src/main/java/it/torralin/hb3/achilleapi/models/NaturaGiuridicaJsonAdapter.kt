/*
 * Converts NaturaGiuridica to and from a JSON object with keys nome, codice and descrizione, all
 * through one shared string adapter. fromJson records which keys were present in mask0 and hands
 * that mask to the synthetic constructor, which uses defaults for the absent ones. Unknown keys
 * are skipped. toJson emits all three names in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NaturaGiuridicaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NaturaGiuridica>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nome", "codice", "descrizione")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "nome")

    @Volatile
    private var constructorRef: Constructor<NaturaGiuridica>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NaturaGiuridica)"

    override fun fromJson(reader: JsonReader): NaturaGiuridica {
        var name: String? = null
        var code: String? = null
        var description: String? = null
        // A key given as an explicit JSON null still clears its bit, so the passed null is used
        // instead of the default; here both are null, so the result is the same.
        var mask0 = -1

        reader.beginObject()
        // A repeated key is read again, and the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe.toInt())
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd.toInt())
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Build through the synthetic constructor, which applies defaults for the unset arguments
        val localConstructor: Constructor<NaturaGiuridica>? = this.constructorRef
                ?: NaturaGiuridica::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
        // Arguments follow the constructor's signature: the three fields, then the mask, then null
        // for the marker parameter that only sets this constructor apart.
        return localConstructor!!.newInstance(
                name,
                code,
                description,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: NaturaGiuridica?) {
        if (value == null) {
            // This adapter cannot write null itself; callers that want null output must wrap it
            // with nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)

        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)

        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)

        writer.endObject()
    }
}
