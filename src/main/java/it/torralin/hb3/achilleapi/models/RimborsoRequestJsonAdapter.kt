/*
 * Reads and writes RimborsoRequest as a JSON object without reflecting over its properties. At
 * construction it asks the given Moshi for one delegate adapter per property type, and fromJson
 * and toJson route every value through those. fromJson matches keys by index against the options
 * table, keeps values in locals and records in a bit mask which optional keys appeared. It then
 * builds the object through the Kotlin defaults constructor, which is looked up once and cached.
 * toJson writes every property in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RimborsoRequestJsonAdapter(
	moshi: Moshi
) : JsonAdapter<RimborsoRequest>() {
	/**
	 * selectName returns a key's position in this list, so this order must match the when branches
	 * 0 to 22 in fromJson and the bit cleared in mask0 for each key; adding a property means
	 * updating all three together.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("contoDossier",
			"societa", "codiceFondo", "numeroContratto", "rimborsoTotale",
			"id", "codiceRapporto", "operazione", "isinFondo", "numQuote",
			"importoRimborso", "nome", "cognome", "indirizzo", "cap", "comune",
			"provincia", "iban", "bic", "dataValuta", "checkConflittoInteressi",
			"stato", "ccAccredito")

	/**
	 * There is one delegate per Java type, shared by every property of that type: stringAdapter
	 * serves societa, codiceFondo and numeroContratto alike, and the trailing name only labels the
	 * lookup.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
			"contoDossier")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "societa")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "rimborsoTotale")

	/**
	 * This is the same String lookup as stringAdapter; the difference lies in fromJson, which
	 * stores a null from this adapter as it is instead of throwing unexpectedNull.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "id")

	/**
	 * javaObjectType asks for the boxed java.lang.Long so that a null fits, matching the Long?
	 * parameter of codiceRapporto.
	 */
	private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
			emptySet(), "codiceRapporto")

	private val operazioneAdapter: JsonAdapter<RimborsoRequest.Operazione?> =
			moshi.adapter(RimborsoRequest.Operazione::class.java, emptySet(), "operazione")

	private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
			emptySet(), "numQuote")

	/**
	 * Moshi has no built-in adapter for OffsetDateTime, so the Moshi passed in needs one
	 * registered, otherwise this lookup fails when the adapter is constructed.
	 */
	private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
			moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataValuta")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "checkConflittoInteressi")

	@Volatile
	private var constructorRef: Constructor<RimborsoRequest>? = null

	/**
	 * Gives the label shown when Moshi reports this adapter; 42 is the builder's initial capacity.
	 */
	override fun toString(): String = buildString(42) {
			append("GeneratedJsonAdapter(").append("RimborsoRequest").append(')')
			}

	override fun fromJson(reader: JsonReader): RimborsoRequest {
			var contoDossier: Long? = null
			var societa: String? = null
			var codiceFondo: String? = null
			var numeroContratto: String? = null
			var rimborsoTotale: Boolean? = null
			var id: String? = null
			var codiceRapporto: Long? = null
			var operazione: RimborsoRequest.Operazione? = null
			var isinFondo: String? = null
			var numQuote: Double? = null
			var importoRimborso: Double? = null
			var nome: String? = null
			var cognome: String? = null
			var indirizzo: String? = null
			var cap: String? = null
			var comune: String? = null
			var provincia: String? = null
			var iban: String? = null
			var bic: String? = null
			var dataValuta: OffsetDateTime? = null
			var checkConflittoInteressi: Boolean? = null
			var stato: String? = null
			var ccAccredito: String? = null
			// A set bit n means property n was absent and takes its default value
			var mask0 = -1
			// beginObject fails on anything but an object, including a top-level JSON null, which
			// is only accepted when this adapter is wrapped with nullSafe().
			reader.beginObject()
			while (reader.hasNext()) {
				// An unknown key yields -1 and is left unconsumed, which is why that branch skips
				// both name and value. A repeated key is read again and the last value wins.
				when (reader.selectName(options)) {
				0 ->
				{
							// Required properties reject an explicit JSON null here with
							// unexpectedNull; an absent key leaves the local null, and
							// missingProperty reports it when the object is built.
							contoDossier = longAdapter.fromJson(reader) ?:
									throw Util.unexpectedNull("contoDossier", "contoDossier", reader)
				}

				1 ->
				{
							societa = stringAdapter.fromJson(reader) ?:
									throw Util.unexpectedNull("societa", "societa", reader)
				}

				2 ->
				{
							codiceFondo = stringAdapter.fromJson(reader) ?:
									throw Util.unexpectedNull("codiceFondo", "codiceFondo", reader)
				}

				3 ->
				{
							numeroContratto = stringAdapter.fromJson(reader) ?:
									throw Util.unexpectedNull("numeroContratto", "numeroContratto",
									reader)
				}

				4 ->
				{
							rimborsoTotale = booleanAdapter.fromJson(reader) ?:
									throw Util.unexpectedNull("rimborsoTotale", "rimborsoTotale",
									reader)
				}

				5 ->
				{
							id = nullableStringAdapter.fromJson(reader)
							// 0xffffffdf has every bit set except bit 5, the index of id in
							// options, so this marks id as present; each optional index n clears
							// bit n. A key sent as null still clears its bit, so the constructor
							// takes the explicit null instead of the default.
							mask0 = mask0 and 0xffffffdf.toInt()
				}

				6 ->
				{
							codiceRapporto = nullableLongAdapter.fromJson(reader)
							mask0 = mask0 and 0xffffffbf.toInt()
				}

				7 ->
				{
							operazione = operazioneAdapter.fromJson(reader)
							mask0 = mask0 and 0xffffff7f.toInt()
				}

				8 ->
				{
							isinFondo = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xfffffeff.toInt()
				}

				9 ->
				{
							numQuote = nullableDoubleAdapter.fromJson(reader)
							mask0 = mask0 and 0xfffffdff.toInt()
				}

				10 ->
				{
							importoRimborso =
									nullableDoubleAdapter.fromJson(reader)
							mask0 = mask0 and 0xfffffbff.toInt()
				}

				11 ->
				{
							nome = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xfffff7ff.toInt()
				}

				12 ->
				{
							cognome = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xffffefff.toInt()
				}

				13 ->
				{
							indirizzo = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xffffdfff.toInt()
				}

				14 ->
				{
							cap = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xffffbfff.toInt()
				}

				15 ->
				{
							comune = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xffff7fff.toInt()
				}

				16 ->
				{
							provincia = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xfffeffff.toInt()
				}

				17 ->
				{
							iban = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xfffdffff.toInt()
				}

				18 ->
				{
							bic = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xfffbffff.toInt()
				}

				19 ->
				{
							dataValuta =
									nullableOffsetDateTimeAdapter.fromJson(reader)
							mask0 = mask0 and 0xfff7ffff.toInt()
				}

				20 ->
				{
							checkConflittoInteressi =
									nullableBooleanAdapter.fromJson(reader)
							mask0 = mask0 and 0xffefffff.toInt()
				}

				21 -> {
							stato = nullableStringAdapter.fromJson(reader)
							mask0 = mask0 and 0xffdfffff.toInt()
				}

				22 ->
				{
							ccAccredito = nullableStringAdapter.fromJson(reader)
							// Bit 22 is the last one used, so all 23 properties fit in one Int
							// mask. Bits 0 to 4 stay set but belong to parameters without
							// defaults, which the defaults constructor ignores.
							mask0 = mask0 and 0xffbfffff.toInt()
				}

				-1 -> {
							// Discards keys outside options together with their values, so extra
							// fields don't stop the parse unless the reader is set to fail on
							// unknown names.
							reader.skipName()
							reader.skipValue()
				}
			
				}
			}
			reader.endObject()
			// The synthetic defaults constructor applies the declared defaults for every bit left set in mask0
			val localConstructor: Constructor<RimborsoRequest> = this.constructorRef ?:
					RimborsoRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
					String::class.java, String::class.java, String::class.java,
					Boolean::class.javaPrimitiveType, String::class.java,
					Long::class.javaObjectType, RimborsoRequest.Operazione::class.java,
					String::class.java, Double::class.javaObjectType,
					Double::class.javaObjectType, String::class.java, String::class.java,
					String::class.java, String::class.java, String::class.java,
					String::class.java, String::class.java, String::class.java,
					OffsetDateTime::class.java, Boolean::class.javaObjectType,
					String::class.java, String::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// Arguments must follow the parameter order of the constructor looked up above, then
			// mask0, then the null marker. For example, input with the five required keys plus
			// stato leaves only bit 21 of the optional bits cleared, so stato comes from its
			// argument and every other optional property gets its default. If a required local is
			// still null, missingProperty throws before the constructor runs.
			return localConstructor.newInstance(
					contoDossier ?:
							throw Util.missingProperty("contoDossier", "contoDossier", reader),
					societa ?:
							throw Util.missingProperty("societa", "societa", reader),
					codiceFondo ?:
							throw Util.missingProperty("codiceFondo", "codiceFondo", reader),
					numeroContratto ?:
							throw Util.missingProperty("numeroContratto", "numeroContratto",
							reader),
					rimborsoTotale ?:
							throw Util.missingProperty("rimborsoTotale", "rimborsoTotale",
							reader),
					id,
					codiceRapporto,
					operazione,
					isinFondo,
					numQuote,
					importoRimborso,
					nome,
					cognome,
					indirizzo,
					cap,
					comune,
					provincia,
					iban,
					bic,
					dataValuta,
					checkConflittoInteressi,
					stato,
					ccAccredito,
					mask0,
					null
					)
			}

	/**
	 * A null value throws instead of writing JSON null; callers that need null output wrap the
	 * adapter with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: RimborsoRequest?) {
			if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
			}

			writer.beginObject()
			writer.name("contoDossier")
			longAdapter.toJson(writer, value.contoDossier)

			writer.name("societa")
			stringAdapter.toJson(writer, value.societa)

			writer.name("codiceFondo")
			stringAdapter.toJson(writer, value.codiceFondo)

			writer.name("numeroContratto")
			stringAdapter.toJson(writer, value.numeroContratto)

			writer.name("rimborsoTotale")
			booleanAdapter.toJson(writer, value.rimborsoTotale)

			writer.name("id")
			// Nullable properties are handed over even when null, so whether a null entry appears
			// depends on the delegate adapter and on the writer's null setting.
			nullableStringAdapter.toJson(writer, value.id)

			writer.name("codiceRapporto")
			nullableLongAdapter.toJson(writer, value.codiceRapporto)

			writer.name("operazione")
			operazioneAdapter.toJson(writer, value.operazione)

			writer.name("isinFondo")
			nullableStringAdapter.toJson(writer, value.isinFondo)

			writer.name("numQuote")
			nullableDoubleAdapter.toJson(writer, value.numQuote)

			writer.name("importoRimborso")
			nullableDoubleAdapter.toJson(writer, value.importoRimborso)

			writer.name("nome")
			nullableStringAdapter.toJson(writer, value.nome)

			writer.name("cognome")
			nullableStringAdapter.toJson(writer, value.cognome)

			writer.name("indirizzo")
			nullableStringAdapter.toJson(writer, value.indirizzo)

			writer.name("cap")
			nullableStringAdapter.toJson(writer, value.cap)

			writer.name("comune")
			nullableStringAdapter.toJson(writer, value.comune)

			writer.name("provincia")
			nullableStringAdapter.toJson(writer, value.provincia)

			writer.name("iban")
			nullableStringAdapter.toJson(writer, value.iban)

			writer.name("bic")
			nullableStringAdapter.toJson(writer, value.bic)

			writer.name("dataValuta")
			nullableOffsetDateTimeAdapter.toJson(writer, value.dataValuta)

			writer.name("checkConflittoInteressi")
			nullableBooleanAdapter.toJson(writer, value.checkConflittoInteressi)

			writer.name("stato")
			nullableStringAdapter.toJson(writer, value.stato)

			writer.name("ccAccredito")
			nullableStringAdapter.toJson(writer, value.ccAccredito)

			writer.endObject()
			}


}
