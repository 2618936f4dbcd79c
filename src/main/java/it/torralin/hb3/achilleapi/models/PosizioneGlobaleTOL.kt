package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * PosizioneGlobaleTOL
 *
 * @property patrimonioComplessivo Patrimonio complessivo
 * @property mostraAvviso Mostra avviso
 */
@JsonClass(generateAdapter = true)
data class PosizioneGlobaleTOL(
	@Json(name = "saldoTotale")
	val saldoTotale: Double? = null,
	@Json(name = "patrimonioComplessivo")
	val patrimonioComplessivo: Double? = null,
	@Json(name = "mostraAvviso")
	val mostraAvviso: Boolean? = null,
	@Json(name = "liquidita")
	val liquidita: LiquiditaTOLRest? = null,
	@Json(name = "titoliFondi")
	val titoliFondi: TitoliFondiTOLRest? = null,
	@Json(name = "assicurazioni")
	val assicurazioni: AssicurazioniMultibancaRest? = null,
	@Json(name = "patrimonioGestito")
	val patrimonioGestito: DatiRiepilogativiTOLRest? = null,
	@Json(name = "card")
	val card: List<AssetElementoRest>? = null,
	@Json(name = "asset")
	val asset: List<AssetElementoRest>? = null,
	@Json(name = "titoli")
	val titoli: List<TitoliAmministratiDossier>? = null,
	@Json(name = "gpmDatiTerzi")
	val gpmDatiTerzi: it.torralin.hb3.achilleapi.models.GestionePatrimonialeDatiTerziMultibancaRest? = null,
	@Json(name = "fondi")
	val fondi: FondiTOLRest? = null
)
