/*
 * Carries one-time-password state for a login screen as an immutable parcelable value: the code,
 * its remaining and maximum time, a pin, and whether biometrics are available. writeToParcel and
 * Creator.createFromParcel agree on one layout. In it, each nullable Integer is preceded by an int
 * flag, written as 1 and then the value, or as a lone 0, and the boolean travels as an int.
 * equals, hashCode and toString cover all five fields.
 */
package it.torralin.hb3.evmera.ui.login;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UIOtp implements Parcelable {
    public static final Parcelable.Creator<UIOtp> CREATOR = new Creator();

    public final String otp;
    public final Integer timeRemaining;
    public final Integer timeMax;
    public final String pin;
    public final boolean hasBiometrics;

    public UIOtp() {
        // Mask 31 sets all five bits, so every field takes its default: null for the strings and
        // Integers and false for hasBiometrics.
        this(null, null, null, null, false, 31);
    }

    public UIOtp(String otp, Integer timeRemaining, Integer timeMax, String pin, boolean hasBiometrics) {
        this.otp = otp;
        this.timeRemaining = timeRemaining;
        this.timeMax = timeMax;
        this.pin = pin;
        this.hasBiometrics = hasBiometrics;
    }

    // Each set bit of mask selects the default value of a parameter; timeMax is always null here
    public UIOtp(String otp, Integer timeRemaining, Integer timeMax, String pin, boolean hasBiometrics, int mask) {
        this((mask & 1) != 0 ? null : otp, (mask & 2) != 0 ? null : timeRemaining, null,
                (mask & 8) != 0 ? null : pin, (mask & 0x10) != 0 ? false : hasBiometrics);
        int timeMaxDefault = mask & 4;
    }

    public static final class Creator implements Parcelable.Creator<UIOtp> {
        @Override
        public UIOtp createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments evaluate left to right, so each flag read comes before its value read.
            // When a flag is 0, no value int is consumed, which matches the lone 0 written for a
            // null Integer.
            return new UIOtp(parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public UIOtp[] newArray(int i) {
            return new UIOtp[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.otp);
        Integer remaining = this.timeRemaining;
        // For example, timeRemaining 5 writes 1 and then 5, while null writes only 0.
        if (remaining != null) {
            parcel.writeInt(1);
            parcel.writeInt(remaining.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer max = this.timeMax;
        if (max != null) {
            parcel.writeInt(1);
            parcel.writeInt(max.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.pin);
        parcel.writeInt(this.hasBiometrics ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UIOtp)) {
            return false;
        }
        UIOtp other = (UIOtp) obj;
        // The Integers compare by value through areEqual, so two separately boxed equal counts
        // still match.
        return Intrinsics.areEqual(this.otp, other.otp) && Intrinsics.areEqual(this.timeRemaining, other.timeRemaining) && Intrinsics.areEqual(this.timeMax, other.timeMax) && Intrinsics.areEqual(this.pin, other.pin) && this.hasBiometrics == other.hasBiometrics;
    }

    @Override
    public int hashCode() {
        String otp = this.otp;
        int i = 0;
        int otpHash = (otp == null ? 0 : otp.hashCode()) * 31;
        Integer remaining = this.timeRemaining;
        int remainingHash = (otpHash + (remaining == null ? 0 : remaining.hashCode())) * 31;
        Integer max = this.timeMax;
        int maxHash = (remainingHash + (max == null ? 0 : max.hashCode())) * 31;
        String pin = this.pin;
        if (pin != null) {
            i = pin.hashCode();
        }
        int pinHash = (maxHash + i) * 31;
        int biometrics = this.hasBiometrics ? 1 : 0;
        // Adds 1 for true and 0 for false. That completes the fold ((((h(otp)*31 +
        // h(timeRemaining))*31 + h(timeMax))*31 + h(pin))*31 + flag, where a null field adds 0.
        return pinHash + (biometrics != 0 ? 1 : biometrics);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UIOtp(otp=");
        sb.append(this.otp);
        sb.append(", timeRemaining=");
        sb.append(this.timeRemaining);
        sb.append(", timeMax=");
        sb.append(this.timeMax);
        sb.append(", pin=");
        sb.append(this.pin);
        sb.append(", hasBiometrics=");
        sb.append(this.hasBiometrics);
        sb.append(')');
        return sb.toString();
    }
}
