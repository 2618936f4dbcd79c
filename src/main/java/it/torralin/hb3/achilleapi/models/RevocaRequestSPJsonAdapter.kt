/*
 * Converts RevocaRequestSP values to and from JSON objects with four keys. fromJson decodes each
 * recognised key through the child adapter for its type and clears that key's bit in a mask. It
 * then builds the object through a cached reflective constructor, which applies the null default
 * for any key not read. toJson emits the four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.util.Objects

class RevocaRequestSPJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RevocaRequestSP>() {
    /**
     * The index selectName returns for each name here drives both the when branch and the bit
     * cleared, so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "codiceRapporto",
        "revocaRequestSP")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter<CredenzialeDispositiva?>(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val codiceRapportoAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    private val revocaRequestSPAdapter: JsonAdapter<RequestSP?> =
        moshi.adapter<RequestSP?>(RequestSP::class.java, emptySet(), "revocaRequestSP")

    /**
     * Looked up once on first parse and then reused. The field is volatile, so a constructor
     * stored by one thread is visible to the others.
     */
    @Volatile
    private var nullableRevocaRequestSPAliasOfString: Constructor<RevocaRequestSP>? =
        null

    override fun fromJson(reader: JsonReader): RevocaRequestSP {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceRapporto: Long? = null
        var revocaRequestSP: RequestSP? = null
        reader.beginObject()
        // Example: a body holding only revocaRequestSP clears bit 3, giving 0xfffffff7. Bits 0 to
        // 2 stay set, so funzione, credenziale and codiceRapporto take their null defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognised key is skipped together with its value and does not affect
                    // the mask.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = this.credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceRapporto = this.codiceRapportoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A later duplicate of this key replaces the earlier value, and the bit stays
                    // cleared.
                    revocaRequestSP = this.revocaRequestSPAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // Bits still set in mask0 tell the synthetic constructor which properties take their default value
        val localConstructor: Constructor<RevocaRequestSP> = this.nullableRevocaRequestSPAliasOfString
            ?: RevocaRequestSP::class.java.getDeclaredConstructor(
                String::class.java,
                CredenzialeDispositiva::class.java,Long::class.javaObjectType,RequestSP::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
            this.nullableRevocaRequestSPAliasOfString = it
        }

        // The mask and the trailing null fill the last two parameters requested in the lookup
        // above.
        return localConstructor.newInstance(
            funzione,
            credenziale,
            codiceRapporto,
            revocaRequestSP,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RevocaRequestSP?) {
        // Rejects null with NullPointerException instead of writing a JSON null.
        val newValue = Objects.requireNonNull<RevocaRequestSP>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("funzione")
        this.stringAdapter.toJson(writer, newValue.funzione)
        writer.name("credenziale")
        this.credenzialeAdapter.toJson(writer, newValue.credenziale)
        writer.name("codiceRapporto")
        this.codiceRapportoAdapter.toJson(writer, newValue.codiceRapporto)
        writer.name("revocaRequestSP")
        this.revocaRequestSPAdapter.toJson(writer, newValue.revocaRequestSP)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RevocaRequestSP)"
}
