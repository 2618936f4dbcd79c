/*
 * Converts ParametriBelvarix to and from a JSON object keyed parametri, dordedex and rubriche.
 * fromJson matches each key by its index in options, parses the value with a delegate adapter and
 * clears that key's bit in a mask. It then calls the class's default-argument constructor by
 * reflection, so keys that never arrived take their declared defaults. That constructor is looked
 * up on the first call and kept in constructorRef. toJson writes the three keys back in the same
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Concrete implementation of the JsonAdapter for ParametriBelvarix class
 *
 * @see JsonAdapter
 */
class ParametriBelvarixJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriBelvarix>() {

    /**
     * selectName returns a key's position in this list, so this order fixes the indexes 0 to 2
     * that fromJson branches on; a key not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "parametri",
            "dordedex",
            "rubriche")

    private val parametriAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter<Map<String, Any>?>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java,
                ), emptySet(), "parametri")

    /**
     * Both dordedex and rubriche hold List<SaldoRapporto>, so fromJson and toJson use this one
     * adapter for both.
     */
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter<List<SaldoRapporto>?>(
                Types.newParameterizedType(
                    List::class.java,
                    SaldoRapporto::class.java,
                ), emptySet(), "dordedex")

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ParametriBelvarix").append(')') }


    /**
     * An empty object leaves mask at -1, so every parameter takes its default. All three defaults
     * are null, so a missing key and an explicit JSON null give the same result. A repeated key is
     * parsed again and the later value wins.
     */
    override fun fromJson(reader: JsonReader): ParametriBelvarix {
        var parametri: Map<String, Any>? = null
        var dordedex: List<SaldoRapporto>? = null
        var rubriche: List<SaldoRapporto>? = null
        // Bits still set mark parameters that take their default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // parametri
                    parametri = this.parametriAdapter.fromJson(reader)
                    // Clears bit 0 so the parsed parametri is kept even when it is JSON null. If
                    // only dordedex is read, mask ends as 0xfffffffd, and bits 0 and 2 tell the
                    // constructor to use defaults for parametri and rubriche.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // dordedex
                    dordedex = this.dordedexAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // rubriche
                    rubriche = this.dordedexAdapter.fromJson(reader)
                    // If all three keys are read, mask ends as 0xfffffff8 and no default applies;
                    // the constructor ignores the higher bits that stay set.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The class list must match the synthetic constructor exactly: the three properties in
        // declaration order, then the int mask and a DefaultConstructorMarker. Any other list
        // makes the lookup throw NoSuchMethodException.
        val constructorRef: Constructor<ParametriBelvarix> = this.constructorRef ?:
            ParametriBelvarix::class.java.getDeclaredConstructor(
                Map::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructorRef.newInstance(
            parametri,
            dordedex,
            rubriche,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriBelvarix?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parametri")
        this.parametriAdapter.toJson(writer, value.parametri)
        writer.name("dordedex")
        this.dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("rubriche")
        this.dordedexAdapter.toJson(writer, value.rubriche)
        writer.endObject()
    }

    /**
     * Volatile lets a constructor cached by one thread be seen by others; if two first calls race,
     * each looks the constructor up and either result works.
     */
    @Volatile
    var constructorRef: Constructor<ParametriBelvarix>? = null


}
