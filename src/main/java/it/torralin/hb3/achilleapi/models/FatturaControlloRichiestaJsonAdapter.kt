/*
 * Converts FatturaControlloRichiesta objects to and from JSON objects with Moshi, using one
 * delegate adapter per property type, each built once when the adapter is created. fromJson
 * matches each incoming name against a fixed list of seventeen names and rejects a null for the
 * six required properties at once. It records which optional properties were seen in a bit mask,
 * then builds the object through the class's default-argument constructor so unseen optional
 * properties take their declared defaults. That constructor is looked up by reflection on first
 * use and cached in a field shared by later calls. toJson writes the same seventeen names back in
 * the same fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime
import java.lang.reflect.Constructor

/**
 * Holds no per-call state apart from the cached constructor, so one instance can serve repeated
 * reads and writes.
 */
internal class FatturaControlloRichiestaJsonAdapter(moshi: Moshi) :
    JsonAdapter<FatturaControlloRichiesta>() {

    /**
     * The position of each name here is the index selectName returns, and both the when branches
     * in fromJson and the bit cleared for each optional property depend on it, so inserting or
     * reordering names means renumbering those branches and masks together.
     */
    private val options = JsonReader.Options.of(
        "codiceBiller", "contoValrenex", "descrizioneBiller", "numeroFattura", "importo",
        "codiceFiscale", "dataScadenza", "idBozzaCollegata", "condivisione", "facilitatore",
        "idOneClickCollegata", "idContattoBeneficiario", "aggiungiRubrica",
        "aggiungi1click", "alias1Click", "aggiungiWhitelist", "nomeBeneficiario"
    )

    /**
     * Shared by all four required string properties; the name argument only labels this lookup,
     * while the property named in errors comes from the explicit strings passed to Util.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "codiceBiller")
    /**
     * Bound to the primitive long type, so it reads a JSON number, and the null check in fromJson
     * guards the result held in a nullable local.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "contoValrenex")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "importo")
    private val offsetDateTimeAdapter =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dataScadenza")
    /**
     * Bound to the boxed Long type and reused for idBozzaCollegata, idOneClickCollegata and
     * idContattoBeneficiario, so an explicit JSON null is accepted and stored as null.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "idBozzaCollegata")
    /**
     * Conversion of each element is delegated to whatever adapter Moshi supplies for Condivisione.
     */
    private val listAdapter = moshi.adapter<List<Condivisione>>(
        Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(), "condivisione")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "facilitatore")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "aggiungiRubrica")

    /**
     * Caches the reflective constructor; concurrent first calls may each look it up and write it,
     * and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<FatturaControlloRichiesta>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FatturaControlloRichiesta)"

    /**
     * Names may arrive in any order, and a repeated name overwrites the earlier value; the whole
     * object is read before construction is attempted.
     */
    override fun fromJson(reader: JsonReader): FatturaControlloRichiesta {
        reader.beginObject()

        // A cleared bit marks an optional property that was read; set bits fall back to the default value
        var flags = -1

        var codiceBiller: String? = null
        var contoValrenex: Long? = null
        var descrizioneBiller: String? = null
        var numeroFattura: String? = null
        var importo: Double? = null
        var codiceFiscale: String? = null
        var dataScadenza: OffsetDateTime? = null
        var idBozzaCollegata: Long? = null
        var condivisione: List<Condivisione>? = null
        var facilitatore: String? = null
        var idOneClickCollegata: Long? = null
        var idContattoBeneficiario: Long? = null
        var aggiungiRubrica: Boolean? = null
        var aggiungi1click: Boolean? = null
        var alias1Click: String? = null
        var aggiungiWhitelist: Boolean? = null
        var nomeBeneficiario: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are consumed together with their values, including nested
                    // objects or arrays, so extra fields in the input are ignored rather than
                    // causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    codiceBiller = stringAdapter.fromJson(reader)
                    // This branch runs when the key was present with an explicit null; absence of
                    // the key is caught later by missingProperty, so the two cases produce
                    // different errors.
                    if (codiceBiller == null) {
                        throw Util.unexpectedNull(
                            "codiceBiller",
                            "codiceBiller", reader
                        )
                    }
                }

                1 -> {
                    contoValrenex = longAdapter.fromJson(reader)
                    if (contoValrenex == null) {
                        throw Util.unexpectedNull(
                            "contoValrenex",
                            "contoValrenex", reader
                        )
                    }
                }

                2 -> {
                    descrizioneBiller = stringAdapter.fromJson(reader)
                    if (descrizioneBiller == null) {
                        throw Util.unexpectedNull(
                            "descrizioneBiller",
                            "descrizioneBiller", reader
                        )
                    }
                }

                3 -> {
                    numeroFattura = stringAdapter.fromJson(reader)
                    if (numeroFattura == null) {
                        throw Util.unexpectedNull(
                            "numeroFattura",
                            "numeroFattura", reader
                        )
                    }
                }

                4 -> {
                    importo = doubleAdapter.fromJson(reader)
                    if (importo == null) {
                        throw Util.unexpectedNull("importo", "importo", reader)
                    }
                }

                5 -> {
                    codiceFiscale = stringAdapter.fromJson(reader)
                    if (codiceFiscale == null) {
                        throw Util.unexpectedNull(
                            "codiceFiscale",
                            "codiceFiscale", reader
                        )
                    }
                }

                6 -> {
                    dataScadenza = offsetDateTimeAdapter.fromJson(reader)
                    // Clears bit 6, the option index of dataScadenza: -1 and 0xFFFFFFBF leaves
                    // every bit set except 0x40. The bit is cleared even when the value read is
                    // null, so an explicit null is passed on instead of the default.
                    flags = flags and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    idBozzaCollegata = nullableLongAdapter.fromJson(reader)
                    flags = flags and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    condivisione = listAdapter.fromJson(reader)
                    // Same pattern with bit 8 (0x100 cleared); each optional branch clears the bit
                    // equal to its index in options, from 6 up to 16.
                    flags = flags and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    facilitatore = nullableStringAdapter.fromJson(reader)
                    flags = flags and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    idOneClickCollegata = nullableLongAdapter.fromJson(reader)
                    flags = flags and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    idContattoBeneficiario = nullableLongAdapter.fromJson(reader)
                    flags = flags and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    aggiungiRubrica = nullableBooleanAdapter.fromJson(reader)
                    flags = flags and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    aggiungi1click = nullableBooleanAdapter.fromJson(reader)
                    flags = flags and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    alias1Click = nullableStringAdapter.fromJson(reader)
                    flags = flags and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    aggiungiWhitelist = nullableBooleanAdapter.fromJson(reader)
                    flags = flags and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    nomeBeneficiario = nullableStringAdapter.fromJson(reader)
                    flags = flags and 0xFFFEFFFF.toInt()
                }
            }
        }
        // The reader must be at the end of the object opened by beginObject, so the whole object
        // is consumed before any check for missing properties.
        reader.endObject()

        // The parameter list mirrors the seventeen properties followed by the int bit mask and the
        // marker type; their types and order must match the class exactly, or
        // getDeclaredConstructor throws NoSuchMethodException. For example, if the six required
        // properties and condivisione were read, flags has bit 8 cleared and bits 6, 7 and 9 to 16
        // set, so the constructor applies defaults for those ten optional properties.
        @Suppress("UNCHECKED_CAST")
        val ctor = constructorRef ?: FatturaControlloRichiesta::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Double::class.javaPrimitiveType,
            String::class.java,
            OffsetDateTime::class.java,
            Long::class.javaObjectType,
            List::class.java,
            String::class.java,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The trailing null fills the marker parameter. Required properties are checked in
        // argument order, so when several are missing, only the first one (codiceBiller before
        // contoValrenex, and so on) is reported.
        return ctor.newInstance(
            codiceBiller ?: throw Util.missingProperty("codiceBiller", "codiceBiller", reader),
            contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
            descrizioneBiller ?: throw Util.missingProperty("descrizioneBiller", "descrizioneBiller", reader),
            numeroFattura ?: throw Util.missingProperty("numeroFattura", "numeroFattura", reader),
            importo ?: throw Util.missingProperty("importo", "importo", reader),
            codiceFiscale ?: throw Util.missingProperty("codiceFiscale", "codiceFiscale", reader),
            dataScadenza,
            idBozzaCollegata,
            condivisione,
            facilitatore,
            idOneClickCollegata,
            idContattoBeneficiario,
            aggiungiRubrica,
            aggiungi1click,
            alias1Click,
            aggiungiWhitelist,
            nomeBeneficiario,
            flags,
            null
        )
    }

    /**
     * Rejects null because this adapter writes only objects; nullSafe() supplies the wrapper that
     * handles nullable values.
     */
    override fun toJson(writer: JsonWriter, value: FatturaControlloRichiesta?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the order of options, not in the order they were read; with Moshi's
        // default writer settings a null optional value drops its name too, while with
        // serializeNulls enabled it appears as null.
        writer.beginObject()
        writer.name("codiceBiller")
        stringAdapter.toJson(writer, value.codiceBiller)
        writer.name("contoValrenex")
        longAdapter.toJson(writer, value.contoValrenex)
        writer.name("descrizioneBiller")
        stringAdapter.toJson(writer, value.descrizioneBiller)
        writer.name("numeroFattura")
        stringAdapter.toJson(writer, value.numeroFattura)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("codiceFiscale")
        stringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("idBozzaCollegata")
        nullableLongAdapter.toJson(writer, value.idBozzaCollegata)
        writer.name("condivisione")
        listAdapter.toJson(writer, value.condivisione)
        writer.name("facilitatore")
        nullableStringAdapter.toJson(writer, value.facilitatore)
        writer.name("idOneClickCollegata")
        nullableLongAdapter.toJson(writer, value.idOneClickCollegata)
        writer.name("idContattoBeneficiario")
        nullableLongAdapter.toJson(writer, value.idContattoBeneficiario)
        writer.name("aggiungiRubrica")
        nullableBooleanAdapter.toJson(writer, value.aggiungiRubrica)
        writer.name("aggiungi1click")
        nullableBooleanAdapter.toJson(writer, value.aggiungi1click)
        writer.name("alias1Click")
        nullableStringAdapter.toJson(writer, value.alias1Click)
        writer.name("aggiungiWhitelist")
        nullableBooleanAdapter.toJson(writer, value.aggiungiWhitelist)
        writer.name("nomeBeneficiario")
        nullableStringAdapter.toJson(writer, value.nomeBeneficiario)
        // Closes the object opened by beginObject, so the writer is left balanced for whatever
        // encloses this value.
        writer.endObject()
    }
}
