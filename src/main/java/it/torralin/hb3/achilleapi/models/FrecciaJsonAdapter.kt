/*
 * Converts Freccia objects to and from JSON objects with Moshi, handing each property to an
 * adapter taken from the Moshi instance when the adapter is built. Reading matches each name
 * against a fixed options table and stores the value in a local. For the optional properties it
 * also clears that property's bit in a mask. After the object closes, the five required values are
 * checked, and everything is passed to Freccia's defaults constructor, which is looked up once by
 * reflection and then cached. Writing emits all nineteen names in a fixed order. The option
 * indexes, the mask bit positions and the constructor parameter order must stay aligned with one
 * another.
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

class FrecciaJsonAdapter(moshi: Moshi) : JsonAdapter<Freccia>() {

    /**
     * A name's index in this list is what selectName returns, and it is also that property's
     * constructor parameter position. So the when branches and mask bits in fromJson depend on
     * this exact order, and adding or reordering names needs matching changes there and in the
     * constructor lookup.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "contoValrenex",
            "datiBollettino",
            "importo",
            "dataScadenza",
            "revocabile",
            "id",
            "userId",
            "note",
            "condivisione",
            "stato",
            "bozza",
            "inviato",
            "datiPagamento",
            "statoDisposizione",
            "idBozzaCollegata",
            "idOneClickCollegata",
            "nativeId",
            "dataPrenotazione",
            "statoEP")


    /**
     * Long::class.java is the primitive long here, matching a non-null constructor parameter;
     * importo and revocabile below likewise use primitive double and boolean.
     */
    val contoValrenexAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "contoValrenex")
    val datiBollettinoAdapter: JsonAdapter<DatiBollettino> = moshi.adapter(DatiBollettino::class.java, emptySet(), "datiBollettino")
    val importoAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "importo")
    val dataScadenzaAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")
    val revocabileAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "revocabile")
    /**
     * Boxed Long adapter, shared by id, idBozzaCollegata and idOneClickCollegata, so a JSON null
     * reads as null for all three.
     */
    val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * Serves note, nativeId and statoEP as well as userId, although the last argument names only
     * userId.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")
    /**
     * Built from the parameterized type List<Condivisione>, so each array element goes through
     * Moshi's adapter for Condivisione.
     */
    val condivisioneAdapter: JsonAdapter<List<Condivisione>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(), "condivisione")
    val statoAdapter: JsonAdapter<Freccia.Stato?> = moshi.adapter(Freccia.Stato::class.java, emptySet(), "stato")
    val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java, emptySet(), "bozza")
    val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(), "inviato")
    val datiPagamentoAdapter: JsonAdapter<DatiPagamentoFreccia?> = moshi.adapter(DatiPagamentoFreccia::class.java, emptySet(), "datiPagamento")
    val statoDisposizioneAdapter: JsonAdapter<Freccia.StatoDisposizione?> = moshi.adapter(Freccia.StatoDisposizione::class.java, emptySet(), "statoDisposizione")
    val dataPrenotazioneAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataPrenotazione")

    @Volatile
    var constructorRef: Constructor<Freccia>? = null

    override fun fromJson(reader: JsonReader): Freccia {
        reader.beginObject()

        // Every local starts null, so after the loop a null required local means its name never
        // appeared.
        var contoValrenex: Long? = null
        var datiBollettino: DatiBollettino? = null
        var importo: Double? = null
        var dataScadenza: OffsetDateTime? = null
        var revocabile: Boolean? = null
        var id: Long? = null
        var userId: String? = null
        var note: String? = null
        var condivisione: List<Condivisione>? = null
        var stato: Freccia.Stato? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var datiPagamento: DatiPagamentoFreccia? = null
        var statoDisposizione: Freccia.StatoDisposizione? = null
        var idBozzaCollegata: Long? = null
        var idOneClickCollegata: Long? = null
        var nativeId: String? = null
        var dataPrenotazione: OffsetDateTime? = null
        var statoEP: String? = null
        // One bit per constructor parameter; a cleared bit means the value was read and its default is not used
        var mask0 = -1


        // Names may come in any order. A repeated name overwrites the earlier value, and the mask
        // bit it cleared stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is dropped together with its whole value, nested objects and
                    // arrays included, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // The first five properties are required: a JSON null fails the read instead of
                // being stored, and their mask bits are never cleared.
                0 -> contoValrenex = contoValrenexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader)
                1 -> datiBollettino = datiBollettinoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datiBollettino", "datiBollettino", reader)
                2 -> importo = importoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("importo", "importo", reader)
                3 -> dataScadenza = dataScadenzaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataScadenza", "dataScadenza", reader)
                4 -> revocabile = revocabileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revocabile", "revocabile", reader)
                5 -> {
                    // Optional properties accept null, but the bit is cleared even then, so an
                    // explicit null reaches the constructor as null rather than as Freccia's
                    // declared default. Example: an object with only the required names plus id
                    // and note clears bits 5 and 7, giving mask0 = -1 - 32 - 128 = -161, so every
                    // other optional property takes its default.
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    userId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    note = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    condivisione = condivisioneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    stato = statoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    bozza = bozzaAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    datiPagamento = datiPagamentoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    idBozzaCollegata = idAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    idOneClickCollegata = idAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    nativeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    dataPrenotazione = dataPrenotazioneAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    statoEP = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }

            }
        }

        // Closes the object before validation, so a missing required name is reported only after
        // every field has been read.
        reader.endObject()

        // The synthetic defaults constructor fills in the declared defaults for the bits still set in the mask
        val localConstructor: Constructor<Freccia> = this.constructorRef ?: Freccia::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                DatiBollettino::class.java,
                Double::class.javaPrimitiveType,
                OffsetDateTime::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                Freccia.Stato::class.java,
                Bozza::class.java,
                Inviato::class.java,
                DatiPagamentoFreccia::class.java,
                Freccia.StatoDisposizione::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Arguments follow the lookup's parameter list: the nineteen properties, then the mask,
        // then null for the marker parameter. The lookup types must mirror Freccia's constructor
        // exactly, or getDeclaredConstructor throws NoSuchMethodException: primitive long, double
        // and boolean for the required number and flag, boxed Long for the nullable ids. Each
        // required value is unwrapped with missingProperty, so an absent name fails with its JSON
        // key.
        return localConstructor.newInstance(
                contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
                datiBollettino ?: throw Util.missingProperty("datiBollettino", "datiBollettino", reader),
                importo ?: throw Util.missingProperty("importo", "importo", reader),
                dataScadenza ?: throw Util.missingProperty("dataScadenza", "dataScadenza", reader),
                revocabile ?: throw Util.missingProperty("revocabile", "revocabile", reader),
                id,
                userId,
                note,
                condivisione,
                stato,
                bozza,
                inviato,
                datiPagamento,
                statoDisposizione,
                idBozzaCollegata,
                idOneClickCollegata,
                nativeId,
                dataPrenotazione,
                statoEP,
                mask0,
                null

        )


    }

    /**
     * Rejects a null Freccia with an exception before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: Freccia?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all nineteen names in options order. Null properties go through their nullable
        // adapters, so whether a name appears with null depends on the writer's serializeNulls
        // setting.
        writer.beginObject()

        writer.name("contoValrenex")
        contoValrenexAdapter.toJson(writer, value.contoValrenex)

        writer.name("datiBollettino")
        datiBollettinoAdapter.toJson(writer, value.datiBollettino)

        writer.name("importo")
        importoAdapter.toJson(writer, value.importo)

        writer.name("dataScadenza")
        dataScadenzaAdapter.toJson(writer, value.dataScadenza)

        writer.name("revocabile")
        revocabileAdapter.toJson(writer, value.revocabile)

        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)

        writer.name("note")
        stringAdapter.toJson(writer, value.note)

        writer.name("condivisione")
        condivisioneAdapter.toJson(writer, value.condivisione)

        writer.name("stato")
        statoAdapter.toJson(writer, value.stato)

        writer.name("bozza")
        bozzaAdapter.toJson(writer, value.bozza)

        writer.name("inviato")
        inviatoAdapter.toJson(writer, value.inviato)

        writer.name("datiPagamento")
        datiPagamentoAdapter.toJson(writer, value.datiPagamento)

        writer.name("statoDisposizione")
        statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)

        writer.name("idBozzaCollegata")
        idAdapter.toJson(writer, value.idBozzaCollegata)

        writer.name("idOneClickCollegata")
        idAdapter.toJson(writer, value.idOneClickCollegata)

        writer.name("nativeId")
        stringAdapter.toJson(writer, value.nativeId)

        writer.name("dataPrenotazione")
        dataPrenotazioneAdapter.toJson(writer, value.dataPrenotazione)

        writer.name("statoEP")
        stringAdapter.toJson(writer, value.statoEP)

        writer.endObject()
    }


    /**
     * Names the handled type when the adapter is printed.
     */
    override fun toString() = "GeneratedJsonAdapter(Freccia)"


}
