/*
 * Converts a Postepay to and from a JSON object with Moshi, using one delegate adapter per field
 * type. fromJson reads keys in any order into local variables and records in a bit mask which
 * optional keys it saw. It then builds the object through a reflected constructor, which is looked
 * up once and cached in constructorRef. toJson writes the sixteen keys in a fixed order from the
 * object's properties. The position of each name in options fixes the index selectName returns,
 * and that index fixes both the when branch and the mask bit for the field, so all three must
 * change together.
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
 * Reads and writes Postepay. contoValrenex, importo and dataRichiesta are required. Every other
 * field is optional and keeps its constructor default when its key is absent.
 */
@OptIn(ExperimentalStdlibApi::class)
class PostepayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Postepay>() {
    /**
     * Indexes 0 to 15 follow this list. Reordering or inserting a name shifts every branch in
     * fromJson and the mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex",
        "importo", "dataRichiesta", "id", "ibanContoValrenex", "divisa", "condivisione",
        "bozza", "inviato", "statoDisposizione", "progressivo","panCarta", "statoRichiesta",
        "commissioni", "dataInserimento", "idBozzaCollegata" )

    /**
     * Required Long read through a non-null adapter. An explicit JSON null for this key is caught
     * in fromJson and raised as unexpectedNull.
     */
    private val contoValrenexAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "contoValrenex")

    private val importoAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "importo")
    private val dataRichiestaAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::
    class.java, emptySet(), "dataRichiesta")
    /**
     * The boxed Long type lets this adapter return null. It is also reused for idBozzaCollegata.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")
    /**
     * One String adapter serves ibanContoValrenex, divisa, progressivo, panCarta and
     * statoRichiesta. The name passed is used for error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "ibanContoValrenex")
    /**
     * Built from a parameterized List type so that Moshi resolves an element adapter for
     * Condivisione.
     */
    private val condivisioneAdapter: JsonAdapter<List<Condivisione>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java),
            emptySet(), "condivisione")
    private val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java,
        emptySet(), "bozza")
    private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java,
        emptySet(), "inviato")
    private val statoDisposizioneAdapter: JsonAdapter<Postepay.StatoDisposizione?> =
        moshi.adapter(Postepay.StatoDisposizione::class.java, emptySet(), "statoDisposizione")
    private val commissioniAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "commissioni")
    private val dataInserimentoAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
        emptySet(), "dataInserimento")

    /**
     * Cached reflective constructor. Volatile makes a value stored by one thread visible to
     * others. Two threads racing on the first call may each look it up, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<Postepay>? = null

    override fun fromJson(reader: JsonReader): Postepay {
        var result: Postepay? = null
        // A set bit i means parameter i takes its default in the synthetic constructor. All bits
        // start set, and each optional key that is found clears its bit. Bits 0 to 2 belong to the
        // required fields and are never cleared here.
        var mask0 = -1

        // Nullable locals tell a key that was never seen apart from a value that was read. For the
        // three required fields, null after the loop means the key was missing.
        var contoValrenex: Long? = null
        var importo: Double? = null
        var dataRichiesta: OffsetDateTime? = null
        var id: Long? = null
        var ibanContoValrenex: String? = null
        var divisa: String? = null
        var condivisione: List<Condivisione>? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var statoDisposizione: Postepay.StatoDisposizione? = null
        var progressivo: String? = null
        var panCarta: String? = null
        var statoRichiesta: String? = null
        var commissioni: Double? = null
        var dataInserimento: OffsetDateTime? = null
        var idBozzaCollegata: Long? = null

        with(reader)
        {
            beginObject()
            while (hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        // A key that is present with JSON null fails at once with unexpectedNull.
                        // An absent key fails later, at construction, with missingProperty.
                        contoValrenex = contoValrenexAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader)
                    }
                    1 -> {
                        importo = importoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("importo", "importo", reader)
                    }
                    2 -> {
                        dataRichiesta = dataRichiestaAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("dataRichiesta", "dataRichiesta", reader)
                    }
                    3 -> {
                        // Optional fields accept JSON null. The bit is still cleared, so the
                        // constructor receives null instead of the property default. A repeated
                        // key overwrites the earlier value, and its bit stays cleared.
                        id = idAdapter.fromJson(reader)
                        // 0xfffffff7 clears bit 3, the index of id in options. Each later branch
                        // clears bit n for option n.
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        ibanContoValrenex = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    5 -> {
                        divisa = stringAdapter.fromJson(reader)
                        // Example: if divisa is the only optional key, mask0 becomes -1 and
                        // 0xffffffdf = 0xffffffdf. Only divisa is then passed as read, and the
                        // other twelve optional fields keep their defaults.
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    6 -> {
                        condivisione = condivisioneAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    7 -> {
                        bozza = bozzaAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    8 -> {
                        inviato = inviatoAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }
                    9 -> {
                        statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }
                    10 -> {
                        progressivo = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }
                    11 -> {
                        panCarta = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffff7ff.toInt()
                    }
                    12 -> {
                        statoRichiesta = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffefff.toInt()
                    }
                    13 -> {
                        commissioni = commissioniAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffdfff.toInt()
                    }
                    14 -> {
                        dataInserimento = dataInserimentoAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffbfff.toInt()
                    }
                    15 -> {
                        // Reuses the Long? adapter created for id.
                        idBozzaCollegata = idAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffff7fff.toInt()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // selectName returns -1 for a name not in options without consuming it.
                        // The name and then its value must both be skipped to reach the next key.
                        skipValue()
                    }
                }
            }
            endObject()
        }

            // Looks up the synthetic constructor Kotlin generates for default arguments: the
            // sixteen property types, then an Int mask and a DefaultConstructorMarker. These
            // parameter types must match the declared property types exactly, or the lookup fails
            // with NoSuchMethodException.
            val localConstructor: Constructor<Postepay> = this.constructorRef ?:
            Postepay::class.java.getDeclaredConstructor(
                Long::class.java,
                Double::class.java,
                OffsetDateTime::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                Bozza::class.java,
                Inviato::class.java,
                Postepay.StatoDisposizione::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                OffsetDateTime::class.java,
                Long::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it
            }

            // Arguments are evaluated in order, so when several required keys are missing,
            // contoValrenex is the one reported. The trailing null fills the marker parameter.
            result = localConstructor.newInstance(
                contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex",
                reader),
                importo ?: throw Util.missingProperty("importo", "importo", reader),
                dataRichiesta ?: throw Util.missingProperty("dataRichiesta", "dataRichiesta",
                    reader),
                id,
                ibanContoValrenex,
                divisa,
                condivisione,
                bozza,
                inviato,
                statoDisposizione,
                progressivo,
                panCarta,
                statoRichiesta,
                commissioni,
                dataInserimento,
                idBozzaCollegata,
                mask0,
                null
            )

        // result is assigned just above from newInstance.
        return result!!
    }

    override fun toJson(writer: JsonWriter, value: Postepay?) {
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen names are written in options order, whether or not a value is null. What a
        // null value produces is left to each delegate adapter and to the writer.
        with(writer) {
            beginObject()
            name("contoValrenex")
            contoValrenexAdapter.toJson(writer, value.contoValrenex)
            name("importo")
            importoAdapter.toJson(writer, value.importo)
            name("dataRichiesta")
            dataRichiestaAdapter.toJson(writer, value.dataRichiesta)
            name("id")
            idAdapter.toJson(writer, value.id)
            name("ibanContoValrenex")
            stringAdapter.toJson(writer, value.ibanContoValrenex)
            name("divisa")
            stringAdapter.toJson(writer, value.divisa)
            name("condivisione")
            condivisioneAdapter.toJson(writer, value.condivisione)
            name("bozza")
            bozzaAdapter.toJson(writer, value.bozza)
            name("inviato")
            inviatoAdapter.toJson(writer, value.inviato)
            name("statoDisposizione")
            statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
            name("progressivo")
            stringAdapter.toJson(writer, value.progressivo)
            name("panCarta")
            stringAdapter.toJson(writer, value.panCarta)
            name("statoRichiesta")
            stringAdapter.toJson(writer, value.statoRichiesta)
            name("commissioni")
            commissioniAdapter.toJson(writer, value.commissioni)
            name("dataInserimento")
            dataInserimentoAdapter.toJson(writer, value.dataInserimento)
            name("idBozzaCollegata")
            idAdapter.toJson(writer, value.idBozzaCollegata)
            endObject()
        }
    }

    /**
     * Debugging label that names only the target type.
     */
    override fun toString(): String  = "GeneratedJsonAdapter(${"Postepay"})"
}
