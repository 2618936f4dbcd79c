/*
 * Describes the outcome of a disposition's authorization as a Parcelable: an optional state enum,
 * an optional message and a revocation flag. The constructors funnel into the three-argument one,
 * either by defaulting the flag to false or by resolving a bit mask of defaulted parameters.
 * writeToParcel writes a presence marker before the state, and DispositiveStateCreator reads that
 * marker to decide whether a state name follows before it reads the message and the flag in the
 * same order.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato;

public final class UIDispositiveState implements Parcelable {
    public final CDStato authState;
    public final String message;
    public final boolean isRevoca;

    public static final Parcelable.Creator<UIDispositiveState> CREATOR = new DispositiveStateCreator();

    public UIDispositiveState() {
        // Mask 7 sets bits 1, 2 and 4, so authState and message become null and isRevoca becomes
        // false; the arguments passed alongside are ignored.
        this(null, null, false,7);
    }

    /** The state of a disposition that is not a revocation. */
    public UIDispositiveState(CDStato authState, String message) {
        this(authState, message, false);
    }

    public UIDispositiveState(CDStato authState, String message, boolean isRevoca) {
        this.authState = authState;
        this.message = message;
        this.isRevoca = isRevoca;
    }

    // Default-arguments constructor: each bit of i marks a parameter that takes its default.
    public UIDispositiveState(CDStato authState, String message, boolean isRevoca, int i) {
        // For example, i = 2 keeps authState and isRevoca as passed and replaces only message with
        // null.
        this(
                (i & 1) != 0 ? null : authState,
                (i & 2) != 0 ? null : message,
                (i & 4) != 0 ? false : isRevoca);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true for the same reference; otherwise the other object must be of this type
        // with a matching state, message and flag, where nulls compare equal to nulls.
        if (this != other) {
            if (other instanceof UIDispositiveState) {
                UIDispositiveState state = (UIDispositiveState) other;
                if (Intrinsics.areEqual(this.authState, state.authState)
                        && Intrinsics.areEqual(this.message, state.message)
                        && this.isRevoca == state.isRevoca) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CDStato authState = this.authState;
        // Builds (stateHash * 31 + messageHash) * 31 + flag, where null fields contribute 0 and
        // the flag contributes 1 or 0; an instance from the no-argument constructor hashes to 0,
        // and one that differs only by isRevoca being true hashes to 1.
        int hashCode = (authState != null ? authState.hashCode() : 0) * 31;
        String message = this.message;
        int withMessage = (hashCode + (message != null ? message.hashCode() : 0)) * 31;

        int revocaHash;
        boolean revoca = this.isRevoca;
        if (revoca) {
            revocaHash = 1;
        } else {
            revocaHash = revoca ? 1 : 0;
        }

        return withMessage + revocaHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UIDispositiveState(authState=");
        builder.append(this.authState);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", isRevoca=");
        builder.append(this.isRevoca);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        CDStato authState = this.authState;
        // A null state cannot be written by name, so an int marker (1 for present, 0 for absent)
        // comes first and the name is written only when the state is present.
        if (authState != null) {
            parcel.writeInt(1);
            parcel.writeString(authState.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.message);
        // The flag is stored as the int 1 or 0 and is read back with != 0.
        parcel.writeInt(this.isRevoca ? 1 : 0);
    }

    public static final class DispositiveStateCreator implements Parcelable.Creator<UIDispositiveState> {
        @Override
        public UIDispositiveState createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The marker decides the layout: when it is 0 no name was written, so the next string
            // is already the message; reading a name here unconditionally would misalign every
            // later read.
            if (!(in.readInt() != 0)) {
                return new UIDispositiveState(null, in.readString(), in.readInt() != 0);
            }
            // Left-to-right evaluation reads the state name, then the message, then the flag int;
            // a name with no matching CDStato constant makes valueOf throw.
            return new UIDispositiveState(CDStato.valueOf(in.readString()), in.readString(), in.readInt() != 0);
        }

        @Override
        public UIDispositiveState[] newArray(int size) {
            return new UIDispositiveState[size];
        }
    }

    /** Whether the outcome is a revocation's (the result screens' name). */
    public boolean isRevoke() { return isRevoca; }
}
