package app.portfolio.position

/** The administered savings and funds section of the position: its total, one detail per dossier, the total gain or loss. */
data class FundsSecuritiesPosition(
    val saldoTotale: Double? = null,
    val details: List<GlobalPositionDetailElement>? = null,
    val plusMinusTotale: Double? = null,
) {
    /** The names the wallet's search reads the section by. */
    val items: List<GlobalPositionDetailElement>? get() = details
    val totalBalance: Double? get() = saldoTotale
}

/** The repository's name for the funds section. */
typealias PositionGroupC = FundsSecuritiesPosition

/** The securities of the dossiers, one group a dossier. */
data class SecurityPosition(val asset2: List<AssetGroup>? = null) {
    /** The name the position's lists read the groups by. */
    val groups: List<AssetGroup>? get() = asset2
}

/** The repository's name for the securities section. */
typealias AssetTitle2 = SecurityPosition

/** The securities of one dossier: its name, its formatted code, its value and its rows. */
data class AssetGroup(
    val title: String? = null,
    val dossier: String? = null,
    val dossierId: Long? = null,
    val total: Double? = null,
    val elements: List<AssetElement> = emptyList(),
) {
    constructor(title: String?, dossier: String?, elements: List<AssetElement>) : this(title, dossier, null, null, elements)
}

/** One dossier's investments: the asset classes and the securities. */
data class InvestimentiPerDossier(
    val investiment: List<AssetElement> = emptyList(),
    val secutities: List<AssetGroup> = emptyList(),
) {
    /** The name the dossier's pie reads the classes by. */
    val assetElements: List<AssetElement> get() = investiment
}

/** A highlighted security of the user (the largest holdings). */
data class TitoloEvidenza2(
    val descrizione: String? = null,
    val controvalore: Double? = null,
    val varPerc: Double? = null,
    val tipoTitolo: Int? = null,
    val raggruppamento: Int? = null,
    val codiceIsin: String? = null,
    val mercatoEsterno: String? = null,
    val rapporto: String? = null,
    val titoloTrattabile: Boolean = false,
)
