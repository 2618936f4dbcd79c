/*
 * Carries one F24 tax payment order for the UI: taxpayer, payment reasons, operation and bank
 * codes, three dates, status, balance and two disposition states. All fields are final, and
 * revocability is exposed through the Revocable interface. A mask constructor fills default
 * values, and the static copy builds a new instance that takes fields chosen by a mask from an
 * existing one. For parceling, writeToParcel writes nested objects through their own writeToParcel
 * and the creator reads them back through their CREATORs, so all three layouts must stay in step.
 */
package it.torralin.hb3.evmera.ui.f24;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.common.UIDispositiveState;
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import app.shared.ui.model.common.revocation.Revocable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class UIModelloF24 implements Parcelable, Revocable {

    public final UIContribuente taxpayer;
    /**
     * Must not be null; it is parceled as a size followed by each element's own writeToParcel
     * output, so an empty list is written as a single 0.
     */
    public final List<UIMotivoPagamento> paymentReasons;
    public final String operationId;
    public final long accountCode;
    public final String companyCode;
    public final String cabCode;
    public final Date insertionDate;
    public final Date operationDate;
    public final Date paymentDate;
    public final String status;
    public final boolean revocable;
    public final String typology;
    public final double finalBalance;
    public final long beneficiaryContactId;
    /**
     * May be null; it is parceled as a 1/0 marker followed by the enum constant's name.
     */
    public final CDStatoDisposizione dispositionState;
    public final UIDispositiveState dispositiveState;
    /**
     * May be null; it is parceled as a 1/0 marker followed by a long.
     */
    public final Long modelId;

    public static final Creator<UIModelloF24> CREATOR = new ModelloF24Creator();

    public UIModelloF24(Long modelId, UIContribuente taxpayer, List<UIMotivoPagamento> paymentReasons, String operationId,
            long accountCode, String companyCode, String cabCode, Date insertionDate, Date operationDate,
            Date paymentDate, String status, boolean revocable, String typology, double finalBalance,
            long beneficiaryContactId, CDStatoDisposizione dispositionState, UIDispositiveState dispositiveState) {
        // Ten reference arguments are required, and modelId, operationId and dispositionState are
        // the only reference arguments left unchecked, so they may be null.
        Intrinsics.checkNotNullParameter(taxpayer, "contribuente");
        Intrinsics.checkNotNullParameter(paymentReasons, "motiviPagamento");
        Intrinsics.checkNotNullParameter(companyCode, "codiceAzienda");
        Intrinsics.checkNotNullParameter(cabCode, "codiceCAB");
        Intrinsics.checkNotNullParameter(insertionDate, "dataInserimento");
        Intrinsics.checkNotNullParameter(operationDate, "dataOperazione");
        Intrinsics.checkNotNullParameter(paymentDate, "dataPagamento");
        Intrinsics.checkNotNullParameter(status, "stato");
        Intrinsics.checkNotNullParameter(typology, "tipologia");
        Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
        this.modelId = modelId;
        this.taxpayer = taxpayer;
        this.paymentReasons = paymentReasons;
        this.operationId = operationId;
        this.accountCode = accountCode;
        this.companyCode = companyCode;
        this.cabCode = cabCode;
        this.insertionDate = insertionDate;
        this.operationDate = operationDate;
        this.paymentDate = paymentDate;
        this.status = status;
        this.revocable = revocable;
        this.typology = typology;
        this.finalBalance = finalBalance;
        this.beneficiaryContactId = beneficiaryContactId;
        this.dispositionState = dispositionState;
        this.dispositiveState = dispositiveState;
    }

    // Costruttore con valori predefiniti per i campi selezionati da mask.
    public UIModelloF24(Long modelId, UIContribuente taxpayer, List paymentReasons, String operationId, long accountCode,
            String companyCode, String cabCode, Date insertionDate, Date operationDate, Date paymentDate, String status,
            boolean revocable, String typology, double finalBalance, long beneficiaryContactId,
            CDStatoDisposizione dispositionState, UIDispositiveState dispositiveState, int mask) {
        // Bit 1 nulls modelId, 8 nulls operationId, 0x800 forces revocable to true, 0x8000 nulls
        // dispositionState and 0x10000 swaps in a fresh default UIDispositiveState. For example,
        // mask 0x10001 gives a null id and a new dispositive state. When 0x10000 is set, the
        // dispositiveState argument may itself be null, because it is replaced before the main
        // constructor checks it.
        this((mask & 1) != 0 ? null : modelId, taxpayer, paymentReasons, (mask & 8) != 0 ? null : operationId, accountCode, companyCode, cabCode,
                insertionDate, operationDate, paymentDate, status, (mask & 0x800) != 0 ? true : revocable, typology,
                finalBalance, beneficiaryContactId, (0x8000 & mask) != 0 ? null : dispositionState,
                (mask & 0x10000) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState);
        int modelIdFlag = mask & 1;
        int dispositionStateFlag = 0x8000 & mask;
    }

    /**
     * Copia il modello: i campi il cui bit è impostato in mask vengono presi da source, gli altri dagli argomenti.
     */
    public static UIModelloF24 copy(UIModelloF24 source, Long modelId, UIContribuente taxpayer, List paymentReasons,
            String operationId, long accountCode, String companyCode, String cabCode, Date insertionDate,
            Date operationDate, Date paymentDate, String status, boolean revocable, String typology,
            double finalBalance, long beneficiaryContactId, CDStatoDisposizione dispositionState,
            UIDispositiveState dispositiveState, int mask) {
        // Bits follow the argument order: 1 modelId, 2 taxpayer, 4 paymentReasons, and so on up to
        // 0x10000 dispositiveState. Mask 0 uses only the arguments, mask 0x1FFFF copies every
        // field of source, and mask 0x400 takes just status from source while every other field
        // comes from the arguments.
        Long newModelId = (mask & 1) != 0 ? source.modelId : modelId;
        UIContribuente newTaxpayer = (mask & 2) != 0 ? source.taxpayer : taxpayer;
        List newPaymentReasons = (mask & 4) != 0 ? source.paymentReasons : paymentReasons;
        String newOperationId = (mask & 8) != 0 ? source.operationId : operationId;
        long newAccountCode = (mask & 0x10) != 0 ? source.accountCode : accountCode;
        String newCompanyCode = (mask & 0x20) != 0 ? source.companyCode : companyCode;
        String newCabCode = (mask & 0x40) != 0 ? source.cabCode : cabCode;
        Date newInsertionDate = (mask & 0x80) != 0 ? source.insertionDate : insertionDate;
        Date newOperationDate = (mask & 0x100) != 0 ? source.operationDate : operationDate;
        Date newPaymentDate = (mask & 0x200) != 0 ? source.paymentDate : paymentDate;
        String newStatus = (mask & 0x400) != 0 ? source.status : status;
        // The source's revocability is read through isRevocable, which returns the same field
        // boxed.
        boolean newRevocable = (mask & 0x800) != 0 ? source.isRevocable().booleanValue() : revocable;
        String newTypology = (mask & 0x1000) != 0 ? source.typology : typology;
        double newFinalBalance = (mask & 0x2000) != 0 ? source.finalBalance : finalBalance;
        long newBeneficiaryContactId = (mask & 0x4000) != 0 ? source.beneficiaryContactId : beneficiaryContactId;
        CDStatoDisposizione newDispositionState = (0x8000 & mask) != 0 ? source.dispositionState : dispositionState;
        UIDispositiveState newDispositiveState = (mask & 0x10000) != 0 ? source.dispositiveState : dispositiveState;
        Objects.requireNonNull(source);
        // These checks run on the merged values, so a null argument fails only when its bit did
        // not replace it with the source value; for example, a null status passes when bit 0x400
        // is set. The constructor then repeats the same checks.
        Intrinsics.checkNotNullParameter(newTaxpayer, "contribuente");
        Intrinsics.checkNotNullParameter(newPaymentReasons, "motiviPagamento");
        Intrinsics.checkNotNullParameter(newCompanyCode, "codiceAzienda");
        Intrinsics.checkNotNullParameter(newCabCode, "codiceCAB");
        Intrinsics.checkNotNullParameter(newInsertionDate, "dataInserimento");
        Intrinsics.checkNotNullParameter(newOperationDate, "dataOperazione");
        Intrinsics.checkNotNullParameter(newPaymentDate, "dataPagamento");
        Intrinsics.checkNotNullParameter(newStatus, "stato");
        Intrinsics.checkNotNullParameter(newTypology, "tipologia");
        Intrinsics.checkNotNullParameter(newDispositiveState, "dispositiveState");
        return new UIModelloF24(newModelId, newTaxpayer, newPaymentReasons, newOperationId, newAccountCode,
                newCompanyCode, newCabCode, newInsertionDate, newOperationDate, newPaymentDate, newStatus,
                newRevocable, newTypology, newFinalBalance, newBeneficiaryContactId, newDispositionState,
                newDispositiveState);
    }

    @Override
    public Boolean isRevocable() {
        return revocable;
    }

    @Override public int describeContents() { return 0; }

    /**
     * All seventeen fields are compared. The list uses List equality, so order matters, and the
     * balance uses Double.compare, so two NaN balances are equal while 0.0 and -0.0 are not.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UIModelloF24) {
                UIModelloF24 model = (UIModelloF24)other;
                if (Intrinsics.areEqual(this.modelId, model.modelId)
                        && Intrinsics.areEqual(this.taxpayer, model.taxpayer)
                        && Intrinsics.areEqual(this.paymentReasons, model.paymentReasons)
                        && Intrinsics.areEqual(this.operationId, model.operationId)
                        && this.accountCode == model.accountCode
                        && Intrinsics.areEqual(this.companyCode, model.companyCode)
                        && Intrinsics.areEqual(this.cabCode, model.cabCode)
                        && Intrinsics.areEqual(this.insertionDate, model.insertionDate)
                        && Intrinsics.areEqual(this.operationDate, model.operationDate)
                        && Intrinsics.areEqual(this.paymentDate, model.paymentDate)
                        && Intrinsics.areEqual(this.status, model.status)
                        && this.isRevocable().booleanValue() == model.isRevocable().booleanValue()
                        && Intrinsics.areEqual(this.typology, model.typology)
                        && Double.compare(this.finalBalance, model.finalBalance) == 0
                        && this.beneficiaryContactId == model.beneficiaryContactId
                        && Intrinsics.areEqual(this.dispositionState, model.dispositionState)
                        && Intrinsics.areEqual(this.dispositiveState, model.dispositiveState)
                ) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same base-31 folding and field order as equals, with 0 for null references; the
     * long and double fields contribute their boxed hashCode, so accountCode 5 adds 5, as
     * Long.hashCode gives (int)(v ^ v >>> 32).
     */
    public int hashCode() {
        Long id = this.modelId;
        int fieldHash = id != null ? id.hashCode() : 0;
        int result = fieldHash * 31;
        UIContribuente taxpayerValue = this.taxpayer;
        fieldHash = taxpayerValue != null ? taxpayerValue.hashCode() : 0;
        result = (result + fieldHash) * 31;
        List reasons = this.paymentReasons;
        fieldHash = reasons != null ? reasons.hashCode() : 0;
        result = (result + fieldHash) * 31;
        String text = this.operationId;
        fieldHash = text != null ? text.hashCode() : 0;
        result = ((result + fieldHash) * 31 + Long.valueOf(this.accountCode).hashCode()) * 31;
        text = this.companyCode;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.cabCode;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        Date date = this.insertionDate;
        fieldHash = date != null ? date.hashCode() : 0;
        result = (result + fieldHash) * 31;
        date = this.operationDate;
        fieldHash = date != null ? date.hashCode() : 0;
        result = (result + fieldHash) * 31;
        date = this.paymentDate;
        fieldHash = date != null ? date.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.status;
        fieldHash = text != null ? text.hashCode() : 0;
        // The running value is kept in fieldHash at this step, and revocable's 1 or 0 is added
        // next, following the same multiply-by-31 pattern as the other fields.
        fieldHash = (result + fieldHash) * 31;
        boolean revocableValue = this.isRevocable();
        int hash = revocableValue ? 1 : 0;
        result = fieldHash + hash;
        text = this.typology;
        fieldHash = text != null ? text.hashCode() : 0;
        // Typology, then balance, then beneficiary contact id are folded in equals order, each
        // step multiplying the running value by 31 first.
        result = ((result * 31 + fieldHash) * 31 + Double.valueOf(this.finalBalance).hashCode()) * 31;
        result = (result + Long.valueOf(this.beneficiaryContactId).hashCode()) * 31;
        CDStatoDisposizione disposition = this.dispositionState;
        fieldHash = disposition != null ? disposition.hashCode() : 0;
        result = (result + fieldHash) * 31;
        UIDispositiveState state = this.dispositiveState;
        fieldHash = state != null ? state.hashCode() : 0;
        hash = result + fieldHash;
        return hash;
    }

    @Override
    public String toString() {
        return "UIModelloF24(id=" + this.modelId + ", contribuente=" + this.taxpayer + ", "
                + "motiviPagamento=" + this.paymentReasons + ", identificativoOperazione=" + this.operationId
                + ", codiceRapporto=" + this.accountCode + ", codiceAzienda=" + this.companyCode
                + ", codiceCAB=" + this.cabCode + ", dataInserimento=" + this.insertionDate + ", "
                + "dataOperazione=" + this.operationDate + ", dataPagamento=" + this.paymentDate
                + ", stato=" + this.status + ", revocabile=" + isRevocable() + ", tipologia=" + this.typology
                + ", saldoFinale=" + this.finalBalance + ", idContattoBeneficiario=" + this.beneficiaryContactId
                + ", state=" + this.dispositionState + ", dispositiveState=" + this.dispositiveState
                + ")";
    }

    /**
     * The layout is: id marker and optional long, taxpayer inline, reason count and each reason,
     * the scalars and strings, three dates via serialization, revocable as 1/0, a dispositionState
     * marker with its name, then dispositiveState inline.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long id = this.modelId;
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeLong(id.longValue());
        } else {
            parcel.writeInt(0);
        }

        // The taxpayer is written inline with no presence marker, which relies on the
        // constructor's non-null check; the creator reads it back with UIContribuente.CREATOR at
        // the same point.
        this.taxpayer.writeToParcel(parcel, 0);
        Collection reasons = this.paymentReasons;
        // The count goes before the elements so the reader knows how many reasons to read back.
        parcel.writeInt(reasons.size());

        for(UIMotivoPagamento reason : (Iterable<UIMotivoPagamento>) reasons) {
            reason.writeToParcel(parcel, 0);
        }

        parcel.writeString(this.operationId);
        parcel.writeLong(this.accountCode);
        parcel.writeString(this.companyCode);
        parcel.writeString(this.cabCode);
        parcel.writeSerializable(this.insertionDate);
        parcel.writeSerializable(this.operationDate);
        parcel.writeSerializable(this.paymentDate);
        parcel.writeString(this.status);
        parcel.writeInt(this.revocable ? 1 : 0);
        parcel.writeString(this.typology);
        parcel.writeDouble(this.finalBalance);
        parcel.writeLong(this.beneficiaryContactId);
        CDStatoDisposizione disposition = this.dispositionState;
        if (disposition != null) {
            parcel.writeInt(1);
            // The enum is written by name rather than by ordinal. Reading uses Enum.valueOf, so
            // renaming a constant makes parcels that hold the old name throw
            // IllegalArgumentException when read.
            parcel.writeString(disposition.name());
        } else {
            parcel.writeInt(0);
        }

        // Like the taxpayer, this is written inline with no marker and read back by
        // UIDispositiveState.CREATOR as the last item.
        this.dispositiveState.writeToParcel(parcel, 0);
    }

    public static final class ModelloF24Creator implements Creator<UIModelloF24> {
        public UIModelloF24 createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads must follow the write order exactly, starting with the id marker and optional
            // long.
            Long id = in.readInt() != 0 ? in.readLong() : null;
            UIContribuente taxpayer = UIContribuente.CREATOR.createFromParcel(in);
            int count = in.readInt();
            // The list is sized to the count and filled by counting down, so a count of 0 gives an
            // empty list with no reads.
            List reasons = (List)(new ArrayList(count));

            while(count != 0) {
                reasons.add(UIMotivoPagamento.CREATOR.createFromParcel(in));
                --count;
            }

            // Arguments are evaluated left to right, which keeps each read in write order; the
            // enum marker decides whether a name is read before the final nested dispositive
            // state.
            return new UIModelloF24(
                    id, taxpayer, reasons, in.readString(), in.readLong(), in.readString(), in.readString(), (Date)in.readSerializable(), (Date)in.readSerializable(), (Date)in.readSerializable(), in.readString(), in.readInt() != 0, in.readString(), in.readDouble(), in.readLong(), in.readInt() != 0 ? Enum.valueOf(CDStatoDisposizione.class, in.readString()) : null, UIDispositiveState.CREATOR.createFromParcel(in)
            );
        }

        public UIModelloF24[] newArray(int size) {
            return new UIModelloF24[size];
        }
    }
}
