/*
 * Converts CommandImpl to and from a JSON object with eleven optional keys. fromJson reads keys in
 * any order through an options table and decodes each value with a delegate adapter. Same-typed
 * properties share one adapter. Each key seen clears its bit in mask0. The object is then created
 * through the Kotlin synthetic default-argument constructor, which is resolved by reflection once
 * and kept in constructorRef. toJson writes every property in declaration order. Adding or
 * reordering a property means updating the options list, the when branches, the mask constants,
 * the constructor signature and toJson together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommandImplJsonAdapter (moshi: Moshi) : JsonAdapter<CommandImpl>() {
    /**
     * Each index returned by selectName is a position in this list, and it doubles as the
     * property's bit in mask0 and its constructor parameter position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audienceID", "audienceLevel",
        "debug", "event", "parameters",
        "getOfferRequests", "ip", "ic",
        "numberRequested", "relyOnExistingSession", "action")
        /**
         * A parameterized List type makes the elements decode as NameValuePairImpl. audienceID and
         * parameters share this adapter.
         */
        private val nullableListOfNameValuePairImplAdapter: JsonAdapter<List<NameValuePairImpl>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java, NameValuePairImpl::class.java), emptySet(), "audienceID")
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "audienceLevel")
        /**
         * The boxed Boolean type lets a JSON null be read. debug and relyOnExistingSession share
         * this adapter.
         */
        private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "debug")
        private val nullableListOfGetOfferRequestAdapter: JsonAdapter<List<GetOfferRequest>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java, GetOfferRequest::class.java), emptySet(), "getOfferRequests")
        private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "numberRequested")
                /**
                 * Set on the first fromJson call. Concurrent first calls may each perform the
                 * lookup and store the result.
                 */
                @Volatile
                private var constructorRef: Constructor<CommandImpl>? = null
                override fun toString(): String {
                    return "GeneratedJsonAdapter(CommandImpl)"
                }

        override fun fromJson(reader: JsonReader): CommandImpl {
            // Bits still set tell the synthetic constructor which properties take their defaults
            var mask0 = -1
            var audienceID: List<NameValuePairImpl>? = null
            var audienceLevel: String? = null
            var debug: Boolean? = null
            var event: String? = null
            var parameters: List<NameValuePairImpl>? = null
            var getOfferRequests: List<GetOfferRequest>? = null
            var ip: String? = null
            var ic: String? = null
            var numberRequested: Int? = null
            var relyOnExistingSession: Boolean? = null
            var action: String? = null
            reader.beginObject()
            // If a key appears twice, the later value overwrites the earlier one, and its bit
            // stays cleared.
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        audienceID = nullableListOfNameValuePairImplAdapter.fromJson(
                            reader
                        )
                        mask0 = mask0 and 1.inv()
                    }

                    1 -> {
                        audienceLevel = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -3
                    }

                    2 -> {
                        debug = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and -5
                    }

                    3 -> {
                        event = nullableStringAdapter.fromJson(reader)
                        // -9 clears bit 3. For example, a body with only event and ip gives -1 and
                        // -9 and -65 = -73, leaving every bit except 3 and 6 set.
                        mask0 = mask0 and -9
                    }

                    4 -> {
                        parameters = nullableListOfNameValuePairImplAdapter.fromJson(
                            reader
                        )
                        mask0 = mask0 and -17
                    }

                    5 -> {
                        getOfferRequests =
                            nullableListOfGetOfferRequestAdapter.fromJson(reader)
                        mask0 = mask0 and -33
                    }

                    6 -> {
                        ip = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -65
                    }

                    7 -> {
                        ic = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and -129
                    }

                    8 -> {
                        numberRequested = nullableIntAdapter.fromJson(reader)
                        mask0 = mask0 and -257
                    }

                    9 -> {
                        relyOnExistingSession = nullableBooleanAdapter.fromJson(reader)
                        mask0 = mask0 and -513
                    }

                    10 -> {
                        action = nullableStringAdapter.fromJson(reader)
                        // -1025 clears bit 10, the last of the eleven, so all the flags fit in one
                        // Int.
                        mask0 = mask0 and -1025
                    }

                    -1 -> {
                        // Keys outside the options list are consumed with their values and
                        // ignored.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            // Consumes the closing brace, so an enclosing adapter can go on reading after this
            // object.
            reader.endObject()
            // The parameter types must match CommandImpl's property order, followed by the Int
            // mask and the marker. Any mismatch fails with NoSuchMethodException on the first
            // read.
            val localConstructor: Constructor<CommandImpl> = constructorRef
                ?: CommandImpl::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Every default shown in CommandImpl is null, so a missing key and an explicit JSON
            // null both end up as null.
            return localConstructor.newInstance(
                audienceID, audienceLevel, debug, event, parameters,
                getOfferRequests, ip, ic, numberRequested,
                relyOnExistingSession, action, mask0, null
            )
        }

        /**
         * Null properties are passed to the delegates. Whether they appear in the output as null
         * or are dropped depends on the writer's serializeNulls setting.
         */
        override fun toJson(writer: JsonWriter, value_: CommandImpl?) {
                        if (value_ == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("audienceID")
            nullableListOfNameValuePairImplAdapter.toJson(
                writer,
                value_.audienceID
            )
            writer.name("audienceLevel")
            nullableStringAdapter.toJson(writer, value_.audienceLevel)
            writer.name("debug")
            nullableBooleanAdapter.toJson(writer, value_.debug)
            writer.name("event")
            nullableStringAdapter.toJson(writer, value_.event)
            writer.name("parameters")
            nullableListOfNameValuePairImplAdapter.toJson(
                writer,
                value_.parameters
            )
            writer.name("getOfferRequests")
            nullableListOfGetOfferRequestAdapter.toJson(
                writer,
                value_.getOfferRequests
            )
            writer.name("ip")
            nullableStringAdapter.toJson(writer, value_.ip)
            writer.name("ic")
            nullableStringAdapter.toJson(writer, value_.ic)
            writer.name("numberRequested")
            nullableIntAdapter.toJson(writer, value_.numberRequested)
            writer.name("relyOnExistingSession")
            nullableBooleanAdapter.toJson(
                writer,
                value_.relyOnExistingSession
            )
            writer.name("action")
            nullableStringAdapter.toJson(writer, value_.action)
            writer.endObject()
        }

}
