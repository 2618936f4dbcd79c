/*
 * Holds one record of amounts, exchange rates, account and country strings, a state enum and a
 * nested execution-details record, and carries it between Android components through a Parcel.
 * Instances are built in one of three ways: the plain constructor, the mask constructor that swaps
 * chosen arguments for defaults, or copy, which takes each field from an existing instance or from
 * its argument, bit by bit. writeToParcel and TalbeLorCreator walk the fields in the same order
 * and use presence flags for nullable values. The nested record follows the same pattern with its
 * own creator. equals, hashCode and toString each cover every field.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import app.shared.ui.model.common.revocation.Revocable;

import java.util.Date;
import java.util.Objects;

/**
 * An immutable value object. All fields are final and are set only by the constructors. It is
 * Parcelable, so the field order in writeToParcel and in TalbeLorCreator forms one wire
 * format that both sides must follow.
 */
public final class UITalbeLor implements Revocable, Parcelable {
    /**
     * Android finds this field by its name when it rebuilds an instance from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<UITalbeLor> CREATOR = new TalbeLorCreator();
    /**
     * Primitive, so it is never null; the mask constructor and the no-arg constructor set it to
     * 0.0.
     */
    public final double importo;
    /**
     * Nullable. It is parceled as a presence int followed by the constant's name(), so renaming a
     * constant breaks parcels written before the rename.
     */
    public final CDStatoDisposizione state;
    public final boolean revocabile;
    /**
     * May be null in memory, but writeToParcel calls a method on it, so any instance that is
     * parceled needs a non-null value. The no-arg constructor supplies one.
     */
    public final UIDispositiveState dispositiveState;
    public final long contoValrenex;
    public final String nomeBeneficiario;
    public final String ibanBeneficiario;
    public final String causale;
    public final double cambioValuta;
    public final double controvalore;
    public final double spreadCambio;
    public final double cambioBCE;
    public final String codicePaese;
    public final String divisa;
    public final String localita;
    public final String tipoValrenex;
    /**
     * Boxed so that it can be null. It is parceled as a 1/0 flag and, only when the flag is 1, a
     * long.
     */
    public final Long id;
    /**
     * Same rule as dispositiveState: it must be non-null before writeToParcel. The no-arg
     * constructor fills it with an all-null nested record.
     */
    public final UIDatiEsecuzioneTalbeLor datiEsecuzioneBonifico;
    public final String contoValrenexIban;
    public final String ordinanteIntestazione;
    public final Long idContattoBeneficiario;
    public final String indirizzo;
    public final String cap;
    public final String provincia;
    public final String paeseDestinazione;
    public final String stato;
    public final String mostraControvaloreSpread;
    /**
     * All three states (null, true, false) survive parceling: a presence int is written first,
     * then the value as 1 or 0.
     */
    public final Boolean circuitoSepa;
    public final String paeseBic;
    public final String paeseBicDescrizione;
    public final String paeseBicIso;

