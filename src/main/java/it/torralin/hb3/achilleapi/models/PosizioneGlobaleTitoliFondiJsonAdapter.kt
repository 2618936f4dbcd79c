package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import f7.s.q

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PosizioneGlobaleTitoliFondiJsonAdapter(
	moshi: c0
) : r<PosizioneGlobaleTitoliFondi>() {
	/**
	 * Each name's position is the when branch index in a, so keep the two in step.
	 */
	private val options: JsonReader.a = JsonReader.a.a("dataElaborazione", "saldoTotale", "titoliFondi",
			"mostraAvviso")

	private val offsetDateTimeAdapter: r<OffsetDateTime?> = moshi.d(OffsetDateTime::class.java, q.l,
			"dataElaborazione")

	private val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType, q.l, "saldoTotale")

	private val titoliFondiListAdapter: r<List<TitoliFondiElemento>?> =
			moshi.d(ca.i.a.d.b.b.f1(List::class.java, TitoliFondiElemento::class.java), q.l, "titoliFondi")

	private val booleanAdapter: r<Boolean?> = moshi.d(Boolean::class.javaObjectType, q.l, "mostraAvviso")

	override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").
	append("PosizioneGlobaleTitoliFondi").append(')') }

	@Volatile
	private var constructorRef: Constructor<PosizioneGlobaleTitoliFondi>? = null

	override fun a(reader: JsonReader): PosizioneGlobaleTitoliFondi? {
		reader.c()
		// Bits 0 to 3 follow constructor order; reading only dataElaborazione and mostraAvviso
		// leaves 0xfffffff6, so saldoTotale and titoliFondi take their defaults.
		var mask = -1
		var dataElaborazione: OffsetDateTime? = null
		var saldoTotale: Double? = null
		var titoliFondi: List<TitoliFondiElemento>? = null
		var mostraAvviso: Boolean? = null
		while (reader.g()) {
			when (reader.r(options)) {
				-1 -> {
					reader.t()
					reader.z()
				}
				0 -> {
					dataElaborazione = offsetDateTimeAdapter.a(reader)
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					saldoTotale = doubleAdapter.a(reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					titoliFondi = titoliFondiListAdapter.a(reader)
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					mostraAvviso = booleanAdapter.a(reader)
					mask = mask and 0xfffffff7.toInt()
				}
			}
		}
		reader.e()
		// Cached after the first read; the Int parameter selects Kotlin's defaults-aware
		// constructor, which reads mask.
		val localConstructor: Constructor<PosizioneGlobaleTitoliFondi> = this.constructorRef ?:
		PosizioneGlobaleTitoliFondi::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
				Double::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
				Int::class.javaPrimitiveType, b.c).also { this.constructorRef = it }
		val instance = localConstructor.newInstance(dataElaborazione, saldoTotale, titoliFondi, mostraAvviso,
				mask, null)
		return instance
	}
	/**
	 * A null value throws; otherwise all four names are written in declaration order.
	 */
	override fun f(writer: z, value: PosizioneGlobaleTitoliFondi?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.c()
		writer.h("dataElaborazione")
		offsetDateTimeAdapter.f(writer, value.dataElaborazione)
		writer.h("saldoTotale")
		doubleAdapter.f(writer, value.saldoTotale)
		writer.h("titoliFondi")
		titoliFondiListAdapter.f(writer, value.titoliFondi)
		writer.h("mostraAvviso")
		booleanAdapter.f(writer, value.mostraAvviso)
		writer.f()
	}
}
