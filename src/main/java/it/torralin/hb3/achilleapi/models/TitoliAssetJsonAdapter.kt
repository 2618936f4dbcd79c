/*
 * Converts TitoliAsset to and from a JSON object with the keys controvaloreTotaleEuro and
 * assetDettaglios, handing each value to an adapter obtained from the Moshi instance at
 * construction. Reading collects the recognised values and a bitmask of which keys appeared. It
 * then builds the object through the class's default-argument constructor, so keys that never
 * appeared keep their declared defaults. That constructor is looked up by reflection once and
 * cached for later reads, and writing emits both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class TitoliAssetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TitoliAsset>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list means reordering the when branches and their mask bits as well.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("controvaloreTotaleEuro", "assetDettaglios")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "controvaloreTotaleEuro",
        )

    /**
     * Built from a parameterized List type so that elements are decoded as TitoliAssetDettaglio
     * despite generic type erasure.
     */
    private val assetDettagliosAdapter: JsonAdapter<List<TitoliAssetDettaglio>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TitoliAssetDettaglio::class.java),
            emptySet(),
            "assetDettaglios",
        )

    @Volatile
    private var constructorRef: Constructor<TitoliAsset>? = null

    override fun fromJson(reader: JsonReader): TitoliAsset {
        reader.beginObject()
        var controvaloreTotaleEuro: Double? = null
        var assetDettaglios: List<TitoliAssetDettaglio>? = null
        // Bits still set mark properties absent from the JSON, which take their default values
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    controvaloreTotaleEuro = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    assetDettaglios = assetDettagliosAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the constructor that takes every property followed by an Int
        // mask and the marker; a missing or reordered property makes this lookup throw
        // NoSuchMethodException.
        val localConstructor: Constructor<TitoliAsset> =
            this.constructorRef
                ?: TitoliAsset::class.java
                    .getDeclaredConstructor(
                        Double::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        return localConstructor.newInstance(controvaloreTotaleEuro, assetDettaglios, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: TitoliAsset?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controvaloreTotaleEuro")
        doubleAdapter.toJson(writer, value.controvaloreTotaleEuro)
        writer.name("assetDettaglios")
        assetDettagliosAdapter.toJson(writer, value.assetDettaglios)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TitoliAsset)"
}
