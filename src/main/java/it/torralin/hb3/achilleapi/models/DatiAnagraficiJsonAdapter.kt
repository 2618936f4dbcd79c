/*
 * Converts between JSON objects and DatiAnagrafici. fromJson reads the eight known keys in any
 * order into locals and clears one bit of mask0 for each key it sees. It then passes the values
 * and the mask to the class's defaults constructor, which is looked up reflectively once and
 * cached in constructorRef. toJson writes all eight keys back in declaration order. Adapters are
 * shared by type: the String adapter for codiceAlias also serves cellulare and email, and one
 * IndirizzoAnagrafe adapter serves both address properties.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatiAnagraficiJsonAdapter(moshi: Moshi) : JsonAdapter<DatiAnagrafici>() {
    /**
     * The order of these names fixes the indices that selectName returns, and the when branches
     * below and the mask bits they clear depend on those indices; inserting or reordering a name
     * shifts all of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceAlias",
        "modoAutenticazione",
        "cellulare",
        "email",
        "telefonoFisso",
        "indirizzoResidenza",
        "indirizzoDomicilio",
        "dordedex"
    )

    /**
     * Used for all three String properties, so its name argument only labels the first of them.
     */
    private val codiceAliasAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceAlias")

    private val modoAutenticazioneAdapter: JsonAdapter<DatiAnagrafici.ModoAutenticazione> =
        moshi.adapter(DatiAnagrafici.ModoAutenticazione::class.java, emptySet(), "modoAutenticazione")

    private val telefonoFissoAdapter: JsonAdapter<TelefonoFisso> = moshi.adapter(TelefonoFisso::class.java,
        emptySet(), "telefonoFisso")

    /**
     * Serves both indirizzoResidenza and indirizzoDomicilio, although its name argument mentions
     * only the first.
     */
    private val indirizzoAdapter: JsonAdapter<IndirizzoAnagrafe> = moshi.adapter(IndirizzoAnagrafe::class.java,
        emptySet(), "indirizzoResidenza")

    private val dordedexAdapter: JsonAdapter<List<RapportoAnagrafe>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java,
            RapportoAnagrafe::class.java), emptySet(), "dordedex")

    @Volatile
    private var constructorRef: Constructor<DatiAnagrafici>? = null

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DatiAnagrafici").append(')')
    }

    public override fun fromJson(reader: JsonReader): DatiAnagrafici {
        reader.beginObject()
        var codiceAlias: String? = null
        var modoAutenticazione: DatiAnagrafici.ModoAutenticazione? = null
        var cellulare: String? = null
        var email: String? = null
        var telefonoFisso: TelefonoFisso? = null
        var indirizzoResidenza: IndirizzoAnagrafe? = null
        var indirizzoDomicilio: IndirizzoAnagrafe? = null
        var dordedex: List<RapportoAnagrafe>? = null
        // Bit n still set means property n was absent and takes its default. For example, an
        // object with only email and dordedex clears bits 3 and 7, leaving 0xffffff77, which is
        // -137.
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value. A repeated known key
            // overwrites the earlier value, and its bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // codiceAlias
                    codiceAlias = codiceAliasAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, so an explicit JSON null is
                    // passed on as null instead of triggering the default; here both are null
                    // anyway.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // modoAutenticazione
                    modoAutenticazione = modoAutenticazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // cellulare
                    cellulare = codiceAliasAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // email
                    email = codiceAliasAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // telefonoFisso
                    telefonoFisso = telefonoFissoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // indirizzoResidenza
                    indirizzoResidenza = indirizzoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // indirizzoDomicilio
                    indirizzoDomicilio = indirizzoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // dordedex
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies default values for every property whose mask bit is still set.
        val localConstructor: Constructor<DatiAnagrafici> = this.constructorRef
            ?: DatiAnagrafici::class.java.getDeclaredConstructor(String::class.java,
                DatiAnagrafici.ModoAutenticazione::class.java, String::class.java, String::class.java,
                TelefonoFisso::class.java, IndirizzoAnagrafe::class.java, IndirizzoAnagrafe::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The values, mask and null marker must follow the parameter order given to
        // getDeclaredConstructor; if those types stop matching the class, the lookup throws
        // NoSuchMethodException.
        return localConstructor.newInstance(
            codiceAlias,
            modoAutenticazione,
            cellulare,
            email,
            telefonoFisso,
            indirizzoResidenza,
            indirizzoDomicilio,
            dordedex,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    public override fun toJson(writer: JsonWriter, value: DatiAnagrafici?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether a null is actually emitted is
        // left to the writer and the property adapter.
        writer.beginObject()
        writer.name("codiceAlias")
        codiceAliasAdapter.toJson(writer, value.codiceAlias)
        writer.name("modoAutenticazione")
        modoAutenticazioneAdapter.toJson(writer, value.modoAutenticazione)
        writer.name("cellulare")
        codiceAliasAdapter.toJson(writer, value.cellulare)
        writer.name("email")
        codiceAliasAdapter.toJson(writer, value.email)
        writer.name("telefonoFisso")
        telefonoFissoAdapter.toJson(writer, value.telefonoFisso)
        writer.name("indirizzoResidenza")
        indirizzoAdapter.toJson(writer, value.indirizzoResidenza)
        writer.name("indirizzoDomicilio")
        indirizzoAdapter.toJson(writer, value.indirizzoDomicilio)
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.endObject()
    }
}
