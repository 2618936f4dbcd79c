/*
 * Carries the 26 values of one bollettino as an immutable object that answers isRevocable() for
 * Revocable and travels through Android Parcels. Every instance is built by the 26-argument
 * constructor, which throws on a null dispositiveState, tipologia or idUtenza. The mask
 * constructor and the static copy() both reach that constructor, each choosing field values by one
 * bit per field in declaration order, from 1 for id up to 33554432 for scadenziarioUnicoAnno, and
 * the no-argument constructor sets all 26 bits to get its defaults. equals, hashCode and toString
 * walk every field in declaration order, and writeToParcel must write exactly what
 * UIBollettinoCreator reads, in the same order.
 */
package it.torralin.hb3.evmera.ui.bollettino;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.common.UIDispositiveState;
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;
import it.torralin.hb3.domain.models.bollettino.CDTipologia;

import app.shared.ui.model.common.revocation.Revocable;

import java.util.Date;

public final class UIBollettino implements Revocable, Parcelable {
    /**
     * Nullable. writeToParcel marks whether it is present, and copy() drops it to null unless bit
     * 1 is set.
     */
    public final Long id;
    public final double importo;
    /**
     * May be null, and is parcelled by its constant name behind a presence marker.
     */
    public final CDStatoDisposizione state;
    public final UIDispositiveState dispositiveState;
    /**
     * equals, hashCode, toString and copy() read this through isRevocable(), while writeToParcel
     * reads the field directly.
     */
    public final boolean revocabile;
    public final long contoValrenex;
    public final String numeroBollettino;
    public final CDTipologia tipologia;
    public final Date dataInserimento;
    public final Date dataPagamento;
    public final Long contoBeneficiario;
    public final String esecutore;
    public final String causale;
    public final String indirizzo;
    public final String cap;
    public final String citta;
    public final String provincia;
    public final String tipo;
    public final String intestatario;
    public final UIDatiEsecuzioneBollettino datiEsecuzioneBollettino;
    public final String idUtenza;
    public final Integer tipoDocumento;
    public final String intestazione;
    public final UIBollettinoQuietanza quietanza;
    public final Integer scadenziarioUnicoProgressivo;
    public final Integer scadenziarioUnicoAnno;
    /**
     * Parcelable implementations need this static field under this exact name, and it creates
     * instances through UIBollettinoCreator.
     */
    public static final Parcelable.Creator<UIBollettino> CREATOR = new UIBollettino.UIBollettinoCreator();

