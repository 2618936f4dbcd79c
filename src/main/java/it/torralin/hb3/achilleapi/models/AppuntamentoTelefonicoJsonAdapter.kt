/*
 * Converts AppuntamentoTelefonico objects to and from JSON objects with Moshi. fromJson reads the
 * nine known keys in any order and skips unknown ones. Seven fields are required and non-null,
 * while flagPrivacy and note are optional, and a bit mask records which optional keys appeared.
 * The object is then built through a reflectively found constructor that takes the values plus
 * that mask, so Kotlin fills in parameter defaults for absent keys; the constructor lookup is
 * cached in a field. toJson writes all nine keys in one fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppuntamentoTelefonicoJsonAdapter(moshi: Moshi) : JsonAdapter<AppuntamentoTelefonico>() {
    /**
     * selectName returns a key's position in this list, or -1 for an unknown key, so the order
     * here must match the numbered branches in fromJson; reordering names without renumbering
     * those branches assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nome",
        "cognome",
        "email",
        "cellulare",
        "motivoContatto",
        "oraDa",
        "oraA",
        "flagPrivacy",
        "note"
    )

    /**
     * One instance serves all six plain string fields (nome, cognome, email, cellulare, oraDa,
     * oraA), even though it is requested under the name "nome".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nome"
    )

    private val motivoContattoAdapter: JsonAdapter<AppuntamentoTelefonico.MotivoContatto> = moshi.adapter(
        AppuntamentoTelefonico.MotivoContatto::class.java,
        emptySet(),
        "motivoContatto"
    )

    /**
     * The boxed Boolean type matches the nullable Boolean parameter used in the constructor lookup
     * below.
     */
    private val flagPrivacyAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "flagPrivacy"
    )

    private val noteAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "note"
    )

    @Volatile
    private var constructorRef: Constructor<AppuntamentoTelefonico>? = null
    override fun fromJson(reader: JsonReader): AppuntamentoTelefonico {
        reader.beginObject()
        var nome: String? = null
        var cognome: String? = null
        var email: String? = null
        var cellulare: String? = null
        var motivoContatto: AppuntamentoTelefonico.MotivoContatto? = null
        var oraDa: String? = null
        var oraA: String? = null
        var flagPrivacy: Boolean? = null
        var note: String? = null
        // Each cleared bit marks an optional parameter that was read from the JSON
        var mask0 = -1
        // Keys are handled in whatever order they arrive; if a key repeats, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key rather than inside the unknown value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here, while the field is
                    // being read; a key that is absent altogether is only reported after the whole
                    // object has been read.
                    nome = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nome",
                        "nome",
                        reader
                    )
                }
                1 -> {
                    cognome = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cognome",
                        "cognome",
                        reader
                    )
                }
                2 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                }
                3 -> {
                    cellulare = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cellulare",
                        "cellulare",
                        reader
                    )
                }
                4 -> {
                    motivoContatto =
                        motivoContattoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "motivoContatto",
                            "motivoContatto",
                            reader
                        )
                }
                5 -> {
                    oraDa = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "oraDa",
                        "oraDa",
                        reader
                    )
                }
                6 -> {
                    oraA = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "oraA",
                        "oraA",
                        reader
                    )
                }
                7 -> {
                    // A JSON null is accepted here and still clears the mask bit, so an explicit
                    // null is passed through as null instead of falling back to the parameter
                    // default.
                    flagPrivacy = flagPrivacyAdapter.fromJson(reader)
                    // Bit 7 stands for the eighth constructor parameter, flagPrivacy: -1 AND
                    // 0xFFFFFF7F clears only that bit, so Kotlin uses the value read here rather
                    // than the default.
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    note = noteAdapter.fromJson(reader)
                    // Bit 8 is note, the ninth parameter; if both optional keys are present the
                    // mask ends as 0xFFFFFE7F, and the bits still set for the required parameters
                    // have no effect because those parameters have no default.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the Kotlin default-arguments constructor exactly: the
        // nine property types in declaration order, then the Int mask, then the
        // DefaultConstructorMarker; getDeclaredConstructor throws NoSuchMethodException if they do
        // not match.
        val localConstructor: Constructor<AppuntamentoTelefonico> =
            constructorRef ?: AppuntamentoTelefonico::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                AppuntamentoTelefonico.MotivoContatto::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Required values are checked in argument order, so if several are missing only the first
        // one in this order (nome before cognome, and so on) is reported; the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            nome ?: throw Util.missingProperty("nome", "nome", reader),
            cognome ?: throw Util.missingProperty("cognome", "cognome", reader),
            email ?: throw Util.missingProperty("email", "email", reader),
            cellulare ?: throw Util.missingProperty("cellulare", "cellulare", reader),
            motivoContatto ?: throw Util.missingProperty(
                "motivoContatto", "motivoContatto", reader
            ),
            oraDa ?: throw Util.missingProperty("oraDa", "oraDa", reader),
            oraA ?: throw Util.missingProperty("oraA", "oraA", reader),
            flagPrivacy,
            note,
            mask0,
            null
        )
    }

    /**
     * Every key is written on each call, including flagPrivacy and note when they are null; how a
     * null is emitted is left to the delegate adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value: AppuntamentoTelefonico?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)
        writer.name("cognome")
        stringAdapter.toJson(writer, value.cognome)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("cellulare")
        stringAdapter.toJson(writer, value.cellulare)
        writer.name("motivoContatto")
        motivoContattoAdapter.toJson(writer, value.motivoContatto)
        writer.name("oraDa")
        stringAdapter.toJson(writer, value.oraDa)
        writer.name("oraA")
        stringAdapter.toJson(writer, value.oraA)
        writer.name("flagPrivacy")
        flagPrivacyAdapter.toJson(writer, value.flagPrivacy)
        writer.name("note")
        noteAdapter.toJson(writer, value.note)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppuntamentoTelefonico)"
    }
}
