/*
 * Converts CarteDB objects to and from JSON objects with Moshi, covering 28 named properties:
 * strings, boxed doubles for four balances and OffsetDateTime values for three date-time fields.
 * Reading walks the object once. It matches each key by its position in the options list, stores
 * the decoded value in a local, clears that property's bit in a mask and skips unknown keys. After
 * the object closes, a cached reflective handle to Kotlin's default-argument constructor gets all
 * locals plus the mask. Writing emits every property in the same fixed order, so options, the when
 * branches, the constructor type list, the argument list and toJson must change together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * All three delegate adapters are requested from the given Moshi instance once, when this adapter
 * is built, and are reused for every read and write; the Moshi instance itself is not kept.
 */
class CarteDBJsonAdapter(moshi: Moshi) : JsonAdapter<CarteDB>() {
    /**
     * The position of each name here is both the index selectName returns and the bit number
     * cleared in fromJson: idTipoProdotto is index and bit 0, cartaRiampiazzo is index and bit 27.
     * Inserting a name anywhere but at the end shifts every later index and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idTipoProdotto",
        "tipoCarta",
        "numeroConto",
        "statoConto",
        "ragioneStatoConto",
        "saldo",
        "saldoTransazioni",
        "saldoTransazioniConto",
        "saldoDisponibile",
        "pan",
        "dataScadenza",
        "stato",
        "ragioneStato",
        "relazioneCarta",
        "stampaLine1",
        "stampaLine2",
        "iban",
        "relazioneCombo",
        "tipoCartaCams",
        "idCompagna",
        "owner1",
        "owner2",
        "owner3",
        "tipoProdotto",
        "dataModificaConto",
        "dataModificaStato",
        "dataUltimaTransazione",
        "cartaRiampiazzo",
    )

    /**
     * The trailing name labels the lookup in Moshi's messages; the adapter itself is shared by
     * every String property, not just idTipoProdotto.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "idTipoProdotto",
    )

    /**
     * javaObjectType asks for the boxed java.lang.Double adapter rather than primitive double.
     * This matches the boxed Double parameters in the constructor lookup below, and the adapter
     * serves all four balance properties.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "saldo",
    )

    /**
     * Serves the three date-time properties; the Moshi instance must be able to supply an
     * OffsetDateTime adapter, or building this adapter fails.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "dataModificaConto",
    )

    @Volatile
    private var constructorRef: Constructor<CarteDB>? = null

    /**
     * Every local starts as null, so a key missing from the JSON leaves its local null while its
     * mask bit stays set. A key present with a decoded null clears the bit and passes null instead
     * of the default. A repeated key is decoded again: the last value wins and the bit stays
     * cleared.
     */
    override fun fromJson(reader: JsonReader): CarteDB {
        var idTipoProdotto: String? = null
        var tipoCarta: String? = null
        var numeroConto: String? = null
        var statoConto: String? = null
        var ragioneStatoConto: String? = null
        var saldo: Double? = null
        var saldoTransazioni: Double? = null
        var saldoTransazioniConto: Double? = null
        var saldoDisponibile: Double? = null
        var pan: String? = null
        var dataScadenza: String? = null
        var stato: String? = null
        var ragioneStato: String? = null
        var relazioneCarta: String? = null
        var stampaLine1: String? = null
        var stampaLine2: String? = null
        var iban: String? = null
        var relazioneCombo: String? = null
        var tipoCartaCams: String? = null
        var idCompagna: String? = null
        var owner1: String? = null
        var owner2: String? = null
        var owner3: String? = null
        var tipoProdotto: String? = null
        var dataModificaConto: OffsetDateTime? = null
        var dataModificaStato: OffsetDateTime? = null
        var dataUltimaTransazione: OffsetDateTime? = null
        var cartaRiampiazzo: String? = null
        // One bit per property; a cleared bit marks a property read from JSON, set bits get their defaults
        var mask0 = -1
        // Fails through the reader if the next token is not the start of an object, before any
        // local is touched.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its value skipped so the loop resumes
                    // at the next key; extra fields in the JSON are thereby passed over.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idTipoProdotto = stringAdapter.fromJson(reader)
                    // 0xfffffffeL.toInt() is every bit but bit 0; the Long literal is narrowed
                    // because the pattern exceeds Int.MAX_VALUE. From mask0 = -1 the result is
                    // 0xfffffffe, marking idTipoProdotto as present.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }

                1 -> {
                    tipoCarta = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }

                2 -> {
                    numeroConto = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }

                3 -> {
                    statoConto = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }

                4 -> {
                    ragioneStatoConto = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }

                5 -> {
                    saldo = doubleAdapter.fromJson(reader)
                    // Bit 5 for saldo: if saldo is the only key read, mask0 ends as 0xffffffdf and
                    // every other parameter is left for the constructor to default.
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }

                6 -> {
                    saldoTransazioni = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }

                7 -> {
                    saldoTransazioniConto = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }

                8 -> {
                    saldoDisponibile = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeffL.toInt()
                }

                9 -> {
                    pan = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdffL.toInt()
                }

                10 -> {
                    dataScadenza = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbffL.toInt()
                }

                11 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ffL.toInt()
                }

                12 -> {
                    ragioneStato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefffL.toInt()
                }

                13 -> {
                    relazioneCarta = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfffL.toInt()
                }

                14 -> {
                    stampaLine1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfffL.toInt()
                }

                15 -> {
                    stampaLine2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fffL.toInt()
                }

                16 -> {
                    iban = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffffL.toInt()
                }

                17 -> {
                    relazioneCombo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffffL.toInt()
                }

