package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import f7.s.q

import java.lang.reflect.Constructor

/**
 * Reads and writes PosizioneGlobaleTOL under the twelve JSON names declared on its properties.
 */
class PosizioneGlobaleTOLJsonAdapter(
	moshi: c0
) : r<PosizioneGlobaleTOL>() {
	/**
	 * Each name's position here is the index matched by the when branches in a, so reordering this
	 * list means renumbering those branches.
	 */
	private val options: JsonReader.a = JsonReader.a.a("saldoTotale", "patrimonioComplessivo", "mostraAvviso",
			"liquidita", "titoliFondi", "assicurazioni", "patrimonioGestito", "card", "asset", "titoli",
			"gpmDatiTerzi", "fondi")

	private val doubleAdapter: r<Double?> = moshi.d(Double::class.javaObjectType, q.l, "saldoTotale")

	private val booleanAdapter: r<Boolean?> = moshi.d(Boolean::class.javaObjectType, q.l, "mostraAvviso")

	private val liquiditaAdapter: r<LiquiditaTOLRest?> = moshi.d(LiquiditaTOLRest::class.java, q.l, "liquidita")

	private val titoliFondiAdapter: r<TitoliFondiTOLRest?> = moshi.d(TitoliFondiTOLRest::class.java, q.l,
			"titoliFondi")

	private val assicurazioniAdapter: r<AssicurazioniMultibancaRest?> =
			moshi.d(AssicurazioniMultibancaRest::class.java, q.l, "assicurazioni")

	private val patrimonioGestitoAdapter: r<DatiRiepilogativiTOLRest?> =
			moshi.d(DatiRiepilogativiTOLRest::class.java, q.l, "patrimonioGestito")

	/**
	 * Shared by card and asset because both hold List<AssetElementoRest>.
	 */
	private val assetListAdapter: r<List<AssetElementoRest>?> =
			moshi.d(ca.i.a.d.b.b.f1(List::class.java, AssetElementoRest::class.java), q.l, "card")

	private val titoliListAdapter: r<List<TitoliAmministratiDossier>?> =
			moshi.d(ca.i.a.d.b.b.f1(List::class.java, TitoliAmministratiDossier::class.java), q.l, "titoli")

	private val gpmDatiTerziAdapter: r<GestionePatrimonialeDatiTerziMultibancaRest?> =
			moshi.d(GestionePatrimonialeDatiTerziMultibancaRest::class.java, q.l, "gpmDatiTerzi")

	private val fondiAdapter: r<FondiTOLRest?> = moshi.d(FondiTOLRest::class.java, q.l, "fondi")

	override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("PosizioneGlobaleTOL"
			).append(')') }

	@Volatile
	private var constructorRef: Constructor<PosizioneGlobaleTOL>? = null

	override fun a(reader: JsonReader): PosizioneGlobaleTOL? {
		reader.c()
		// One bit per property in constructor order, all set at the start; reading a name clears
		// its bit even when the value read is null.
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
		while (reader.g()) {
			// Index -1 is a name not in options; that branch leaves mask and all fields untouched.
			when (reader.r(options)) {
				-1 -> {
					reader.t()
					reader.z()
				}
				0 -> {
					saldoTotale = doubleAdapter.a(reader)
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					patrimonioComplessivo = doubleAdapter.a(reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					mostraAvviso = booleanAdapter.a(reader)
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					liquidita = liquiditaAdapter.a(reader)
					mask = mask and 0xfffffff7.toInt()
				}
				4 -> {
					titoliFondi = titoliFondiAdapter.a(reader)
					mask = mask and 0xffffffef.toInt()
				}
				5 -> {
					assicurazioni = assicurazioniAdapter.a(reader)
					mask = mask and 0xffffffdf.toInt()
				}
				6 -> {
					patrimonioGestito = patrimonioGestitoAdapter.a(reader)
					mask = mask and 0xffffffbf.toInt()
				}
				7 -> {
					card = assetListAdapter.a(reader)
					mask = mask and 0xffffff7f.toInt()
				}
				8 -> {
					asset = assetListAdapter.a(reader)
					mask = mask and 0xfffffeff.toInt()
				}
				9 -> {
					titoli = titoliListAdapter.a(reader)
					mask = mask and 0xfffffdff.toInt()
				}
				10 -> {
					gpmDatiTerzi = gpmDatiTerziAdapter.a(reader)
					mask = mask and 0xfffffbff.toInt()
				}
				11 -> {
					fondi = fondiAdapter.a(reader)
					// Bit 11 is fondi, the twelfth property; a body holding only saldoTotale and
					// fondi leaves mask at 0xfffff7fe.
					mask = mask and 0xfffff7ff.toInt()
				}
			}
		}
		reader.e()
		// The trailing Int parameter selects Kotlin's defaults-aware constructor, where each
		// still-set bit gives that property its declared default of null. A concurrent first read
		// may resolve it twice, which yields the same constructor.
		val localConstructor: Constructor<PosizioneGlobaleTOL> = this.constructorRef ?:
		PosizioneGlobaleTOL::class.java.getDeclaredConstructor(Double::class.javaObjectType,
				Double::class.javaObjectType, Boolean::class.javaObjectType, LiquiditaTOLRest::class.java,
				TitoliFondiTOLRest::class.java, AssicurazioniMultibancaRest::class.java,
				DatiRiepilogativiTOLRest::class.java, List::class.java, List::class.java, List::class.java,
				GestionePatrimonialeDatiTerziMultibancaRest::class.java, FondiTOLRest::class.java,
				Int::class.javaPrimitiveType, b.c)
				.also { this.constructorRef = it }
		// Argument order must match the parameter types above and the property order of
		// PosizioneGlobaleTOL.
		val instance = localConstructor.newInstance(saldoTotale, patrimonioComplessivo, mostraAvviso, liquidita,
				titoliFondi, assicurazioni, patrimonioGestito, card, asset, titoli, gpmDatiTerzi, fondi, mask, null)
		return instance
	}
	/**
	 * A null value throws; otherwise every name is written, in declaration order, even for null
	 * properties.
	 */
	override fun f(writer: z, value: PosizioneGlobaleTOL?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.c()
		writer.h("saldoTotale")
		doubleAdapter.f(writer, value.saldoTotale)
		writer.h("patrimonioComplessivo")
		doubleAdapter.f(writer, value.patrimonioComplessivo)
		writer.h("mostraAvviso")
		booleanAdapter.f(writer, value.mostraAvviso)
		writer.h("liquidita")
		liquiditaAdapter.f(writer, value.liquidita)
		writer.h("titoliFondi")
		titoliFondiAdapter.f(writer, value.titoliFondi)
		writer.h("assicurazioni")
		assicurazioniAdapter.f(writer, value.assicurazioni)
		writer.h("patrimonioGestito")
		patrimonioGestitoAdapter.f(writer, value.patrimonioGestito)
		writer.h("card")
		assetListAdapter.f(writer, value.card)
		writer.h("asset")
		assetListAdapter.f(writer, value.asset)
		writer.h("titoli")
		titoliListAdapter.f(writer, value.titoli)
		writer.h("gpmDatiTerzi")
		gpmDatiTerziAdapter.f(writer, value.gpmDatiTerzi)
		writer.h("fondi")
		fondiAdapter.f(writer, value.fondi)
		writer.f()
	}
}
