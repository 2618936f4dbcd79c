/*
 * Converts InvioMailSegnalazione to and from a JSON object with Moshi. fromJson reads keys in any
 * order into local variables and records in mask0 which of the six Boolean flags appeared. Only
 * after the object closes does it build the instance, through the class's default-argument
 * constructor, which is found once by reflection and cached in constructorRef. The six non-flag
 * fields must be present and non-null, while absent flags take their declared defaults. toJson
 * writes all twelve keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class InvioMailSegnalazioneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvioMailSegnalazione>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it: 0 is motivoSegnalazione and 11 is flagSocietaTerze. Adding or
     * reordering names means renumbering those branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("motivoSegnalazione",
            "testoLibero", "nome", "cognome", "email", "telefonoMobile", "flagPrivacy",
            "flagProdottiBanca", "flagProfilazioneCliente", "flagMarketingTerzi", "flagProdottiTerzi",
            "flagSocietaTerze")

    private val motivoSegnalazioneAdapter: JsonAdapter<InvioMailSegnalazione.MotivoSegnalazione> =
            moshi.adapter(InvioMailSegnalazione.MotivoSegnalazione::class.java, emptySet(),
            "motivoSegnalazione")

    /**
     * One String adapter serves all five string properties; the name passed here only labels error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "testoLibero")

    /**
     * The boxed Boolean type lets this adapter return null, and all six flags share it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "flagPrivacy")

    @Volatile
    private var constructorRef: Constructor<InvioMailSegnalazione>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InvioMailSegnalazione)"

    override fun fromJson(reader: JsonReader): InvioMailSegnalazione {
        var motivoSegnalazione: InvioMailSegnalazione.MotivoSegnalazione? = null
        var testoLibero: String? = null
        var nome: String? = null
        var cognome: String? = null
        var email: String? = null
        var telefonoMobile: String? = null
        var flagPrivacy: Boolean? = null
        var flagProdottiBanca: Boolean? = null
        var flagProfilazioneCliente: Boolean? = null
        var flagMarketingTerzi: Boolean? = null
        var flagProdottiTerzi: Boolean? = null
        var flagSocietaTerze: Boolean? = null
        // Each bit tells the default-argument constructor whether to use a parameter's default.
        // All bits start set (-1), and a bit is cleared when its key is read. Example: reading
        // only flagPrivacy and flagMarketingTerzi gives -1 and 0xffffffbf and 0xfffffdff. That
        // clears bits 6 and 9, so the other four flags keep their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
              // Unknown keys are skipped together with their values, so extra fields do not fail
              // parsing.
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              // An explicit JSON null in a required field fails at once. A key that is simply
              // absent is caught later, when the constructor arguments are built. A repeated key
              // overwrites the earlier value.
              motivoSegnalazione = motivoSegnalazioneAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("motivoSegnalazione", "motivoSegnalazione", reader)
            }
            1 -> {
              testoLibero = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testoLibero",
                  "testoLibero", reader)
            }
            2 -> {
              nome = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nome", "nome",
                  reader)
            }
            3 -> {
              cognome = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cognome",
                  "cognome", reader)
            }
            4 -> {
              email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
                  reader)
            }
            5 -> {
              telefonoMobile = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("telefonoMobile", "telefonoMobile", reader)
            }
            6 -> {
              // A JSON null is stored as null and still clears the bit, so the constructor
              // receives null rather than the flag's default.
              flagPrivacy = booleanAdapter.fromJson(reader)
              // $mask = $mask and 0x40.inv()
              mask0 = mask0 and 0xffffffbf.toInt()
            }
            7 -> {
              flagProdottiBanca = booleanAdapter.fromJson(reader)
              // $mask = $mask and 0x80.inv()
              mask0 = mask0 and 0xffffff7f.toInt()
            }
            8 -> {
              flagProfilazioneCliente = booleanAdapter.fromJson(reader)
              // $mask = $mask and 0x100.inv()
              mask0 = mask0 and 0xfffffeff.toInt()
            }
            9 -> {
              flagMarketingTerzi = booleanAdapter.fromJson(reader)
              // $mask = $mask and 0x200.inv()
              mask0 = mask0 and 0xfffffdff.toInt()
            }
            10 -> {
              flagProdottiTerzi = booleanAdapter.fromJson(reader)
              // $mask = $mask and 0x400.inv()
              mask0 = mask0 and 0xfffffbff.toInt()
            }
            11 -> {
              flagSocietaTerze = booleanAdapter.fromJson(reader)
              // $mask = $mask and 0x800.inv()
              mask0 = mask0 and 0xfffff7ff.toInt()
            }
          }
        }
        reader.endObject()
        // The lookup runs only until a constructor is cached. Its parameters are the twelve
        // properties followed by the Int mask and a DefaultConstructorMarker, which is the shape
        // Kotlin gives a constructor with default arguments.
        val localConstructor: Constructor<InvioMailSegnalazione> = constructorRef ?: run {
            val localConstructor = InvioMailSegnalazione::class.java.getDeclaredConstructor(
                    InvioMailSegnalazione.MotivoSegnalazione::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java)
            this.constructorRef = localConstructor
            localConstructor
        }
        // Missing required properties throw here in argument order, so only the first absent one
        // is reported. The trailing null fills the marker slot.
        return localConstructor.newInstance(
          motivoSegnalazione ?: throw Util.missingProperty("motivoSegnalazione", "motivoSegnalazione", reader),
          testoLibero ?: throw Util.missingProperty("testoLibero", "testoLibero", reader),
          nome ?: throw Util.missingProperty("nome", "nome", reader),
          cognome ?: throw Util.missingProperty("cognome", "cognome", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          telefonoMobile ?: throw Util.missingProperty("telefonoMobile", "telefonoMobile", reader),
          flagPrivacy,
          flagProdottiBanca,
          flagProfilazioneCliente,
          flagMarketingTerzi,
          flagProdottiTerzi,
          flagSocietaTerze,
          mask0,
          null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InvioMailSegnalazione?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is handed to its adapter, null flags included, in the same order as
        // options.
        writer.beginObject()
        writer.name("motivoSegnalazione")
        motivoSegnalazioneAdapter.toJson(writer, value_.motivoSegnalazione)
        writer.name("testoLibero")
        stringAdapter.toJson(writer, value_.testoLibero)
        writer.name("nome")
        stringAdapter.toJson(writer, value_.nome)
        writer.name("cognome")
        stringAdapter.toJson(writer, value_.cognome)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("telefonoMobile")
        stringAdapter.toJson(writer, value_.telefonoMobile)
        writer.name("flagPrivacy")
        booleanAdapter.toJson(writer, value_.flagPrivacy)
        writer.name("flagProdottiBanca")
        booleanAdapter.toJson(writer, value_.flagProdottiBanca)
        writer.name("flagProfilazioneCliente")
        booleanAdapter.toJson(writer, value_.flagProfilazioneCliente)
        writer.name("flagMarketingTerzi")
        booleanAdapter.toJson(writer, value_.flagMarketingTerzi)
        writer.name("flagProdottiTerzi")
        booleanAdapter.toJson(writer, value_.flagProdottiTerzi)
        writer.name("flagSocietaTerze")
        booleanAdapter.toJson(writer, value_.flagSocietaTerze)
        writer.endObject()
    }
}
