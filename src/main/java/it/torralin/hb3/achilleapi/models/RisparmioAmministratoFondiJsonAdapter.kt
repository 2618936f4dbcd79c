/*
 * Converts RisparmioAmministratoFondi to and from a JSON object with the keys "asset" and
 * "titoli", passing each list to a Moshi adapter for its element type. fromJson fills two locals
 * and a bit mask that records which keys appeared. It then calls the class's Kotlin defaults
 * constructor, which is looked up by reflection once and cached, so that keys left out of the JSON
 * get the declared defaults. toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RisparmioAmministratoFondiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RisparmioAmministratoFondi>() {
    /**
     * The indices here are the when branches in fromJson: "asset" is 0 and "titoli" is 1.
     * Reordering the names means the branches and the mask bits must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset", "titoli")

    private val nullableListOfAssetElementoRestAdapter:
            JsonAdapter<List<AssetElementoRest>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AssetElementoRest::class.java), emptySet(), "asset")

    private val nullableListOfTitoliAmministratiAdapter:
            JsonAdapter<List<TitoliAmministrati>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TitoliAmministrati::class.java), emptySet(), "titoli")

    override fun toString(): String = "GeneratedJsonAdapter(RisparmioAmministratoFondi)"

    /**
     * Volatile, so a constructor found by one thread is seen by the others; if two threads race,
     * both just do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RisparmioAmministratoFondi>? = null

    override fun fromJson(reader: JsonReader): RisparmioAmministratoFondi {
        var asset: List<AssetElementoRest>? = null
        var titoli: List<TitoliAmministrati>? = null
        // A set bit i means parameter i was absent. With only "titoli" present, bit 1 clears,
        // giving 0xfffffffd, and asset takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so asset becomes null rather
                    // than its default. A repeated key overwrites the earlier value.
                    asset = nullableListOfAssetElementoRestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    titoli = nullableListOfTitoliAmministratiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the two lists, then the int mask, then the marker type that tells this
        // constructor apart from the plain one.
        val localConstructor: Constructor<RisparmioAmministratoFondi> = this.constructorRef ?:
        RisparmioAmministratoFondi::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(
            asset,
            titoli,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RisparmioAmministratoFondi?) {
        // Null is refused here; nullSafe() handles null before this method is called.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        // Both keys are written even when their values are null; whether a null value's key
        // appears depends on the writer's serializeNulls setting.
        nullableListOfAssetElementoRestAdapter.toJson(writer, value.asset)
        writer.name("titoli")
        nullableListOfTitoliAmministratiAdapter.toJson(writer, value.titoli)
        writer.endObject()
    }
}
