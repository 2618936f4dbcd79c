/*
 * Converts OperazioneFrequente objects to and from JSON objects with the keys nome,
 * codiceFunzione, numeroOccorrenze, idMenu, iconColorLight and iconColorDark. A String adapter
 * handles five of them and a Long adapter handles numeroOccorrenze, both taken from the Moshi
 * instance given at construction. Reading walks the object key by key, keeps each recognised value
 * in a local and clears one bit of an int mask per key seen. It then builds the object through a
 * reflected constructor that takes the six values plus that mask, looked up once and cached.
 * Writing emits all six keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OperazioneFrequenteJsonAdapter(moshi: Moshi) :
        JsonAdapter<OperazioneFrequente>() {

    /**
     * Option index i is both the bit cleared in mask0 and the position of that value in the
     * constructor call, so adding or reordering a key means changing all three places together.
     */
    private val options =
            JsonReader.Options.of(
                    "nome",
                    "codiceFunzione",
                    "numeroOccorrenze",
                    "idMenu",
                    "iconColorLight",
                    "iconColorDark"
            )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "nome")
    private val longAdapter =
            moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "numeroOccorrenze")

    /**
     * Filled on the first fromJson call and reused afterwards; because it is volatile, other
     * threads see the stored constructor, and two threads racing on the first call just perform
     * the lookup twice.
     */
    @Volatile private var constructorRef: Constructor<OperazioneFrequente>? = null

    override fun fromJson(reader: JsonReader): OperazioneFrequente {
        // All bits start set, and a set bit tells the constructor to use the default for that
        // parameter; for example, input with only nome and idMenu clears bits 0 and 3, giving
        // 0xFFFFFFF6 (-10), so the other four parameters take their defaults.
        var mask0 = -1
        var nome: String? = null
        var codiceFunzione: String? = null
        var numeroOccorrenze: Long? = null
        var idMenu: String? = null
        var iconColorLight: String? = null
        var iconColorDark: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    codiceFunzione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    numeroOccorrenze = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    idMenu = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    iconColorLight = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    iconColorDark = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed, since skipping only the name would leave the reader
                    // positioned on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The type list must mirror the class's six parameters, followed by the int mask and the
        // marker, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<OperazioneFrequente> =
                this.constructorRef
                        ?: OperazioneFrequente::class
                                .java
                                .getDeclaredConstructor(
                                        String::class.java,
                                        String::class.java,
                                        Long::class.javaObjectType,
                                        String::class.java,
                                        String::class.java,
                                        String::class.java,
                                        Int::class.javaPrimitiveType,
                                        Util.DEFAULT_CONSTRUCTOR_MARKER
                                )
                                .also { this.constructorRef = it }
        // Arguments are positional and follow the lookup's type order; a key whose value the
        // adapter reads as null still clears its bit, so null is passed instead of the default.
        return localConstructor.newInstance(
                nome,
                codiceFunzione,
                numeroOccorrenze,
                idMenu,
                iconColorLight,
                iconColorDark,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: OperazioneFrequente?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)
        writer.name("codiceFunzione")
        stringAdapter.toJson(writer, value.codiceFunzione)
        writer.name("numeroOccorrenze")
        longAdapter.toJson(writer, value.numeroOccorrenze)
        writer.name("idMenu")
        stringAdapter.toJson(writer, value.idMenu)
        writer.name("iconColorLight")
        stringAdapter.toJson(writer, value.iconColorLight)
        writer.name("iconColorDark")
        stringAdapter.toJson(writer, value.iconColorDark)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OperazioneFrequente)"
    }
}
