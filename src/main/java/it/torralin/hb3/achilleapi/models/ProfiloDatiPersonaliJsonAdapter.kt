/*
 * Converts ProfiloDatiPersonali to and from a JSON object with eleven keys. Each key's index in
 * options picks the adapter that reads its value and the mask bit it clears. The values and the
 * mask then go to the default-argument constructor, so absent keys keep their null defaults. The
 * value adapters are fetched from the supplied Moshi when this adapter is created. toJson writes
 * the properties in option order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ProfiloDatiPersonaliJsonAdapter(moshi: Moshi) : JsonAdapter<ProfiloDatiPersonali>() {

    /**
     * A key's position here is the index selectName returns, its case in fromJson and its mask
     * bit. For example, "lingua" is index 8 and clears bit 8 with 0xFFFFFEFF. Reordering entries
     * means moving the matching cases and masks as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cellulare",
        "email",
        "codiceFiscale",
        "descrizione",
        "indirizzo",
        "dataNascita",
        "luogoNascita",
        "naturaGiuridica",
        "lingua",
        "anagrafe",
        "immaginePersonale"
    )

    /**
     * One instance serves all eight String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "cellulare")
    /**
     * The supplied Moshi must have an OffsetDateTime adapter registered. Because the lookup runs
     * here, a missing adapter fails when this class is constructed, not on the first read.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, kotlin.collections.emptySet(), "dataNascita")
    private val anagrafeAdapter: JsonAdapter<ProfiloAnagrafe> = moshi.adapter(ProfiloAnagrafe::class.java, kotlin.collections.emptySet(), "anagrafe")
    private val immaginePersonaleAdapter: JsonAdapter<ProfiloImmaginePersonale> = moshi.adapter(ProfiloImmaginePersonale::class.java, kotlin.collections.emptySet(), "immaginePersonale")

    @Volatile
    private var constructorRef: Constructor<ProfiloDatiPersonali>? = null

    override fun fromJson(reader: JsonReader): ProfiloDatiPersonali {
        reader.beginObject()

        var cellulare: String? = null
        var email: String? = null
        var codiceFiscale: String? = null
        var descrizione: String? = null
        var indirizzo: String? = null
        var dataNascita: OffsetDateTime? = null
        var luogoNascita: String? = null
        var naturaGiuridica: String? = null
        var lingua: String? = null
        var anagrafe: ProfiloAnagrafe? = null
        var immaginePersonale: ProfiloImmaginePersonale? = null
        // All bits start set, and each key read clears its own bit. A bit still set among bits 0
        // to 10 makes the constructor use that parameter's default. Reading only "email" and
        // "lingua" gives -1 and 0xFFFFFFFD and 0xFFFFFEFF, which is 0xFFFFFEFD. Every other
        // property therefore stays null.
        var mask = -1
        while (reader.hasNext()) {
            // Names missing from options return -1, and the name and its value are skipped. If a
            // key repeats, the later value overwrites the earlier one; its bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cellulare = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    codiceFiscale = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    indirizzo = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    dataNascita = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    luogoNascita = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    naturaGiuridica = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    lingua = stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    anagrafe = anagrafeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    immaginePersonale = immaginePersonaleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // The types follow the primary constructor's parameters in declaration order, then the int
        // mask and the marker. If this list and the data class disagree, getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor = constructorRef ?: ProfiloDatiPersonali::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            ProfiloAnagrafe::class.java,
            ProfiloImmaginePersonale::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            cellulare,
            email,
            codiceFiscale,
            descrizione,
            indirizzo,
            dataNascita,
            luogoNascita,
            naturaGiuridica,
            lingua,
            anagrafe,
            immaginePersonale,
            mask,
            null
        )
    }

    /**
     * Null is rejected rather than written. Otherwise all eleven keys are written in option order,
     * with null properties passed on to the value adapters.
     */
    override fun toJson(writer: JsonWriter, value_: ProfiloDatiPersonali?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cellulare")
        stringAdapter.toJson(writer, value_.cellulare)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("codiceFiscale")
        stringAdapter.toJson(writer, value_.codiceFiscale)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value_.descrizione)
        writer.name("indirizzo")
        stringAdapter.toJson(writer, value_.indirizzo)
        writer.name("dataNascita")
        offsetDateTimeAdapter.toJson(writer, value_.dataNascita)
        writer.name("luogoNascita")
        stringAdapter.toJson(writer, value_.luogoNascita)
        writer.name("naturaGiuridica")
        stringAdapter.toJson(writer, value_.naturaGiuridica)
        writer.name("lingua")
        stringAdapter.toJson(writer, value_.lingua)
        writer.name("anagrafe")
        anagrafeAdapter.toJson(writer, value_.anagrafe)
        writer.name("immaginePersonale")
        immaginePersonaleAdapter.toJson(writer, value_.immaginePersonale)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfiloDatiPersonali)"
}