    /**
     * Copies {@code source}: each bit set in {@code mask} keeps the value of {@code source}, otherwise the
     * argument is used. state, id, idContattoBeneficiario, cap, provincia, stato, mostraControvaloreSpread
     * and circuitoSepa become null when their bit is not set.
     */
    public static UITalbeLor copy(UITalbeLor source, double importo, CDStatoDisposizione state,
            boolean revocabile, UIDispositiveState dispositiveState, long contoValrenex, String nomeBeneficiario,
            String ibanBeneficiario, String causale, double cambioValuta, double controvalore, double spreadCambio,
            double cambioBCE, String codicePaese, String divisa, String localita, String tipoValrenex, Long id,
            UIDatiEsecuzioneTalbeLor datiEsecuzioneBonifico, String contoValrenexIban,
            String ordinanteIntestazione, Long idContattoBeneficiario, String indirizzo, String cap, String provincia,
            String paeseDestinazione, String stato, String mostraControvaloreSpread, Boolean circuitoSepa,
            String paeseBic, String paeseBicDescrizione, String paeseBicIso, int mask) {
        // Bit n of mask matches the n-th parameter after source. Bit 0 (1) is importo and bit 30
        // (0x40000000) is paeseBicIso, so 0x7fffffff copies every field from source. For example,
        // mask 0x7ffffffe keeps everything except importo, which takes the argument.
        double newImporto = (mask & 1) != 0 ? source.importo : importo;
        CDStatoDisposizione newState = (mask & 2) != 0 ? source.state : null;
        // Goes through isRevocable, which only boxes the revocabile field, so this is the same
        // value as source.revocabile.
        boolean newRevocabile = (mask & 4) != 0 ? source.isRevocable().booleanValue() : revocabile;
        UIDispositiveState newDispositiveState = (mask & 8) != 0 ? source.dispositiveState : dispositiveState;
        long newContoValrenex = (mask & 0x10) != 0 ? source.contoValrenex : contoValrenex;
        String newNomeBeneficiario = (mask & 0x20) != 0 ? source.nomeBeneficiario : nomeBeneficiario;
        String newIbanBeneficiario = (mask & 0x40) != 0 ? source.ibanBeneficiario : ibanBeneficiario;
        String newCausale = (mask & 0x80) != 0 ? source.causale : causale;
        double newCambioValuta = (mask & 0x100) != 0 ? source.cambioValuta : cambioValuta;
        double newControvalore = (mask & 0x200) != 0 ? source.controvalore : controvalore;
        double newSpreadCambio = (mask & 0x400) != 0 ? source.spreadCambio : spreadCambio;
        double newCambioBCE = (mask & 0x800) != 0 ? source.cambioBCE : cambioBCE;
        String newCodicePaese = (mask & 0x1000) != 0 ? source.codicePaese : codicePaese;
        String newDivisa = (mask & 0x2000) != 0 ? source.divisa : divisa;
        String newLocalita = (mask & 0x4000) != 0 ? source.localita : localita;
        String newTipoValrenex = (mask & 0x8000) != 0 ? source.tipoValrenex : tipoValrenex;
        Long newId = (mask & 0x10000) != 0 ? source.id : null;
        // The nested record is shared by reference between source and the result, not duplicated.
        UIDatiEsecuzioneTalbeLor newDatiEsecuzioneBonifico =
                (mask & 0x20000) != 0 ? source.datiEsecuzioneBonifico : datiEsecuzioneBonifico;
        String newContoValrenexIban = (mask & 0x40000) != 0 ? source.contoValrenexIban : contoValrenexIban;
        String newOrdinanteIntestazione =
                (mask & 0x80000) != 0 ? source.ordinanteIntestazione : ordinanteIntestazione;
        Long newIdContattoBeneficiario = (mask & 0x100000) != 0 ? source.idContattoBeneficiario : null;
        String newIndirizzo = (mask & 0x200000) != 0 ? source.indirizzo : indirizzo;
        String newCap = (mask & 0x400000) != 0 ? source.cap : null;
        String newProvincia = (mask & 0x800000) != 0 ? source.provincia : null;
        String newPaeseDestinazione = (mask & 0x1000000) != 0 ? source.paeseDestinazione : paeseDestinazione;
        String newStato = (mask & 0x2000000) != 0 ? source.stato : null;
        String newMostraControvaloreSpread = (mask & 0x4000000) != 0 ? source.mostraControvaloreSpread : null;
        Boolean newCircuitoSepa = (mask & 0x8000000) != 0 ? source.circuitoSepa : null;
        String newPaeseBic = (mask & 0x10000000) != 0 ? source.paeseBic : paeseBic;
        String newPaeseBicDescrizione = (mask & 0x20000000) != 0 ? source.paeseBicDescrizione : paeseBicDescrizione;
        String newPaeseBicIso = (mask & 0x40000000) != 0 ? source.paeseBicIso : paeseBicIso;
        // Uses the plain constructor, so the 31 values are stored exactly as worked out above and
        // no mask defaults apply.
        return new UITalbeLor(newImporto, newState, newRevocabile, newDispositiveState, newContoValrenex,
                newNomeBeneficiario, newIbanBeneficiario, newCausale, newCambioValuta, newControvalore,
                newSpreadCambio, newCambioBCE, newCodicePaese, newDivisa, newLocalita, newTipoValrenex, newId,
                newDatiEsecuzioneBonifico, newContoValrenexIban, newOrdinanteIntestazione, newIdContattoBeneficiario,
                newIndirizzo, newCap, newProvincia, newPaeseDestinazione, newStato, newMostraControvaloreSpread,
                newCircuitoSepa, newPaeseBic, newPaeseBicDescrizione, newPaeseBicIso);
    }

