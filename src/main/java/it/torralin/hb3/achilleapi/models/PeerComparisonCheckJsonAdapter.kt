/*
 * Decodes and encodes PeerComparisonCheck as a JSON object with the keys peerVariablesInfo,
 * isFirstAccess and showInfo. fromJson matches each key against options by position, hands its
 * value to a list or Boolean adapter obtained from Moshi, and clears that key's bit in mask0. The
 * constructor is then called with the three values and the mask. The list adapter delegates each
 * element to whatever adapter Moshi holds for PeerVariableInfo, and toJson writes all three names
 * in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PeerComparisonCheckJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PeerComparisonCheck>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("peerVariablesInfo", "isFirstAccess", "showInfo")

    private val nullableListOfPeerVariableInfoAdapter: JsonAdapter<List<PeerVariableInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PeerVariableInfo::class.java),
            emptySet(),
            "peerVariablesInfo"
        )

    /**
     * One adapter serves both isFirstAccess and showInfo; a JSON value there that is neither a
     * boolean nor null makes fromJson throw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFirstAccess")

    @Volatile
    private var constructorRef: Constructor<PeerComparisonCheck>? = null

    override fun fromJson(reader: JsonReader): PeerComparisonCheck {
        reader.beginObject()

        var peerVariablesInfo: List<PeerVariableInfo>? = null
        var isFirstAccess: Boolean? = null
        var showInfo: Boolean? = null

        // Each cleared bit marks a property read from JSON; set bits use the constructor default
        var mask0 = -1

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Unknown keys give -1, and both the name and its whole value, nested or not, are
            // skipped so the reader stays aligned on the next key.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }

            when (index) {
                0 -> {
                    peerVariablesInfo = nullableListOfPeerVariableInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    isFirstAccess = nullableBooleanAdapter.fromJson(reader)
                    // 0xfffffffd is -3, which clears bit 1. With only isFirstAccess present, mask0
                    // ends at -3, so the constructor defaults peerVariablesInfo and showInfo to
                    // null.
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    showInfo = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
            }
        }

        reader.endObject()

        var ctor = constructorRef
        if (ctor == null) {
            ctor = PeerComparisonCheck::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        return ctor.newInstance(
            peerVariablesInfo,
            isFirstAccess,
            showInfo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PeerComparisonCheck?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("peerVariablesInfo")
        nullableListOfPeerVariableInfoAdapter.toJson(writer, value.peerVariablesInfo)

        writer.name("isFirstAccess")
        nullableBooleanAdapter.toJson(writer, value.isFirstAccess)

        writer.name("showInfo")
        nullableBooleanAdapter.toJson(writer, value.showInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PeerComparisonCheck)"
}