                18 -> {
                    tipoCartaCams = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffffL.toInt()
                }

                19 -> {
                    idCompagna = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffffL.toInt()
                }

                20 -> {
                    owner1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffffL.toInt()
                }

                21 -> {
                    owner2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffffL.toInt()
                }

                22 -> {
                    owner3 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffffL.toInt()
                }

                23 -> {
                    tipoProdotto = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffffL.toInt()
                }

                24 -> {
                    dataModificaConto = offsetDateTimeAdapter.fromJson(reader)
                    // The three OffsetDateTime properties take bits 24 to 26; how their text is
                    // parsed, and what it accepts, is up to the OffsetDateTime adapter resolved
                    // from Moshi.
                    mask0 = mask0 and 0xfeffffffL.toInt()
                }

                25 -> {
                    dataModificaStato = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffffL.toInt()
                }

                26 -> {
                    dataUltimaTransazione = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffffL.toInt()
                }

                27 -> {
                    cartaRiampiazzo = stringAdapter.fromJson(reader)
                    // Bit 27 is the highest in use; bits 28 to 31 stay set and lie beyond the 28
                    // constructor parameters.
                    mask0 = mask0 and 0xf7ffffffL.toInt()
                }

                else -> {}
            }
        }
        // Consumes the closing brace so the reader sits after this object for whatever its caller
        // reads next.
        reader.endObject()
        // The lookup lists the 28 property types in options order, followed by Int and
        // DefaultConstructorMarker, the signature of Kotlin's synthetic default-argument
        // constructor. Any mismatch in count, order or boxing makes getDeclaredConstructor throw
        // NoSuchMethodException. The result is cached in constructorRef after the first call.
        val localConstructor: Constructor<CarteDB> = constructorRef
            ?: CarteDB::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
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
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
        // Arguments must follow the same order as the type list. mask0 tells the constructor which
        // parameters to replace with defaults, and the trailing null fills the marker slot.
        // Exceptions thrown inside the constructor reach the caller wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            idTipoProdotto,
            tipoCarta,
            numeroConto,
            statoConto,
            ragioneStatoConto,
            saldo,
            saldoTransazioni,
            saldoTransazioniConto,
            saldoDisponibile,
            pan,
            dataScadenza,
            stato,
            ragioneStato,
            relazioneCarta,
            stampaLine1,
            stampaLine2,
            iban,
            relazioneCombo,
            tipoCartaCams,
            idCompagna,
            owner1,
            owner2,
            owner3,
            tipoProdotto,
            dataModificaConto,
            dataModificaStato,
            dataUltimaTransazione,
            cartaRiampiazzo,
            mask0,
            null,
        )
    }

    /**
     * Writes all 28 properties under the names fromJson reads, in options order; null properties
     * are passed to the delegate adapters too, so how they appear depends on those adapters and
     * the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: CarteDB?) {
        // A null CarteDB is refused outright; callers writing nullable values must wrap the
        // adapter with nullSafe(), which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each writer.name call must be followed by exactly one value, which the matching delegate
        // adapter supplies.
        writer.beginObject()
        writer.name("idTipoProdotto")
        stringAdapter.toJson(writer, value.idTipoProdotto)
        writer.name("tipoCarta")
        stringAdapter.toJson(writer, value.tipoCarta)
        writer.name("numeroConto")
        stringAdapter.toJson(writer, value.numeroConto)
        writer.name("statoConto")
        stringAdapter.toJson(writer, value.statoConto)
        writer.name("ragioneStatoConto")
        stringAdapter.toJson(writer, value.ragioneStatoConto)
        writer.name("saldo")
        doubleAdapter.toJson(writer, value.saldo)
        writer.name("saldoTransazioni")
        doubleAdapter.toJson(writer, value.saldoTransazioni)
        writer.name("saldoTransazioniConto")
        doubleAdapter.toJson(writer, value.saldoTransazioniConto)
        writer.name("saldoDisponibile")
        doubleAdapter.toJson(writer, value.saldoDisponibile)
        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)
        writer.name("dataScadenza")
        stringAdapter.toJson(writer, value.dataScadenza)
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.name("ragioneStato")
        stringAdapter.toJson(writer, value.ragioneStato)
        writer.name("relazioneCarta")
        stringAdapter.toJson(writer, value.relazioneCarta)
        writer.name("stampaLine1")
        stringAdapter.toJson(writer, value.stampaLine1)
        writer.name("stampaLine2")
        stringAdapter.toJson(writer, value.stampaLine2)
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.name("relazioneCombo")
        stringAdapter.toJson(writer, value.relazioneCombo)
        writer.name("tipoCartaCams")
        stringAdapter.toJson(writer, value.tipoCartaCams)
        writer.name("idCompagna")
        stringAdapter.toJson(writer, value.idCompagna)
        writer.name("owner1")
        stringAdapter.toJson(writer, value.owner1)
        writer.name("owner2")
        stringAdapter.toJson(writer, value.owner2)
        writer.name("owner3")
        stringAdapter.toJson(writer, value.owner3)
        writer.name("tipoProdotto")
        stringAdapter.toJson(writer, value.tipoProdotto)
        writer.name("dataModificaConto")
        offsetDateTimeAdapter.toJson(writer, value.dataModificaConto)
        writer.name("dataModificaStato")
        offsetDateTimeAdapter.toJson(writer, value.dataModificaStato)
        writer.name("dataUltimaTransazione")
        offsetDateTimeAdapter.toJson(writer, value.dataUltimaTransazione)
        writer.name("cartaRiampiazzo")
        stringAdapter.toJson(writer, value.cartaRiampiazzo)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CarteDB)"
}
