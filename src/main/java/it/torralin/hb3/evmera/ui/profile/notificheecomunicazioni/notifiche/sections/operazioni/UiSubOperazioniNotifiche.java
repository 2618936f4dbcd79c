/*
 * Holds one notification row with separate SMS and mail choices: a label for each channel, mutable
 * selection flags and nullable enabled flags. It also carries an optional integer restId and the
 * funzioneSmsAlert string, which DIFF_CALLBACK uses as the row key. writeToParcel and CREATOR use
 * one order: label, restId with its presence flag, the three strings, the two selection flags,
 * then each Boolean with its own presence flag. UiOperazioneNotifiche embeds this layout for every
 * child, so changing it shifts the parent's parcel as well. equals and hashCode cover all nine
 * fields, while the content check covers five.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.operazioni;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class UiSubOperazioniNotifiche implements Parcelable {
    public final String label;
    public final Integer restId;
    public final String funzioneSmsAlert;
    public final String smsLabel;
    public final String mailLabel;
    /**
     * The two selection flags are the only mutable fields. They feed equals, hashCode and
     * areContentsTheSame, so toggling one makes DiffUtil see this row and its parent group as
     * changed.
     */
    public boolean smsIsSelected;
    public boolean mailIsSelected;
    /**
     * Boxed, so null stays distinct from false; the parcel format keeps all three states apart.
     */
    public final Boolean smsIsEnabled;
    public final Boolean mailIsEnabled;

    /**
     * Rows are identified by funzioneSmsAlert, not by restId or label. Content compares label,
     * restId, funzioneSmsAlert and both selection flags. smsLabel, mailLabel and the enabled flags
     * are not compared, so a change in only those fields produces no change for the row in
     * DiffUtil.
     */
    public static final DiffUtil.ItemCallback<UiSubOperazioniNotifiche> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiSubOperazioniNotifiche>() {
        @Override
        public boolean areContentsTheSame(UiSubOperazioniNotifiche oldItem, UiSubOperazioniNotifiche newItem) {
            return Intrinsics.areEqual(oldItem.label, newItem.label)
                    && Intrinsics.areEqual(oldItem.restId, newItem.restId)
                    && oldItem.smsIsSelected == newItem.smsIsSelected
                    && Intrinsics.areEqual(oldItem.funzioneSmsAlert, newItem.funzioneSmsAlert)
                    && oldItem.mailIsSelected == newItem.mailIsSelected;
        }

        @Override
        public boolean areItemsTheSame(UiSubOperazioniNotifiche oldItem, UiSubOperazioniNotifiche newItem) {
            return Intrinsics.areEqual(oldItem.funzioneSmsAlert, newItem.funzioneSmsAlert);
        }
    };

    /**
     * Stores every argument as given, with no checks; restId and both enabled flags may be null
     * and stay null.
     */
    public UiSubOperazioniNotifiche(String label, Integer restId,
                                    String funzioneSmsAlert, String smsLabel, String mailLabel,
                                    boolean smsIsSelected, boolean mailIsSelected,
                                    Boolean smsIsEnabled, Boolean mailIsEnabled) {
        this.label = label;
        this.restId = restId;
        this.funzioneSmsAlert = funzioneSmsAlert;
        this.smsLabel = smsLabel;
        this.mailLabel = mailLabel;
        this.smsIsSelected = smsIsSelected;
        this.mailIsSelected = mailIsSelected;
        this.smsIsEnabled = smsIsEnabled;
        this.mailIsEnabled = mailIsEnabled;
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Each nullable non-String field goes out as a presence int, followed by its value only when
     * present. Strings use writeString, which records null on its own.
     */
    public void writeToParcel(Parcel parcel, int arg) {
        parcel.writeString(this.label);
        if (this.restId != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.restId);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.funzioneSmsAlert);
        parcel.writeString(this.smsLabel);
        parcel.writeString(this.mailLabel);
        parcel.writeInt(this.smsIsSelected ? 1 : 0);
        parcel.writeInt(this.mailIsSelected ? 1 : 0);
        // The three states become distinct sequences: null writes 0, TRUE writes 1 then 1, and
        // FALSE writes 1 then 0.
        if (this.smsIsEnabled != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.smsIsEnabled ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.mailIsEnabled != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.mailIsEnabled ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UiSubOperazioniNotifiche)) return false;
        UiSubOperazioniNotifiche that = (UiSubOperazioniNotifiche) o;
        return Intrinsics.areEqual(this.label, that.label)
                && Intrinsics.areEqual(this.restId, that.restId)
                && Intrinsics.areEqual(this.funzioneSmsAlert, that.funzioneSmsAlert)
                && Intrinsics.areEqual(this.smsLabel, that.smsLabel)
                && Intrinsics.areEqual(this.mailLabel, that.mailLabel)
                && this.smsIsSelected == that.smsIsSelected
                && this.mailIsSelected == that.mailIsSelected
                && Intrinsics.areEqual(this.smsIsEnabled, that.smsIsEnabled)
                && Intrinsics.areEqual(this.mailIsEnabled, that.mailIsEnabled);
    }

    /**
     * A 31-based hash over all nine fields in the same order as equals; null references and false
     * flags contribute 0.
     */
    @Override
    public int hashCode() {
        int result = this.label != null ? this.label.hashCode() : 0;
        result = 31 * result + (this.restId != null ? this.restId.hashCode() : 0);
        result = 31 * result + (this.funzioneSmsAlert != null ? this.funzioneSmsAlert.hashCode() : 0);
        result = 31 * result + (this.smsLabel != null ? this.smsLabel.hashCode() : 0);
        result = 31 * result + (this.mailLabel != null ? this.mailLabel.hashCode() : 0);
        result = 31 * result + (this.smsIsSelected ? 1 : 0);
        result = 31 * result + (this.mailIsSelected ? 1 : 0);
        result = 31 * result + (this.smsIsEnabled != null ? this.smsIsEnabled.hashCode() : 0);
        result = 31 * result + (this.mailIsEnabled != null ? this.mailIsEnabled.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UiSubOperazioniNotifiche(" +
                "label=" + label + ", " +
                "restId=" + restId + ", " +
                "funzioneSmsAlert=" + funzioneSmsAlert + ", " +
                "smsLabel=" + smsLabel + ", " +
                "mailLabel=" + mailLabel + ", " +
                "smsIsSelected=" + smsIsSelected + ", " +
                "mailIsSelected=" + mailIsSelected + ", " +
                "smsIsEnabled=" + smsIsEnabled + ", " +
                "mailIsEnabled=" + mailIsEnabled +
                ")";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a single extra or missing read
     * would misalign every later field.
     */
    public static final Creator<UiSubOperazioniNotifiche> CREATOR = new Creator<UiSubOperazioniNotifiche>() {
        public UiSubOperazioniNotifiche createFromParcel(Parcel parcel) {
            String label = parcel.readString();
            // A null restId uses one int from the parcel and a present one uses two, because the
            // value is read only after a nonzero flag.
            Integer restId = parcel.readInt() != 0 ? parcel.readInt() : null;
            String funzioneSmsAlert = parcel.readString();
            String smsLabel = parcel.readString();
            String mailLabel = parcel.readString();
            boolean smsIsSelected = parcel.readInt() != 0;
            boolean mailIsSelected = parcel.readInt() != 0;
            // Each Boolean reads its flag, then one more int only when the flag is nonzero. For
            // example, the sequence 1, 0 yields FALSE and a lone 0 yields null.
            Boolean smsIsEnabled = parcel.readInt() != 0 ? parcel.readInt() != 0 : null;
            Boolean mailIsEnabled = parcel.readInt() != 0 ? parcel.readInt() != 0 : null;
            return new UiSubOperazioniNotifiche(label, restId,
                    funzioneSmsAlert, smsLabel, mailLabel,
                    smsIsSelected, mailIsSelected,
                    smsIsEnabled, mailIsEnabled);
        }

        public UiSubOperazioniNotifiche[] newArray(int size) {
            return new UiSubOperazioniNotifiche[size];
        }
    };
}
