/*
 * Converts CCard objects to and from JSON with Moshi, handing each property to an adapter for its
 * type that is resolved once from the Moshi instance in the constructor. Decoding walks the
 * object's keys, matches each by position against the options list, keeps its value in a local
 * variable and records in a bitmask which optional keys were seen. It then builds the object
 * through CCard's Kotlin defaults constructor by reflection, caching that constructor after the
 * first lookup. The three required properties raise an error when they are null or absent, and
 * encoding writes all fourteen keys in a fixed order.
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

class CCardJsonAdapter: JsonAdapter<CCard>{
    //adapters
    /** effective adapter of a KParameter
     * | of type kotlin.Double*/
    private val nullableDoubleAdapter: JsonAdapter<Double?>

    /** effective adapter of a KParameter
     * | of type kotlin.Long*/
    private val nullableLongAdapter: JsonAdapter<Long?>

    /** effective adapter of a KParameter
     * | of type kotlin.Long*/
    private val longAdapter: JsonAdapter<Long>

    /** effective adapter of a KParameter
     * | of type java.time.OffsetDateTime*/
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?>

    /** effective adapter of a KParameter
     * | of type kotlin.Double*/
    private val doubleAdapter: JsonAdapter<Double>

    /** effective adapter of a KParameter
     * | of type kotlin.String*/
    private val nullableStringAdapter: JsonAdapter<String?>

    /** effective adapters of KParameters of type kotlin.collections.List*/
    private val nullableListOfCondivisioneAdapter: JsonAdapter<List<Condivisione>?>

    /**
     * Bozza and Inviato values are read and written entirely by whatever adapters Moshi supplies
     * for those types.
     */
    private val nullableBozzaAdapter: JsonAdapter<Bozza?>

    private val nullableInviatoAdapter: JsonAdapter<Inviato?>

    /** effective adapter of a KParameter
     * | of type kotlin.String*/
    private val stringAdapter: JsonAdapter<String>

    /**reading options. The names are JSON names, not kotlin property names*/
    private val options: JsonReader.Options

    /**cache of the constructor*/
    @Volatile
    private var constructorRef: Constructor<CCard>? = null

    /**
     * Every adapter is resolved here, so a Moshi instance that cannot supply one of these types
     * fails when this adapter is built rather than on first use.
     */
    constructor(moshi: Moshi) : super() {
        // The position of each name is the index that selectName returns. The when branches in
        // fromJson and the bit numbers in the mask both depend on it, so reordering this list
        // alone would send values to the wrong properties.
        this.options = JsonReader.Options.of(
            "contoValrenex",
            "pan",
            "importo",
            "id",
            "condivisione",
            "bozza",
            "idBozzaCollegata",
            "inviato",
            "commissioni",
            "importoTotale",
            "dataRicarica",
            "stato",
            "url",
            "idOneClickCollegata")
        //initialise adapters
        this.longAdapter = moshi.adapter(kotlin.Long::class.java, emptySet(), "contoValrenex")
        this.stringAdapter = moshi.adapter(kotlin.String::class.java, emptySet(), "pan")
        this.doubleAdapter = moshi.adapter(kotlin.Double::class.java, emptySet(), "importo")
        // Nullable adapters are requested with the boxed classes from javaObjectType, and the
        // three required ones with primitive classes. One nullable adapter per type is reused by
        // every property of that type; for example, nullableLongAdapter serves id,
        // idBozzaCollegata and idOneClickCollegata.
        this.nullableDoubleAdapter = moshi.adapter(kotlin.Double::class.javaObjectType, emptySet(), "commissioni")
        this.nullableLongAdapter = moshi.adapter(kotlin.Long::class.javaObjectType,emptySet(), "id")
        this.nullableOffsetDateTimeAdapter = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataRicarica")
        this.nullableStringAdapter = moshi.adapter(kotlin.String::class.javaObjectType, emptySet(),"stato")
        this.nullableListOfCondivisioneAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(), "condivisione")
        this.nullableBozzaAdapter = moshi.adapter(Bozza::class.java,emptySet(), "bozza")
        this.nullableInviatoAdapter = moshi.adapter(Inviato::class.java, emptySet(), "inviato")

    }

    override fun toString(): String = "GeneratedJsonAdapter(CCard)"

    /** Decode a nullable instance of CCard from the reader*/
    override
    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value.
     */
    fun fromJson(reader: JsonReader): CCard? {
        //reset
        var longValue0:Long?=null
        var stringValue1:String?=null
        var doubleValue2:Double?=null
        var longValue3:Long?=null
        var listValue4:List<Condivisione>?=null
        var nullableBozzaValue5:Bozza?=null
        var longValue6:Long?=null
        var nullableInviatoValue7:Inviato?=null
        var doubleValue8:Double?=null
        var doubleValue9:Double?=null
        var nullableOffsetDateTimeValue10:OffsetDateTime?=null
        var stringValue11:String?=null
        var stringValue12:String?=null
        var longValue13:Long?=null
        // Bit i stands for constructor parameter i in options order, and a set bit tells the
        // defaults constructor to use that parameter's default. Starting at -1 sets every bit, and
        // each optional key that is found clears its bit, even when its JSON value is null. For
        // example, an object holding the required keys plus id and stato clears bits 3 and 11,
        // turning 0xFFFFFFFF into 0xFFFFF7F7. Those two then take the decoded values and the rest
        // fall back to null.
        var bitmask14:Int = -1;

        //decoding
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                //not catched
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to put the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                //contoValrenex
                0 -> {
                    // A required key that is present with a JSON null fails here with
                    // unexpectedNull. A required key that is absent is caught later, at
                    // construction, with missingProperty.
                    longValue0 = longAdapter.fromJson(reader)?: throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader)
                }
                //pan
                1 -> {
                    stringValue1 = stringAdapter.fromJson(reader)
                    if (stringValue1 == null) throw Util.unexpectedNull("pan", "pan", reader)
                }
                //importo
                2 -> {
                    doubleValue2 = doubleAdapter.fromJson(reader)
                    if (doubleValue2 == null) throw Util.unexpectedNull("importo", "importo", reader)
                }
                //id
                3 -> {
                    longValue3 = nullableLongAdapter.fromJson(reader)
                    // 0xFFFFFFF7 clears bit 3, the index of id, and each later branch clears the
                    // bit for its own index, up to bit 13 for idOneClickCollegata.
                    bitmask14 = bitmask14 and 0xFFFFFFF7L.toInt()
                }
                //condivisione
                4 -> {
                    listValue4 = nullableListOfCondivisioneAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFFFEFL.toInt()
                }

                //bozza
                5 -> {
                    nullableBozzaValue5 = nullableBozzaAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFFFDFL.toInt()
                }

                //idBozzaCollegata
                6 -> {
                    longValue6 = nullableLongAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFFFBFL.toInt()
                }
                //inviato
                7 -> {
                    nullableInviatoValue7 = nullableInviatoAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFFF7FL.toInt()
                }
                //commissioni
                8 -> {
                    doubleValue8 = nullableDoubleAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFFEFFL.toInt()
                }
                //importoTotale
                9 -> {
                    doubleValue9 = nullableDoubleAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFFDFFL.toInt()
                }
                //dataRicarica
                10 -> {
                    nullableOffsetDateTimeValue10 = nullableOffsetDateTimeAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFFBFFL.toInt()
                }
                //stato
                11 -> {
                    stringValue11 = nullableStringAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFF7FFL.toInt()
                }
                //url
                12 -> {
                    stringValue12 = nullableStringAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFEFFFL.toInt()
                }

                //idOneClickCollegata
                13 -> {
                    longValue13 = nullableLongAdapter.fromJson(reader)
                    bitmask14 = bitmask14 and 0xFFFFDFFFL.toInt()
                }
            }
        }
        //completing
        reader.endObject()

        //constructing
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CCard> = run {
            // The lookup is done once and kept in a volatile field. Two threads decoding at once
            // may both do the lookup, but both store the same constructor, so the race only
            // repeats the work.
            val cache: Constructor<CCard>? = this.constructorRef
            if (cache == null) {
                // This is the synthetic constructor Kotlin emits for default arguments: the
                // fourteen property types, then the Int mask, then the DefaultConstructorMarker.
                // Non-null numbers use primitive classes and nullable ones use boxed classes,
                // matching how each parameter is compiled.
                val constructor = CCard::class.java.getDeclaredConstructor(
                    kotlin.Long::class.javaPrimitiveType,
                    java.lang.String::class.java,
                    kotlin.Double::class.javaPrimitiveType,
                    kotlin.Long::class.javaObjectType,
                    java.util.List::class.java,
                    Bozza::class.java,
                    kotlin.Long::class.javaObjectType,
                    Inviato::class.java,
                    kotlin.Double::class.javaObjectType,
                    kotlin.Double::class.javaObjectType,
                    OffsetDateTime::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    kotlin.Long::class.javaObjectType,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                cache
            }
        }
        // The elvis checks throw missingProperty for any required key that never appeared, and the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            longValue0 ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
            stringValue1 ?: throw Util.missingProperty("pan", "pan", reader),
            doubleValue2 ?: throw Util.missingProperty("importo", "importo", reader),
            longValue3, listValue4, nullableBozzaValue5, longValue6, nullableInviatoValue7, doubleValue8, doubleValue9, nullableOffsetDateTimeValue10, stringValue11, stringValue12, longValue13, bitmask14, null)
    }

    /** Encode a CCard from value into writer*/
    override
    fun toJson(writer: JsonWriter, value: CCard?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options, and nullable properties are passed to
        // their adapters even when null rather than skipped here.
        writer.beginObject()
        //contoValrenex
        writer.name("contoValrenex")
        this.longAdapter.toJson(writer, value.contoValrenex)
        //pan
        writer.name("pan")
        this.stringAdapter.toJson(writer, value.pan)
        //importo
        writer.name("importo")
        this.doubleAdapter.toJson(writer, value.importo)
        //id
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value.id)
        //condivisione
        writer.name("condivisione")
        this.nullableListOfCondivisioneAdapter.toJson(writer, value.condivisione)
        //bozza
        writer.name("bozza")
        this.nullableBozzaAdapter.toJson(writer, value.bozza)
        //idBozzaCollegata
        writer.name("idBozzaCollegata")
        this.nullableLongAdapter.toJson(writer, value.idBozzaCollegata)
        //inviato
        writer.name("inviato")
        this.nullableInviatoAdapter.toJson(writer, value.inviato)
        //commissioni
        writer.name("commissioni")
        this.nullableDoubleAdapter.toJson(writer, value.commissioni)
        //importoTotale
        writer.name("importoTotale")
        this.nullableDoubleAdapter.toJson(writer, value.importoTotale)
        //dataRicarica
        writer.name("dataRicarica")
        this.nullableOffsetDateTimeAdapter.toJson(writer, value.dataRicarica)
        //stato
        writer.name("stato")
        this.nullableStringAdapter.toJson(writer, value.stato)
        //url
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)
        //idOneClickCollegata
        writer.name("idOneClickCollegata")
        this.nullableLongAdapter.toJson(writer, value.idOneClickCollegata)
        writer.endObject()
    }

}