    // Copies bollettino, taking from it each field whose bit is set in mask; with the bit clear, only importo,
    // state, dispositiveState, revocabile, contoValrenex, numeroBollettino, tipologia, the dates, esecutore,
    // causale, indirizzo, cap, citta, provincia, intestatario, idUtenza and tipoDocumento come from the
    // arguments, the other fields become null.
    public static UIBollettino copy(UIBollettino bollettino, Long id, double importo, CDStatoDisposizione state,
            UIDispositiveState dispositiveState, boolean revocabile, long contoValrenex, String numeroBollettino,
            CDTipologia tipologia, Date dataInserimento, Date dataPagamento, Long contoBeneficiario,
            String esecutore, String causale, String indirizzo, String cap, String citta, String provincia,
            String tipo, String intestatario, UIDatiEsecuzioneBollettino datiEsecuzioneBollettino,
            String idUtenza, Integer tipoDocumento, String intestazione, UIBollettinoQuietanza quietanza,
            Integer scadenziarioUnicoProgressivo, Integer scadenziarioUnicoAnno, int mask) {
        // For example, mask 3 (bits 1 and 2) keeps bollettino's id and importo. It takes state,
        // dispositiveState, revocabile and the other listed fields from the arguments, and sets
        // contoBeneficiario, tipo and the remaining unlisted fields to null.
        Long newId = (mask & 1) != 0 ? bollettino.id : null;
        double newImporto = (mask & 2) != 0 ? bollettino.importo : importo;
        CDStatoDisposizione newState = (mask & 4) != 0 ? bollettino.state : state;
        UIDispositiveState newDispositiveState;
        if ((mask & 8) != 0) {
            newDispositiveState = bollettino.dispositiveState;
        } else {
            newDispositiveState = dispositiveState;
        }
        // isRevocable() boxes a primitive field, so unboxing it here never meets null.
        boolean newRevocabile = (mask & 16) != 0 ? bollettino.isRevocable().booleanValue() : revocabile;
        long newContoValrenex = (mask & 32) != 0 ? bollettino.contoValrenex : contoValrenex;
        String newNumeroBollettino = (mask & 64) != 0 ? bollettino.numeroBollettino : numeroBollettino;
        CDTipologia newTipologia;
        if ((mask & 128) != 0) {
            newTipologia = bollettino.tipologia;
        } else {
            newTipologia = tipologia;
        }
        Date newDataInserimento = (mask & 256) != 0 ? bollettino.dataInserimento : dataInserimento;
        Date newDataPagamento = (mask & 512) != 0 ? bollettino.dataPagamento : dataPagamento;
        Long newContoBeneficiario = (mask & 1024) != 0 ? bollettino.contoBeneficiario : null;
        String newEsecutore = (mask & 2048) != 0 ? bollettino.esecutore : esecutore;
        String newCausale = (mask & 4096) != 0 ? bollettino.causale : causale;
        String newIndirizzo = (mask & 8192) != 0 ? bollettino.indirizzo : indirizzo;
        String newCap = (mask & 16384) != 0 ? bollettino.cap : cap;
        String newCitta = (mask & 32768) != 0 ? bollettino.citta : citta;
        String newProvincia = (mask & 65536) != 0 ? bollettino.provincia : provincia;
        // copy() never uses the mask constructor's defaults, so a clear bit 131072 gives null
        // here, not "I".
        String newTipo = (mask & 131072) != 0 ? bollettino.tipo : null;
        String newIntestatario = (mask & 262144) != 0 ? bollettino.intestatario : intestatario;
        UIDatiEsecuzioneBollettino newDatiEsecuzioneBollettino = (mask & 524288) != 0 ? bollettino.datiEsecuzioneBollettino : null;
        String newIdUtenza;
        if ((mask & 1048576) != 0) {
            newIdUtenza = bollettino.idUtenza;
        } else {
            newIdUtenza = idUtenza;
        }
        Integer newTipoDocumento = (mask & 2097152) != 0 ? bollettino.tipoDocumento : tipoDocumento;
        String newIntestazione = (mask & 4194304) != 0 ? bollettino.intestazione : null;
        UIBollettinoQuietanza newQuietanza = (mask & 8388608) != 0 ? bollettino.quietanza : null;
        Integer newScadenziarioUnicoProgressivo = (mask & 16777216) != 0 ? bollettino.scadenziarioUnicoProgressivo : null;
        Integer newScadenziarioUnicoAnno = (mask & 33554432) != 0 ? bollettino.scadenziarioUnicoAnno : null;
        // These checks run once all values are chosen, so a clear bit 8, 128 or 1048576 combined
        // with a null argument throws here. The constructor repeats the same checks.
        Intrinsics.checkNotNullParameter(newDispositiveState, "dispositiveState");
        Intrinsics.checkNotNullParameter(newTipologia, "tipologia");
        Intrinsics.checkNotNullParameter(newIdUtenza, "idUtenza");
        // Arguments are positional in declaration order. A field added to the class must be
        // slotted into this call, the constructor, equals, hashCode, toString and both parcel
        // methods.
        return new UIBollettino(newId, newImporto, newState, newDispositiveState, newRevocabile, newContoValrenex,
                newNumeroBollettino, newTipologia, newDataInserimento, newDataPagamento, newContoBeneficiario,
                newEsecutore, newCausale, newIndirizzo, newCap, newCitta, newProvincia, newTipo, newIntestatario,
                newDatiEsecuzioneBollettino, newIdUtenza, newTipoDocumento, newIntestazione, newQuietanza,
                newScadenziarioUnicoProgressivo, newScadenziarioUnicoAnno);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once, while null or any other type returns false.
        if (this != o) {
            if (o instanceof UIBollettino) {
                UIBollettino bollettino = (UIBollettino) o;
                // Compares field by field in declaration order. importo uses Double.compare, so
                // NaN equals NaN. revocabile is compared through isRevocable().
                if (Intrinsics.areEqual(id, bollettino.id) && Double.compare(importo, bollettino.importo) == 0
                        && Intrinsics.areEqual(state, bollettino.state)
                        && Intrinsics.areEqual(dispositiveState, bollettino.dispositiveState)
                        && isRevocable().booleanValue() == bollettino.isRevocable().booleanValue()
                        && contoValrenex == bollettino.contoValrenex
                        && Intrinsics.areEqual(numeroBollettino, bollettino.numeroBollettino)
                        && Intrinsics.areEqual(tipologia, bollettino.tipologia)
                        && Intrinsics.areEqual(dataInserimento, bollettino.dataInserimento)
                        && Intrinsics.areEqual(dataPagamento, bollettino.dataPagamento)
                        && Intrinsics.areEqual(contoBeneficiario, bollettino.contoBeneficiario)
                        && Intrinsics.areEqual(esecutore, bollettino.esecutore)
                        && Intrinsics.areEqual(causale, bollettino.causale)
                        && Intrinsics.areEqual(indirizzo, bollettino.indirizzo)
                        && Intrinsics.areEqual(cap, bollettino.cap)
                        && Intrinsics.areEqual(citta, bollettino.citta)
                        && Intrinsics.areEqual(provincia, bollettino.provincia)
                        && Intrinsics.areEqual(tipo, bollettino.tipo)
                        && Intrinsics.areEqual(intestatario, bollettino.intestatario)
                        && Intrinsics.areEqual(datiEsecuzioneBollettino, bollettino.datiEsecuzioneBollettino)
                        && Intrinsics.areEqual(idUtenza, bollettino.idUtenza)
                        && Intrinsics.areEqual(tipoDocumento, bollettino.tipoDocumento)
                        && Intrinsics.areEqual(intestazione, bollettino.intestazione)
                        && Intrinsics.areEqual(quietanza, bollettino.quietanza)
                        && Intrinsics.areEqual(scadenziarioUnicoProgressivo, bollettino.scadenziarioUnicoProgressivo)
                        && Intrinsics.areEqual(scadenziarioUnicoAnno, bollettino.scadenziarioUnicoAnno)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash and multiplies by 31, in the same field order as equals,
        // and a null field adds 0. With id null and importo 0.0 this line yields (0 * 31 + 0) * 31
        // = 0, since Double.hashCode(0.0) is 0.
        int result = ((id != null ? id.hashCode() : 0) * 31 + Double.hashCode(importo)) * 31;
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        result = (result + (dispositiveState != null ? dispositiveState.hashCode() : 0)) * 31;
        int revocabileHash = isRevocable().booleanValue() ? 1 : 0;
        // revocabile adds 1 when true and 0 when false, and the inner ternary leaves that 1 or 0
        // unchanged. Long.hashCode XORs the upper and lower 32 bits, so contoValrenex -1
        // contributes 0.
        result = ((result + (revocabileHash != 0 ? 1 : revocabileHash)) * 31 + Long.hashCode(contoValrenex)) * 31;
        result = (result + (numeroBollettino != null ? numeroBollettino.hashCode() : 0)) * 31;
        result = (result + (tipologia != null ? tipologia.hashCode() : 0)) * 31;
        result = (result + (dataInserimento != null ? dataInserimento.hashCode() : 0)) * 31;
        result = (result + (dataPagamento != null ? dataPagamento.hashCode() : 0)) * 31;
        result = (result + (contoBeneficiario != null ? contoBeneficiario.hashCode() : 0)) * 31;
        result = (result + (esecutore != null ? esecutore.hashCode() : 0)) * 31;
        result = (result + (causale != null ? causale.hashCode() : 0)) * 31;
        result = (result + (indirizzo != null ? indirizzo.hashCode() : 0)) * 31;
        result = (result + (cap != null ? cap.hashCode() : 0)) * 31;
        result = (result + (citta != null ? citta.hashCode() : 0)) * 31;
        result = (result + (provincia != null ? provincia.hashCode() : 0)) * 31;
        result = (result + (tipo != null ? tipo.hashCode() : 0)) * 31;
        result = (result + (intestatario != null ? intestatario.hashCode() : 0)) * 31;
        result = (result + (datiEsecuzioneBollettino != null ? datiEsecuzioneBollettino.hashCode() : 0)) * 31;
        result = (result + (idUtenza != null ? idUtenza.hashCode() : 0)) * 31;
        result = (result + (tipoDocumento != null ? tipoDocumento.hashCode() : 0)) * 31;
        result = (result + (intestazione != null ? intestazione.hashCode() : 0)) * 31;
        result = (result + (quietanza != null ? quietanza.hashCode() : 0)) * 31;
        result = (result + (scadenziarioUnicoProgressivo != null ? scadenziarioUnicoProgressivo.hashCode() : 0)) * 31;
        // The last field is added without a trailing multiply by 31.
        return result + (scadenziarioUnicoAnno != null ? scadenziarioUnicoAnno.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints all 26 fields in declaration order, with null ones shown as "null" and revocabile
        // read through isRevocable().
        return "UIBollettino(id=" + id + ", importo=" + importo + ", state=" + state + ", dispositiveState="
                + dispositiveState + ", revocabile=" + isRevocable() + ", contoValrenex=" + contoValrenex
                + ", numeroBollettino=" + numeroBollettino + ", tipologia=" + tipologia + ", dataInserimento="
                + dataInserimento + ", dataPagamento=" + dataPagamento + ", contoBeneficiario=" + contoBeneficiario
                + ", esecutore=" + esecutore + ", causale=" + causale + ", indirizzo=" + indirizzo + ", cap=" + cap
                + ", citta=" + citta + ", provincia=" + provincia + ", tipo=" + tipo + ", intestatario="
                + intestatario + ", datiEsecuzioneBollettino=" + datiEsecuzioneBollettino + ", idUtenza=" + idUtenza
                + ", tipoDocumento=" + tipoDocumento + ", intestazione=" + intestazione + ", quietanza=" + quietanza
                + ", scadenziarioUnicoProgressivo=" + scadenziarioUnicoProgressivo + ", scadenziarioUnicoAnno="
                + scadenziarioUnicoAnno + ")";
    }

    /**
     * 67108863 is 2^26 - 1, so all 26 field bits are set. The result: importo 0.0,
     * dispositiveState new UIDispositiveState(null, null, false, 7), revocabile true (despite the
     * false passed), contoValrenex -1, tipologia bIANCO, tipo "I", idUtenza "", intestazione "".
     * Everything else is null.
     */
    public UIBollettino() {
        // With every bit set, the importo, revocabile and contoValrenex passed here are all
        // replaced by their defaults, so only the mask decides the result. Bits 8, 128 and 1048576
        // must stay set for the non-null checks in the main constructor to pass.
        this(null, 0.0, null, null, false, 0L, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 67108863);
    }

    /**
     * The only constructor that assigns fields. The other two constructors, copy() and
     * UIBollettinoCreator all end here, so its checks hold for every instance.
     */
    public UIBollettino(Long id,
                        double importo,
                        CDStatoDisposizione state,
                        UIDispositiveState dispositiveState,
                        boolean revocabile,
                        long contoValrenex,
                        String numeroBollettino,
                        CDTipologia tipologia,
                        Date dataInserimento,
                        Date dataPagamento,
                        Long contoBeneficiario,
                        String esecutore,
                        String causale,
                        String indirizzo,
                        String cap,
                        String citta,
                        String provincia,
                        String tipo,
                        String intestatario,
                        UIDatiEsecuzioneBollettino datiEsecuzioneBollettino,
                        String idUtenza,
                        Integer tipoDocumento,
                        String intestazione,
                        UIBollettinoQuietanza quietanza,
                        Integer scadenziarioUnicoProgressivo,
                        Integer scadenziarioUnicoAnno) {
        // The three checks throw before any assignment. writeToParcel writes dispositiveState and
        // tipologia with no presence marker and calls tipologia.name(), so it depends on both
        // being present.
        Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
        Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        Intrinsics.checkNotNullParameter(idUtenza, "idUtenza");
        this.id = id;
        this.importo = importo;
        this.state = state;
        this.dispositiveState = dispositiveState;
        this.revocabile = revocabile;
        this.contoValrenex = contoValrenex;
        this.numeroBollettino = numeroBollettino;
        this.tipologia = tipologia;
        this.dataInserimento = dataInserimento;
        this.dataPagamento = dataPagamento;
        this.contoBeneficiario = contoBeneficiario;
        this.esecutore = esecutore;
        this.causale = causale;
        this.indirizzo = indirizzo;
        this.cap = cap;
        this.citta = citta;
        this.provincia = provincia;
        this.tipo = tipo;
        this.intestatario = intestatario;
        this.datiEsecuzioneBollettino = datiEsecuzioneBollettino;
        this.idUtenza = idUtenza;
        this.tipoDocumento = tipoDocumento;
        this.intestazione = intestazione;
        this.quietanza = quietanza;
        this.scadenziarioUnicoProgressivo = scadenziarioUnicoProgressivo;
        this.scadenziarioUnicoAnno = scadenziarioUnicoAnno;
    }

    // Only importo, revocabile and contoValrenex are taken from the arguments; every other field gets its
    // default when its bit is set in mask and null otherwise.
    public UIBollettino(Long id, double importo, CDStatoDisposizione state, UIDispositiveState dispositiveState,
                        boolean revocabile, long contoValrenex, String numeroBollettino, CDTipologia tipologia,
                        Date dataInserimento, Date dataPagamento, Long contoBeneficiario, String esecutore,
                        String causale, String indirizzo, String cap, String citta, String provincia, String tipo,
                        String intestatario, UIDatiEsecuzioneBollettino datiEsecuzioneBollettino, String idUtenza,
                        Integer tipoDocumento, String intestazione, UIBollettinoQuietanza quietanza,
                        Integer scadenziarioUnicoProgressivo, Integer scadenziarioUnicoAnno, int mask) {
        // Bit values match copy(): 2 importo, 8 dispositiveState, 16 revocabile, 32 contoValrenex,
        // 128 tipologia, 131072 tipo, 1048576 idUtenza, 4194304 intestazione. Argument positions
        // follow the 26-parameter constructor.
        this(null, (mask & 2) != 0 ? 0.0D : importo, null,
                (mask & 8) != 0 ? new UIDispositiveState(null, null, false, 7) : null,
                (mask & 16) != 0 ? true : revocabile, (mask & 32) != 0 ? -1L : contoValrenex, null,
                (mask & 128) != 0 ? CDTipologia.bIANCO : null, null, null, null, null, null, null, null, null, null,
                (mask & 131072) != 0 ? "I" : null, null, null, (mask & 1048576) != 0 ? "" : null, null,
                (mask & 4194304) == 0 ? null : "", null, null, null);
        int idBit = mask & 1;
        int stateBit = mask & 4;
        int numeroBollettinoBit = mask & 64;
        int dataInserimentoBit = mask & 256;
        int dataPagamentoBit = mask & 512;
        int contoBeneficiarioBit = mask & 1024;
        int esecutoreBit = mask & 2048;
        int causaleBit = mask & 4096;
        int indirizzoBit = mask & 8192;
        int capBit = mask & 16384;
        int cittaBit = mask & 32768;
        int provinciaBit = mask & 65536;
        int intestatarioBit = mask & 262144;
        int datiEsecuzioneBollettinoBit = mask & 524288;
        int tipoDocumentoBit = mask & 2097152;
        int quietanzaBit = mask & 8388608;
        int scadenziarioUnicoProgressivoBit = mask & 16777216;
        int scadenziarioUnicoAnnoBit = mask & 33554432;
    }

    @Override
    public Boolean isRevocable() {
        // Boxes the primitive field for the Revocable contract, so the result is never null and
        // callers may unbox it directly.
        return this.revocabile;
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match UIBollettinoCreator.createFromParcel exactly, because the reader
     * has no field names to go by. A change on one side without the other shifts every later read
     * onto the wrong bytes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long id = this.id;
        // Nullable boxed values get a 1 or 0 presence marker before the value, and the reader
        // tests that marker before reading the value itself.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeLong(id);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeDouble(this.importo);
        CDStatoDisposizione state = this.state;
        if (state != null) {
            parcel.writeInt(1);
            // Enums travel by name() and come back through Enum.valueOf, so a parcel holding a
            // constant name that no longer exists makes the reader throw IllegalArgumentException.
            parcel.writeString(state.name());
        } else {
            parcel.writeInt(0);
        }

        // Written inline through its own writeToParcel with no marker, because the constructor
        // guarantees a dispositiveState.
        this.dispositiveState.writeToParcel(parcel, 0);
        // Booleans go as int 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(this.revocabile ? 1 : 0);
        parcel.writeLong(this.contoValrenex);
        parcel.writeString(this.numeroBollettino);
        parcel.writeString(this.tipologia.name());
        // Dates go through Java serialization, which also carries null, and the reader casts each
        // result back to Date.
        parcel.writeSerializable(this.dataInserimento);
        parcel.writeSerializable(this.dataPagamento);
        Long contoBeneficiario = this.contoBeneficiario;
        if (contoBeneficiario != null) {
            parcel.writeInt(1);
            parcel.writeLong(contoBeneficiario);
        } else {
            parcel.writeInt(0);
        }

        // writeString handles null strings itself, so these fields need no marker.
        parcel.writeString(this.esecutore);
        parcel.writeString(this.causale);
        parcel.writeString(this.indirizzo);
        parcel.writeString(this.cap);
        parcel.writeString(this.citta);
        parcel.writeString(this.provincia);
        parcel.writeString(this.tipo);
        parcel.writeString(this.intestatario);
        // datiEsecuzioneBollettino and quietanza are optional nested parcelables: a marker comes
        // first, then their own fields written inline.
        UIDatiEsecuzioneBollettino datiEsecuzione = this.datiEsecuzioneBollettino;
        if (datiEsecuzione != null) {
            parcel.writeInt(1);
            datiEsecuzione.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.idUtenza);
        // The one Integer local is reused for tipoDocumento, scadenziarioUnicoProgressivo and
        // scadenziarioUnicoAnno, and each gets its own marker.
        Integer number = this.tipoDocumento;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number);
        } else {
            parcel.writeInt(0);
        }

        // writeString keeps null and empty apart, so the empty default from the mask constructor
        // reads back as "" rather than null.
        parcel.writeString(this.intestazione);
        UIBollettinoQuietanza quietanza = this.quietanza;
        if (quietanza != null) {
            parcel.writeInt(1);
            quietanza.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        number = this.scadenziarioUnicoProgressivo;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number);
        } else {
            parcel.writeInt(0);
        }

        number = this.scadenziarioUnicoAnno;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number);
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * Creator resolves to Parcelable.Creator, a member type inherited through implementing
     * Parcelable.
     */
    public static final class UIBollettinoCreator implements Creator {
        public UIBollettino createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so each read takes the next value in
            // writeToParcel's order. Every in.readInt() != 0 test consumes a presence marker, and
            // the value is read only when the marker is nonzero. The main constructor's null
            // checks apply to the unparcelled values too.
            return new UIBollettino(in.readInt() != 0 ? Long.valueOf(in.readLong()) : null, in.readDouble(), in.readInt() != 0 ? Enum.valueOf(CDStatoDisposizione.class, in.readString()) : null, UIDispositiveState.CREATOR.createFromParcel(in), in.readInt() != 0, in.readLong(), in.readString(), Enum.valueOf(CDTipologia.class, in.readString()), (Date)in.readSerializable(), (Date)in.readSerializable(), in.readInt() != 0 ? Long.valueOf(in.readLong()) : null, in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? UIDatiEsecuzioneBollettino.CREATOR.createFromParcel(in) : null, in.readString(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readString(), in.readInt() != 0 ? UIBollettinoQuietanza.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        /**
         * Required by the Creator contract, and the array's slots start out null.
         */
        public UIBollettino[] newArray(int size) {
            return new UIBollettino[size];
        }
    }
}
