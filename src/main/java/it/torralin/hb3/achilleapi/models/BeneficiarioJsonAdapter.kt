/*
 * Converts Beneficiario to and from a flat JSON object with sixteen named keys, including the
 * nested IndirizzoBelveRa and the TipoCoordinate enum. fromJson matches each key against a fixed
 * options table and decodes it with a per-type Moshi adapter. It clears one bit of a mask for each
 * key it sees, then calls the Kotlin default-arguments constructor, so absent keys take their
 * declared defaults. toJson writes every property back under the same names, in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.torralin.hb3.achilleapi.models.Beneficiario.TipoCoordinate
import java.lang.reflect.Constructor

class BeneficiarioJsonAdapter(moshi: Moshi) : JsonAdapter<Beneficiario>() {
    /**
     * The position of each name is the index returned by selectName, and it must line up with the
     * when branches and mask bits below: the name at index i clears bit i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tipoCoordinate", "codiceIban", "codiceAbi", "codiceCab", "codiceBic", "ndg", "anagrafica", "indirizzo", "causale", "contoValrenex", "tipoCarta", "num1", "num2", "anagraficaOri", "tipoBeneficiario", "contoCoge")

    private val nullableTipoCoordinateAdapter: JsonAdapter<TipoCoordinate?> =
            moshi.adapter(TipoCoordinate::class.java, emptySet(), "tipoCoordinate")

    /**
     * This one adapter instance serves all nine String properties; "codiceIban" only labels the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codiceIban")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null decodes to null rather
     * than being rejected as it would be for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "codiceAbi")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "ndg")

    private val nullableIndirizzoBelveRaAdapter: JsonAdapter<IndirizzoBelveRa?> =
            moshi.adapter(IndirizzoBelveRa::class.java, emptySet(), "indirizzo")

    @Volatile
    private var constructorRef: Constructor<Beneficiario>? = null

    override fun fromJson(reader: JsonReader): Beneficiario {
        var tipoCoordinate: TipoCoordinate? = null
        var codiceIban: String? = null
        var codiceAbi: Int? = null
        var codiceCab: Int? = null
        var codiceBic: String? = null
        var ndg: Long? = null
        var anagrafica: String? = null
        var indirizzo: IndirizzoBelveRa? = null
        var causale: String? = null
        var contoValrenex: Long? = null
        var tipoCarta: String? = null
        var num1: String? = null
        var num2: String? = null
        var anagraficaOri: String? = null
        var tipoBeneficiario: String? = null
        var contoCoge: Int? = null
        // Bit i set means constructor parameter i takes its default. Sixteen properties fit in one
        // Int, and -1 starts with all of them defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and its value is skipped. A repeated key is decoded again,
            // and the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tipoCoordinate = this.nullableTipoCoordinateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    codiceIban = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    codiceAbi = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    codiceCab = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    codiceBic = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEFL.toInt()
                }
                5 -> {
                    ndg = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDFL.toInt()
                }
                6 -> {
                    anagrafica = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBFL.toInt()
                }
                7 -> {
                    indirizzo = this.nullableIndirizzoBelveRaAdapter.fromJson(reader)
                    // 0xFFFFFF7F clears bit 7 (value 128), which matches "indirizzo" at index 7 of
                    // the options table.
                    mask0 = mask0 and 0xFFFFFF7FL.toInt()
                }
                8 -> {
                    causale = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFFL.toInt()
                }
                9 -> {
                    contoValrenex = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFFL.toInt()
                }
                10 -> {
                    tipoCarta = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFFL.toInt()
                }
                11 -> {
                    num1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FFL.toInt()
                }
                12 -> {
                    num2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFFL.toInt()
                }
                13 -> {
                    anagraficaOri = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFFL.toInt()
                }
                14 -> {
                    tipoBeneficiario = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFFL.toInt()
                }
                15 -> {
                    contoCoge = this.nullableIntAdapter.fromJson(reader)
                    // Bit 15 is the last one used. Bits 16 to 31 stay set and correspond to no
                    // parameter.
                    mask0 = mask0 and 0xFFFF7FFFL.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter classes must match the primary constructor exactly and in order, followed
        // by the primitive int mask and the marker. Nullable Int and Long parameters use their
        // boxed classes. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<Beneficiario> = this.constructorRef ?: Beneficiario::class.java.getDeclaredConstructor(TipoCoordinate::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, String::class.java, IndirizzoBelveRa::class.java, String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The marker argument is null. Every declared default is null, so a missing key and an
        // explicit JSON null produce the same object.
        return localConstructor.newInstance(tipoCoordinate, codiceIban, codiceAbi, codiceCab, codiceBic, ndg, anagrafica, indirizzo, causale, contoValrenex, tipoCarta, num1, num2, anagraficaOri, tipoBeneficiario, contoCoge, mask0, null)
    }

    /**
     * All sixteen names are written whether or not they appeared in the input. Null values are
     * emitted or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Beneficiario?) {
        if (value == null) {
            // Only the nullSafe() wrapper lets a null Beneficiario be written.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tipoCoordinate")
        this.nullableTipoCoordinateAdapter.toJson(writer, value.tipoCoordinate)
        writer.name("codiceIban")
        this.nullableStringAdapter.toJson(writer, value.codiceIban)
        writer.name("codiceAbi")
        this.nullableIntAdapter.toJson(writer, value.codiceAbi)
        writer.name("codiceCab")
        this.nullableIntAdapter.toJson(writer, value.codiceCab)
        writer.name("codiceBic")
        this.nullableStringAdapter.toJson(writer, value.codiceBic)
        writer.name("ndg")
        this.nullableLongAdapter.toJson(writer, value.ndg)
        writer.name("anagrafica")
        this.nullableStringAdapter.toJson(writer, value.anagrafica)
        writer.name("indirizzo")
        this.nullableIndirizzoBelveRaAdapter.toJson(writer, value.indirizzo)
        writer.name("causale")
        this.nullableStringAdapter.toJson(writer, value.causale)
        writer.name("contoValrenex")
        this.nullableLongAdapter.toJson(writer, value.contoValrenex)
        writer.name("tipoCarta")
        this.nullableStringAdapter.toJson(writer, value.tipoCarta)
        writer.name("num1")
        this.nullableStringAdapter.toJson(writer, value.num1)
        writer.name("num2")
        this.nullableStringAdapter.toJson(writer, value.num2)
        writer.name("anagraficaOri")
        this.nullableStringAdapter.toJson(writer, value.anagraficaOri)
        writer.name("tipoBeneficiario")
        this.nullableStringAdapter.toJson(writer, value.tipoBeneficiario)
        writer.name("contoCoge")
        this.nullableIntAdapter.toJson(writer, value.contoCoge)
        writer.endObject()
    }

    /**
     * 32 is only the initial builder capacity; the builder grows to fit the label.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Beneficiario").append(')')
    }
}
