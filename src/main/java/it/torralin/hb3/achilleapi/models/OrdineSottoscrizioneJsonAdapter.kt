/*
 * Converts OrdineSottoscrizione to and from JSON by hand, using one Moshi delegate adapter per
 * property type, each built once from the supplied Moshi. fromJson walks the object, matches each
 * key to its index in options, decodes the value with the matching delegate and clears that
 * index's bit in a mask. It then builds the object through the Kotlin synthetic defaults
 * constructor, which is found by reflection once and cached in constructorRef. It passes the mask
 * so that properties never seen keep their declared defaults. toJson writes all nineteen keys in a
 * fixed order through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class OrdineSottoscrizioneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrdineSottoscrizione>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson and the mask bits depend on this order, and adding or moving a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "idFondo", "contoDossier",
            "ccValrenex", "importoVersamento", "condivisione", "bozza", "inviato",
            "statoDisposizione", "idBozzaCollegata", "dataOrdine", "dataValuta",
            "documentoInformativo", "descrizioneFondo", "divisaFondo", "fondo",
            "pgEsito", "esitoMifid", "checkAppropriatezza")

    /**
     * One Long adapter serves all five Long properties, and the "id" label does not limit it to
     * the id property.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "importoVersamento")

    /**
     * Types.newParameterizedType keeps Condivisione as the element type, so list items are decoded
     * as Condivisione objects rather than as untyped maps.
     */
    private val nullableListOfCondivisioneAdapter: JsonAdapter<List<Condivisione>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java),
                    emptySet(), "condivisione")

    private val nullableBozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java,
            emptySet(), "bozza")

    private val nullableInviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java,
            emptySet(), "inviato")

    private val nullableStatoDisposizioneAdapter: JsonAdapter<OrdineSottoscrizione.StatoDisposizione?> =
            moshi.adapter(OrdineSottoscrizione.StatoDisposizione::class.java, emptySet(),
                    "statoDisposizione")

    /**
     * Shared by dataOrdine and dataValuta. Moshi has no built-in OffsetDateTime adapter, so the
     * Moshi passed in must have one registered.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataOrdine")

    /**
     * Shared by all five String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "documentoInformativo")

    private val nullableMilanoBelvarixFondiAdapter: JsonAdapter<MilanoBelvarixFondi?> =
            moshi.adapter(MilanoBelvarixFondi::class.java, emptySet(), "fondo")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "checkAppropriatezza")

    @Volatile
    private var constructorRef: Constructor<OrdineSottoscrizione>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrdineSottoscrizione").append(')')
    }

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, and an explicit
     * JSON null is stored as null and still counts as present.
     */
    override fun fromJson(reader: JsonReader): OrdineSottoscrizione {
        var id: Long? = null
        var fundId: Long? = null
        var dossierAccount: Long? = null
        var debitAccount: Long? = null
        var paymentAmount: Double? = null
        var sharing: List<Condivisione>? = null
        var draft: Bozza? = null
        var sent: Inviato? = null
        var orderStatus: OrdineSottoscrizione.StatoDisposizione? = null
        var linkedDraftId: Long? = null
        var orderDate: OffsetDateTime? = null
        var valueDate: OffsetDateTime? = null
        var infoDocument: String? = null
        var fundDescription: String? = null
        var fundCurrency: String? = null
        var fund: MilanoBelvarixFondi? = null
        var outcomePg: String? = null
        var mifidOutcome: String? = null
        var suitabilityCheck: Boolean? = null
        // All 32 bits start set, which means every property uses its default, and each decoded key
        // clears bit i for option index i. Example: with only id (0) and statoDisposizione (8) in
        // the JSON, mask ends as 0xFFFFFEFE and the constructor applies defaults to the other
        // seventeen properties.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped. selectName returns -1 without consuming the name,
                    // so both the name and its value must be skipped to leave the reader on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    fundId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dossierAccount = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    debitAccount = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    paymentAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    sharing = nullableListOfCondivisioneAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    draft = nullableBozzaAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    sent = nullableInviatoAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    orderStatus = nullableStatoDisposizioneAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    linkedDraftId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    orderDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    valueDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    infoDocument = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    fundDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    fundCurrency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    fund = nullableMilanoBelvarixFondiAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    outcomePg = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    mifidOutcome = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    suitabilityCheck = nullableBooleanAdapter.fromJson(reader)
                    // Bit 18 is the highest one used, and nineteen properties fit in one Int, so a
                    // single mask argument goes to the constructor.
                    mask = mask and 0xfffbffff.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<OrdineSottoscrizione> = this.constructorRef ?:
                OrdineSottoscrizione::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        Long::class.javaObjectType, Long::class.javaObjectType,
                        Long::class.javaObjectType, Double::class.javaObjectType,
                        List::class.java, Bozza::class.java, Inviato::class.java,
                        OrdineSottoscrizione.StatoDisposizione::class.java,
                        Long::class.javaObjectType, OffsetDateTime::class.java, OffsetDateTime::class.java,
                        String::class.java, String::class.java, String::class.java,
                        MilanoBelvarixFondi::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java).also {
                    // The lookup runs only while constructorRef is null. Its parameter list is the
                    // nineteen property types followed by the Int mask and
                    // DefaultConstructorMarker. It must change in step with the data class, or
                    // getDeclaredConstructor throws NoSuchMethodException.
                    this.constructorRef = it
                }
        // Arguments follow the constructor order, not the JSON order, and the trailing null fills
        // the DefaultConstructorMarker slot. Wherever a mask bit is still set, the constructor
        // ignores the passed null and uses the default.
        return localConstructor.newInstance(
                id,
                fundId,
                dossierAccount,
                debitAccount,
                paymentAmount,
                sharing,
                draft,
                sent,
                orderStatus,
                linkedDraftId,
                orderDate,
                valueDate,
                infoDocument,
                fundDescription,
                fundCurrency,
                fund,
                outcomePg,
                mifidOutcome,
                suitabilityCheck,
                mask,
                null
        )
    }

    /**
     * Every key is written in options order. Null properties go through the nullable delegates as
     * JSON null, and the writer drops such a value along with its name unless serializeNulls is
     * on.
     */
    override fun toJson(writer: JsonWriter, value_: OrdineSottoscrizione?) {
        // A null top-level value is rejected, so callers that must write null need nullSafe() on
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("idFondo")
        nullableLongAdapter.toJson(writer, value_.idFondo)
        writer.name("contoDossier")
        nullableLongAdapter.toJson(writer, value_.contoDossier)
        writer.name("ccValrenex")
        nullableLongAdapter.toJson(writer, value_.ccValrenex)
        writer.name("importoVersamento")
        nullableDoubleAdapter.toJson(writer, value_.importoVersamento)
        writer.name("condivisione")
        nullableListOfCondivisioneAdapter.toJson(writer, value_.condivisione)
        writer.name("bozza")
        nullableBozzaAdapter.toJson(writer, value_.bozza)
        writer.name("inviato")
        nullableInviatoAdapter.toJson(writer, value_.inviato)
        writer.name("statoDisposizione")
        nullableStatoDisposizioneAdapter.toJson(writer, value_.statoDisposizione)
        writer.name("idBozzaCollegata")
        nullableLongAdapter.toJson(writer, value_.idBozzaCollegata)
        writer.name("dataOrdine")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.dataOrdine)
        writer.name("dataValuta")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.dataValuta)
        writer.name("documentoInformativo")
        nullableStringAdapter.toJson(writer, value_.documentoInformativo)
        writer.name("descrizioneFondo")
        nullableStringAdapter.toJson(writer, value_.descrizioneFondo)
        writer.name("divisaFondo")
        nullableStringAdapter.toJson(writer, value_.divisaFondo)
        writer.name("fondo")
        nullableMilanoBelvarixFondiAdapter.toJson(writer, value_.fondo)
        writer.name("pgEsito")
        nullableStringAdapter.toJson(writer, value_.pgEsito)
        writer.name("esitoMifid")
        nullableStringAdapter.toJson(writer, value_.esitoMifid)
        writer.name("checkAppropriatezza")
        nullableBooleanAdapter.toJson(writer, value_.checkAppropriatezza)
        writer.endObject()
    }
}
