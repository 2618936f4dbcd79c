/*
 * Converts ParametriDatiPersonali to and from a JSON object with Moshi. fromJson walks the
 * object's keys and matches each one against the options table. It decodes each value with one
 * shared list adapter and clears that property's bit in a mask. It then calls the Kotlin
 * default-argument constructor, which is found once by reflection and cached, so properties that
 * were not read take their defaults. toJson writes all seven keys in a fixed order. The options
 * order, the when branches and the mask bits must stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.util.Objects

class ParametriDatiPersonaliJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriDatiPersonali>() {

    /**
     * One adapter is shared by all seven properties, because they all have the type
     * List<ParametroDominio>.
     */
    private val listAdapter: JsonAdapter<List<ParametroDominio>>

    private val options: JsonReader.Options
    /**
     * Filled on the first fromJson call and marked volatile so other threads see it. If two
     * threads race, each looks up and stores the same constructor.
     */
    @Volatile
    private var constructor: Constructor<ParametriDatiPersonali>? = null

    init {
        val types: Type = Types.newParameterizedType(List::class.java, ParametroDominio::class.java)
        this.listAdapter = moshi.adapter(types, emptySet(), "tipoDocumento")
        // selectName returns a key's index in this list, so this order fixes which when branch and
        // which mask bit belong to each property.
        this.options = JsonReader.Options.of("tipoDocumento", "settoroLavorativo", "qualificaLavorativa", "tipoAttivitaEco", "paese", "provincia", "cap")

    }

    override fun fromJson(reader: JsonReader): ParametriDatiPersonali {
        // Each cleared bit marks a parameter read from JSON; set bits make the constructor use the default value
        var __constructorMask = -1
        var tipoDocumento: List<ParametroDominio>? = null
        var settoroLavorativo: List<ParametroDominio>? = null
        var qualificaLavorativa: List<ParametroDominio>? = null
        var tipoAttivitaEco: List<ParametroDominio>? = null
        var paese: List<ParametroDominio>? = null
        var provincia: List<ParametroDominio>? = null
        var cap: List<ParametroDominio>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so its name and value are skipped
            // and unknown keys are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tipoDocumento = this.listAdapter.fromJson(reader)
                    // Clears bit 0, which matches constructor parameter 0; each later branch
                    // clears the next bit.
                    __constructorMask = __constructorMask and 0xfffffffe.toInt()
                }
                1 -> {
                    settoroLavorativo = this.listAdapter.fromJson(reader)
                    __constructorMask = __constructorMask and 0xfffffffd.toInt()
                }
                2 -> {
                    qualificaLavorativa = this.listAdapter.fromJson(reader)
                    __constructorMask = __constructorMask and 0xfffffffb.toInt()
                }
                3 -> {
                    tipoAttivitaEco = this.listAdapter.fromJson(reader)
                    __constructorMask = __constructorMask and 0xfffffff7.toInt()
                }
                4 -> {
                    paese = this.listAdapter.fromJson(reader)
                    // Example: JSON holding only "paese" leaves the mask at 0xffffffef, with only
                    // bit 4 cleared. The constructor then uses the parsed paese, and the other six
                    // properties get their defaults.
                    __constructorMask = __constructorMask and 0xffffffef.toInt()
                }
                5 -> {
                    provincia = this.listAdapter.fromJson(reader)
                    __constructorMask = __constructorMask and 0xffffffdf.toInt()
                }
                6 -> {
                    cap = this.listAdapter.fromJson(reader)
                    __constructorMask = __constructorMask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Reads the volatile field once into a local, so the null check and the call use the same
        // value.
        var localConstructor = this.constructor
        if (localConstructor == null) {
            // Seven List parameters, then the Int mask and the marker type that Kotlin appends to
            // a constructor with default arguments.
            val constructorParameterTypes: Array<Class<*>?> = arrayOf(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            localConstructor = ParametriDatiPersonali::class.java.getDeclaredConstructor(*constructorParameterTypes)
            this.constructor = localConstructor
        }
        // The trailing null fills the marker slot; it only serves to select this constructor's
        // signature.
        return localConstructor.newInstance(
            tipoDocumento,
            settoroLavorativo,
            qualificaLavorativa,
            tipoAttivitaEco,
            paese,
            provincia,
            cap,
            __constructorMask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriDatiPersonali?) {
        // Throws NullPointerException when value is null, so the ?. accesses below always find an
        // object.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written in the same order as options, whether or not its list is null.
        writer.name("tipoDocumento")
        this.listAdapter.toJson(writer, value?.tipoDocumento)
        writer.name("settoroLavorativo")
        this.listAdapter.toJson(writer, value?.settoroLavorativo)
        writer.name("qualificaLavorativa")
        this.listAdapter.toJson(writer, value?.qualificaLavorativa)
        writer.name("tipoAttivitaEco")
        this.listAdapter.toJson(writer, value?.tipoAttivitaEco)
        writer.name("paese")
        this.listAdapter.toJson(writer, value?.paese)
        writer.name("provincia")
        this.listAdapter.toJson(writer, value?.provincia)
        writer.name("cap")
        this.listAdapter.toJson(writer, value?.cap)
        writer.endObject()
    }

    override fun toString(): String {
        val __sb = StringBuilder(78)
        // Produces the text GeneratedJsonAdapter(ParametriDatiPersonali).
        __sb.append("GeneratedJsonAdapter").append('(').append("ParametriDatiPersonali").append(')')
        return __sb.toString()
    }

}