    /**
     * Compares all 31 fields, the same set that hashCode mixes in, so equal objects always hash
     * alike.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UITalbeLor)) {
            return false;
        }
        UITalbeLor that = (UITalbeLor) other;
        // Double.compare compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches Double.hashCode, which is used below.
        return Double.compare(this.importo, that.importo) == 0 &&
                Objects.equals(this.state, that.state) &&
                isRevocable().booleanValue() == that.isRevocable().booleanValue() &&
                Objects.equals(this.dispositiveState, that.dispositiveState) &&
                this.contoValrenex == that.contoValrenex &&
                Objects.equals(this.nomeBeneficiario, that.nomeBeneficiario) &&
                Objects.equals(this.ibanBeneficiario, that.ibanBeneficiario) &&
                Objects.equals(this.causale, that.causale) &&
                Double.compare(this.cambioValuta, that.cambioValuta) == 0 &&
                Double.compare(this.controvalore, that.controvalore) == 0 &&
                Double.compare(this.spreadCambio, that.spreadCambio) == 0 &&
                Double.compare(this.cambioBCE, that.cambioBCE) == 0 &&
                Objects.equals(this.codicePaese, that.codicePaese) &&
                Objects.equals(this.divisa, that.divisa) &&
                Objects.equals(this.localita, that.localita) &&
                Objects.equals(this.tipoValrenex, that.tipoValrenex) &&
                Objects.equals(this.id, that.id) &&
                Objects.equals(this.datiEsecuzioneBonifico, that.datiEsecuzioneBonifico) &&
                Objects.equals(this.contoValrenexIban, that.contoValrenexIban) &&
                Objects.equals(this.ordinanteIntestazione, that.ordinanteIntestazione) &&
                Objects.equals(this.idContattoBeneficiario, that.idContattoBeneficiario) &&
                Objects.equals(this.indirizzo, that.indirizzo) &&
                Objects.equals(this.cap, that.cap) &&
                Objects.equals(this.provincia, that.provincia) &&
                Objects.equals(this.paeseDestinazione, that.paeseDestinazione) &&
                Objects.equals(this.stato, that.stato) &&
                Objects.equals(this.mostraControvaloreSpread, that.mostraControvaloreSpread) &&
                Objects.equals(this.circuitoSepa, that.circuitoSepa) &&
                Objects.equals(this.paeseBic, that.paeseBic) &&
                Objects.equals(this.paeseBicDescrizione, that.paeseBicDescrizione) &&
                Objects.equals(this.paeseBicIso, that.paeseBicIso);
    }

    /**
     * Starts from the hash of importo and, for each later field in declaration order, multiplies
     * by 31 and adds that field's hash. Null references add 0 through Objects.hashCode.
     */
    @Override
    public int hashCode() {
        int result = Double.hashCode(this.importo);
        result = result * 31 + Objects.hashCode(this.state);
        // Contributes 1 for true and 0 for false, unlike Boolean.hashCode, which would give 1231
        // or 1237. That does not matter as long as equals and hashCode agree.
        result = result * 31 + (isRevocable().booleanValue() ? 1 : 0);
        result = result * 31 + Objects.hashCode(this.dispositiveState);
        // Long.hashCode folds the high and low 32 bits together, so long values that differ only
        // in the high half still change the result.
        result = result * 31 + Long.hashCode(this.contoValrenex);
        result = result * 31 + Objects.hashCode(this.nomeBeneficiario);
        result = result * 31 + Objects.hashCode(this.ibanBeneficiario);
        result = result * 31 + Objects.hashCode(this.causale);
        result = result * 31 + Double.hashCode(this.cambioValuta);
        result = result * 31 + Double.hashCode(this.controvalore);
        result = result * 31 + Double.hashCode(this.spreadCambio);
        result = result * 31 + Double.hashCode(this.cambioBCE);
        result = result * 31 + Objects.hashCode(this.codicePaese);
        result = result * 31 + Objects.hashCode(this.divisa);
        result = result * 31 + Objects.hashCode(this.localita);
        result = result * 31 + Objects.hashCode(this.tipoValrenex);
        result = result * 31 + Objects.hashCode(this.id);
        result = result * 31 + Objects.hashCode(this.datiEsecuzioneBonifico);
        result = result * 31 + Objects.hashCode(this.contoValrenexIban);
        result = result * 31 + Objects.hashCode(this.ordinanteIntestazione);
        result = result * 31 + Objects.hashCode(this.idContattoBeneficiario);
        result = result * 31 + Objects.hashCode(this.indirizzo);
        result = result * 31 + Objects.hashCode(this.cap);
        result = result * 31 + Objects.hashCode(this.provincia);
        result = result * 31 + Objects.hashCode(this.paeseDestinazione);
        result = result * 31 + Objects.hashCode(this.stato);
        result = result * 31 + Objects.hashCode(this.mostraControvaloreSpread);
        result = result * 31 + Objects.hashCode(this.circuitoSepa);
        result = result * 31 + Objects.hashCode(this.paeseBic);
        result = result * 31 + Objects.hashCode(this.paeseBicDescrizione);
        result = result * 31 + Objects.hashCode(this.paeseBicIso);
        return result;
    }

