/*
 * Maps each service category to a fixed integer code held in value. The codes are sparse, so they
 * are not the enum's ordinal positions.
 */
package it.torralin.hb3.evmera.ui.profiloutenterapporti.list

enum class Servizi(val value:Int) {
    CONTI_E_CARTE_CONTO(1),
    LIBRETTI_DI_RISPARMIO(4),
    MUTUI(6),
    FINANZIAMENTI(7),
    DOSSIER(12),
    CARTE(16),
    CREDITI_FONDIARI(21),
    OPERE_PUBBLICHE(24),
    FONDI_DI_TERZI(25),
    MUTUI_PASSIVI(26),
    CONTRATTO_DI_LEASING(27),
    ASSICURAZIONI(34),
    GPM_DI_TERZI(66)
}
