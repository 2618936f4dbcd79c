/*
 * Converts IstogrammaQuery to and from JSON with one adapter per property type, all taken from the
 * given Moshi instance. fromJson accepts keys in any order and records in a bit mask which
 * optional keys appeared. It rejects an explicit null for a required property as soon as it is
 * read, and a missing one once the object ends. It then calls a cached default-arguments
 * constructor, so absent optional keys take their declared defaults, and toJson writes all eight
 * keys in declaration order.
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

class IstogrammaQueryJsonAdapter(moshi: Moshi) : JsonAdapter<IstogrammaQuery>() {

    /**
     * The position of each name here is the index returned by selectName, and it also matches the
     * constructor parameter position and the mask bit used below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto", "dataIniziale",
        "dataFinale", "raggruppamento", "divisa", "listaGruppiMovimenti", "caricaSoloMovimenti",
        "segno")

    /**
     * Requested as primitive long, matching the non-null Long parameter of the constructor.
     */
    private val codiceRapportoAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "codiceRapporto")

    /**
     * Serves both dataIniziale and dataFinale, since they share the OffsetDateTime type.
     */
    private val dataInizialeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
        emptySet(), "dataIniziale")

    private val raggruppamentoAdapter: JsonAdapter<IstogrammaQuery.Raggruppamento> =
        moshi.adapter(IstogrammaQuery.Raggruppamento::class.java, emptySet(), "raggruppamento")

    private val divisaAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "divisa")

    private val listaGruppiMovimentiAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "listaGruppiMovimenti")

    /**
     * The boxed Boolean type is requested because caricaSoloMovimenti is nullable, and the
     * constructor lookup below uses the same boxed type.
     */
    private val caricaSoloMovimentiAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "caricaSoloMovimenti")

    private val segnoAdapter: JsonAdapter<IstogrammaQuery.Segno> = moshi.adapter(IstogrammaQuery.Segno::class.java,
        emptySet(), "segno")

    @Volatile
    private var constructorRef: Constructor<IstogrammaQuery>? = null

    override fun fromJson(reader: JsonReader): IstogrammaQuery {
        reader.beginObject()

        // A cleared bit tells the default-arguments constructor that the value was read from JSON
        var mask0 = -1
        var codiceRapporto: Long? = null
        var dataIniziale: OffsetDateTime? = null
        var dataFinale: OffsetDateTime? = null
        var raggruppamento: IstogrammaQuery.Raggruppamento? = null
        var divisa: String? = null
        var listaGruppiMovimenti: List<String>? = null
        var caricaSoloMovimenti: Boolean? = null
        var segno: IstogrammaQuery.Segno? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required property fails here with the property name and reader
                // path, before any later key is read.
                0 -> codiceRapporto = codiceRapportoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "codiceRapporto", "codiceRapporto", reader)
                1 ->
                    dataIniziale = dataInizialeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataIniziale", "dataIniziale", reader)
                2 -> dataFinale = dataInizialeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dataFinale", "dataFinale", reader)
                3 -> {
                    raggruppamento = raggruppamentoAdapter.fromJson(reader)
                    // raggruppamento is parameter 3, so bit 3 is cleared; reading only
                    // raggruppamento and segno gives -1 & 0xfffffff7 & 0xffffff7f = 0xffffff77,
                    // and the constructor then fills divisa, listaGruppiMovimenti and
                    // caricaSoloMovimenti with their null defaults.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    divisa = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    listaGruppiMovimenti = listaGruppiMovimentiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    caricaSoloMovimenti = caricaSoloMovimentiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    segno = segnoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match IstogrammaQuery's primary constructor, followed by the
        // int mask and the marker type, or getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<IstogrammaQuery> = constructorRef.let {
            it ?: IstogrammaQuery::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, OffsetDateTime::class.java, OffsetDateTime::class.java,
                IstogrammaQuery.Raggruppamento::class.java, String::class.java, List::class.java,
                Boolean::class.javaObjectType, IstogrammaQuery.Segno::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { constructorRef = it }
        }
        // Arguments follow the constructor order; a required property never seen in the JSON
        // raises missingProperty here, and the final null fills the marker parameter.
        return localConstructor.newInstance(codiceRapporto ?: throw Util.missingProperty("codiceRapporto",
            "codiceRapporto", reader),
            dataIniziale ?: throw Util.missingProperty("dataIniziale", "dataIniziale", reader),
            dataFinale ?: throw Util.missingProperty("dataFinale", "dataFinale", reader),
            raggruppamento, divisa, listaGruppiMovimenti, caricaSoloMovimenti, segno, mask0, null)
    }

	override fun toString(): String {
		return "GeneratedJsonAdapter(IstogrammaQuery)"
	}

    /**
     * A null value is rejected, while a nullable property that is null is still passed to its
     * adapter under its key.
     */
    override fun toJson(writer: JsonWriter, value: IstogrammaQuery?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceRapporto")
        codiceRapportoAdapter.toJson(writer, value.codiceRapporto)
        writer.name("dataIniziale")
        dataInizialeAdapter.toJson(writer, value.dataIniziale)
        writer.name("dataFinale")
        dataInizialeAdapter.toJson(writer, value.dataFinale)
        writer.name("raggruppamento")
        raggruppamentoAdapter.toJson(writer, value.raggruppamento)
        writer.name("divisa")
        divisaAdapter.toJson(writer, value.divisa)
        writer.name("listaGruppiMovimenti")
        listaGruppiMovimentiAdapter.toJson(writer, value.listaGruppiMovimenti)
        writer.name("caricaSoloMovimenti")
        caricaSoloMovimentiAdapter.toJson(writer, value.caricaSoloMovimenti)
        writer.name("segno")
        segnoAdapter.toJson(writer, value.segno)
        writer.endObject()
    }
}