    /**
     * Prints the fields in declaration order. A null reference prints as the text null, because
     * StringBuilder.append accepts null.
     */
    @Override
    public String toString() {
        return new StringBuilder("UITalbeLor(importo=").append(this.importo)
                .append(", state=").append(this.state)
                .append(", revocabile=").append(isRevocable())
                .append(", dispositiveState=").append(this.dispositiveState)
                .append(", contoValrenex=").append(this.contoValrenex)
                .append(", nomeBeneficiario=").append(this.nomeBeneficiario)
                .append(", ibanBeneficiario=").append(this.ibanBeneficiario)
                .append(", causale=").append(this.causale)
                .append(", cambioValuta=").append(this.cambioValuta)
                .append(", controvalore=").append(this.controvalore)
                .append(", spreadCambio=").append(this.spreadCambio)
                .append(", cambioBCE=").append(this.cambioBCE)
                .append(", codicePaese=").append(this.codicePaese)
                .append(", divisa=").append(this.divisa)
                .append(", localita=").append(this.localita)
                .append(", tipoValrenex=").append(this.tipoValrenex)
                .append(", id=").append(this.id)
                .append(", datiEsecuzioneBonifico=").append(this.datiEsecuzioneBonifico)
                .append(", contoValrenexIban=").append(this.contoValrenexIban)
                .append(", ordinanteIntestazione=").append(this.ordinanteIntestazione)
                .append(", idContattoBeneficiario=").append(this.idContattoBeneficiario)
                .append(", indirizzo=").append(this.indirizzo)
                .append(", cap=").append(this.cap)
                .append(", provincia=").append(this.provincia)
                .append(", paeseDestinazione=").append(this.paeseDestinazione)
                .append(", stato=").append(this.stato)
                .append(", mostraControvaloreSpread=").append(this.mostraControvaloreSpread)
                .append(", circuitoSepa=").append(this.circuitoSepa)
                .append(", paeseBic=").append(this.paeseBic)
                .append(", paeseBicDescrizione=").append(this.paeseBicDescrizione)
                .append(", paeseBicIso=").append(this.paeseBicIso)
                .append(")").toString();
    }

    /**
     * Passes mask 0x7fffffff, so every default in the mask constructor applies: importo and the
     * four rates become 0.0, contoValrenex and id become -1, and most strings become "".
     * dispositiveState and datiEsecuzioneBonifico become freshly built objects, so an instance
     * made here can be parceled at once.
     */
    public UITalbeLor() {
        this(0.0d, null, false, null, 0L, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 0x7fffffff);
    }

    /**
     * Stores each argument unchanged, with no checks. Passing null for dispositiveState or
     * datiEsecuzioneBonifico is accepted here but makes writeToParcel throw later. TalbeLorCreator
     * also builds instances through this constructor.
     */
    public UITalbeLor(double importo, CDStatoDisposizione state, boolean revocabile, UIDispositiveState dispositiveState,
            long contoValrenex, String nomeBeneficiario, String ibanBeneficiario, String causale, double cambioValuta,
            double controvalore, double spreadCambio, double cambioBCE, String codicePaese, String divisa, String localita,
            String tipoValrenex, Long id, UIDatiEsecuzioneTalbeLor datiEsecuzioneBonifico, String contoValrenexIban,
            String ordinanteIntestazione, Long idContattoBeneficiario, String indirizzo, String cap, String provincia,
            String paeseDestinazione, String stato, String mostraControvaloreSpread, Boolean circuitoSepa, String paeseBic,
            String paeseBicDescrizione, String paeseBicIso) {
        this.importo = importo;
        this.state = state;
        this.revocabile = revocabile;
        this.dispositiveState = dispositiveState;
        this.contoValrenex = contoValrenex;
        this.nomeBeneficiario = nomeBeneficiario;
        this.ibanBeneficiario = ibanBeneficiario;
        this.causale = causale;
        this.cambioValuta = cambioValuta;
        this.controvalore = controvalore;
        this.spreadCambio = spreadCambio;
        this.cambioBCE = cambioBCE;
        this.codicePaese = codicePaese;
        this.divisa = divisa;
        this.localita = localita;
        this.tipoValrenex = tipoValrenex;
        this.id = id;
        this.datiEsecuzioneBonifico = datiEsecuzioneBonifico;
        this.contoValrenexIban = contoValrenexIban;
        this.ordinanteIntestazione = ordinanteIntestazione;
        this.idContattoBeneficiario = idContattoBeneficiario;
        this.indirizzo = indirizzo;
        this.cap = cap;
        this.provincia = provincia;
        this.paeseDestinazione = paeseDestinazione;
        this.stato = stato;
        this.mostraControvaloreSpread = mostraControvaloreSpread;
        this.circuitoSepa = circuitoSepa;
        this.paeseBic = paeseBic;
        this.paeseBicDescrizione = paeseBicDescrizione;
        this.paeseBicIso = paeseBicIso;
    }

