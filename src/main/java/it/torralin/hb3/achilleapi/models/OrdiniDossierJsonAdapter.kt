/*
 * Converts OrdiniDossier to and from JSON by hand, in the form Moshi's code generator produces.
 * fromJson walks the object's keys, keeps each recognized value in a local variable and clears
 * that field's bit in a mask. It then calls the Kotlin default-arguments constructor, which it
 * caches after the first lookup, so fields whose key never appeared take their declared defaults.
 * toJson writes the four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrdiniDossierJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrdiniDossier>() {
    /**
     * The position of each key in this list is the branch number returned by selectName in
     * fromJson, so reordering it means reordering the when branches and their mask bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codice", "descrizione", "rapporto",
	    "listaOrdini")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
	    "codice")

    /**
     * Elements are decoded as Ordine by whatever adapter moshi resolves for that type.
     */
    private val nullableListOfNullableOrdineAdapter: JsonAdapter<List<Ordine>?> =
	    moshi.adapter(Types.newParameterizedType(List::class.java, Ordine::class.java), emptySet(), "listaOrdini")

    /**
     * The field is volatile so that a constructor cached by one thread is seen by other threads. A
     * race between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OrdiniDossier>? = null

    override fun toString(): String = buildString(34) {
	append("GeneratedJsonAdapter(").append("OrdiniDossier").append(')') }

    override fun fromJson(reader: JsonReader): OrdiniDossier {
        var code: String? = null
        var description: String? = null
        var relationship: String? = null
        var orders: List<Ordine>? = null
        // All bits start set, meaning every parameter uses its default, and each parsed key clears
        // its own bit. For example, with only codice and listaOrdini present, bits 0 and 3 are
        // cleared, so mask becomes 0xfffffff6, and descrizione and rapporto fall back to null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    relationship = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    orders = nullableListOfNullableOrdineAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // A result of -1 means the key is not in options, so both the name and its
                    // value are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The overload with the extra Int mask and marker parameters is the synthetic constructor
        // Kotlin emits for default arguments. The trailing null passed to newInstance fills the
        // marker slot.
        val localConstructor: Constructor<OrdiniDossier> = this.constructorRef ?:
	        OrdiniDossier::class.java.getDeclaredConstructor(String::class.java, String::class.java,
	        String::class.java, List::class.java, Int::class.javaPrimitiveType,
	        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(code, description, relationship, orders, mask,
	        null)
    }

    override fun toJson(writer: JsonWriter, value: OrdiniDossier?) {
	if (value == null) {
	    throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") }
	    // Null fields are handed to the same delegate adapters rather than being dropped here.
	    writer.beginObject()
	    writer.name("codice")
	    nullableStringAdapter.toJson(writer, value.codice)
	    writer.name("descrizione")
	    nullableStringAdapter.toJson(writer, value.descrizione)
	    writer.name("rapporto")
	    nullableStringAdapter.toJson(writer, value.rapporto)
	    writer.name("listaOrdini")
	    nullableListOfNullableOrdineAdapter.toJson(writer, value.listaOrdini)
	    writer.endObject()
    }
}
