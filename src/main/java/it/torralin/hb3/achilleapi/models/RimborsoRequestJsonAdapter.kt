package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RimborsoRequestJsonAdapter(
	moshi: c0
) : r<RimborsoRequest>() {
	/**
	 * Branch n of the when below handles the name at position n here, and mask bit n belongs to
	 * the same property. Inserting a name shifts every later branch and bit.
	 */
	private val options: JsonReader.a = JsonReader.a.a("contoDossier",
			"societa", "codiceFondo", "numeroContratto", "rimborsoTotale",
			"id", "codiceRapporto", "operazione", "isinFondo", "numQuote",
			"importoRimborso", "nome", "cognome", "indirizzo", "cap", "comune",
			"provincia", "iban", "bic", "dataValuta", "checkConflittoInteressi",
			"stato", "ccAccredito")

	private val longAdapter: r<Long> = moshi.d(Long::class.java, emptySet(),
			"contoDossier")

	private val stringAdapter: r<String> = moshi.d(String::class.java,
			emptySet(), "societa")

	private val booleanAdapter: r<Boolean> = moshi.d(Boolean::class.java,
			emptySet(), "rimborsoTotale")

	private val nullableStringAdapter: r<String?> = moshi.d(String::class.java,
			emptySet(), "id")

	private val nullableLongAdapter: r<Long?> = moshi.d(Long::class.javaObjectType,
			emptySet(), "codiceRapporto")

	private val operazioneAdapter: r<RimborsoRequest.Operazione?> =
			moshi.d(RimborsoRequest.Operazione::class.java, emptySet(), "operazione")

	private val nullableDoubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType,
			emptySet(), "numQuote")

	private val nullableOffsetDateTimeAdapter: r<OffsetDateTime?> =
			moshi.d(OffsetDateTime::class.java, emptySet(), "dataValuta")

	private val nullableBooleanAdapter: r<Boolean?> =
			moshi.d(Boolean::class.javaObjectType, emptySet(), "checkConflittoInteressi")

	@Volatile
	private var constructorRef: Constructor<RimborsoRequest>? = null

	/**
	 * "GeneratedJsonAdapter(RimborsoRequest)" is 37 characters, which fits the initial capacity of
	 * 42.
	 */
	override fun toString(): String = buildString(42) {
			append("GeneratedJsonAdapter(").append("RimborsoRequest").append(')')
			}

	override fun a(reader: JsonReader): RimborsoRequest {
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
			reader.c()
			while (reader.g()) {
				when (reader.r(options)) {
				0 ->
				{
							// An explicit JSON null for a required property fails at once, while a
							// missing key fails only after the object has been read.
							contoDossier = longAdapter.a(reader) ?:
									throw b.n("contoDossier", "contoDossier", reader)
				}

				1 ->
				{
							societa = stringAdapter.a(reader) ?:
									throw b.n("societa", "societa", reader)
				}

				2 ->
				{
							codiceFondo = stringAdapter.a(reader) ?:
									throw b.n("codiceFondo", "codiceFondo", reader)
				}

				3 ->
				{
							numeroContratto = stringAdapter.a(reader) ?:
									throw b.n("numeroContratto", "numeroContratto",
									reader)
				}

				4 ->
				{
							rimborsoTotale = booleanAdapter.a(reader) ?:
									throw b.n("rimborsoTotale", "rimborsoTotale",
									reader)
				}

				5 ->
				{
							id = nullableStringAdapter.a(reader)
							// This clears bit 5 (0x20), the bit for id at position 5. An explicit
							// null also clears it, so the value read wins over the default.
							mask0 = mask0 and 0xffffffdf.toInt()
				}

				6 ->
				{
							codiceRapporto = nullableLongAdapter.a(reader)
							mask0 = mask0 and 0xffffffbf.toInt()
				}

				7 ->
				{
							operazione = operazioneAdapter.a(reader)
							mask0 = mask0 and 0xffffff7f.toInt()
				}

				8 ->
				{
							isinFondo = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xfffffeff.toInt()
				}

				9 ->
				{
							numQuote = nullableDoubleAdapter.a(reader)
							mask0 = mask0 and 0xfffffdff.toInt()
				}

				10 ->
				{
							importoRimborso =
									nullableDoubleAdapter.a(reader)
							mask0 = mask0 and 0xfffffbff.toInt()
				}

				11 ->
				{
							nome = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xfffff7ff.toInt()
				}

				12 ->
				{
							cognome = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xffffefff.toInt()
				}

				13 ->
				{
							indirizzo = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xffffdfff.toInt()
				}

				14 ->
				{
							cap = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xffffbfff.toInt()
				}

				15 ->
				{
							comune = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xffff7fff.toInt()
				}

				16 ->
				{
							provincia = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xfffeffff.toInt()
				}

				17 ->
				{
							iban = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xfffdffff.toInt()
				}

				18 ->
				{
							bic = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xfffbffff.toInt()
				}

				19 ->
				{
							dataValuta =
									nullableOffsetDateTimeAdapter.a(reader)
							mask0 = mask0 and 0xfff7ffff.toInt()
				}

				20 ->
				{
							checkConflittoInteressi =
									nullableBooleanAdapter.a(reader)
							mask0 = mask0 and 0xffefffff.toInt()
				}

				21 -> {
							stato = nullableStringAdapter.a(reader)
							mask0 = mask0 and 0xffdfffff.toInt()
				}

				22 ->
				{
							ccAccredito = nullableStringAdapter.a(reader)
							// ccAccredito is at position 22 and clears bit 22 (0x400000). Bits 0
							// to 4 stay set for the required properties, and bits above 22 stay
							// set too. The constructor ignores them because those parameters take
							// no default.
							mask0 = mask0 and 0xffbfffff.toInt()
				}

				-1 -> {
							// Branch -1 covers keys that are not in options, and nothing is stored
							// for them.
							reader.t()
							reader.z()
				}
			
				}
			}
			reader.e()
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
					b.c).also { this.constructorRef = it }
			// The arguments must match the getDeclaredConstructor parameter list in order and
			// type, followed by the mask and a trailing null.
			return localConstructor.newInstance(
					contoDossier ?:
							throw b.g("contoDossier", "contoDossier", reader),
					societa ?:
							throw b.g("societa", "societa", reader),
					codiceFondo ?:
							throw b.g("codiceFondo", "codiceFondo", reader),
					numeroContratto ?:
							throw b.g("numeroContratto", "numeroContratto",
							reader),
					rimborsoTotale ?:
							throw b.g("rimborsoTotale", "rimborsoTotale",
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
	 * A null request is rejected instead of being written as JSON null.
	 */
	override fun f(writer: z, value: RimborsoRequest?) {
			if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
			}

			writer.c()
			// A name is written for every property, null or not, and the order follows the
			// constructor and options.
			writer.h("contoDossier")
			longAdapter.f(writer, value.contoDossier)

			writer.h("societa")
			stringAdapter.f(writer, value.societa)

			writer.h("codiceFondo")
			stringAdapter.f(writer, value.codiceFondo)

			writer.h("numeroContratto")
			stringAdapter.f(writer, value.numeroContratto)

			writer.h("rimborsoTotale")
			booleanAdapter.f(writer, value.rimborsoTotale)

			writer.h("id")
			nullableStringAdapter.f(writer, value.id)

			writer.h("codiceRapporto")
			nullableLongAdapter.f(writer, value.codiceRapporto)

			writer.h("operazione")
			operazioneAdapter.f(writer, value.operazione)

			writer.h("isinFondo")
			nullableStringAdapter.f(writer, value.isinFondo)

			writer.h("numQuote")
			nullableDoubleAdapter.f(writer, value.numQuote)

			writer.h("importoRimborso")
			nullableDoubleAdapter.f(writer, value.importoRimborso)

			writer.h("nome")
			nullableStringAdapter.f(writer, value.nome)

			writer.h("cognome")
			nullableStringAdapter.f(writer, value.cognome)

			writer.h("indirizzo")
			nullableStringAdapter.f(writer, value.indirizzo)

			writer.h("cap")
			nullableStringAdapter.f(writer, value.cap)

			writer.h("comune")
			nullableStringAdapter.f(writer, value.comune)

			writer.h("provincia")
			nullableStringAdapter.f(writer, value.provincia)

			writer.h("iban")
			nullableStringAdapter.f(writer, value.iban)

			writer.h("bic")
			nullableStringAdapter.f(writer, value.bic)

			writer.h("dataValuta")
			nullableOffsetDateTimeAdapter.f(writer, value.dataValuta)

			writer.h("checkConflittoInteressi")
			nullableBooleanAdapter.f(writer, value.checkConflittoInteressi)

			writer.h("stato")
			nullableStringAdapter.f(writer, value.stato)

			writer.h("ccAccredito")
			nullableStringAdapter.f(writer, value.ccAccredito)

			writer.f()
			}


}