    // Bits set in mask replace the matching argument with its default value.
    public UITalbeLor(double importo, CDStatoDisposizione state, boolean revocabile, UIDispositiveState dispositiveState,
            long contoValrenex, String nomeBeneficiario, String ibanBeneficiario, String causale, double cambioValuta,
            double controvalore, double spreadCambio, double cambioBCE, String codicePaese, String divisa, String localita,
            String tipoValrenex, Long id, UIDatiEsecuzioneTalbeLor datiEsecuzioneBonifico, String contoValrenexIban,
            String ordinanteIntestazione, Long idContattoBeneficiario, String indirizzo, String cap, String provincia,
            String paeseDestinazione, String stato, String mostraControvaloreSpread, Boolean circuitoSepa, String paeseBic,
            String paeseBicDescrizione, String paeseBicIso, int mask) {
        // Here a set bit discards the argument. In copy a set bit keeps the source value, so the
        // two masks mean opposite things. The defaults are -1 for contoValrenex and id and "" for
        // several strings, so "no value" shows up as -1 rather than null for id.
        this((mask & 1) != 0 ? 0.0d : importo, null, (mask & 4) != 0 ? false : revocabile, (mask & 8) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState,
                (mask & 16) != 0 ? -1 : contoValrenex, (mask & 32) != 0 ? "" : nomeBeneficiario, (mask & 64) != 0 ? "" : ibanBeneficiario, (mask & 128) != 0 ? "" : causale, (mask & 256) != 0 ? 0.0d : cambioValuta,
                (mask & 512) != 0 ? 0.0d : controvalore, (mask & 1024) != 0 ? 0.0d : spreadCambio, (mask & 2048) != 0 ? 0.0d : cambioBCE, (mask & 4096) != 0 ? "" : codicePaese,
                (mask & 8192) != 0 ? "" : divisa, (mask & 16384) != 0 ? "" : localita, (mask & 32768) != 0 ? "" : tipoValrenex, (mask & 65536) != 0 ? Long.valueOf(-1L) : id,
                (131072 & mask) != 0 ? new UIDatiEsecuzioneTalbeLor(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535) : datiEsecuzioneBonifico,
                (mask & 262144) != 0 ? "" : contoValrenexIban, (mask & 524288) == 0 ? null : "", null, (2097152 & mask) != 0 ? null : indirizzo, null, null, null, null,
                null, null, null, null, null);
    }

    /**
     * Satisfies Revocable by boxing the revocabile field. Boolean.valueOf returns the shared TRUE
     * or FALSE instance, so no new object is made on each call.
     */
    @Override
    public Boolean isRevocable() {
        return Boolean.valueOf(this.revocabile);
    }

    /**
     * Returns 0 because nothing written by writeToParcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each write below has a read at the same position in TalbeLorCreator. Inserting, removing
        // or reordering a write without doing the same there shifts every later value.
        parcel.writeDouble(this.importo);
        CDStatoDisposizione currentState = this.state;
        // A 1 is followed by the name string; a 0 is followed by nothing. The reader checks the
        // int before deciding whether to read a string.
        if (currentState != null) {
            parcel.writeInt(1);
            parcel.writeString(currentState.name());
        } else {
            parcel.writeInt(0);
        }
        // A primitive boolean is written as an int with no presence flag, because it cannot be
        // null.
        parcel.writeInt(this.revocabile ? 1 : 0);
        // dispositiveState must be non-null here. It is written with no presence flag, and
        // TalbeLorCreator always reads it back unconditionally.
        this.dispositiveState.writeToParcel(parcel, 0);
        // Written as a long, so values such as the -1 default keep their full 64 bits.
        parcel.writeLong(this.contoValrenex);
        // writeString carries null by itself, so plain String fields need no separate presence
        // flag.
        parcel.writeString(this.nomeBeneficiario);
        parcel.writeString(this.ibanBeneficiario);
        parcel.writeString(this.causale);
        parcel.writeDouble(this.cambioValuta);
        parcel.writeDouble(this.controvalore);
        parcel.writeDouble(this.spreadCambio);
        parcel.writeDouble(this.cambioBCE);
        parcel.writeString(this.codicePaese);
        parcel.writeString(this.divisa);
        parcel.writeString(this.localita);
        parcel.writeString(this.tipoValrenex);
        Long currentId = this.id;
        // Written as flag plus long, because writeLong cannot express null. A null id therefore
        // costs one int, and a present id costs an int and a long.
        if (currentId != null) {
            parcel.writeInt(1);
            parcel.writeLong(currentId.longValue());
        } else {
            parcel.writeInt(0);
        }
        // datiEsecuzioneBonifico must be non-null for the same reason: there is no presence flag,
        // and the creator always unparcels a nested UIDatiEsecuzioneTalbeLor at this point.
        this.datiEsecuzioneBonifico.writeToParcel(parcel, 0);
        parcel.writeString(this.contoValrenexIban);
        parcel.writeString(this.ordinanteIntestazione);
        Long contattoId = this.idContattoBeneficiario;
        // Same flag-then-long layout as id. It is read back by the identical ternary pattern in
        // the creator.
        if (contattoId != null) {
            parcel.writeInt(1);
            parcel.writeLong(contattoId.longValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.indirizzo);
        parcel.writeString(this.cap);
        parcel.writeString(this.provincia);
        parcel.writeString(this.paeseDestinazione);
        parcel.writeString(this.stato);
        parcel.writeString(this.mostraControvaloreSpread);
        Boolean sepa = this.circuitoSepa;
        // Two ints when present (flag 1, then 1 or 0) and one int when null. For example, FALSE is
        // written as 1, 0.
        if (sepa != null) {
            parcel.writeInt(1);
            parcel.writeInt(sepa.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        // These three strings close the stream. The creator's last three readString calls must
        // stay in the same order.
        parcel.writeString(this.paeseBic);
        parcel.writeString(this.paeseBicDescrizione);
        parcel.writeString(this.paeseBicIso);
    }

    /**
     * Holds optional amounts, dates, names and flags. Every field is a reference type, so every
     * field can be null, and each is parceled in a form that keeps null apart from a value.
     */
    public static final class UIDatiEsecuzioneTalbeLor implements Parcelable {
        /**
         * Used by TalbeLorCreator to read the nested record in the middle of the outer stream, and
         * by Android when this type is parceled on its own.
         */
        public static final Parcelable.Creator<UIDatiEsecuzioneTalbeLor> CREATOR = new DatiEsecuzioneCreator();
        public final Double importoCommissioni;
        public final Double importoSpese;
        public final Double importoTotale;
        public final Date dataValrenex;
        public final Date dataEsecuzioneValrenex;
        public final Date dataValuta;
        public final Date dataRegolamento;
        public final String denominazioneBanca;
        public final String denominazioneSportello;
        public final Boolean revocabile;
        public final Boolean revocato;
        public final String riferimentoOperazione;
        public final Date timestampInserimento;
        public final String bic;
        public final Boolean incerto;
        public final String cro;

