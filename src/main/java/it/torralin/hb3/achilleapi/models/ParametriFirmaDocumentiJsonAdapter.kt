/*
 * Converts ParametriFirmaDocumenti to and from a JSON object with numeroProcessi and abilitazione.
 * fromJson reads each known key with a boxed Long or Boolean adapter and clears that key's bit in
 * a mask. It then builds the object through the default-argument constructor, which is found once
 * and cached. toJson writes both keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Concrete implementation of the JsonAdapter for ParametriFirmaDocumenti class
 *
 * @see JsonAdapter
 */
class ParametriFirmaDocumentiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriFirmaDocumenti>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "numeroProcessi",
            "abilitazione")

    /**
     * Asks for the boxed Long type, so the adapter accepts JSON null. A number that is not an
     * exact long, such as 2.5, makes reading fail.
     */
    private val numeroProcessiAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType
                , emptySet(), "numeroProcessi")

    /**
     * Boxed Boolean, so JSON null is accepted alongside true and false; a quoted "true" is not.
     */
    private val abilitazioneAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType
                , emptySet(), "abilitazione")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("ParametriFirmaDocumenti").append(')') }


    /**
     * Example: reading only abilitazione leaves mask at 0xfffffffe, so bit 0 still set gives
     * numeroProcessi its default of null.
     */
    override fun fromJson(reader: JsonReader): ParametriFirmaDocumenti {
        var numeroProcessi: Long? = null
        var abilitazione: Boolean? = null
        // Bits still set mark parameters that take their default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // numeroProcessi
                    numeroProcessi = this.numeroProcessiAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // abilitazione
                    abilitazione = this.abilitazioneAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The nullable properties are boxed in the constructor signature, so the lookup needs
        // javaObjectType rather than the primitive long and boolean.
        val constructorRef: Constructor<ParametriFirmaDocumenti> = this.constructorRef ?:
            ParametriFirmaDocumenti::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructorRef.newInstance(
            numeroProcessi,
            abilitazione,
            mask,
            null)
    }

    /**
     * Key order here matches options, so writing and reading use the same layout.
     */
    override fun toJson(writer: JsonWriter, value: ParametriFirmaDocumenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numeroProcessi")
        this.numeroProcessiAdapter.toJson(writer, value.numeroProcessi)
        writer.name("abilitazione")
        this.abilitazioneAdapter.toJson(writer, value.abilitazione)
        writer.endObject()
    }

    /**
     * Shared by every fromJson call on this adapter; volatile makes a constructor stored by one
     * thread visible to the others.
     */
    @Volatile
    var constructorRef: Constructor<ParametriFirmaDocumenti>? = null


}
