/*
 * Converts PosizioneGlobaleTOL to and from a JSON object with twelve optional keys, handing each
 * value to a Moshi adapter built once in the constructor. fromJson reads keys in any order and
 * ignores unknown ones. It records which known keys appeared in a bitmask, then builds the object
 * through the data class's defaults-aware constructor, which it finds by reflection and caches.
 * toJson writes all twelve keys in one fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import kotlin.collections.emptySet

import java.lang.reflect.Constructor

/**
 * Needs a Moshi able to supply adapters for every nested model type, since all of them are
 * requested when this adapter is constructed.
 */
class PosizioneGlobaleTOLJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PosizioneGlobaleTOL>() {
	/**
	 * The position of each name here is the index selectName returns, which picks the when branch
	 * and the mask bit: index i clears bit i, so the order must match the branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("saldoTotale", "patrimonioComplessivo", "mostraAvviso",
			"liquidita", "titoliFondi", "assicurazioni", "patrimonioGestito", "card", "asset", "titoli",
			"gpmDatiTerzi", "fondi")

	/**
	 * Shared by saldoTotale and patrimonioComplessivo, which have the same type.
	 */
	private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoTotale")

	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mostraAvviso")

	private val liquiditaAdapter: JsonAdapter<LiquiditaTOLRest?> = moshi.adapter(LiquiditaTOLRest::class.java, emptySet(), "liquidita")

	private val titoliFondiAdapter: JsonAdapter<TitoliFondiTOLRest?> = moshi.adapter(TitoliFondiTOLRest::class.java, emptySet(),
			"titoliFondi")

	private val assicurazioniAdapter: JsonAdapter<AssicurazioniMultibancaRest?> =
			moshi.adapter(AssicurazioniMultibancaRest::class.java, emptySet(), "assicurazioni")

	private val patrimonioGestitoAdapter: JsonAdapter<DatiRiepilogativiTOLRest?> =
			moshi.adapter(DatiRiepilogativiTOLRest::class.java, emptySet(), "patrimonioGestito")

