/*
 * Converts PosizioneGlobaleTitoliFondi to and from a JSON object with four optional keys. It uses
 * the same scheme as the other adapter: fromJson clears one mask bit per known key it finds and
 * skips unknown keys. It then builds the object through the cached defaults-aware constructor.
 * toJson writes all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import kotlin.collections.emptySet

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PosizioneGlobaleTitoliFondiJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PosizioneGlobaleTitoliFondi>() {
	/**
	 * A name's index here is both its when branch and its mask bit, so the order must match the
	 * branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("dataElaborazione", "saldoTotale", "titoliFondi",
			"mostraAvviso")

	/**
	 * The Moshi passed in must be able to supply an OffsetDateTime adapter, because it is
	 * requested when this adapter is constructed.
	 */
	private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
			"dataElaborazione")

	private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoTotale")

	private val titoliFondiListAdapter: JsonAdapter<List<TitoliFondiElemento>?> =
			moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, TitoliFondiElemento::class.java), emptySet(), "titoliFondi")

	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mostraAvviso")

	/**
	 * 49 is the exact length: 21 for "GeneratedJsonAdapter(", 27 for the type name and 1 for ')'.
	 */
	override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").
	append("PosizioneGlobaleTitoliFondi").append(')') }

	@Volatile
	private var constructorRef: Constructor<PosizioneGlobaleTitoliFondi>? = null

	override fun fromJson(reader: JsonReader): PosizioneGlobaleTitoliFondi? {
		reader.beginObject()
		// Only bits 0 to 3 are cleared. For example, JSON holding only dataElaborazione and
		// mostraAvviso leaves 0xfffffff6, so saldoTotale and titoliFondi take their null defaults.
		var mask = -1
		var dataElaborazione: OffsetDateTime? = null
		var saldoTotale: Double? = null
		var titoliFondi: List<TitoliFondiElemento>? = null
		var mostraAvviso: Boolean? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					dataElaborazione = offsetDateTimeAdapter.fromJson(reader)
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					saldoTotale = doubleAdapter.fromJson(reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					titoliFondi = titoliFondiListAdapter.fromJson(reader)
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					mostraAvviso = booleanAdapter.fromJson(reader)
					mask = mask and 0xfffffff7.toInt()
				}
			}
		}
		reader.endObject()
		// The constructor takes the four properties, then the Int mask and a marker that is passed
		// as null. It is looked up once and kept in constructorRef.
		val localConstructor: Constructor<PosizioneGlobaleTitoliFondi> = this.constructorRef ?:
		PosizioneGlobaleTitoliFondi::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
				Double::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
		val instance = localConstructor.newInstance(dataElaborazione, saldoTotale, titoliFondi, mostraAvviso,
				mask, null)
		return instance
	}
	override fun toJson(writer: JsonWriter, value: PosizioneGlobaleTitoliFondi?) {
		// Throws on null. Callers must use nullSafe() to write nullable values.
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Writes all four keys in declaration order, leaving null values to their adapters.
		writer.beginObject()
		writer.name("dataElaborazione")
		offsetDateTimeAdapter.toJson(writer, value.dataElaborazione)
		writer.name("saldoTotale")
		doubleAdapter.toJson(writer, value.saldoTotale)
		writer.name("titoliFondi")
		titoliFondiListAdapter.toJson(writer, value.titoliFondi)
		writer.name("mostraAvviso")
		booleanAdapter.toJson(writer, value.mostraAvviso)
		writer.endObject()
	}
}
