/*
 * Models a payment slip for the UI as an immutable parcelable value that reports revocability
 * through Revocable. The full constructor rejects a null dispositiveState or numeroBollettino. The
 * mask constructor substitutes defaults for the selected arguments and then delegates to it. copy
 * builds a new instance from an existing one, taking each field either from that instance or from
 * the matching argument. writeToParcel and Creator.createFromParcel share one field order, with a
 * leading int flag for each nullable field, so any change to one must be made in both.
 */
package it.torralin.hb3.evmera.ui.mav;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.common.UIDispositiveState;
import it.torralin.hb3.evmera.ui.common.UIPaymentData;
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import app.shared.ui.model.common.revocation.Revocable;

import java.util.Objects;

public final class UIMav implements Revocable, Parcelable {
    public static final Parcelable.Creator<UIMav> CREATOR = new Creator();

    /**
     * Nullable; in the parcel it sits behind a flag.
     */
    public final Long id;
    public final double importo;
    public final CDStatoDisposizione state;
    public final UIDispositiveState dispositiveState;
    public final boolean revocabile;
    public final long contoValrenex;
    public final String numeroBollettino;
    public final UIPaymentData uiPaymentData;

    // Each set bit of mask keeps the value of mav; a clear bit takes the argument
    public static UIMav copy(UIMav mav, Long id, double importo, CDStatoDisposizione state,
            UIDispositiveState dispositiveState, boolean revocabile, long contoValrenex, String numeroBollettino,
            UIPaymentData uiPaymentData, int mask) {
        // For example, mask 0xFE keeps every field of mav except id, which comes from the
        // argument.
        Long newId = (mask & 1) != 0 ? mav.id : id;
        double newImporto = (mask & 2) != 0 ? mav.importo : importo;
        CDStatoDisposizione newState = (mask & 4) != 0 ? mav.state : state;
        UIDispositiveState newDispositiveState;
        if ((mask & 8) != 0) {
            newDispositiveState = mav.dispositiveState;
        } else {
            newDispositiveState = dispositiveState;
        }
        // The current value is read through isRevocable, which returns revocabile boxed.
        boolean newRevocabile = (mask & 0x10) != 0 ? mav.isRevocable().booleanValue() : revocabile;
        long newContoValrenex = (mask & 0x20) != 0 ? mav.contoValrenex : contoValrenex;
        String newNumeroBollettino;
        if ((mask & 0x40) != 0) {
            newNumeroBollettino = mav.numeroBollettino;
        } else {
            newNumeroBollettino = numeroBollettino;
        }
        UIPaymentData newPaymentData = (mask & 0x80) != 0 ? mav.uiPaymentData : uiPaymentData;
        Objects.requireNonNull(mav);
        // A null dispositiveState or numeroBollettino, whether taken from mav or from an argument,
        // throws here before any instance is built. The full constructor repeats the same check.
        Intrinsics.checkNotNullParameter(newDispositiveState, "dispositiveState");
        Intrinsics.checkNotNullParameter(newNumeroBollettino, "numeroBollettino");
        return new UIMav(newId, newImporto, newState, newDispositiveState, newRevocabile, newContoValrenex,
                newNumeroBollettino, newPaymentData);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UIMav)) {
            return false;
        }
        UIMav mav = (UIMav) other;
        // importo compares with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, which
        // keeps equals consistent with Double.hashCode. state is an enum and compares by identity.
        return Intrinsics.areEqual(this.id, mav.id)
                && Double.compare(this.importo, mav.importo) == 0
                && this.state == mav.state
                && Intrinsics.areEqual(this.dispositiveState, mav.dispositiveState)
                && isRevocable().booleanValue() == mav.isRevocable().booleanValue()
                && this.contoValrenex == mav.contoValrenex
                && Intrinsics.areEqual(this.numeroBollettino, mav.numeroBollettino)
                && Intrinsics.areEqual(this.uiPaymentData, mav.uiPaymentData);
    }

    @Override
    public int hashCode() {
        Long l = this.id;
        // The fold runs in field order: id, importo, state, dispositiveState, revocable,
        // contoValrenex, numeroBollettino, uiPaymentData. A null field adds 0, and importo and
        // contoValrenex hash through Double.hashCode and Long.hashCode.
        int idHash = (Double.hashCode(this.importo) + ((l == null ? 0 : l.hashCode()) * 31)) * 31;
        CDStatoDisposizione state = this.state;
        UIDispositiveState dispositiveState = this.dispositiveState;
        int stateHash = ((dispositiveState == null ? 0 : dispositiveState.hashCode()) + ((idHash + (state == null ? 0 : state.hashCode())) * 31)) * 31;
        // Revocability adds 1 for true and 0 for false.
        int i = isRevocable().booleanValue() ? 1 : 0;
        int contoHash = (Long.hashCode(this.contoValrenex) + ((stateHash + i) * 31)) * 31;
        String str = this.numeroBollettino;
        UIPaymentData paymentData = this.uiPaymentData;
        return (paymentData == null ? 0 : paymentData.hashCode()) + ((contoHash + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UIMav(id=");
        sb.append(this.id);
        sb.append(", importo=");
        sb.append(this.importo);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", dispositiveState=");
        sb.append(this.dispositiveState);
        sb.append(", revocabile=");
        sb.append(isRevocable());
        sb.append(", contoValrenex=");
        sb.append(this.contoValrenex);
        sb.append(", numeroBollettino=");
        sb.append(this.numeroBollettino);
        sb.append(", uiPaymentData=");
        sb.append(this.uiPaymentData);
        sb.append(')');
        return sb.toString();
    }

    public UIMav() {
        // Mask 255 sets all eight bits. That gives importo 0.0, a default UIDispositiveState built
        // with mask 7, revocabile true, contoValrenex -1 and numeroBollettino "". id, state and
        // uiPaymentData stay null.
        this(null, 0.0, null, null, false, 0L, null, null, 255);
    }

    public UIMav(Long id, double importo, CDStatoDisposizione state, UIDispositiveState dispositiveState, boolean revocabile, long contoValrenex, String numeroBollettino, UIPaymentData uiPaymentData) {
        // Throws for a null dispositiveState or numeroBollettino; the other reference fields
        // accept null.
        Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
        Intrinsics.checkNotNullParameter(numeroBollettino, "numeroBollettino");
        this.id = id;
        this.importo = importo;
        this.state = state;
        this.dispositiveState = dispositiveState;
        this.revocabile = revocabile;
        this.contoValrenex = contoValrenex;
        this.numeroBollettino = numeroBollettino;
        this.uiPaymentData = uiPaymentData;
    }

    // Each set bit of mask selects a default value; id, state and uiPaymentData default to null
    public UIMav(Long id, double importo, CDStatoDisposizione state, UIDispositiveState dispositiveState,
            boolean revocabile, long contoValrenex, String numeroBollettino, UIPaymentData uiPaymentData, int mask) {
        // For example, mask 0x30 forces revocabile to true and contoValrenex to -1, and passes
        // every other argument through unchanged.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? 0.0 : importo, (mask & 4) != 0 ? null : state,
                (mask & 8) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState,
                (mask & 0x10) != 0 ? true : revocabile, (mask & 0x20) != 0 ? -1L : contoValrenex,
                (mask & 0x40) != 0 ? "" : numeroBollettino, (mask & 0x80) != 0 ? null : uiPaymentData);
        int idDefault = mask & 1;
        int stateDefault = mask & 4;
        int paymentDataDefault = mask & 0x80;
    }

    /**
     * Backs the Revocable interface. equals, hashCode, toString and copy read revocabile through
     * this method, while writeToParcel reads the field directly.
     */
    @Override
    public Boolean isRevocable() {
        return Boolean.valueOf(this.revocabile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<UIMav> {
        @Override
        public UIMav createFromParcel(Parcel parcel) {
            CDStatoDisposizione state;
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The order of the reads mirrors writeToParcel: a flagged id, importo, a flagged state
            // name, dispositiveState, revocabile, contoValrenex, numeroBollettino, then a flagged
            // uiPaymentData.
            Long id = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
            double importo = parcel.readDouble();
            if (parcel.readInt() != 0) {
                // valueOf takes the constant name written by writeToParcel. A name that matches no
                // constant throws IllegalArgumentException.
                state = CDStatoDisposizione.valueOf(parcel.readString());
            } else {
                state = null;
            }
            // Constructor arguments evaluate left to right. UIDispositiveState therefore reads its
            // own data from the parcel before revocabile, contoValrenex and numeroBollettino are
            // read, and the payment-data flag is read last.
            return new UIMav(id, importo, state, UIDispositiveState.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readLong(), parcel.readString(), parcel.readInt() != 0 ? UIPaymentData.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public UIMav[] newArray(int i) {
            return new UIMav[i];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long l = this.id;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeDouble(this.importo);
        CDStatoDisposizione state = this.state;
        if (state != null) {
            parcel.writeInt(1);
            parcel.writeString(state.name());
        } else {
            parcel.writeInt(0);
        }
        // Written with no flag, because the constructor keeps dispositiveState non-null; the
        // reader calls UIDispositiveState.CREATOR directly at this position.
        this.dispositiveState.writeToParcel(parcel, 0);
        parcel.writeInt(this.revocabile ? 1 : 0);
        parcel.writeLong(this.contoValrenex);
        parcel.writeString(this.numeroBollettino);
        UIPaymentData paymentData = this.uiPaymentData;
        if (paymentData != null) {
            parcel.writeInt(1);
            paymentData.writeToParcel(parcel, 0);
            // Returns early so the 0 flag meant for a null uiPaymentData is not also written.
            return;
        }
        parcel.writeInt(0);
    }
}
