package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * PosizioneGlobaleTOL
 *
 * @property patrimonioComplessivo Patrimonio complessivo
 * @property mostraAvviso Mostra avviso
 */
@s(generateAdapter = true)
data class PosizioneGlobaleTOL(
	@q(name = "saldoTotale")
	val saldoTotale: Double? = null,
	@q(name = "patrimonioComplessivo")
	val patrimonioComplessivo: Double? = null,
	@q(name = "mostraAvviso")
	val mostraAvviso: Boolean? = null,
	@q(name = "liquidita")
	val liquidita: LiquiditaTOLRest? = null,
	@q(name = "titoliFondi")
	val titoliFondi: TitoliFondiTOLRest? = null,
	@q(name = "assicurazioni")
	val assicurazioni: AssicurazioniMultibancaRest? = null,
	@q(name = "patrimonioGestito")
	val patrimonioGestito: DatiRiepilogativiTOLRest? = null,
	@q(name = "card")
	val card: List<AssetElementoRest>? = null,
	@q(name = "asset")
	val asset: List<AssetElementoRest>? = null,
	@q(name = "titoli")
	val titoli: List<TitoliAmministratiDossier>? = null,
	@q(name = "gpmDatiTerzi")
	val gpmDatiTerzi: it.torralin.hb3.achilleapi.models.GestionePatrimonialeDatiTerziMultibancaRest? = null,
	@q(name = "fondi")
	val fondi: FondiTOLRest? = null
)
