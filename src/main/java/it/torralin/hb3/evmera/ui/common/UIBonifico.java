/*
 * Holds one transfer record as a set of plain fields, plus two nested parcelable types for
 * execution details and tax data, and gives it value equality, a readable string form and an
 * Android Parcel round trip. The nested objects are written into the same parcel as their owner,
 * at fixed points in its write sequence. Each creator must read values in exactly the order the
 * matching writeToParcel wrote them. Construction goes through constructors that reject nulls in
 * the required fields, so a parcel that reads back null for one of those fields fails with an
 * exception instead of producing an object.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.data.repositories.DateUtils;
import common.util.text.helper.TextHelper;
import app.shared.ui.model.common.revocation.Revocable;

/**
 * Value holder whose equals, hashCode and toString cover all nineteen constructor fields in the
 * same order the constructors and the parcel use. The five non-final fields are part of equals and
 * hashCode too, so changing one after the object is stored in a hash-based collection leaves it
 * under its old hash bucket.
 */
public final class UIBonifico implements Revocable, Parcelable {
    /**
     * Nullable: neither constructor checks it, and the parcel writes it behind a presence flag.
     */
    public final Long id;
    public final double amount;
    /**
     * Read through isRevocable(), which boxes it for the Revocable interface; equals, hashCode and
     * copy$default all go through that method.
     */
    public final boolean revocable;
    public final CDStatoDisposizione status;
    public final UIDispositiveState dispositiveState;
    public final String reason;
    public final long debitAccount;
    public final String debitIban;
    public final Date executionDate;
    /**
     * Non-final and required non-null by the constructor; writeToParcel writes it with no presence
     * flag and relies on that rule.
     */
    public UIDatiEsecuzioneBonifico executionData;
    public final String beneficiaryIban;
    public final String paymentReason;
    public final String movementNature;
    public final String beneficiaryName;
    public final String orderingAccountHolder;
    /**
     * Nullable and non-final; written behind the same kind of presence flag as id.
     */
    public Long beneficiaryContactId;
    public UIDatiFiscali taxData;
    public String transferType;
    /**
     * Nullable, so the parcel writes an int flag first and the creator only reads a nested object
     * when that flag is nonzero.
     */
    public UIDatiDettOrdiPerContoDi onBehalfOf;
    /**
     * Used by the platform to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UIBonifico> CREATOR = new BonificoParcelCreator();

    /**
     * Each bit of i picks the current value of one field over the passed argument, in constructor
     * order starting at bit 1 for id. For example, i = 2 | 32 = 34 keeps this amount and reason
     * and takes the other fields from the arguments.
     */
    public static UIBonifico copy$default(UIBonifico uIBonifico, Long l, double d, boolean z, CDStatoDisposizione cDStatoDisposizione, UIDispositiveState uIDispositiveState, String str, long account, String str2, Date date, UIDatiEsecuzioneBonifico uIDatiEsecuzioneBonifico, String str3, String str4, String str5, String str6, String str7, Long l2, UIDatiFiscali uIDatiFiscali, String str8, UIDatiDettOrdiPerContoDi uIDatiDettOrdiPerContoDi, int i) {
        Long l3 = (i & 1) != 0 ? uIBonifico.id : l;
        double d2 = (i & 2) != 0 ? uIBonifico.amount : d;
        // Takes the boxed value from isRevocable(), which for this class is the revocable field,
        // and unboxes it to match the primitive parameter.
        boolean zBooleanValue = (i & 4) != 0 ? uIBonifico.isRevocable().booleanValue() : z;
        CDStatoDisposizione cDStatoDisposizione2 = (i & 8) != 0 ? uIBonifico.status : cDStatoDisposizione;
        UIDispositiveState uIDispositiveState2 = (i & 16) != 0 ? uIBonifico.dispositiveState : uIDispositiveState;
        String str9 = (i & 32) != 0 ? uIBonifico.reason : str;
        long j2 = (i & 64) != 0 ? uIBonifico.debitAccount : account;
        String str10 = (i & 128) != 0 ? uIBonifico.debitIban : str2;
        Date date2 = (i & 256) != 0 ? uIBonifico.executionDate : date;
        UIDatiEsecuzioneBonifico uIDatiEsecuzioneBonifico2 = (i & 512) != 0 ? uIBonifico.executionData : uIDatiEsecuzioneBonifico;
        String str11 = (i & 1024) != 0 ? uIBonifico.beneficiaryIban : str3;
        String str12 = (i & 2048) != 0 ? uIBonifico.paymentReason : str4;
        String str13 = (i & 4096) != 0 ? uIBonifico.movementNature : str5;
        String str14 = (i & 8192) != 0 ? uIBonifico.beneficiaryName : str6;
        String str15 = (i & 16384) != 0 ? uIBonifico.orderingAccountHolder : str7;
        Long l4 = (i & 32768) != 0 ? uIBonifico.beneficiaryContactId : l2;
        UIDatiFiscali uIDatiFiscali2 = (i & 65536) != 0 ? uIBonifico.taxData : uIDatiFiscali;
        String str16 = (i & 131072) != 0 ? uIBonifico.transferType : str8;
        UIDatiDettOrdiPerContoDi uIDatiDettOrdiPerContoDi2 = (i & 262144) != 0 ? uIBonifico.onBehalfOf : uIDatiDettOrdiPerContoDi;
        // Runs after the masked reads, so a null source still throws when the mask is 0 and no
        // field was read from it.
        Objects.requireNonNull(uIBonifico);
        // The eight checks mirror the constructor's, so a null passed for an unmasked required
        // field fails here under the same parameter names before any object is built.
        Intrinsics.checkNotNullParameter(uIDispositiveState2, "dispositiveState");
        Intrinsics.checkNotNullParameter(str9, "causale");
        Intrinsics.checkNotNullParameter(str10, "contoValrenexIban");
        Intrinsics.checkNotNullParameter(uIDatiEsecuzioneBonifico2, "datiEsecuzioneBonifico");
        Intrinsics.checkNotNullParameter(str11, "ibanBeneficiario");
        Intrinsics.checkNotNullParameter(str12, "motivazionePagamento");
        Intrinsics.checkNotNullParameter(str14, "nomeBeneficiario");
        Intrinsics.checkNotNullParameter(uIDatiFiscali2, "datiFiscali");
        return new UIBonifico(l3, d2, zBooleanValue, cDStatoDisposizione2, uIDispositiveState2, str9, j2, str10, date2, uIDatiEsecuzioneBonifico2, str11, str12, str13, str14, str15, l4, uIDatiFiscali2, str16, uIDatiDettOrdiPerContoDi2);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Compares field by field in constructor order and stops at the first mismatch. amount
            // uses Double.compare, so two NaN amounts are equal while 0.0 and -0.0 are not;
            // reference fields use null-tolerant equality.
            return (obj instanceof UIBonifico) && Intrinsics.areEqual(this.id, ((UIBonifico) obj).id) && Double.compare(this.amount, ((UIBonifico) obj).amount) == 0 && isRevocable().booleanValue() == ((UIBonifico) obj).isRevocable().booleanValue() && Intrinsics.areEqual(this.status, ((UIBonifico) obj).status) && Intrinsics.areEqual(this.dispositiveState, ((UIBonifico) obj).dispositiveState) && Intrinsics.areEqual(this.reason, ((UIBonifico) obj).reason) && this.debitAccount == ((UIBonifico) obj).debitAccount && Intrinsics.areEqual(this.debitIban, ((UIBonifico) obj).debitIban) && Intrinsics.areEqual(this.executionDate, ((UIBonifico) obj).executionDate) && Intrinsics.areEqual(this.executionData, ((UIBonifico) obj).executionData) && Intrinsics.areEqual(this.beneficiaryIban, ((UIBonifico) obj).beneficiaryIban) && Intrinsics.areEqual(this.paymentReason, ((UIBonifico) obj).paymentReason) && Intrinsics.areEqual(this.movementNature, ((UIBonifico) obj).movementNature) && Intrinsics.areEqual(this.beneficiaryName, ((UIBonifico) obj).beneficiaryName) && Intrinsics.areEqual(this.orderingAccountHolder, ((UIBonifico) obj).orderingAccountHolder) && Intrinsics.areEqual(this.beneficiaryContactId, ((UIBonifico) obj).beneficiaryContactId) && Intrinsics.areEqual(this.taxData, ((UIBonifico) obj).taxData) && Intrinsics.areEqual(this.transferType, ((UIBonifico) obj).transferType) && Intrinsics.areEqual(this.onBehalfOf, ((UIBonifico) obj).onBehalfOf);
        }
        return true;
    }

    /**
     * Folds the fields in the order equals compares them, multiplying the running total by 31
     * before each next field is added, so equal objects always get equal hashes.
     */
    public int hashCode() {
        Long l = this.id;
        // A null field adds 0. For example, with id null the first term is 0 * 31 = 0, and the
        // amount hash is simply added to it before the next multiply.
        int iHashCode = (l != null ? l.hashCode() : 0) * 31;
        double d = this.amount;
        // Double.valueOf(d).hashCode() is based on the same bit pattern that Double.compare uses,
        // so it agrees with how equals treats NaN and signed zero.
        int iHashCode2 = (iHashCode + Double.valueOf(d).hashCode()) * 31;
        boolean z = isRevocable().booleanValue();
        // A revocable record adds 1 and a non-revocable one adds 0, not the 1231 or 1237 that
        // Boolean.hashCode would give.
        int i = z ? 1 : 0;
        int i2 = (iHashCode2 + i) * 31;
        CDStatoDisposizione cDStatoDisposizione = this.status;
        int iHashCode3 = (i2 + (cDStatoDisposizione != null ? cDStatoDisposizione.hashCode() : 0)) * 31;
        UIDispositiveState uIDispositiveState = this.dispositiveState;
        int iHashCode4 = (iHashCode3 + (uIDispositiveState != null ? uIDispositiveState.hashCode() : 0)) * 31;
        String str = this.reason;
        int iHashCode5 = (iHashCode4 + (str != null ? str.hashCode() : 0)) * 31;
        long account = this.debitAccount;
        int iHashCode6 = (iHashCode5 + Long.valueOf(account).hashCode()) * 31;
        String str2 = this.debitIban;
        int iHashCode7 = (iHashCode6 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Date date = this.executionDate;
        int iHashCode8 = (iHashCode7 + (date != null ? date.hashCode() : 0)) * 31;
        UIDatiEsecuzioneBonifico uIDatiEsecuzioneBonifico = this.executionData;
        int iHashCode9 = (iHashCode8 + (uIDatiEsecuzioneBonifico != null ? uIDatiEsecuzioneBonifico.hashCode() : 0)) * 31;
        String str3 = this.beneficiaryIban;
        int iHashCode10 = (iHashCode9 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.paymentReason;
        int iHashCode11 = (iHashCode10 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.movementNature;
        int iHashCode12 = (iHashCode11 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.beneficiaryName;
        int iHashCode13 = (iHashCode12 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.orderingAccountHolder;
        int iHashCode14 = (iHashCode13 + (str7 != null ? str7.hashCode() : 0)) * 31;
        Long l2 = this.beneficiaryContactId;
        int iHashCode15 = (iHashCode14 + (l2 != null ? l2.hashCode() : 0)) * 31;
        UIDatiFiscali uIDatiFiscali = this.taxData;
        int iHashCode16 = (iHashCode15 + (uIDatiFiscali != null ? uIDatiFiscali.hashCode() : 0)) * 31;
        String str8 = this.transferType;
        int iHashCode17 = (iHashCode16 + (str8 != null ? str8.hashCode() : 0)) * 31;
        UIDatiDettOrdiPerContoDi uIDatiDettOrdiPerContoDi = this.onBehalfOf;
        return iHashCode17 + (uIDatiDettOrdiPerContoDi != null ? uIDatiDettOrdiPerContoDi.hashCode() : 0);
    }

    /**
     * The labels are not the field names: for example amount prints as "importo", status as
     * "state" and debitAccount as "contoValrenex". Anything that parses this output has to match
     * these labels.
     */
    public String toString() {
        StringBuilder sbA0 = TextHelper.builder("UIBonifico(id=");
        sbA0.append(this.id);
        sbA0.append(", importo=");
        sbA0.append(this.amount);
        sbA0.append(", revocabile=");
        sbA0.append(isRevocable());
        sbA0.append(", state=");
        sbA0.append(this.status);
        sbA0.append(", dispositiveState=");
        sbA0.append(this.dispositiveState);
        sbA0.append(", causale=");
        sbA0.append(this.reason);
        sbA0.append(", contoValrenex=");
        sbA0.append(this.debitAccount);
        sbA0.append(", contoValrenexIban=");
        sbA0.append(this.debitIban);
        sbA0.append(", dataEsecuzione=");
        sbA0.append(this.executionDate);
        sbA0.append(", datiEsecuzioneBonifico=");
        sbA0.append(this.executionData);
        sbA0.append(", ibanBeneficiario=");
        sbA0.append(this.beneficiaryIban);
        sbA0.append(", motivazionePagamento=");
        sbA0.append(this.paymentReason);
        sbA0.append(", naturaMovimento=");
        sbA0.append(this.movementNature);
        sbA0.append(", nomeBeneficiario=");
        sbA0.append(this.beneficiaryName);
        sbA0.append(", ordinanteIntestazione=");
        sbA0.append(this.orderingAccountHolder);
        sbA0.append(", idContattoBeneficiario=");
        sbA0.append(this.beneficiaryContactId);
        sbA0.append(", datiFiscali=");
        sbA0.append(this.taxData);
        sbA0.append(", tipoBonifico=");
        sbA0.append(this.transferType);
        sbA0.append(", perContoDi=");
        sbA0.append(this.onBehalfOf);
        sbA0.append(")");
        return sbA0.toString();
    }

    /**
     * Checks eight parameters for null: dispositiveState, the reason, the debit IBAN,
     * executionData, the beneficiary IBAN, the payment reason, the beneficiary name and taxData.
     * id, status, executionDate, movementNature, orderingAccountHolder, beneficiaryContactId,
     * transferType and onBehalfOf may be null. References such as the Date are stored as passed,
     * so later changes made through the caller's reference show up in this object.
     */
    public UIBonifico(Long l, double d, boolean z, CDStatoDisposizione cDStatoDisposizione, UIDispositiveState uIDispositiveState, String str, long account, String str2, Date date, UIDatiEsecuzioneBonifico uIDatiEsecuzioneBonifico, String str3, String str4, String str5, String str6, String str7, Long l2, UIDatiFiscali uIDatiFiscali, String str8, UIDatiDettOrdiPerContoDi uIDatiDettOrdiPerContoDi) {
        Intrinsics.checkNotNullParameter(uIDispositiveState, "dispositiveState");
        Intrinsics.checkNotNullParameter(str, "causale");
        Intrinsics.checkNotNullParameter(str2, "contoValrenexIban");
        Intrinsics.checkNotNullParameter(uIDatiEsecuzioneBonifico, "datiEsecuzioneBonifico");
        Intrinsics.checkNotNullParameter(str3, "ibanBeneficiario");
        Intrinsics.checkNotNullParameter(str4, "motivazionePagamento");
        Intrinsics.checkNotNullParameter(str6, "nomeBeneficiario");
        Intrinsics.checkNotNullParameter(uIDatiFiscali, "datiFiscali");
        this.id = l;
        this.amount = d;
        this.revocable = z;
        this.status = cDStatoDisposizione;
        this.dispositiveState = uIDispositiveState;
        this.reason = str;
        this.debitAccount = account;
        this.debitIban = str2;
        this.executionDate = date;
        this.executionData = uIDatiEsecuzioneBonifico;
        this.beneficiaryIban = str3;
        this.paymentReason = str4;
        this.movementNature = str5;
        this.beneficiaryName = str6;
        this.orderingAccountHolder = str7;
        this.beneficiaryContactId = l2;
        this.taxData = uIDatiFiscali;
        this.transferType = str8;
        this.onBehalfOf = uIDatiDettOrdiPerContoDi;
    }

    /**
     * Each set bit in i swaps the matching argument for a default, using the same bit layout as
     * copy$default. The defaults are null id, 0.0 amount, revocable true, null status, empty
     * strings for the reason, the IBANs, the payment reason, movementNature and beneficiaryName,
     * -1 for debitAccount, the current time for executionDate, and fresh empty nested objects.
     */
    public UIBonifico(Long l, double d, boolean z, CDStatoDisposizione cDStatoDisposizione, UIDispositiveState uIDispositiveState, String str, long account, String str2, Date date, UIDatiEsecuzioneBonifico uIDatiEsecuzioneBonifico, String str3, String str4, String str5, String str6, String str7, Long l2, UIDatiFiscali uIDatiFiscali, String str8, UIDatiDettOrdiPerContoDi uIDatiDettOrdiPerContoDi, int i) {
        // For example, i = 64 | 256 = 320 keeps every argument except debitAccount, which becomes
        // -1, and executionDate, which becomes the moment of construction. With i = 0 every
        // argument passes through unchanged to the checking constructor.
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? 0.0d : d, (i & 4) != 0 ? true : z, (i & 8) != 0 ? null : cDStatoDisposizione, (i & 16) != 0 ? new UIDispositiveState(null, null, false, 7) : uIDispositiveState, (i & 32) != 0 ? "" : str, (i & 64) != 0 ? -1L : account, (i & 128) != 0 ? "" : str2, (i & 256) != 0 ? new Date() : date, (i & 512) != 0 ? new UIDatiEsecuzioneBonifico(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767) : uIDatiEsecuzioneBonifico, (i & 1024) != 0 ? "" : str3, (i & 2048) != 0 ? "" : str4, (i & 4096) != 0 ? "" : str5, (i & 8192) != 0 ? "" : str6, (i & 16384) != 0 ? null : str7, (32768 & i) != 0 ? null : l2, (65536 & i) != 0 ? new UIDatiFiscali(null, null, null, 7) : uIDatiFiscali, (131072 & i) != 0 ? null : str8, (262144 & i) != 0 ? new UIDatiDettOrdiPerContoDi(null, null, null, null, null, null, 63) : uIDatiDettOrdiPerContoDi);
        int i2 = i & 8;
        int i3 = i & 131072;
    }

    @Override // app.ui.common.models.Revocable
    public Boolean isRevocable() {
        return Boolean.valueOf(this.revocable);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long l = this.id;
        if (l != null) {
            // The creator reads an int and, when it is nonzero, a long, so this branch must leave
            // that same pair and the null branch only the int 0.
            TextHelper.writeFlaggedLong(parcel, 1, l);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeDouble(this.amount);
        parcel.writeInt(this.revocable ? 1 : 0);
        CDStatoDisposizione cDStatoDisposizione = this.status;
        // Writes a flag and then the enum constant name. The creator turns the name back through
        // Enum.valueOf, which throws IllegalArgumentException if the name no longer matches a
        // constant.
        if (cDStatoDisposizione != null) {
            parcel.writeInt(1);
            parcel.writeString(cDStatoDisposizione.name());
        } else {
            parcel.writeInt(0);
        }
        // dispositiveState, executionData and taxData are written without a presence flag because
        // the constructor guarantees they are non-null. The creator reads them back through their
        // own CREATORs.
        this.dispositiveState.writeToParcel(parcel, 0);
        parcel.writeString(this.reason);
        parcel.writeLong(this.debitAccount);
        parcel.writeString(this.debitIban);
        // Dates go through Java serialization; the creator casts the result of readSerializable
        // back to Date.
        parcel.writeSerializable(this.executionDate);
        this.executionData.writeToParcel(parcel, 0);
        parcel.writeString(this.beneficiaryIban);
        parcel.writeString(this.paymentReason);
        parcel.writeString(this.movementNature);
        parcel.writeString(this.beneficiaryName);
        parcel.writeString(this.orderingAccountHolder);
        Long l2 = this.beneficiaryContactId;
        if (l2 != null) {
            TextHelper.writeFlaggedLong(parcel, 1, l2);
        } else {
            parcel.writeInt(0);
        }
        this.taxData.writeToParcel(parcel, 0);
        parcel.writeString(this.transferType);
        UIDatiDettOrdiPerContoDi uIDatiDettOrdiPerContoDi = this.onBehalfOf;
        // onBehalfOf is the only nested object that can be null, so it is the only one preceded by
        // a flag.
        if (uIDatiDettOrdiPerContoDi != null) {
            parcel.writeInt(1);
            uIDatiDettOrdiPerContoDi.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Rebuilds UIBonifico from a parcel laid out by writeToParcel.
     */
    public static final class BonificoParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates constructor arguments left to right, so the reads happen in argument
            // order, and that order matches the write sequence field by field. A null read back
            // for a required field, such as the reason string, makes the constructor throw.
            return new UIBonifico(parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readDouble(), parcel.readInt() != 0, parcel.readInt() != 0 ? Enum.valueOf(CDStatoDisposizione.class, parcel.readString()) : null, UIDispositiveState.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readLong(), parcel.readString(), (Date) parcel.readSerializable(), UIDatiEsecuzioneBonifico.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, UIDatiFiscali.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0 ? UIDatiDettOrdiPerContoDi.CREATOR.createFromParcel(parcel) : null);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new UIBonifico[i];
        }
    }

    /**
     * Optional execution details: every field is nullable and no constructor checks any of them.
     * Parcelling keeps null apart from a value through flags on the boxed numbers and booleans.
     */
    public static final class UIDatiEsecuzioneBonifico implements Parcelable {
        public static final Parcelable.Creator<UIDatiEsecuzioneBonifico> CREATOR = new DatiEsecuzioneBonificoParcelCreator();

        public final Double commissionAmount;

        public final Double totalAmount;

        public final Date debitDate;

        public final Date debitExecutionDate;

        public final Date valueDate;

        public final Date settlementDate;

        public final String bankName;

        public final String branchName;

        public final Boolean revocable;

        public final String operationReference;

        /**
         * The only non-final field of this class; it is still part of equals and hashCode.
         */
        public Boolean urgent;

        public final String cro;

        public final Date insertionTimestamp;

        public final String bic;

        public final Date accountingDate;

        /**
         * 32767 sets all fifteen low bits, one per field, and the result has every field null.
         */
        public UIDatiEsecuzioneBonifico() {
            this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
        }

        /**
         * Builds a new instance from all fifteen values with no defaults, so every field must be
         * given explicitly.
         */
        public final UIDatiEsecuzioneBonifico copy(Double d, Double d2, Date date, Date date2, Date date3, Date date4, String str, String str2, Boolean bool, String str3, Boolean bool2, String str4, Date date5, String str5, Date date6) {
            return new UIDatiEsecuzioneBonifico(d, d2, date, date2, date3, date4, str, str2, bool, str3, bool2, str4, date5, str5, date6);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                // Compares the fifteen fields in declaration order with null-tolerant equality.
                // Boxed Doubles use Double.equals, which treats NaN as equal to NaN.
                return (obj instanceof UIDatiEsecuzioneBonifico) && Intrinsics.areEqual(this.commissionAmount, ((UIDatiEsecuzioneBonifico) obj).commissionAmount) && Intrinsics.areEqual(this.totalAmount, ((UIDatiEsecuzioneBonifico) obj).totalAmount) && Intrinsics.areEqual(this.debitDate, ((UIDatiEsecuzioneBonifico) obj).debitDate) && Intrinsics.areEqual(this.debitExecutionDate, ((UIDatiEsecuzioneBonifico) obj).debitExecutionDate) && Intrinsics.areEqual(this.valueDate, ((UIDatiEsecuzioneBonifico) obj).valueDate) && Intrinsics.areEqual(this.settlementDate, ((UIDatiEsecuzioneBonifico) obj).settlementDate) && Intrinsics.areEqual(this.bankName, ((UIDatiEsecuzioneBonifico) obj).bankName) && Intrinsics.areEqual(this.branchName, ((UIDatiEsecuzioneBonifico) obj).branchName) && Intrinsics.areEqual(this.revocable, ((UIDatiEsecuzioneBonifico) obj).revocable) && Intrinsics.areEqual(this.operationReference, ((UIDatiEsecuzioneBonifico) obj).operationReference) && Intrinsics.areEqual(this.urgent, ((UIDatiEsecuzioneBonifico) obj).urgent) && Intrinsics.areEqual(this.cro, ((UIDatiEsecuzioneBonifico) obj).cro) && Intrinsics.areEqual(this.insertionTimestamp, ((UIDatiEsecuzioneBonifico) obj).insertionTimestamp) && Intrinsics.areEqual(this.bic, ((UIDatiEsecuzioneBonifico) obj).bic) && Intrinsics.areEqual(this.accountingDate, ((UIDatiEsecuzioneBonifico) obj).accountingDate);
            }
            return true;
        }

        /**
         * Same 31-multiplier fold as the outer class, in equals order, with 0 standing in for each
         * null field.
         */
        public int hashCode() {
            Double d = this.commissionAmount;
            int iHashCode = (d != null ? d.hashCode() : 0) * 31;
            Double d2 = this.totalAmount;
            int iHashCode2 = (iHashCode + (d2 != null ? d2.hashCode() : 0)) * 31;
            Date date = this.debitDate;
            int iHashCode3 = (iHashCode2 + (date != null ? date.hashCode() : 0)) * 31;
            Date date2 = this.debitExecutionDate;
            int iHashCode4 = (iHashCode3 + (date2 != null ? date2.hashCode() : 0)) * 31;
            Date date3 = this.valueDate;
            int iHashCode5 = (iHashCode4 + (date3 != null ? date3.hashCode() : 0)) * 31;
            Date date4 = this.settlementDate;
            int iHashCode6 = (iHashCode5 + (date4 != null ? date4.hashCode() : 0)) * 31;
            String str = this.bankName;
            int iHashCode7 = (iHashCode6 + (str != null ? str.hashCode() : 0)) * 31;
            String str2 = this.branchName;
            int iHashCode8 = (iHashCode7 + (str2 != null ? str2.hashCode() : 0)) * 31;
            Boolean bool = this.revocable;
            int iHashCode9 = (iHashCode8 + (bool != null ? bool.hashCode() : 0)) * 31;
            String str3 = this.operationReference;
            int iHashCode10 = (iHashCode9 + (str3 != null ? str3.hashCode() : 0)) * 31;
            Boolean bool2 = this.urgent;
            int iHashCode11 = (iHashCode10 + (bool2 != null ? bool2.hashCode() : 0)) * 31;
            String str4 = this.cro;
            int iHashCode12 = (iHashCode11 + (str4 != null ? str4.hashCode() : 0)) * 31;
            Date date5 = this.insertionTimestamp;
            int iHashCode13 = (iHashCode12 + (date5 != null ? date5.hashCode() : 0)) * 31;
            String str5 = this.bic;
            int iHashCode14 = (iHashCode13 + (str5 != null ? str5.hashCode() : 0)) * 31;
            Date date6 = this.accountingDate;
            return iHashCode14 + (date6 != null ? date6.hashCode() : 0);
        }

        public String toString() {
            StringBuilder sbA0 = TextHelper.builder("UIDatiEsecuzioneBonifico(importoCommissioni=");
            sbA0.append(this.commissionAmount);
            sbA0.append(", importoTotale=");
            sbA0.append(this.totalAmount);
            sbA0.append(", dataValrenex=");
            sbA0.append(this.debitDate);
            sbA0.append(", dataEsecuzioneValrenex=");
            sbA0.append(this.debitExecutionDate);
            sbA0.append(", dataValuta=");
            sbA0.append(this.valueDate);
            sbA0.append(", dataRegolamento=");
            sbA0.append(this.settlementDate);
            sbA0.append(", denominazioneBanca=");
            sbA0.append(this.bankName);
            sbA0.append(", denominazioneSportello=");
            sbA0.append(this.branchName);
            sbA0.append(", revocabile=");
            sbA0.append(this.revocable);
            sbA0.append(", riferimentoOperazione=");
            sbA0.append(this.operationReference);
            sbA0.append(", urgente=");
            sbA0.append(this.urgent);
            sbA0.append(", cro=");
            sbA0.append(this.cro);
            sbA0.append(", timestampInserimento=");
            sbA0.append(this.insertionTimestamp);
            sbA0.append(", bic=");
            sbA0.append(this.bic);
            sbA0.append(", dataContabile=");
            sbA0.append(this.accountingDate);
            sbA0.append(")");
            return sbA0.toString();
        }

        /**
         * Stores the fifteen values as given, with no null checks, because every field here is
         * optional.
         */
        public UIDatiEsecuzioneBonifico(Double d, Double d2, Date date, Date date2, Date date3, Date date4, String str, String str2, Boolean bool, String str3, Boolean bool2, String str4, Date date5, String str5, Date date6) {
            this.commissionAmount = d;
            this.totalAmount = d2;
            this.debitDate = date;
            this.debitExecutionDate = date2;
            this.valueDate = date3;
            this.settlementDate = date4;
            this.bankName = str;
            this.branchName = str2;
            this.revocable = bool;
            this.operationReference = str3;
            this.urgent = bool2;
            this.cro = str4;
            this.insertionTimestamp = date5;
            this.bic = str5;
            this.accountingDate = date6;
        }

        public UIDatiEsecuzioneBonifico(Double d, Double d2, Date date, Date date2, Date date3, Date date4, String str, String str2, Boolean bool, String str3, Boolean bool2, String str4, Date date5, String str5, Date date6, int i) {
            this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            int i1 = i & 1;
            int i2 = i & 2;
            int i3 = i & 4;
            int i4 = i & 8;
            int i5 = i & 16;
            int i6 = i & 32;
            int i7 = i & 64;
            int i8 = i & 128;
            int i9 = i & 256;
            int i10 = i & 512;
            int i11 = i & 1024;
            int i12 = i & 2048;
            int i13 = i & 4096;
            int i14 = i & 8192;
            int i15 = i & 16384;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Double d = this.commissionAmount;
            if (d != null) {
                // The creator reads an int flag and, when it is nonzero, a double; the null branch
                // leaves only the 0 flag.
                TextHelper.writeFlaggedDouble(parcel, 1, d);
            } else {
                parcel.writeInt(0);
            }
            Double d2 = this.totalAmount;
            if (d2 != null) {
                TextHelper.writeFlaggedDouble(parcel, 1, d2);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeSerializable(this.debitDate);
            parcel.writeSerializable(this.debitExecutionDate);
            parcel.writeSerializable(this.valueDate);
            parcel.writeSerializable(this.settlementDate);
            parcel.writeString(this.bankName);
            parcel.writeString(this.branchName);
            Boolean bool = this.revocable;
            // The creator reads a flag and, when it is set, a second int whose nonzero value means
            // true. So a Boolean takes two ints when present and one when null.
            if (bool != null) {
                TextHelper.writeFlaggedBoolean(parcel, 1, bool);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.operationReference);
            Boolean bool2 = this.urgent;
            if (bool2 != null) {
                TextHelper.writeFlaggedBoolean(parcel, 1, bool2);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.cro);
            parcel.writeSerializable(this.insertionTimestamp);
            parcel.writeString(this.bic);
            parcel.writeSerializable(this.accountingDate);
        }

        public static final class DatiEsecuzioneBonificoParcelCreator implements Parcelable.Creator {
            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // The reads follow the write order: the two flagged Doubles, four dates, the bank
                // and branch names, the flagged revocable, the operation reference, the flagged
                // urgent, cro, the insertion timestamp, the bic and the accounting date.
                return new UIDatiEsecuzioneBonifico(parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(), (Date) parcel.readSerializable(), parcel.readString(), (Date) parcel.readSerializable());
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int i) {
                // Typed array for the platform when it unparcels arrays of this class.
                return new UIDatiEsecuzioneBonifico[i];
            }
        }
    }

    /**
     * Tax data with two nullable strings and one list that is required to be non-null.
     */
    public static final class UIDatiFiscali implements Parcelable {
        public static final Parcelable.Creator<UIDatiFiscali> CREATOR = new DatiFiscaliParcelCreator();

        public final String beneficiary;

        public final String administrator;

        /**
         * Must be non-null: both the copying path and the three-argument constructor reject null
         * here.
         */
        public final List<String> orderers;

        /**
         * Bits 1, 2 and 4 keep beneficiary, administrator and orderers from the source. For
         * example, i = 4 keeps the source list and takes both strings from the arguments; i = 7
         * yields a copy with the same field values.
         */
        public static UIDatiFiscali copy$default(UIDatiFiscali uIDatiFiscali, String str, String str2, List list, int i) {
            if ((i & 1) != 0) {
                str = uIDatiFiscali.beneficiary;
            }
            if ((i & 2) != 0) {
                str2 = uIDatiFiscali.administrator;
            }
            if ((i & 4) != 0) {
                list = uIDatiFiscali.orderers;
            }
            // Runs after the masked reads, so a null source with mask 0 still throws here.
            Objects.requireNonNull(uIDatiFiscali);
            Intrinsics.checkNotNullParameter(list, "ordinanti");
            return new UIDatiFiscali(str, str2, list);
        }

        public UIDatiFiscali() {
            // Mask 7 covers all three fields: beneficiary and administrator are null and orderers
            // is the list built by DateUtils.listOf("").
            this(null, null, null, 7);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                // List equality is element by element, so the ArrayList read back from a parcel
                // equals the original list whenever the elements match, whatever List
                // implementation was stored.
                return (obj instanceof UIDatiFiscali) && Intrinsics.areEqual(this.beneficiary, ((UIDatiFiscali) obj).beneficiary) && Intrinsics.areEqual(this.administrator, ((UIDatiFiscali) obj).administrator) && Intrinsics.areEqual(this.orderers, ((UIDatiFiscali) obj).orderers);
            }
            return true;
        }

        /**
         * Three-field 31-multiplier fold, in equals order, with 0 for a null string.
         */
        public int hashCode() {
            String str = this.beneficiary;
            int iHashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.administrator;
            int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            List<String> list = this.orderers;
            return iHashCode2 + (list != null ? list.hashCode() : 0);
        }

        public String toString() {
            StringBuilder sbA0 = TextHelper.builder("UIDatiFiscali(beneficiario=");
            sbA0.append(this.beneficiary);
            sbA0.append(", amministratore=");
            sbA0.append(this.administrator);
            sbA0.append(", ordinanti=");
            // The list is appended through TextHelper together with the closing parenthesis.
            return TextHelper.appendAndClose(sbA0, this.orderers, ")");
        }

        /**
         * Rejects a null list, because writeToParcel writes it as a string list and equals
         * compares it element by element.
         */
        public UIDatiFiscali(String str, String str2, List<String> list) {
            Intrinsics.checkNotNullParameter(list, "ordinanti");
            this.beneficiary = str;
            this.administrator = str2;
            this.orderers = list;
        }

        public UIDatiFiscali(String str, String str2, List list, int i) {
            this(null, null, (i & 4) != 0 ? DateUtils.listOf("") : null);
            int i1 = i & 1;
            int i2 = i & 2;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.beneficiary);
            parcel.writeString(this.administrator);
            parcel.writeStringList(this.orderers);
        }

        public static final class DatiFiscaliParcelCreator implements Parcelable.Creator {
            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                // createStringArrayList reads back the list written by writeStringList as a new
                // ArrayList; the constructor's null check then applies to it.
                return new UIDatiFiscali(parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int i) {
                return new UIDatiFiscali[i];
            }
        }
    }
}
