/*
 * Maps FinanziamentiOCS to and from a JSON object with three nested sections, handing each section
 * to the adapter for its own type. Moshi supplies those three adapters once, in the constructor.
 * fromJson tracks the keys it has seen in a bitmask and then creates the object through the cached
 * default-filling constructor, so any section that is absent becomes null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("NullableProblems", "DEPRECATION")
class FinanziamentiOCSJsonAdapter(moshi: Moshi) : JsonAdapter<FinanziamentiOCS>() {

    /**
     * Index 0, 1 and 2 map to bits 0x1, 0x2 and 0x4 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("datiGenerali", "situazioneContabile", "modalitaDiRimborso")

    /**
     * Each section adapter reads or writes a whole nested object, so this adapter never looks
     * inside the sections.
     */
    private val datiGeneraliOCSAdapter: JsonAdapter<DatiGeneraliOCS?> =
        moshi.adapter(DatiGeneraliOCS::class.java, emptySet(), "datiGenerali")

    private val situazioneContabileAdapter: JsonAdapter<SituazioneContabile?> =
        moshi.adapter(SituazioneContabile::class.java, emptySet(), "situazioneContabile")

    private val modalitaRimborsoAdapter: JsonAdapter<ModalitaRimborso?> =
        moshi.adapter(ModalitaRimborso::class.java, emptySet(), "modalitaDiRimborso")

    /**
     * Holds the reflective constructor after its first lookup; volatile makes that store visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FinanziamentiOCS>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FinanziamentiOCS)"

    override fun toJson(writer: JsonWriter, value_: FinanziamentiOCS?) {
        // A null FinanziamentiOCS is refused with an exception, whereas null sections inside it
        // are passed on to their adapters.
        value_
            ?: throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        writer.beginObject()
        writer.name("datiGenerali")
        datiGeneraliOCSAdapter.toJson(writer, value_.datiGenerali)
        writer.name("situazioneContabile")
        situazioneContabileAdapter.toJson(writer, value_.situazioneContabile)
        writer.name("modalitaDiRimborso")
        modalitaRimborsoAdapter.toJson(writer, value_.modalitaDiRimborso)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FinanziamentiOCS {
        reader.beginObject()
        var datiGenerali: DatiGeneraliOCS? = null
        var situazioneContabile: SituazioneContabile? = null
        var modalitaDiRimborso: ModalitaRimborso? = null
        // Example: a body holding only situazioneContabile clears 0x2, which leaves 0x1 and 0x4
        // set, so datiGenerali and modalitaDiRimborso take their null defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    datiGenerali = datiGeneraliOCSAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, and a duplicate key keeps the last
                    // value read.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    situazioneContabile = situazioneContabileAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    modalitaDiRimborso = modalitaRimborsoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Keys outside the three known names are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup needs the three section types in declaration order, followed by the int mask
        // and the marker type.
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            this.constructorRef
                ?: FinanziamentiOCS::class.java
                    .getDeclaredConstructor(
                        DatiGeneraliOCS::class.java,
                        SituazioneContabile::class.java,
                        ModalitaRimborso::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                    )
                    .also { constructorRef = it }
        // The final null fills the marker slot, which exists only to keep this constructor's
        // signature distinct.
        return localConstructor.newInstance(
            datiGenerali,
            situazioneContabile,
            modalitaDiRimborso,
            mask0,
            null
        )
    }
}