        /**
         * Mask 65535 has bits 128, 256 and 8192 set, so the mask constructor passes null for
         * denominazioneBanca, denominazioneSportello and bic as well, and every field ends up
         * null.
         */
        public UIDatiEsecuzioneTalbeLor() {
            this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535);
        }

        /**
         * Stores the sixteen arguments as given. DatiEsecuzioneCreator builds instances through
         * this constructor, with arguments in the same order as the fields.
         */
        public UIDatiEsecuzioneTalbeLor(Double importoCommissioni, Double importoSpese, Double importoTotale,
                Date dataValrenex, Date dataEsecuzioneValrenex, Date dataValuta, Date dataRegolamento,
                String denominazioneBanca, String denominazioneSportello, Boolean revocabile, Boolean revocato,
                String riferimentoOperazione, Date timestampInserimento, String bic, Boolean incerto, String cro) {
            this.importoCommissioni = importoCommissioni;
            this.importoSpese = importoSpese;
            this.importoTotale = importoTotale;
            this.dataValrenex = dataValrenex;
            this.dataEsecuzioneValrenex = dataEsecuzioneValrenex;
            this.dataValuta = dataValuta;
            this.dataRegolamento = dataRegolamento;
            this.denominazioneBanca = denominazioneBanca;
            this.denominazioneSportello = denominazioneSportello;
            this.revocabile = revocabile;
            this.revocato = revocato;
            this.riferimentoOperazione = riferimentoOperazione;
            this.timestampInserimento = timestampInserimento;
            this.bic = bic;
            this.incerto = incerto;
            this.cro = cro;
        }

