/*
 * Converts OnlineImportRequest, the top-level request holding a type string and a list of
 * accounts, to and from JSON with Moshi. fromJson tracks in a bit mask which of the two keys
 * appeared and passes it to the Kotlin defaults constructor, found once by reflection and cached,
 * so missing keys take the class's defaults. The accounts list goes through a List adapter, which
 * uses Moshi's adapter for the account model on each element.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OnlineImportRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlineImportRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "accounts"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Requested as List<OnlineImportRequestAccount> so each array element is read and written as
     * an account object.
     */
    private val nullableListOfOnlineImportRequestAccountAdapter:
            JsonAdapter<List<OnlineImportRequestAccount>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OnlineImportRequestAccount::class.java
            ),
            emptySet(),
            "accounts"
        )

    @Volatile
    private var constructorRef: Constructor<OnlineImportRequest>? = null

    override fun fromJson(reader: JsonReader): OnlineImportRequest? {
        reader.beginObject()

        var type: String? = null
        var accounts: List<OnlineImportRequestAccount>? = null
        // Starts with both bits set; reading type clears bit 0 and reading accounts clears bit 1.
        // An empty object {} leaves -1, so both parameters take their defaults.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    accounts = nullableListOfOnlineImportRequestAccountAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Keys other than type and accounts are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val constructor: Constructor<OnlineImportRequest> = constructorRef
            ?: OnlineImportRequest::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        // The trailing null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(
            type,
            accounts,
            mask,
            null
        )
    }

    /**
     * Always writes type before accounts, regardless of the key order in the input that was read.
     */
    override fun toJson(writer: JsonWriter, value: OnlineImportRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("accounts")
        nullableListOfOnlineImportRequestAccountAdapter.toJson(writer, value.accounts)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnlineImportRequest)"
}
