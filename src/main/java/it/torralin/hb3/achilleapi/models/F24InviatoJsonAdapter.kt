/*
 * Converts F24Inviato objects to and from JSON with Moshi, using one adapter per property type
 * taken from the Moshi instance at construction. fromJson gathers values in any key order and
 * rejects explicit nulls for the five required properties. It records in a bitmask whether inviato
 * appeared, so its null default applies only when the key is absent. The object is then built
 * through a cached reflective constructor, and missing required keys are reported at that point;
 * toJson writes the six keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class F24InviatoJsonAdapter(moshi: Moshi) : JsonAdapter<F24Inviato>() {
    /**
     * Branch numbers in fromJson and the bit cleared for inviato follow this order: inviato is
     * index 5, hence bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceRapporto",
        "tipologia",
        "contribuente",
        "campiF24SP",
        "campiF24DelegheRB",
        "inviato",
    )

    /**
     * Long::class.java is the primitive long type, matching the non-null codiceRapporto.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "codiceRapporto")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tipologia")

    private val contribuenteAdapter: JsonAdapter<Contribuente> = moshi.adapter(Contribuente::class.java, emptySet(), "contribuente")

    private val campiF24SPAdapter: JsonAdapter<CampiF24SP> = moshi.adapter(CampiF24SP::class.java, emptySet(), "campiF24SP")

    private val campiF24DelegheRBAdapter: JsonAdapter<CampiF24DelegheRB> = moshi.adapter(CampiF24DelegheRB::class.java, emptySet(), "campiF24DelegheRB")

    private val inviatoAdapter: JsonAdapter<Inviato> = moshi.adapter(Inviato::class.java, emptySet(), "inviato")

    /**
     * The constructor is looked up on the first decode and cached here; concurrent first calls at
     * worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<F24Inviato>? = null

    override fun fromJson(reader: JsonReader): F24Inviato {
        var codiceRapporto: Long? = null
        var tipologia: String? = null
        var contribuente: Contribuente? = null
        var campiF24SP: CampiF24SP? = null
        var campiF24DelegheRB: CampiF24DelegheRB? = null
        var inviato: Inviato? = null
        // -1 marks every parameter as defaulted; only bit 5 (inviato) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws at once; an absent key is caught later by
                    // missingProperty.
                    codiceRapporto = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceRapporto", "codiceRapporto", reader)
                }

                1 -> {
                    tipologia = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipologia", "tipologia", reader)
                }

                2 -> {
                    contribuente = contribuenteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contribuente", "contribuente", reader)
                }

                3 -> {
                    campiF24SP = campiF24SPAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campiF24SP", "campiF24SP", reader)
                }

                4 -> {
                    campiF24DelegheRB = campiF24DelegheRBAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campiF24DelegheRB", "campiF24DelegheRB", reader)
                }

                5 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    // 0xFFFFFFDF clears only bit 5, so -1 becomes -33 and the constructor takes
                    // the decoded inviato, including an explicit null, in place of its default.
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list matches F24Inviato's six properties followed by the default-argument
        // Int mask and marker; codiceRapporto is the primitive long.
        val localConstructor: Constructor<F24Inviato> = this.constructorRef ?: F24Inviato::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            Contribuente::class.java,
            CampiF24SP::class.java,
            CampiF24DelegheRB::class.java,
            Inviato::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Required values are checked in parameter order after the object is fully read, so only
        // the first missing key is reported; the final null fills the marker slot.
        return localConstructor.newInstance(
            codiceRapporto ?: throw Util.missingProperty("codiceRapporto", "codiceRapporto", reader),
            tipologia ?: throw Util.missingProperty("tipologia", "tipologia", reader),
            contribuente ?: throw Util.missingProperty("contribuente", "contribuente", reader),
            campiF24SP ?: throw Util.missingProperty("campiF24SP", "campiF24SP", reader),
            campiF24DelegheRB ?: throw Util.missingProperty("campiF24DelegheRB", "campiF24DelegheRB", reader),
            inviato,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: F24Inviato?) {
        if (value == null) {
            // Only non-null values are accepted; the message points callers to nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceRapporto")
        this.longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("tipologia")
        this.stringAdapter.toJson(writer, value.tipologia)
        writer.name("contribuente")
        this.contribuenteAdapter.toJson(writer, value.contribuente)
        writer.name("campiF24SP")
        this.campiF24SPAdapter.toJson(writer, value.campiF24SP)
        writer.name("campiF24DelegheRB")
        this.campiF24DelegheRBAdapter.toJson(writer, value.campiF24DelegheRB)
        writer.name("inviato")
        this.inviatoAdapter.toJson(writer, value.inviato)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("F24Inviato").append(')')
    }
}