        // Bits set in mask replace the matching argument with its default value.
        public UIDatiEsecuzioneTalbeLor(Double importoCommissioni, Double importoSpese, Double importoTotale,
                Date dataValrenex, Date dataEsecuzioneValrenex, Date dataValuta, Date dataRegolamento,
                String denominazioneBanca, String denominazioneSportello, Boolean revocabile, Boolean revocato,
                String riferimentoOperazione, Date timestampInserimento, String bic, Boolean incerto, String cro, int mask) {
            // Bit 7 (128) covers denominazioneBanca, bit 8 (256) covers denominazioneSportello and
            // bit 13 (8192) covers bic. A set bit gives null for that field.
            this(null, null, null, null, null, null, null, (mask & 128) != 0 ? null : denominazioneBanca, (mask & 256) != 0 ? null : denominazioneSportello,
                    null, null, null, null, (mask & 8192) == 0 ? bic : null, null, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Objects.equals uses Double.equals and Date.equals, so NaN equals NaN, 0.0 differs from
         * -0.0, and two dates are equal when their millisecond times match.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UIDatiEsecuzioneTalbeLor)) {
                return false;
            }
            UIDatiEsecuzioneTalbeLor that = (UIDatiEsecuzioneTalbeLor) other;
            return Objects.equals(this.importoCommissioni, that.importoCommissioni) &&
                    Objects.equals(this.importoSpese, that.importoSpese) &&
                    Objects.equals(this.importoTotale, that.importoTotale) &&
                    Objects.equals(this.dataValrenex, that.dataValrenex) &&
                    Objects.equals(this.dataEsecuzioneValrenex, that.dataEsecuzioneValrenex) &&
                    Objects.equals(this.dataValuta, that.dataValuta) &&
                    Objects.equals(this.dataRegolamento, that.dataRegolamento) &&
                    Objects.equals(this.denominazioneBanca, that.denominazioneBanca) &&
                    Objects.equals(this.denominazioneSportello, that.denominazioneSportello) &&
                    Objects.equals(this.revocabile, that.revocabile) &&
                    Objects.equals(this.revocato, that.revocato) &&
                    Objects.equals(this.riferimentoOperazione, that.riferimentoOperazione) &&
                    Objects.equals(this.timestampInserimento, that.timestampInserimento) &&
                    Objects.equals(this.bic, that.bic) &&
                    Objects.equals(this.incerto, that.incerto) &&
                    Objects.equals(this.cro, that.cro);
        }

        @Override
        public int hashCode() {
            // Folds in each field by adding its hash and then multiplying by 31. cro is added last
            // without a multiply, which gives the usual 31-based polynomial starting at 0. An
            // instance with every field null hashes to 0.
            Double commissioni = this.importoCommissioni;
            int last = 0;
            int hashCode = commissioni == null ? 0 : commissioni.hashCode();
            int hashCode1 = hashCode * 31;
            Double spese = this.importoSpese;
            int hashCode2 = (hashCode1 + (spese == null ? 0 : spese.hashCode())) * 31;
            Double totale = this.importoTotale;
            int hashCode3 = (hashCode2 + (totale == null ? 0 : totale.hashCode())) * 31;
            Date valrenex = this.dataValrenex;
            int hashCode4 = (hashCode3 + (valrenex == null ? 0 : valrenex.hashCode())) * 31;
            Date esecuzioneValrenex = this.dataEsecuzioneValrenex;
            int hashCode5 = (hashCode4 + (esecuzioneValrenex == null ? 0 : esecuzioneValrenex.hashCode())) * 31;
            Date valuta = this.dataValuta;
            int hashCode6 = (hashCode5 + (valuta == null ? 0 : valuta.hashCode())) * 31;
            Date regolamento = this.dataRegolamento;
            int hashCode7 = (hashCode6 + (regolamento == null ? 0 : regolamento.hashCode())) * 31;
            String banca = this.denominazioneBanca;
            int hashCode8 = (hashCode7 + (banca == null ? 0 : banca.hashCode())) * 31;
            String sportello = this.denominazioneSportello;
            int hashCode9 = (hashCode8 + (sportello == null ? 0 : sportello.hashCode())) * 31;
            Boolean revocabileValue = this.revocabile;
            int hashCode10 = (hashCode9 + (revocabileValue == null ? 0 : revocabileValue.hashCode())) * 31;
            Boolean revocatoValue = this.revocato;
            int hashCode11 = (hashCode10 + (revocatoValue == null ? 0 : revocatoValue.hashCode())) * 31;
            String riferimento = this.riferimentoOperazione;
            int hashCode12 = (hashCode11 + (riferimento == null ? 0 : riferimento.hashCode())) * 31;
            Date inserimento = this.timestampInserimento;
            int hashCode13 = (hashCode12 + (inserimento == null ? 0 : inserimento.hashCode())) * 31;
            String bicValue = this.bic;
            int hashCode14 = (hashCode13 + (bicValue == null ? 0 : bicValue.hashCode())) * 31;
            Boolean incertoValue = this.incerto;
            int hashCode15 = (hashCode14 + (incertoValue == null ? 0 : incertoValue.hashCode())) * 31;
            String croValue = this.cro;
            // cro is the only field not followed by a multiply; last stays 0 when cro is null.
            if (croValue != null) {
                last = croValue.hashCode();
            }
            return hashCode15 + last;
        }

        /**
         * Prints each field in declaration order. Dates use Date.toString, and nulls print as the
         * text null.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("UIDatiEsecuzioneTalbeLor(importoCommissioni=");
            builder.append(this.importoCommissioni);
            builder.append(", importoSpese=");
            builder.append(this.importoSpese);
            builder.append(", importoTotale=");
            builder.append(this.importoTotale);
            builder.append(", dataValrenex=");
            builder.append(this.dataValrenex);
            builder.append(", dataEsecuzioneValrenex=");
            builder.append(this.dataEsecuzioneValrenex);
            builder.append(", dataValuta=");
            builder.append(this.dataValuta);
            builder.append(", dataRegolamento=");
            builder.append(this.dataRegolamento);
            builder.append(", denominazioneBanca=");
            builder.append(this.denominazioneBanca);
            builder.append(", denominazioneSportello=");
            builder.append(this.denominazioneSportello);
            builder.append(", revocabile=");
            builder.append(this.revocabile);
            builder.append(", revocato=");
            builder.append(this.revocato);
            builder.append(", riferimentoOperazione=");
            builder.append(this.riferimentoOperazione);
            builder.append(", timestampInserimento=");
            builder.append(this.timestampInserimento);
            builder.append(", bic=");
            builder.append(this.bic);
            builder.append(", incerto=");
            builder.append(this.incerto);
            builder.append(", cro=");
            builder.append(this.cro);
            builder.append(")");
            return builder.toString();
        }

        /**
         * The write order here is the read order of DatiEsecuzioneCreator, and also part of the
         * outer stream whenever this record is nested.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Double commissioni = this.importoCommissioni;
            // writeDouble cannot express null, so each nullable Double gets a 1/0 flag first. The
            // value follows only after a 1.
            if (commissioni != null) {
                parcel.writeInt(1);
                parcel.writeDouble(commissioni.doubleValue());
            } else {
                parcel.writeInt(0);
            }
            Double spese = this.importoSpese;
            if (spese != null) {
                parcel.writeInt(1);
                parcel.writeDouble(spese.doubleValue());
            } else {
                parcel.writeInt(0);
            }
            Double totale = this.importoTotale;
            if (totale != null) {
                parcel.writeInt(1);
                parcel.writeDouble(totale.doubleValue());
            } else {
                parcel.writeInt(0);
            }
            // Dates go through writeSerializable, which records null on its own, so no presence
            // flag is needed. readSerializable gives null back, and the creator casts the result
            // to Date.
            parcel.writeSerializable(this.dataValrenex);
            parcel.writeSerializable(this.dataEsecuzioneValrenex);
            parcel.writeSerializable(this.dataValuta);
            parcel.writeSerializable(this.dataRegolamento);
            // Nullable strings need no flag, because writeString stores null directly.
            parcel.writeString(this.denominazioneBanca);
            parcel.writeString(this.denominazioneSportello);
            Boolean revocabileValue = this.revocabile;
            // Flag then value for each nullable Boolean. For example, null is written as 0, and
            // TRUE as 1, 1.
            if (revocabileValue != null) {
                parcel.writeInt(1);
                parcel.writeInt(revocabileValue.booleanValue() ? 1 : 0);
            } else {
                parcel.writeInt(0);
            }
            Boolean revocatoValue = this.revocato;
            if (revocatoValue != null) {
                parcel.writeInt(1);
                parcel.writeInt(revocatoValue.booleanValue() ? 1 : 0);
            } else {
                parcel.writeInt(0);
            }
            // Placed between the two Boolean blocks and timestampInserimento; the creator reads a
            // string at this same point.
            parcel.writeString(this.riferimentoOperazione);
            parcel.writeSerializable(this.timestampInserimento);
            parcel.writeString(this.bic);
            Boolean incertoValue = this.incerto;
            if (incertoValue != null) {
                parcel.writeInt(1);
                parcel.writeInt(incertoValue.booleanValue() ? 1 : 0);
            } else {
                parcel.writeInt(0);
            }
            // cro is the last value of the nested record. The outer writer continues with
            // contoValrenexIban right after it.
            parcel.writeString(this.cro);
        }

        /**
         * Raw Creator type, so createFromParcel returns Object. Callers that go through the typed
         * CREATOR field still get an instance of this class.
         */
        public static final class DatiEsecuzioneCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                // Java evaluates arguments left to right, so these reads consume the parcel in the
                // order the writes produced it. In each ternary the flag int is read before the
                // value it guards.
                return new UIDatiEsecuzioneTalbeLor(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null,
                        parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null,
                        parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, (Date) parcel.readSerializable(),
                        (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(),
                        parcel.readString(), parcel.readString(),
                        parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null,
                        parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(),
                        (Date) parcel.readSerializable(), parcel.readString(),
                        parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString());
            }

            /**
             * Returns an array of this exact type, so Android code that stores parceled items into
             * it can use it without casting.
             */
            @Override
            public Object[] newArray(int size) {
                return new UIDatiEsecuzioneTalbeLor[size];
            }
        }
    }

    /**
     * Rebuilds a UITalbeLor from the stream written by writeToParcel, reading fields in the same
     * order and passing them straight to the plain constructor.
     */
    public static final class TalbeLorCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Enum.valueOf throws IllegalArgumentException when the stored name no longer matches
            // a constant. The two nested creators consume their own part of the stream in place,
            // so the reads that follow continue right after them.
            return new UITalbeLor(parcel.readDouble(),
                    parcel.readInt() != 0 ? Enum.valueOf(CDStatoDisposizione.class, parcel.readString()) : null,
                    parcel.readInt() != 0, UIDispositiveState.CREATOR.createFromParcel(parcel), parcel.readLong(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(),
                    parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    UIDatiEsecuzioneTalbeLor.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(),
                    parcel.readString(), parcel.readString());
        }

        /**
         * Returns an array of UITalbeLor, matching the element type expected by the typed CREATOR
         * field.
         */
        @Override
        public Object[] newArray(int size) {
            return new UITalbeLor[size];
        }
    }
}
