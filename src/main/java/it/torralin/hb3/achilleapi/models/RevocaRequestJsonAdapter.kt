/*
 * Converts RevocaRequest values to and from JSON objects with the keys funzione, credenziale,
 * codiceRapporto, revocaRequestDeleghe and revocaRequestSP. fromJson reads keys in any order and
 * hands each value to the child adapter for its type. Each key it finds clears one bit in a mask.
 * The object is then built through a reflective constructor that is looked up on first use and
 * cached. toJson writes the same keys in a fixed order, using the child adapters obtained from the
 * Moshi instance at construction.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.util.Objects

class RevocaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RevocaRequest>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson and the bit each branch clears (index n clears bit n).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "codiceRapporto", "revocaRequestDeleghe",
        "revocaRequestSP")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "funzione")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter<CredenzialeDispositiva?>(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val codiceRapportoAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    private val requestDelegheAdapter: JsonAdapter<RequestDeleghe?> =
        moshi.adapter<RequestDeleghe?>(RequestDeleghe::class.java, emptySet(), "revocaRequestDeleghe")

    private val requestSPAdapter: JsonAdapter<RequestSP?> =
        moshi.adapter<RequestSP?>(RequestSP::class.java, emptySet(), "revocaRequestSP")

    /**
     * Cached constructor, shared by all calls. If two threads both find it null, each looks it up
     * and stores an equivalent constructor.
     */
    @Volatile
    private var nullableRevocaRequestAliasOfString: Constructor<RevocaRequest>? =
        null

    override fun fromJson(reader: JsonReader): RevocaRequest {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceRapporto: Long? = null
        var revocaRequestDeleghe: RequestDeleghe? = null
        var revocaRequestSP: RequestSP? = null
        reader.beginObject()
        // Starts with all bits set. Example: a body with only funzione and codiceRapporto gives -1
        // and 0xfffffffe and 0xfffffffb, which is 0xfffffffa, so bits 1, 3 and 4 still select
        // defaults for credenziale, revocaRequestDeleghe and revocaRequestSP.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName does not consume an unknown key, so its name and value are both
                    // skipped to keep the reader in step, and the mask is left unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value. An explicit JSON null is kept
                    // as null and still clears the bit, so the default is not applied.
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
                    revocaRequestDeleghe = this.requestDelegheAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    revocaRequestSP = this.requestSPAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        // Bits still set in mask0 tell the synthetic constructor which properties take their default value
        val localConstructor: Constructor<RevocaRequest> = this.nullableRevocaRequestAliasOfString
            ?: RevocaRequest::class.java.getDeclaredConstructor(
                String::class.java,
                CredenzialeDispositiva::class.java,Long::class.javaObjectType,RequestDeleghe::class.java,RequestSP::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
            this.nullableRevocaRequestAliasOfString = it
        }

        // Arguments follow the parameter types listed in the lookup above, and the trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            funzione,
            credenziale,
            codiceRapporto,
            revocaRequestDeleghe,
            revocaRequestSP,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RevocaRequest?) {
        // A null value throws NullPointerException, so callers needing null support wrap this
        // adapter with nullSafe().
        val newValue = Objects.requireNonNull<RevocaRequest>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Whether null properties appear in the output depends on the writer's serializeNulls
        // setting.
        writer.name("funzione")
        this.stringAdapter.toJson(writer, newValue.funzione)
        writer.name("credenziale")
        this.credenzialeAdapter.toJson(writer, newValue.credenziale)
        writer.name("codiceRapporto")
        this.codiceRapportoAdapter.toJson(writer, newValue.codiceRapporto)
        writer.name("revocaRequestDeleghe")
        this.requestDelegheAdapter.toJson(writer, newValue.revocaRequestDeleghe)
        writer.name("revocaRequestSP")
        this.requestSPAdapter.toJson(writer, newValue.revocaRequestSP)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RevocaRequest)"
}
