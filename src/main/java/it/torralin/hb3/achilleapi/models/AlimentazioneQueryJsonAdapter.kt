/*
 * Converts AlimentazioneQuery to and from a JSON object with seven keys. fromJson reads each known
 * key through its adapter and fails at once on an explicit null for idGoal or importo. It sets a
 * bit mask recording which of the five optional keys were present. After the object ends, it
 * checks that idGoal and importo were seen, then calls a defaults constructor, found by
 * reflection, with the values and the mask. toJson writes all seven keys in declaration order and
 * passes nulls on to the field adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class AlimentazioneQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlimentazioneQuery>() {

    /**
     * The indices 0 to 6 that selectName returns follow this order, and they match the when
     * branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idGoal", "importo",
            "contoValrenex", "contoBeneficiario", "credenziale", "idDisposizione", "chiudi")

    private val idGoalAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "idGoal")

    private val importoAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "importo")

    /**
     * contoValrenex and contoBeneficiario share this adapter. The boxed type lets it yield null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "contoValrenex")

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
            moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val idDisposizioneAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "idDisposizione")

    private val chiudiAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "chiudi")

    /**
     * The constructor is found once by getDeclaredConstructor and then reused; Volatile makes it
     * visible across threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<AlimentazioneQuery>? = null

    override fun toString(): String =
            buildString(35) {
                append("GeneratedJsonAdapter(").append("AlimentazioneQuery").append(')')
            }

    override fun fromJson(reader: JsonReader): AlimentazioneQuery {
        reader.beginObject()
        // Nullable locals let the code tell an absent idGoal or importo apart from one that was
        // read.
        var idGoal: Long? = null
        var importo: Double? = null
        var contoValrenex: Long? = null
        var contoBeneficiario: Long? = null
        var credenziale: CredenzialeDispositiva? = null
        var idDisposizione: String? = null
        var chiudi: Boolean? = null
        // Bits 0 and 1 belong to idGoal and importo, which have no default, so they are never
        // cleared. For example, if only contoValrenex and chiudi are present, -1 with bits 2 and 6
        // cleared gives 0xffffffbb, and the other three nullable fields take their defaults.
        var mask0 = -1
        // A repeated key overwrites the earlier value; clearing its bit a second time changes
        // nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required field fails here, with an error that names
                    // the field and the reader's path.
                    idGoal = idGoalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("idGoal", "idGoal", reader)
                }
                1 -> {
                    importo = importoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("importo", "importo", reader)
                }
                2 -> {
                    // An explicit JSON null still clears bit 2, so the constructor gets null as
                    // given rather than the default, which here is also null.
                    contoValrenex = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    contoBeneficiario = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    credenziale = credenzialeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    idDisposizione = idDisposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    chiudi = chiudiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed so that the next hasNext and selectName calls start at
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before construction, so a malformed tail fails before any instance
        // is built.
        reader.endObject()
        var localConstructor: Constructor<AlimentazioneQuery>? = cachedConstructor
        if (localConstructor == null) {
            // The parameter types must match the synthetic constructor exactly: primitive long and
            // double for the required fields, boxed types for the nullable ones, then the int mask
            // and the DefaultConstructorMarker.
            localConstructor = AlimentazioneQuery::class.java.getDeclaredConstructor(
                    java.lang.Long.TYPE, java.lang.Double.TYPE, Long::class.javaObjectType,
                    Long::class.javaObjectType, CredenzialeDispositiva::class.java, String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = localConstructor
        }
        // A required key that never appeared leaves its local null and throws here, after the
        // whole object has been read; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            idGoal ?: throw Util.missingProperty("idGoal", "idGoal", reader),
            importo ?: throw Util.missingProperty("importo", "importo", reader),
            contoValrenex,
            contoBeneficiario,
            credenziale,
            idDisposizione,
            chiudi,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlimentazioneQuery?) {
        val value = value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("idGoal")
        idGoalAdapter.toJson(writer, value.idGoal)
        writer.name("importo")
        importoAdapter.toJson(writer, value.importo)
        writer.name("contoValrenex")
        // Keys are named even when their values are null; whether a null appears in the output is
        // left to the field adapter and the writer.
        nullableLongAdapter.toJson(writer, value.contoValrenex)
        writer.name("contoBeneficiario")
        nullableLongAdapter.toJson(writer, value.contoBeneficiario)
        writer.name("credenziale")
        credenzialeAdapter.toJson(writer, value.credenziale)
        writer.name("idDisposizione")
        idDisposizioneAdapter.toJson(writer, value.idDisposizione)
        writer.name("chiudi")
        chiudiAdapter.toJson(writer, value.chiudi)
        writer.endObject()
    }
}
