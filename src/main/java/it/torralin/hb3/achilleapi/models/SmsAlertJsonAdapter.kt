/*
 * Reads and writes SmsAlert as a JSON object of fourteen known keys, handing each value to a Moshi
 * adapter for its type. fromJson walks the object once. It stores each recognised key in a local
 * and clears that key's bit in a mask, then passes the locals and the mask to SmsAlert's defaults
 * constructor, found by reflection and cached. toJson writes all fourteen keys in the order of the
 * options list. Properties of the same type share a delegate, so the four String keys use one
 * adapter and the four Boolean keys another.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class SmsAlertJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmsAlert>() {
    /**
     * The position of each name is the index selectName returns, and it picks both the when branch
     * and the mask bit, bit n for index n. Bit n marks constructor parameter n, so this list must
     * stay in the constructor's parameter order. Inserting a name shifts every later branch and
     * bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "notifiche",
        "dordedex",
        "soglia",
        "cellulare",
        "email",
        "contoValrenex",
        "dordedexValrenex",
        "lingua",
        "mostraCellulare",
        "mostraEmail",
        "gestioneSogliaConto",
        "gestioneSogliaCarte",
        "tipoProdotto",
        "canaleDiInvio"
    )

    private val notificheAdapter: JsonAdapter<List<Servizio?>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Servizio::class.java),
            emptySet(), "notifiche")

    /**
     * Map values are boxed Booleans so JSON null entries can be held, and keys are Strings as JSON
     * object names require.
     */
    private val dordedexAdapter: JsonAdapter<Map<String, Boolean?>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(), "dordedex")

    private val sogliaAdapter: JsonAdapter<Soglia?> = moshi.adapter(Soglia::class.java,
        emptySet(), "soglia")

    /**
     * Shared by cellulare, email, lingua and tipoProdotto.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cellulare")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "contoValrenex")

    private val dordedexValrenexAdapter: JsonAdapter<List<Long?>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Long::class.javaObjectType),
            emptySet(), "dordedexValrenex")

    /**
     * Shared by the four Boolean flags. The boxed type lets a JSON null come through as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "mostraCellulare")

    private val canaleDiInvioAdapter: JsonAdapter<SmsAlert.CanaleDiInvio?> =
        moshi.adapter(SmsAlert.CanaleDiInvio::class.java,
            emptySet(), "canaleDiInvio")

    @Volatile private var constructorRef: Constructor<SmsAlert>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SmsAlert)"

    override fun fromJson(reader: JsonReader): SmsAlert {
        var notifiche: List<Servizio?>? = null
        var dordedex: Map<String, Boolean?>? = null
        var soglia: Soglia? = null
        var cellulare: String? = null
        var email: String? = null
        var contoValrenex: Long? = null
        var dordedexValrenex: List<Long?>? = null
        var lingua: String? = null
        var mostraCellulare: Boolean? = null
        var mostraEmail: Boolean? = null
        var gestioneSogliaConto: Boolean? = null
        var gestioneSogliaCarte: Boolean? = null
        var tipoProdotto: String? = null
        var canaleDiInvio: SmsAlert.CanaleDiInvio? = null
        // The low fourteen bits start set, meaning "use the default". Reading email (index 4)
        // clears bit 4 via 0xffffffef, and reading canaleDiInvio (index 13) clears bit 13 via
        // 0xffffdfff. With only those two keys, the other twelve parameters take their null
        // defaults. A key present as JSON null still clears its bit and passes null, which matches
        // the default here.
        var mask0 = -1
        reader.beginObject()
        // A duplicate key is read again and its last value wins, while its bit simply stays
        // cleared.
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> {
                notifiche = notificheAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }

            1 -> {
                dordedex = dordedexAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }

            2 -> {
                soglia = sogliaAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }

            3 -> {
                cellulare = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffff7.toInt()
            }

            4 -> {
                email = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }

            5 -> {
                contoValrenex = longAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffdf.toInt()
            }

            6 -> {
                dordedexValrenex = dordedexValrenexAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffbf.toInt()
            }

            7 -> {
                lingua = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffff7f.toInt()
            }

            8 -> {
                mostraCellulare = booleanAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffeff.toInt()
            }

            9 -> {
                mostraEmail = booleanAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffdff.toInt()
            }

            10 -> {
                gestioneSogliaConto = booleanAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffbff.toInt()
            }

            11 -> {
                gestioneSogliaCarte = booleanAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffff7ff.toInt()
            }

            12 -> {
                tipoProdotto = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffefff.toInt()
            }

            13 -> {
                canaleDiInvio = canaleDiInvioAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffdfff.toInt()
            }

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The parameter types mirror the fourteen properties in declaration order, followed by the
        // Int mask and the marker type that select the defaults constructor. A property added to
        // SmsAlert must go here, in options and in newInstance at the same position.
        val localConstructor: Constructor<SmsAlert> = constructorRef ?:
        SmsAlert::class.java.getDeclaredConstructor(List::class.java, Map::class.java, Soglia::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType, List::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, SmsAlert.CanaleDiInvio::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            constructorRef = this
        }
        // The final null fills the marker parameter, which exists only to make the signature
        // distinct.
        return localConstructor.newInstance(notifiche, dordedex, soglia, cellulare, email, contoValrenex,
            dordedexValrenex, lingua, mostraCellulare, mostraEmail, gestioneSogliaConto, gestioneSogliaCarte,
            tipoProdotto, canaleDiInvio, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SmsAlert?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null property is passed to its delegate like any other value, so how it appears
        // depends on that adapter and on the writer's serializeNulls setting.
        writer.name("notifiche")
        notificheAdapter.toJson(writer, value.notifiche)
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("soglia")
        sogliaAdapter.toJson(writer, value.soglia)
        writer.name("cellulare")
        stringAdapter.toJson(writer, value.cellulare)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("contoValrenex")
        longAdapter.toJson(writer, value.contoValrenex)
        writer.name("dordedexValrenex")
        dordedexValrenexAdapter.toJson(writer, value.dordedexValrenex)
        writer.name("lingua")
        stringAdapter.toJson(writer, value.lingua)
        writer.name("mostraCellulare")
        booleanAdapter.toJson(writer, value.mostraCellulare)
        writer.name("mostraEmail")
        booleanAdapter.toJson(writer, value.mostraEmail)
        writer.name("gestioneSogliaConto")
        booleanAdapter.toJson(writer, value.gestioneSogliaConto)
        writer.name("gestioneSogliaCarte")
        booleanAdapter.toJson(writer, value.gestioneSogliaCarte)
        writer.name("tipoProdotto")
        stringAdapter.toJson(writer, value.tipoProdotto)
        writer.name("canaleDiInvio")
        canaleDiInvioAdapter.toJson(writer, value.canaleDiInvio)
        writer.endObject()
    }
}
