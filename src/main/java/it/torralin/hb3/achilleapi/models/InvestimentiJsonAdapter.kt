/*
 * Converts between JSON objects and Investimenti with Moshi, handling four keys whose values all
 * go through one shared PosizioneGlobaleLightItem adapter. Reading walks the object, stores each
 * known key's value and clears a matching bit in an int mask. It then builds the result through a
 * cached reflective constructor that takes the four values plus that mask. Writing emits all four
 * keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter to be used with Moshi to parse Investimenti
 */
class InvestimentiJsonAdapter(moshi: Moshi) : JsonAdapter<Investimenti>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for fondi
     * through 3 for titoli, and -1 for any other name.
     */
    private val options = JsonReader.Options.of(

        "fondi",

        "assicurazioni",

        "patrimonio",

        "titoli"

    )

    /**
     * One adapter serves all four keys, since they share a type.
     */
    private val posizioneGlobaleLightItemAdapter: JsonAdapter<PosizioneGlobaleLightItem> =
        moshi.adapter(PosizioneGlobaleLightItem::class.java, emptySet(), "fondi")

    /**
     * Looked up on the first read and then reused; volatile so other threads see the stored
     * constructor, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Investimenti>? = null

    /**
     * Capacity 34 is the exact length of GeneratedJsonAdapter(Investimenti): 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Investimenti").append(')')
    }

    override fun fromJson(reader: JsonReader): Investimenti {
        var fondi: PosizioneGlobaleLightItem? = null
        var assicurazioni: PosizioneGlobaleLightItem? = null
        var patrimonio: PosizioneGlobaleLightItem? = null
        var titoli: PosizioneGlobaleLightItem? = null
        // Starts with all bits set, and each key read clears its bit: -2 clears bit 0, -3 bit 1,
        // -5 bit 2 and -9 bit 3. With only fondi and titoli present, the mask ends at -10, leaving
        // bits 1 and 2 set for the two missing keys.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    fondi = this.posizioneGlobaleLightItemAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    assicurazioni = this.posizioneGlobaleLightItemAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    patrimonio = this.posizioneGlobaleLightItemAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    titoli = this.posizioneGlobaleLightItemAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor which defaults to use.
        val localConstructor: Constructor<Investimenti> = this.constructorRef
            ?: Investimenti::class.java.getDeclaredConstructor(PosizioneGlobaleLightItem::class.java, PosizioneGlobaleLightItem::class.java, PosizioneGlobaleLightItem::class.java, PosizioneGlobaleLightItem::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and mask0 is the int just before it.
        return localConstructor.newInstance(fondi, assicurazioni, patrimonio, titoli, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Investimenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fondi")
        this.posizioneGlobaleLightItemAdapter.toJson(writer, value.fondi)

        writer.name("assicurazioni")
        this.posizioneGlobaleLightItemAdapter.toJson(writer, value.assicurazioni)

        writer.name("patrimonio")
        this.posizioneGlobaleLightItemAdapter.toJson(writer, value.patrimonio)

        writer.name("titoli")
        this.posizioneGlobaleLightItemAdapter.toJson(writer, value.titoli)

        writer.endObject()
    }
}
