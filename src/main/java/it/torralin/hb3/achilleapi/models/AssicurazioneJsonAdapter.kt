/*
 * Reads and writes Assicurazione as a JSON object of thirteen keys through Moshi. Nested values
 * such as dates, product, amounts and the fund list are delegated to adapters that the Moshi
 * instance provides for those types. fromJson collects the values in any order and tracks the keys
 * it has seen in a bit mask. It then calls Kotlin's default-arguments constructor, which
 * substitutes declared defaults for unseen keys. toJson emits every key in one fixed order. The
 * constructor is found by reflection once and reused.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AssicurazioneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Assicurazione>() {
    /**
     * Indices 0 to 12 returned by selectName follow this order; adding or reordering names needs
     * matching changes to the branches, the mask bits and the constructor argument list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ndg",
            "date",
            "codiceSocieta",
            "prodotto",
            "numeroPolizza",
            "numeroProposta",
            "ramo",
            "stato",
            "frazionamento",
            "importi",
            "convenzione",
            "iban",
            "tabellaFondi",
        )

    /**
     * The boxed Long allows null and matches the nullable Long parameter in the constructor
     * lookup.
     */
    private val ndgAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "ndg",
        )

    /**
     * Each nested adapter is resolved when this adapter is created, so a type Moshi cannot handle
     * fails at construction rather than on the first decode.
     */
    private val datesAdapter: JsonAdapter<Dates?> =
        moshi.adapter(
            Dates::class.java,
            emptySet(),
            "date",
        )

    /**
     * This one String adapter serves all eight string keys: codiceSocieta, numeroPolizza,
     * numeroProposta, ramo, stato, frazionamento, convenzione and iban.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "codiceSocieta",
        )

    private val prodottoAdapter: JsonAdapter<Prodotto?> =
        moshi.adapter(
            Prodotto::class.java,
            emptySet(),
            "prodotto",
        )

    private val importiAdapter: JsonAdapter<Importi?> =
        moshi.adapter(
            Importi::class.java,
            emptySet(),
            "importi",
        )

    /**
     * The parameterized List<Fondo> type makes each element decode as Fondo; without it the
     * elements would not be typed as Fondo.
     */
    private val listOfFondoAdapter: JsonAdapter<List<Fondo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Fondo::class.java),
            emptySet(),
            "tabellaFondi",
        )

    /**
     * Cached after the first successful lookup; a race only repeats the lookup and stores an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Assicurazione>? = null

    override fun fromJson(reader: JsonReader): Assicurazione {
        return reader.run {
            var ndg: Long? = null
            var date: Dates? = null
            var codiceSocieta: String? = null
            var prodotto: Prodotto? = null
            var numeroPolizza: String? = null
            var numeroProposta: String? = null
            var ramo: String? = null
            var stato: String? = null
            var frazionamento: String? = null
            var importi: Importi? = null
            var convenzione: String? = null
            var iban: String? = null
            var tabellaFondi: List<Fondo>? = null
            // Bit i stands for option index i and stays set while that key is absent. With only
            // ndg and tabellaFondi present, mask0 goes from -1 to 0xfffffffe and then to
            // 0xffffeffe, so the other eleven parameters take their defaults.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                // If a key appears twice, the later value overwrites the earlier one; its bit is
                // already clear, so the mask does not change.
                when (selectName(options)) {
                    0 -> {
                        ndg = ndgAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                    1 -> {
                        date = datesAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                    2 -> {
                        codiceSocieta = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }

                    3 -> {
                        prodotto = prodottoAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }

                    4 -> {
                        numeroPolizza = stringAdapter.fromJson(this)
                        // Each branch clears the bit equal to its index; here index 4 clears the
                        // bit of value 16.
                        mask0 = mask0 and 0xffffffef.toInt()
                    }

                    5 -> {
                        numeroProposta = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }

                    6 -> {
                        ramo = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }

                    7 -> {
                        stato = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }

                    8 -> {
                        frazionamento = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }

                    9 -> {
                        importi = importiAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }

                    10 -> {
                        convenzione = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }

                    11 -> {
                        iban = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffff7ff.toInt()
                    }

                    12 -> {
                        tabellaFondi = listOfFondoAdapter.fromJson(this)
                        // Index 12 clears the bit of value 4096, the highest bit used; thirteen
                        // fields fit in this single Int mask.
                        mask0 = mask0 and 0xffffefff.toInt()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // An unmatched name is left unconsumed by selectName, so it and its value
                        // are both skipped.
                        skipValue()
                    }
                }
            }
            // Consuming the closing brace leaves the reader past this object, so an enclosing
            // adapter can continue with the next token.
            endObject()
            // List is passed raw because generic type arguments are erased in the constructor
            // signature. The Int and DefaultConstructorMarker parameters identify Kotlin's
            // default-arguments constructor.
            val localConstructor: Constructor<Assicurazione> =
                this@AssicurazioneJsonAdapter.constructorRef ?:
                    Assicurazione::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType,
                        Dates::class.java,
                        String::class.java,
                        Prodotto::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Importi::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this@AssicurazioneJsonAdapter.constructorRef = it }
            // A key that is present with a JSON null passes null and clears its bit, which
            // bypasses the default. A key that is absent keeps its bit set, so the default
            // applies.
            localConstructor.newInstance(
                ndg,
                date,
                codiceSocieta,
                prodotto,
                numeroPolizza,
                numeroProposta,
                ramo,
                stato,
                frazionamento,
                importi,
                convenzione,
                iban,
                tabellaFondi,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Assicurazione?,
    ) {
        // Null input throws; wrapping the adapter with nullSafe() makes it write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Every key is written even when its value is null; whether null pairs reach the
            // output depends on the writer's serializeNulls setting.
            beginObject()
            name("ndg")
            ndgAdapter.toJson(this, value.ndg)
            name("date")
            datesAdapter.toJson(this, value.date)
            name("codiceSocieta")
            stringAdapter.toJson(this, value.codiceSocieta)
            name("prodotto")
            prodottoAdapter.toJson(this, value.prodotto)
            name("numeroPolizza")
            stringAdapter.toJson(this, value.numeroPolizza)
            name("numeroProposta")
            stringAdapter.toJson(this, value.numeroProposta)
            name("ramo")
            stringAdapter.toJson(this, value.ramo)
            name("stato")
            stringAdapter.toJson(this, value.stato)
            name("frazionamento")
            stringAdapter.toJson(this, value.frazionamento)
            name("importi")
            importiAdapter.toJson(this, value.importi)
            name("convenzione")
            stringAdapter.toJson(this, value.convenzione)
            name("iban")
            stringAdapter.toJson(this, value.iban)
            name("tabellaFondi")
            listOfFondoAdapter.toJson(this, value.tabellaFondi)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(Assicurazione)"
}
