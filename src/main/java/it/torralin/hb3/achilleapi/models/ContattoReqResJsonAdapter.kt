/*
 * Converts ContattoReqRes to and from JSON with Moshi, handing each property to a delegate adapter
 * obtained once in the constructor. Reading walks the object key by key, keeps every value in a
 * local variable and records in a bit mask which of the twenty properties appeared. It then builds
 * the instance through ContattoReqRes's Kotlin-generated default-arguments constructor, so any
 * property missing from the JSON takes its declared default, and caches that constructor for later
 * calls. Writing emits all twenty keys in the same fixed order used for reading.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ContattoReqResJsonAdapter(moshi: Moshi) : JsonAdapter<ContattoReqRes>() {
    /**
     * Positions in this list are the indices selectName returns and the bit numbers used in
     * fromJson. Reordering or inserting a key therefore means renumbering every branch of the when
     * and every mask shift.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "nome", "cognome", "alias", "azienda", "cf", "piva", "indirizzo",
        "dataNascita", "luogoNascita", "provinciaNascita", "sesso", "iban", "email", "telefono",
        "mezziTrasporto", "sudtirolPass", "tipoContatto", "dispensaCredenziale", "dispensaF24"
    )
    private val longAdapter : JsonAdapter<Long?>
    /**
     * One delegate is looked up per value type and shared by every property of that type; this one
     * serves all ten String properties and booleanAdapter serves both Boolean ones. The third
     * argument of each lookup names only the first property the delegate serves.
     */
    private val stringAdapter: JsonAdapter<String?>
    private val contattoIndirizzoReqResAdapter : JsonAdapter<ContattoIndirizzoReqRes?>
    private val offsetDateTimeAdapter : JsonAdapter<OffsetDateTime?>
    private val listIbanContactAdapter : JsonAdapter<List<ContattoIbanReqRes>?>
    private val listEmailContactAdapter : JsonAdapter<List<ContattoEmailReqRes>?>
    private val listTelefonoContactAdapter : JsonAdapter<List<ContattoTelefonoReqRes>?>
    private val listMezzoTrasportoContactAdapter : JsonAdapter<List<ContattoMezzoReqRes>?>
    private val sudtirolPassContactAdapter : JsonAdapter<List<ContattoSudtirolPassReqRes>?>
    private val booleanAdapter: JsonAdapter<Boolean?>

    // Cached lookup of the synthetic constructor that applies default values
    @Volatile
    private var constructorRef: Constructor<ContattoReqRes>? = null

    /**
     * Long and Boolean are looked up by their boxed Java classes (javaObjectType) to match the
     * nullable Long? and Boolean? properties. The list types are built with
     * Types.newParameterizedType so Moshi can pick the element adapter from the generic type.
     */
    init {
        this.longAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "nome")
        this.contattoIndirizzoReqResAdapter = moshi.adapter(ContattoIndirizzoReqRes::class.java, emptySet(), "indirizzo")
        this.offsetDateTimeAdapter = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataNascita")
        this.listIbanContactAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ContattoIbanReqRes::class.java), emptySet(), "iban")
        this.listEmailContactAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ContattoEmailReqRes::class.java), emptySet(), "email")
        this.listTelefonoContactAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ContattoTelefonoReqRes::class.java), emptySet(), "telefono")
        this.listMezzoTrasportoContactAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ContattoMezzoReqRes::class.java), emptySet(), "mezziTrasporto")
        this.sudtirolPassContactAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ContattoSudtirolPassReqRes::class.java), emptySet(), "sudtirolPass")
        this.booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dispensaCredenziale")
    }

    /**
     * Returns a new ContattoReqRes. An empty object {} leaves mask0 at -1, so every property takes
     * its constructor default. A key repeated in the JSON overwrites the earlier value, and its
     * bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): ContattoReqRes? {
        var id: Long? = null
        var nome: String? = null
        var cognome: String? = null
        var alias: String? = null
        var azienda: String? = null
        var cf: String? = null
        var piva: String? = null
        var indirizzo: ContattoIndirizzoReqRes? = null
        var dataNascita: OffsetDateTime? = null
        var luogoNascita: String? = null
        var provinciaNascita: String? = null
        var sesso: String? = null
        var iban: List<ContattoIbanReqRes>? = null
        var email: List<ContattoEmailReqRes>? = null
        var telefono: List<ContattoTelefonoReqRes>? = null
        var mezziTrasporto: List<ContattoMezzoReqRes>? = null
        var sudtirolPass: List<ContattoSudtirolPassReqRes>? = null
        var tipoContatto: String? = null
        var dispensaCredenziale: Boolean? = null
        var dispensaF24: Boolean? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for a name not in the list; for
            // -1 both the name and its value are skipped, so unknown fields are ignored.
            when (reader.selectName(options)) {
                // The bit is cleared even when the value read is JSON null, so an explicit null
                // overrides the default. Example: an object with only nome and email clears bits 1
                // and 13, giving -1 and ~2 = -3, then -3 and ~8192 = -8195; the other eighteen
                // properties keep their defaults.
                0 -> { id = longAdapter.fromJson(reader); mask0 = mask0 and (1 shl 0).inv() }
                1 -> { nome = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 1).inv() }
                2 -> { cognome = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 2).inv() }
                3 -> { alias = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 3).inv() }
                4 -> { azienda = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 4).inv() }
                5 -> { cf = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 5).inv() }
                6 -> { piva = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 6).inv() }
                7 -> { indirizzo = contattoIndirizzoReqResAdapter.fromJson(reader); mask0 = mask0 and (1 shl 7).inv() }
                8 -> { dataNascita = offsetDateTimeAdapter.fromJson(reader); mask0 = mask0 and (1 shl 8).inv() }
                9 -> { luogoNascita = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 9).inv() }
                10 -> { provinciaNascita = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 10).inv() }
                11 -> { sesso = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 11).inv() }
                12 -> { iban = listIbanContactAdapter.fromJson(reader); mask0 = mask0 and (1 shl 12).inv() }
                13 -> { email = listEmailContactAdapter.fromJson(reader); mask0 = mask0 and (1 shl 13).inv() }
                14 -> { telefono = listTelefonoContactAdapter.fromJson(reader); mask0 = mask0 and (1 shl 14).inv() }
                15 -> { mezziTrasporto = listMezzoTrasportoContactAdapter.fromJson(reader); mask0 = mask0 and (1 shl 15).inv() }
                16 -> { sudtirolPass = sudtirolPassContactAdapter.fromJson(reader); mask0 = mask0 and (1 shl 16).inv() }
                17 -> { tipoContatto = stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 17).inv() }
                18 -> { dispensaCredenziale = booleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 18).inv() }
                19 -> { dispensaF24 = booleanAdapter.fromJson(reader); mask0 = mask0 and (1 shl 19).inv() }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for the caller.
        reader.endObject()
        // The parameter list must match ContattoReqRes's primary constructor in order and type,
        // followed by the Int mask and the marker class that together select the defaults-aware
        // constructor; otherwise getDeclaredConstructor throws NoSuchMethodException. All twenty
        // properties fit in one Int mask. Two threads reaching here at once may each do the
        // lookup, and whichever stores last is kept.
        val localConstructor: Constructor<ContattoReqRes> = this.constructorRef
            ?: ContattoReqRes::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ContattoIndirizzoReqRes::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the same order as the lookup above. mask0 tells the constructor which
        // slots to replace with defaults, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            nome,
            cognome,
            alias,
            azienda,
            cf,
            piva,
            indirizzo,
            dataNascita,
            luogoNascita,
            provinciaNascita,
            sesso,
            iban,
            email,
            telefono,
            mezziTrasporto,
            sudtirolPass,
            tipoContatto,
            dispensaCredenziale,
            dispensaF24,
            mask0,
            null,
        )
    }

    /**
     * Writes one name/value pair per property in the order of options. Null properties are passed
     * to their delegates like any other value.
     */
    override fun toJson(writer: JsonWriter, value: ContattoReqRes?) {
        // A null top-level value is rejected rather than written as JSON null; wrapping the
        // adapter with nullSafe() handles null before this method is reached.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id"); longAdapter.toJson(writer, value.id)
        writer.name("nome"); stringAdapter.toJson(writer, value.nome)
        writer.name("cognome"); stringAdapter.toJson(writer, value.cognome)
        writer.name("alias"); stringAdapter.toJson(writer, value.alias)
        writer.name("azienda"); stringAdapter.toJson(writer, value.azienda)
        writer.name("cf"); stringAdapter.toJson(writer, value.cf)
        writer.name("piva"); stringAdapter.toJson(writer, value.piva)
        writer.name("indirizzo"); contattoIndirizzoReqResAdapter.toJson(writer, value.indirizzo)
        writer.name("dataNascita"); offsetDateTimeAdapter.toJson(writer, value.dataNascita)
        writer.name("luogoNascita"); stringAdapter.toJson(writer, value.luogoNascita)
        writer.name("provinciaNascita"); stringAdapter.toJson(writer, value.provinciaNascita)
        writer.name("sesso"); stringAdapter.toJson(writer, value.sesso)
        writer.name("iban"); listIbanContactAdapter.toJson(writer, value.iban)
        writer.name("email"); listEmailContactAdapter.toJson(writer, value.email)
        writer.name("telefono"); listTelefonoContactAdapter.toJson(writer, value.telefono)
        writer.name("mezziTrasporto"); listMezzoTrasportoContactAdapter.toJson(writer, value.mezziTrasporto)
        writer.name("sudtirolPass"); sudtirolPassContactAdapter.toJson(writer, value.sudtirolPass)
        writer.name("tipoContatto"); stringAdapter.toJson(writer, value.tipoContatto)
        writer.name("dispensaCredenziale"); booleanAdapter.toJson(writer, value.dispensaCredenziale)
        writer.name("dispensaF24"); booleanAdapter.toJson(writer, value.dispensaF24)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContattoReqRes)"
}
