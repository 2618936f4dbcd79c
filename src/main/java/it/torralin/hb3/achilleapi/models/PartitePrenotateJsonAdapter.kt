/*
 * Converts PartitePrenotate to and from JSON with Moshi. fromJson reads the keys of one object in
 * any order and matches each against options by index. It decodes each value with the shared
 * nullable Double adapter and clears one bit of mask0 for every key it sees. It then builds the
 * object through the Kotlin synthetic default-arguments constructor, which applies the declared
 * defaults wherever a bit is still set. That constructor is found by reflection once and cached in
 * constructorRef. toJson writes all 25 properties in declaration order, whatever the input
 * contained.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class PartitePrenotateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartitePrenotate>() {

    /**
     * The position of each name here is both the case number in fromJson and the bit index in
     * mask0, so this order must match the when branches and the constructor. For example,
     * "deltaFido" is index 3, and its branch clears bit 3 with 0xfffffff7. selectName returns -1
     * for any name that is not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "debordoCassa",
        "debordoLDA",
        "debordoSBF",
        "deltaFido",
        "debordoAnticipoFatture",
        "totaleMovimentiGra",
        "totaleMovimentiSospesi",
        "partitePrenotateAvere",
        "importoAssegniVersati",
        "partiteAvvisateEffetti",
        "partiteIlliquide",
        "partiteIndisponibili",
        "fidoAssegniLDA",
        "limiteFidoSBF",
        "fidoCassa",
        "fidoTemporaneoCassa",
        "fidoSconfinoCassa",
        "fidoCastellettoSBF",
        "fidoSconfinoSBF",
        "fidoSconfinoLDA",
        "partitePrenotateDare",
        "partiteInformativeDare",
        "fidoAnticipoFatture",
        "fidoSconfinoAnticipoFatture",
        "fidoUtilizzato"
    )

    /**
     * One adapter serves all 25 properties because they share the type Double?. javaObjectType
     * asks for the boxed java.lang.Double, so a JSON null decodes to null instead of failing. The
     * "debordoCassa" argument only names the property in Moshi's lookup error messages.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet<Annotation>(),
        "debordoCassa"
    )

    @Volatile
    private var constructorRef: Constructor<PartitePrenotate>? = null

    override fun fromJson(
        reader: JsonReader
    ): PartitePrenotate {
        // Every bit starts set, which means "use the default" for the parameter at that index.
        // Bits 0 to 24 cover the 25 properties, and bits 25 to 31 are never cleared.
        var mask0 = -1

        // These locals start null, which is also each property's default. A key that is present
        // still clears its bit, so the value read, even a JSON null, is passed on explicitly.
        var debordoCassa: Double? = null
        var debordoLDA: Double? = null
        var debordoSBF: Double? = null
        var deltaFido: Double? = null
        var debordoAnticipoFatture: Double? = null
        var totaleMovimentiGra: Double? = null
        var totaleMovimentiSospesi: Double? = null
        var partitePrenotateAvere: Double? = null
        var importoAssegniVersati: Double? = null
        var partiteAvvisateEffetti: Double? = null
        var partiteIlliquide: Double? = null
        var partiteIndisponibili: Double? = null
        var fidoAssegniLDA: Double? = null
        var limiteFidoSBF: Double? = null
        var fidoCassa: Double? = null
        var fidoTemporaneoCassa: Double? = null
        var fidoSconfinoCassa: Double? = null
        var fidoCastellettoSBF: Double? = null
        var fidoSconfinoSBF: Double? = null
        var fidoSconfinoLDA: Double? = null
        var partitePrenotateDare: Double? = null
        var partiteInformativeDare: Double? = null
        var fidoAnticipoFatture: Double? = null
        var fidoSconfinoAnticipoFatture: Double? = null
        var fidoUtilizzato: Double? = null
        // beginObject fails on anything other than a JSON object, including a top-level null.
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A duplicate key is read again and the last value wins;
            // clearing the same bit twice changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value consumes an unknown key's whole value,
                    // even a nested object or array, so the loop stays aligned.
                    reader.skipValue()
                }
                0 -> {
                    debordoCassa = nullableDoubleAdapter.fromJson(reader)
                    // ANDing with 0xfffffffe clears bit 0. If only debordoCassa and fidoUtilizzato
                    // are present, mask0 ends as 0xfefffffe: bits 0 and 24 are cleared, and all
                    // other bits stay set.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    debordoLDA = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    debordoSBF = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    deltaFido = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    debordoAnticipoFatture = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    totaleMovimentiGra = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    totaleMovimentiSospesi = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    partitePrenotateAvere = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    importoAssegniVersati = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    partiteAvvisateEffetti = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    partiteIlliquide = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    partiteIndisponibili = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    fidoAssegniLDA = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    limiteFidoSBF = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    fidoCassa = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    fidoTemporaneoCassa = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    fidoSconfinoCassa = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    fidoCastellettoSBF = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    fidoSconfinoSBF = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    fidoSconfinoLDA = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    partitePrenotateDare = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    partiteInformativeDare = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    fidoAnticipoFatture = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    fidoSconfinoAnticipoFatture = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    fidoUtilizzato = nullableDoubleAdapter.fromJson(reader)
                    // 0xfeffffff clears bit 24, the last property's bit.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
            }
        }
        // endObject checks that the object closed after all of its names were consumed.
        reader.endObject()
        // The parameter list is the 25 boxed Doubles, then an int for the default mask, then
        // Moshi's marker type. This matches the extra constructor Kotlin emits for classes with
        // default parameter values. Types, count and order must match PartitePrenotate exactly, or
        // the lookup fails.
        val localConstructor: Constructor<PartitePrenotate> = this.constructorRef ?:
                PartitePrenotate::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Argument order follows the options indices. mask0 tells the synthetic constructor which
        // parameters should take their defaults instead of the passed values. The marker argument
        // is always null.
        return localConstructor.newInstance(
            debordoCassa,
            debordoLDA,
            debordoSBF,
            deltaFido,
            debordoAnticipoFatture,
            totaleMovimentiGra,
            totaleMovimentiSospesi,
            partitePrenotateAvere,
            importoAssegniVersati,
            partiteAvvisateEffetti,
            partiteIlliquide,
            partiteIndisponibili,
            fidoAssegniLDA,
            limiteFidoSBF,
            fidoCassa,
            fidoTemporaneoCassa,
            fidoSconfinoCassa,
            fidoCastellettoSBF,
            fidoSconfinoSBF,
            fidoSconfinoLDA,
            partitePrenotateDare,
            partiteInformativeDare,
            fidoAnticipoFatture,
            fidoSconfinoAnticipoFatture,
            fidoUtilizzato,
            mask0,
            null
        )
    }

    /**
     * Writes a non-null PartitePrenotate as one JSON object that lists every key.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PartitePrenotate?
    ) {
        // This adapter rejects a null value outright. Callers that may pass null must go through
        // nullSafe(), which writes a JSON null instead.
        if(value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order, regardless of which keys the input had. A
        // null property is still handed to nullableDoubleAdapter; whether it appears in the output
        // as a JSON null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("debordoCassa")
        nullableDoubleAdapter.toJson(writer, value.debordoCassa)
        writer.name("debordoLDA")
        nullableDoubleAdapter.toJson(writer, value.debordoLDA)
        writer.name("debordoSBF")
        nullableDoubleAdapter.toJson(writer, value.debordoSBF)
        writer.name("deltaFido")
        nullableDoubleAdapter.toJson(writer, value.deltaFido)
        writer.name("debordoAnticipoFatture")
        nullableDoubleAdapter.toJson(writer, value.debordoAnticipoFatture)
        writer.name("totaleMovimentiGra")
        nullableDoubleAdapter.toJson(writer, value.totaleMovimentiGra)
        writer.name("totaleMovimentiSospesi")
        nullableDoubleAdapter.toJson(writer, value.totaleMovimentiSospesi)
        writer.name("partitePrenotateAvere")
        nullableDoubleAdapter.toJson(writer, value.partitePrenotateAvere)
        writer.name("importoAssegniVersati")
        nullableDoubleAdapter.toJson(writer, value.importoAssegniVersati)
        writer.name("partiteAvvisateEffetti")
        nullableDoubleAdapter.toJson(writer, value.partiteAvvisateEffetti)
        writer.name("partiteIlliquide")
        nullableDoubleAdapter.toJson(writer, value.partiteIlliquide)
        writer.name("partiteIndisponibili")
        nullableDoubleAdapter.toJson(writer, value.partiteIndisponibili)
        writer.name("fidoAssegniLDA")
        nullableDoubleAdapter.toJson(writer, value.fidoAssegniLDA)
        writer.name("limiteFidoSBF")
        nullableDoubleAdapter.toJson(writer, value.limiteFidoSBF)
        writer.name("fidoCassa")
        nullableDoubleAdapter.toJson(writer, value.fidoCassa)
        writer.name("fidoTemporaneoCassa")
        nullableDoubleAdapter.toJson(writer, value.fidoTemporaneoCassa)
        writer.name("fidoSconfinoCassa")
        nullableDoubleAdapter.toJson(writer, value.fidoSconfinoCassa)
        writer.name("fidoCastellettoSBF")
        nullableDoubleAdapter.toJson(writer, value.fidoCastellettoSBF)
        writer.name("fidoSconfinoSBF")
        nullableDoubleAdapter.toJson(writer, value.fidoSconfinoSBF)
        writer.name("fidoSconfinoLDA")
        nullableDoubleAdapter.toJson(writer, value.fidoSconfinoLDA)
        writer.name("partitePrenotateDare")
        nullableDoubleAdapter.toJson(writer, value.partitePrenotateDare)
        writer.name("partiteInformativeDare")
        nullableDoubleAdapter.toJson(writer, value.partiteInformativeDare)
        writer.name("fidoAnticipoFatture")
        nullableDoubleAdapter.toJson(writer, value.fidoAnticipoFatture)
        writer.name("fidoSconfinoAnticipoFatture")
        nullableDoubleAdapter.toJson(writer, value.fidoSconfinoAnticipoFatture)
        writer.name("fidoUtilizzato")
        nullableDoubleAdapter.toJson(writer, value.fidoUtilizzato)
        writer.endObject()
    }

    /**
     * Gives a fixed label that identifies this adapter in logs and Moshi error messages.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(PartitePrenotate)"
}
