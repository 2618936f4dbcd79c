/*
 * Defines Parcelable holders for a paid slip's pricing and post office receipt, and Kotlin
 * extensions that give the screens UIBollettino's fields under the names they use. In each holder,
 * writeToParcel and CREATOR go through the fields in the same order; changing one without the
 * other would mix fields up. The copy extension takes only some fields as parameters. Every other
 * field (dataInserimento, contoBeneficiario, tipo, datiEsecuzioneBollettino, intestazione,
 * quietanza and the scadenziario fields) goes to the new UIBollettino exactly as it is on the
 * receiver.
 */
package it.torralin.hb3.evmera.ui.bollettino

import android.os.Parcel
import android.os.Parcelable
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import java.util.Date

/** The slip's costs and total, as the bank priced them. */
class UIDatiEsecuzioneBollettino(
    @JvmField val commissioniAzienda: Double?,
    @JvmField val costiAggiuntiviBancaposta: Double?,
    @JvmField val commissioneSuOperazione: Double?,
    @JvmField val importoTotale: Double?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a null Double is written as null and read
        // back as null rather than zero.
        listOf(commissioniAzienda, costiAggiuntiviBancaposta, commissioneSuOperazione, importoTotale).forEach { parcel.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UIDatiEsecuzioneBollettino> {
            // The four readValue calls follow the write order: commissioniAzienda,
            // costiAggiuntiviBancaposta, commissioneSuOperazione, importoTotale. A boxed Double
            // needs no class loader, hence null.
            override fun createFromParcel(p: Parcel) = UIDatiEsecuzioneBollettino(
                p.readValue(null) as Double?, p.readValue(null) as Double?, p.readValue(null) as Double?, p.readValue(null) as Double?
            )

            // Gives Parcelable arrays of the requested size, every element null.
            override fun newArray(size: Int) = arrayOfNulls<UIDatiEsecuzioneBollettino>(size)
        }
    }
}

/** The post office's receipt of a paid slip. */
class UIBollettinoQuietanza(
    @JvmField val codUffPostale: String?,
    @JvmField val sezUffPostale: String?,
    @JvmField val uffVirtuale: String?,
    @JvmField val dataAccettazione: Date?,
    @JvmField val progIncasso: String?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the four strings and the date in constructor order; the date goes in the middle as
     * Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codUffPostale)
        parcel.writeString(sezUffPostale)
        parcel.writeString(uffVirtuale)
        // A null acceptance date is written as null and read back as null.
        parcel.writeSerializable(dataAccettazione)
        parcel.writeString(progIncasso)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UIBollettinoQuietanza> {
            // The readSerializable overload without a class argument is deprecated on newer
            // Android API levels, which is why the warning is suppressed.
            @Suppress("DEPRECATION")
            override fun createFromParcel(p: Parcel) = UIBollettinoQuietanza(
                p.readString(), p.readString(), p.readString(), p.readSerializable() as Date?, p.readString()
            )

            // Gives Parcelable arrays of the requested size, every element null.
            override fun newArray(size: Int) = arrayOfNulls<UIBollettinoQuietanza>(size)
        }
    }
}

/** The slip's state, as the result screen reads it. */
val UIBollettino.statoDisposizione: CDStatoDisposizione? get() = state

/** Whether the paid slip can still be revoked. */
val UIBollettino.isRevoca: Boolean? get() = revocabile

/** The post office's progressive number of the paid slip. */
val UIBollettino.progressivo: String? get() = quietanza?.progIncasso

/** A copy with the given fields changed (the screens' named-argument copy of the Java model). */
fun UIBollettino.copy(
    id: Long? = this.id,
    importo: Double = this.importo,
    state: CDStatoDisposizione? = this.state,
    dispositiveState: UIDispositiveState = this.dispositiveState,
    revocabile: Boolean = this.revocabile,
    contoValrenex: Long = this.contoValrenex,
    numeroBollettino: String? = this.numeroBollettino,
    tipologia: CDTipologia = this.tipologia,
    dataPagamento: Date? = this.dataPagamento,
    esecutore: String? = this.esecutore,
    causale: String? = this.causale,
    indirizzo: String? = this.indirizzo,
    cap: String? = this.cap,
    citta: String? = this.citta,
    provincia: String? = this.provincia,
    intestatario: String? = this.intestatario,
    idUtenza: String = this.idUtenza,
    tipoDocumento: Int? = this.tipoDocumento,
): UIBollettino = UIBollettino(
    id, importo, state, dispositiveState, revocabile, contoValrenex, numeroBollettino, tipologia, dataInserimento,
    dataPagamento, contoBeneficiario, esecutore, causale, indirizzo, cap, citta, provincia, tipo, intestatario,
    datiEsecuzioneBollettino, idUtenza, tipoDocumento, intestazione, quietanza, scadenziarioUnicoProgressivo,
    scadenziarioUnicoAnno
)

/** A field's text, empty when it has none. */
fun CharSequence?.orEmpty(): CharSequence = this ?: ""
