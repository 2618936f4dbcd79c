/*
 * Converts a card-transaction record between JSON and MovimentoCarteDB objects through Moshi
 * streaming calls. fromJson matches each incoming name against options by index, parses the value
 * with the date-time, string or double adapter, and clears that field's bit in a mask. It then
 * calls the data class's hidden default-arguments constructor, found once by reflection and cached
 * in constructorRef, passing every value plus the mask. toJson goes the other way, writing all 31
 * properties in the same fixed order. The name order in options, the when branch numbers and the
 * constructor argument order must all stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * The Moshi passed in is used only while the three adapter fields are set up. It must be able to
 * supply an OffsetDateTime adapter, because Moshi has no built-in adapter for java.time types.
 */
class MovimentoCarteDBJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MovimentoCarteDB>() {

    /**
     * selectName returns a name's position in this list, so the order here fixes the when branch
     * numbers and the mask bits. Entry 0 is dataTransazione, which is bit 0; entry 30 is
     * transactionMerchantName, which is bit 30.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "dataTransazione",
        "data",
        "descrizione",
        "numeroCarta",
        "importo",
        "divisa",
        "tasso",
        "importoEuro",
        "categoriaCodice",
        "idMovimento",
        "firmaNegoziante",
        "cittaNegozio",
        "provinciaNegozio",
        "paeseNegozio",
        "codicePostaleNegozio",
        "telefonoNegozio",
        "idNegozio",
        "categoriaNegozio",
        "codiceAutorizzazione",
        "idAquirente",
        "metodoPos",
        "flagChip",
        "isPos",
        "saldoRimborso",
        "ambienteMovimento",
        "dataInizioCiclo",
        "dataMovimento",
        "progressivoMovimento",
        "progressivoInterno",
        "tipoCarta",
        "transactionMerchantName"
    )
    /**
     * The third argument is the field name that Moshi uses in error messages. The same adapter
     * instance serves all four date-time fields.
     */
    val dateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dataTransazione")
    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "descrizione")
    /**
     * Asking for the boxed java.lang.Double makes Moshi return its null-tolerant double adapter. A
     * JSON null for importo, tasso, importoEuro or saldoRimborso then becomes null instead of an
     * error.
     */
    val doubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(), "importo"
    )

    @Volatile
    var constructorRef: Constructor<MovimentoCarteDB>? = null

    /**
     * Expects the reader to be at the start of a JSON object and leaves it just after the matching
     * closing brace. Any name not in options is skipped together with its value. If a name appears
     * twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): MovimentoCarteDB {
        reader.beginObject()

        // -1 has all 32 bits set, meaning every parameter uses its default. Each field that is
        // read clears its own bit. If only importo (index 4) is present, mask0 becomes -1 and
        // 0xffffffef, which is -17, so bit 4 is clear and bits 0 to 3 and 5 to 30 stay set.
        var mask0 = -1

        // Each local starts as null and stays null when its key is missing. Because every declared
        // default in MovimentoCarteDB is also null, an absent key and an explicit JSON null
        // produce the same property value.
        var offsetDateTimedataTransazione: OffsetDateTime? = null

        var offsetDateTimedata: OffsetDateTime? = null

        var stringdescrizione: String? = null

        var stringnumeroCarta: String? = null

        var doubleimporto: Double? = null

        var stringdivisa: String? = null

        var doubletasso: Double? = null

        var doubleimportoEuro: Double? = null

        var stringcategoriaCodice: String? = null

        var stringidMovimento: String? = null

        var stringfirmaNegoziante: String? = null

        var stringcittaNegozio: String? = null

        var stringprovinciaNegozio: String? = null

        var stringpaeseNegozio: String? = null

        var stringcodicePostaleNegozio: String? = null

        var stringtelefonoNegozio: String? = null

        var stringidNegozio: String? = null

        var stringcategoriaNegozio: String? = null

        var stringcodiceAutorizzazione: String? = null

        var stringidAquirente: String? = null

        var stringmetodoPos: String? = null

        var stringflagChip: String? = null

        var stringisPos: String? = null

        var doublesaldoRimborso: Double? = null

        var stringambienteMovimento: String? = null

        var offsetDateTimedataInizioCiclo: OffsetDateTime? = null

        var offsetDateTimedataMovimento: OffsetDateTime? = null

        var stringprogressivoMovimento: String? = null

        var stringprogressivoInterno: String? = null

        var stringtipoCarta: String? = null

        var stringtransactionMerchantName: String? = null

        // hasNext turns false at the object's closing brace, so an empty object ends the loop at
        // once, with every bit still set and every value null.
        while (reader.hasNext()) {
            // selectName compares the next name with the prepared options and returns its index,
            // or -1 when the name is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, must be consumed before the next name can be read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    offsetDateTimedataTransazione = dateTimeAdapter.fromJson(reader)

                    // 0xfffffffe has only bit 0 clear, which marks dataTransazione as supplied.
                    // toInt keeps the bit pattern when the Long literal is narrowed to an Int.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    offsetDateTimedata = dateTimeAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    stringdescrizione = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    stringnumeroCarta = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    doubleimporto = doubleAdapter.fromJson(reader)

                    // Index 4 maps to bit 4 (value 16). 0xffffffef clears exactly that bit and
                    // keeps all the others.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    stringdivisa = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    doubletasso = doubleAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    doubleimportoEuro = doubleAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    stringcategoriaCodice = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    stringidMovimento = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    stringfirmaNegoziante = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    stringcittaNegozio = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    stringprovinciaNegozio = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    stringpaeseNegozio = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    stringcodicePostaleNegozio = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    stringtelefonoNegozio = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    stringidNegozio = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    stringcategoriaNegozio = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    stringcodiceAutorizzazione = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    stringidAquirente = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    stringmetodoPos = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    stringflagChip = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    stringisPos = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    doublesaldoRimborso = doubleAdapter.fromJson(reader)

                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    stringambienteMovimento = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    offsetDateTimedataInizioCiclo = dateTimeAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    offsetDateTimedataMovimento = dateTimeAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    stringprogressivoMovimento = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    stringprogressivoInterno = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    stringtipoCarta = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    stringtransactionMerchantName = stringAdapter.fromJson(reader)

                    // Bit 30 is the last field bit. Bit 31 never matches a parameter and is always
                    // left set.
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
            }
        }

        // Consumes the closing brace so that an enclosing reader can continue with whatever
        // follows this object.
        reader.endObject()

        // The reflected signature is the 31 property types in declaration order, then an int mask
        // and the DefaultConstructorMarker class. A nullable Double is boxed, so
        // Double::class.javaObjectType is needed to match. Adding, removing or reordering
        // properties in MovimentoCarteDB changes this signature, and the lookup then fails.
        val localConstructor: Constructor<MovimentoCarteDB> = this.constructorRef ?: MovimentoCarteDB::class.java
            .getDeclaredConstructor(
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stores the constructor so later calls skip the reflective lookup.
                this.constructorRef = it
            }

        // Arguments follow the same order as the reflected signature. Parameters whose mask bit is
        // still set take their Kotlin default, and the others take the value read. The final null
        // fills the marker slot, which only tells this constructor apart from the primary one.
        return localConstructor.newInstance(
            offsetDateTimedataTransazione,
            offsetDateTimedata,
            stringdescrizione,
            stringnumeroCarta,
            doubleimporto,
            stringdivisa,
            doubletasso,
            doubleimportoEuro,
            stringcategoriaCodice,
            stringidMovimento,
            stringfirmaNegoziante,
            stringcittaNegozio,
            stringprovinciaNegozio,
            stringpaeseNegozio,
            stringcodicePostaleNegozio,
            stringtelefonoNegozio,
            stringidNegozio,
            stringcategoriaNegozio,
            stringcodiceAutorizzazione,
            stringidAquirente,
            stringmetodoPos,
            stringflagChip,
            stringisPos,
            doublesaldoRimborso,
            stringambienteMovimento,
            offsetDateTimedataInizioCiclo,
            offsetDateTimedataMovimento,
            stringprogressivoMovimento,
            stringprogressivoInterno,
            stringtipoCarta,
            stringtransactionMerchantName,
            mask0,
            null // DefaultConstructorMarker
        )
    }

    /**
     * Always emits all 31 names in declaration order, whatever order the input had. Whether a null
     * property appears as a JSON null or is left out depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: MovimentoCarteDB?) {

        // Writing a null top-level value needs this adapter to be wrapped with nullSafe(). Without
        // that wrapper the call throws here instead of writing anything.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Each property goes out as a name followed by its value through the adapter that matches
        // its type. The names are the same strings as in options, so output from toJson can be
        // read back by fromJson.
        writer.name("dataTransazione")
        dateTimeAdapter.toJson(writer, value_.dataTransazione)

        writer.name("data")
        dateTimeAdapter.toJson(writer, value_.data)

        writer.name("descrizione")
        stringAdapter.toJson(writer, value_.descrizione)

        writer.name("numeroCarta")
        stringAdapter.toJson(writer, value_.numeroCarta)

        writer.name("importo")
        doubleAdapter.toJson(writer, value_.importo)

        writer.name("divisa")
        stringAdapter.toJson(writer, value_.divisa)

        writer.name("tasso")
        doubleAdapter.toJson(writer, value_.tasso)

        writer.name("importoEuro")
        doubleAdapter.toJson(writer, value_.importoEuro)

        writer.name("categoriaCodice")
        stringAdapter.toJson(writer, value_.categoriaCodice)

        writer.name("idMovimento")
        stringAdapter.toJson(writer, value_.idMovimento)

        writer.name("firmaNegoziante")
        stringAdapter.toJson(writer, value_.firmaNegoziante)

        writer.name("cittaNegozio")
        stringAdapter.toJson(writer, value_.cittaNegozio)

        writer.name("provinciaNegozio")
        stringAdapter.toJson(writer, value_.provinciaNegozio)

        writer.name("paeseNegozio")
        stringAdapter.toJson(writer, value_.paeseNegozio)

        writer.name("codicePostaleNegozio")
        stringAdapter.toJson(writer, value_.codicePostaleNegozio)

        writer.name("telefonoNegozio")
        stringAdapter.toJson(writer, value_.telefonoNegozio)

        writer.name("idNegozio")
        stringAdapter.toJson(writer, value_.idNegozio)

        writer.name("categoriaNegozio")
        stringAdapter.toJson(writer, value_.categoriaNegozio)

        writer.name("codiceAutorizzazione")
        stringAdapter.toJson(writer, value_.codiceAutorizzazione)

        writer.name("idAquirente")
        stringAdapter.toJson(writer, value_.idAquirente)

        writer.name("metodoPos")
        stringAdapter.toJson(writer, value_.metodoPos)

        writer.name("flagChip")
        stringAdapter.toJson(writer, value_.flagChip)

        writer.name("isPos")
        stringAdapter.toJson(writer, value_.isPos)

        writer.name("saldoRimborso")
        doubleAdapter.toJson(writer, value_.saldoRimborso)

        writer.name("ambienteMovimento")
        stringAdapter.toJson(writer, value_.ambienteMovimento)

        writer.name("dataInizioCiclo")
        dateTimeAdapter.toJson(writer, value_.dataInizioCiclo)

        writer.name("dataMovimento")
        dateTimeAdapter.toJson(writer, value_.dataMovimento)

        writer.name("progressivoMovimento")
        stringAdapter.toJson(writer, value_.progressivoMovimento)

        writer.name("progressivoInterno")
        stringAdapter.toJson(writer, value_.progressivoInterno)

        writer.name("tipoCarta")
        stringAdapter.toJson(writer, value_.tipoCarta)

        writer.name("transactionMerchantName")
        stringAdapter.toJson(writer, value_.transactionMerchantName)

        // Closes the object opened at the start of toJson, leaving the writer ready for the next
        // value in any enclosing structure.
        writer.endObject()
    }

    /**
     * Returns the fixed label GeneratedJsonAdapter(MovimentoCarteDB), which appears in logs and in
     * Moshi error messages. The initial StringBuilder capacity is only a sizing hint.
     */
    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("MovimentoCarteDB").append(')').toString()
    }
}