	/**
	 * Shared by card and asset, both of which are lists of AssetElementoRest.
	 */
	private val assetListAdapter: JsonAdapter<List<AssetElementoRest>?> =
			moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, AssetElementoRest::class.java), emptySet(), "card")

	private val titoliListAdapter: JsonAdapter<List<TitoliAmministratiDossier>?> =
			moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, TitoliAmministratiDossier::class.java), emptySet(), "titoli")

	private val gpmDatiTerziAdapter: JsonAdapter<GestionePatrimonialeDatiTerziMultibancaRest?> =
			moshi.adapter(GestionePatrimonialeDatiTerziMultibancaRest::class.java, emptySet(), "gpmDatiTerzi")

	private val fondiAdapter: JsonAdapter<FondiTOLRest?> = moshi.adapter(FondiTOLRest::class.java, emptySet(), "fondi")

	/**
	 * The capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the type name
	 * and 1 for ')'.
	 */
	override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("PosizioneGlobaleTOL"
			).append(')') }

	/**
	 * Caches the reflective constructor lookup. Volatile lets other threads see a stored value,
	 * and a race between first calls only repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<PosizioneGlobaleTOL>? = null

	override fun fromJson(reader: JsonReader): PosizioneGlobaleTOL? {
		reader.beginObject()
		// Starts with all 32 bits set. A bit that stays set tells the constructor that the
		// matching property was absent and its default should be used.
		var mask = -1
		var saldoTotale: Double? = null
		var patrimonioComplessivo: Double? = null
		var mostraAvviso: Boolean? = null
		var liquidita: LiquiditaTOLRest? = null
		var titoliFondi: TitoliFondiTOLRest? = null
		var assicurazioni: AssicurazioniMultibancaRest? = null
		var patrimonioGestito: DatiRiepilogativiTOLRest? = null
		var card: List<AssetElementoRest>? = null
		var asset: List<AssetElementoRest>? = null
		var titoli: List<TitoliAmministratiDossier>? = null
		var gpmDatiTerzi: GestionePatrimonialeDatiTerziMultibancaRest? = null
		var fondi: FondiTOLRest? = null
		while (reader.hasNext()) {
			// An unknown key returns -1, and both its name and value are skipped, so the reader
			// stays aligned on the next key.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					saldoTotale = doubleAdapter.fromJson(reader)
					// The bit is cleared even when the JSON value is null, so an explicit null
					// counts as present. Here that gives the same result as a default, because
					// every default is null.
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					patrimonioComplessivo = doubleAdapter.fromJson(reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					mostraAvviso = booleanAdapter.fromJson(reader)
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					liquidita = liquiditaAdapter.fromJson(reader)
					mask = mask and 0xfffffff7.toInt()
				}
				4 -> {
					titoliFondi = titoliFondiAdapter.fromJson(reader)
					mask = mask and 0xffffffef.toInt()
				}
				5 -> {
					assicurazioni = assicurazioniAdapter.fromJson(reader)
					mask = mask and 0xffffffdf.toInt()
				}
				6 -> {
					patrimonioGestito = patrimonioGestitoAdapter.fromJson(reader)
					mask = mask and 0xffffffbf.toInt()
				}
				7 -> {
					card = assetListAdapter.fromJson(reader)
					mask = mask and 0xffffff7f.toInt()
				}
				8 -> {
					asset = assetListAdapter.fromJson(reader)
					mask = mask and 0xfffffeff.toInt()
				}
				9 -> {
					titoli = titoliListAdapter.fromJson(reader)
					mask = mask and 0xfffffdff.toInt()
				}
				10 -> {
					gpmDatiTerzi = gpmDatiTerziAdapter.fromJson(reader)
					mask = mask and 0xfffffbff.toInt()
				}
				11 -> {
					fondi = fondiAdapter.fromJson(reader)
					// Clears bit 11 (0x800), the highest bit used, so bits 12 to 31 stay set.
					mask = mask and 0xfffff7ff.toInt()
				}
			}
		}
		// Consumes the closing brace before the object is built.
		reader.endObject()
		// Looks up the constructor that takes the twelve properties plus an Int mask and a marker.
		// The three lists appear as raw List because of erasure.
		val localConstructor: Constructor<PosizioneGlobaleTOL> = this.constructorRef ?:
		PosizioneGlobaleTOL::class.java.getDeclaredConstructor(Double::class.javaObjectType,
				Double::class.javaObjectType, Boolean::class.javaObjectType, LiquiditaTOLRest::class.java,
				TitoliFondiTOLRest::class.java, AssicurazioniMultibancaRest::class.java,
				DatiRiepilogativiTOLRest::class.java, List::class.java, List::class.java, List::class.java,
				GestionePatrimonialeDatiTerziMultibancaRest::class.java, FondiTOLRest::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
				.also { this.constructorRef = it }
		// If, for example, only saldoTotale and fondi were present, the mask is 0xfffff7fe, and
		// the other ten properties take their defaults. The trailing null fills the marker
		// parameter.
		val instance = localConstructor.newInstance(saldoTotale, patrimonioComplessivo, mostraAvviso, liquidita,
				titoliFondi, assicurazioni, patrimonioGestito, card, asset, titoli, gpmDatiTerzi, fondi, mask, null)
		return instance
	}
	override fun toJson(writer: JsonWriter, value: PosizioneGlobaleTOL?) {
		// Non-null values only. Callers wanting null support must wrap the adapter with
		// nullSafe().
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in this fixed order, whatever order they were read in, and each value
		// is passed to its adapter even when it is null.
		writer.beginObject()
		writer.name("saldoTotale")
		doubleAdapter.toJson(writer, value.saldoTotale)
		writer.name("patrimonioComplessivo")
		doubleAdapter.toJson(writer, value.patrimonioComplessivo)
		writer.name("mostraAvviso")
		booleanAdapter.toJson(writer, value.mostraAvviso)
		writer.name("liquidita")
		liquiditaAdapter.toJson(writer, value.liquidita)
		writer.name("titoliFondi")
		titoliFondiAdapter.toJson(writer, value.titoliFondi)
		writer.name("assicurazioni")
		assicurazioniAdapter.toJson(writer, value.assicurazioni)
		writer.name("patrimonioGestito")
		patrimonioGestitoAdapter.toJson(writer, value.patrimonioGestito)
		writer.name("card")
		assetListAdapter.toJson(writer, value.card)
		writer.name("asset")
		assetListAdapter.toJson(writer, value.asset)
		writer.name("titoli")
		titoliListAdapter.toJson(writer, value.titoli)
		writer.name("gpmDatiTerzi")
		gpmDatiTerziAdapter.toJson(writer, value.gpmDatiTerzi)
		writer.name("fondi")
		fondiAdapter.toJson(writer, value.fondi)
		writer.endObject()
	}
}
