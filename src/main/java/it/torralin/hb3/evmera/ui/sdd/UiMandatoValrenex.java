/*
 * Holds a row with a Long id, a date string, a CDMandatoSDD.CDStatoSDD status, three CharSequence
 * texts and an expanded flag, all public and mutable, as a Parcelable with field-based equals,
 * hashCode and toString. The parcel layout is the id flag and long, the date, the status flag and
 * enum name, the translated status, the title, the expanded int, and the last text;
 * UiMandatoValrenexCreator reads them back in that exact order. CharSequence fields go through
 * TextUtils so their text, with any spans TextUtils supports, survives the trip.
 */
package it.torralin.hb3.evmera.ui.sdd;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.sdd.CDMandatoSDD;

public final class UiMandatoValrenex implements Parcelable {

    public static final Parcelable.Creator<UiMandatoValrenex> CREATOR = new UiMandatoValrenexCreator();

    public static final class UiMandatoValrenexCreator implements Parcelable.Creator<UiMandatoValrenex> {
        @Override // android.os.Parcelable.Creator
        public UiMandatoValrenex createFromParcel(Parcel parcel) {
            CDMandatoSDD.CDStatoSDD status;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A non-zero flag means the id follows as a long; with flag 0 no long is read and the
            // id stays null.
            Long id = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
            String date = parcel.readString();
            // The status is present only when its flag is non-zero, and the name read next must
            // match a CDStatoSDD constant or Enum.valueOf throws.
            if (parcel.readInt() != 0) {
                status = Enum.valueOf(CDMandatoSDD.CDStatoSDD.class, parcel.readString());
            } else {
                status = null;
            }
            // One creator reads all three CharSequence fields. The boolean sits between the title
            // and the last text, so this read order must mirror writeToParcel step by step.
            Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
            CharSequence statusTranslated = creator.createFromParcel(parcel);
            CharSequence title = creator.createFromParcel(parcel);
            boolean isExpanded = parcel.readInt() != 0;
            CharSequence detailCtaTranslated = creator.createFromParcel(parcel);
            return new UiMandatoValrenex(id, date, status, statusTranslated, title, isExpanded, detailCtaTranslated);
        }

        @Override // android.os.Parcelable.Creator
        public UiMandatoValrenex[] newArray(int size) {
            return new UiMandatoValrenex[size];
        }
    }

    /**
     * The fields are public and non-final, so callers can change a row in place, for example by
     * toggling isExpanded. equals and hashCode read the current values, so a row's hash changes
     * with them.
     */
    public Long id;
    public String date;
    public CDMandatoSDD.CDStatoSDD status;
    public CharSequence status_translated;
    public CharSequence title;
    public boolean isExpanded;
    public CharSequence valrenexDetailCtaTranslated;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UiMandatoValrenex) {
                UiMandatoValrenex uiMandatoValrenex = (UiMandatoValrenex) obj;
                if (Intrinsics.areEqual(this.id, uiMandatoValrenex.id) && Intrinsics.areEqual(this.date, uiMandatoValrenex.date) && Intrinsics.areEqual(this.status, uiMandatoValrenex.status) && Intrinsics.areEqual(this.status_translated, uiMandatoValrenex.status_translated) && Intrinsics.areEqual(this.title, uiMandatoValrenex.title) && this.isExpanded == uiMandatoValrenex.isExpanded && Intrinsics.areEqual(this.valrenexDetailCtaTranslated, uiMandatoValrenex.valrenexDetailCtaTranslated)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Long id = this.id;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String date = this.date;
        int hashCode2 = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        CDMandatoSDD.CDStatoSDD status = this.status;
        int hashCode3 = (hashCode2 + (status != null ? status.hashCode() : 0)) * 31;
        CharSequence statusTranslated = this.status_translated;
        int hashCode4 = (hashCode3 + (statusTranslated != null ? statusTranslated.hashCode() : 0)) * 31;
        CharSequence title = this.title;
        int hashCode5 = (hashCode4 + (title != null ? title.hashCode() : 0)) * 31;
        // Example: with only isExpanded true and everything else null, hashCode6 is (0+1)*31 = 31,
        // and the result is 31.
        int hashCode6 = (hashCode5 + (this.isExpanded ? 1 : 0)) * 31;
        CharSequence detailCtaTranslated = this.valrenexDetailCtaTranslated;
        return hashCode6 + (detailCtaTranslated != null ? detailCtaTranslated.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("UiMandatoValrenex(id=");
        builder.append(this.id);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", status_translated=");
        builder.append(this.status_translated);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", isExpanded=");
        builder.append(this.isExpanded);
        builder.append(", valrenexDetailCtaTranslated=");
        return TextHelper.finishWithCharSequence(builder, this.valrenexDetailCtaTranslated, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long l = this.id;
        if (l != null) {
            TextHelper.writePresentLong(parcel, 1, l);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.date);
        CDMandatoSDD.CDStatoSDD status = this.status;
        if (status != null) {
            // The status is written as its name after a 1 flag; a null status writes only 0, which
            // the creator reads as absent.
            parcel.writeInt(1);
            parcel.writeString(status.name());
        } else {
            parcel.writeInt(0);
        }
        // TextUtils.writeToParcel accepts a null CharSequence, and CHAR_SEQUENCE_CREATOR then
        // returns null, so these three texts need no separate presence flag.
        TextUtils.writeToParcel(this.status_translated, parcel, 0);
        TextUtils.writeToParcel(this.title, parcel, 0);
        parcel.writeInt(this.isExpanded ? 1 : 0);
        TextUtils.writeToParcel(this.valrenexDetailCtaTranslated, parcel, 0);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public UiMandatoValrenex(Long id, String date, CDMandatoSDD.CDStatoSDD status, CharSequence status_translated, CharSequence title, boolean isExpanded, CharSequence valrenexDetailCtaTranslated) {
        this.id = id;
        this.date = date;
        this.status = status;
        this.status_translated = status_translated;
        this.title = title;
        this.isExpanded = isExpanded;
        this.valrenexDetailCtaTranslated = valrenexDetailCtaTranslated;
    }

    // isExpanded falls back to false when its bit (0x20) is set in the mask
    public UiMandatoValrenex(Long id, String date, CDMandatoSDD.CDStatoSDD status, CharSequence status_translated, CharSequence title, boolean isExpanded, CharSequence valrenexDetailCtaTranslated, int mask) {
        // Example: mask 32 with isExpanded true stores false, while mask 0, or any mask without
        // bit 32, keeps the argument. Every other field is stored as passed whatever the mask.
        isExpanded = (mask & 32) != 0 ? false : isExpanded;
        this.id = id;
        this.date = date;
        this.status = status;
        this.status_translated = status_translated;
        this.title = title;
        this.isExpanded = isExpanded;
        this.valrenexDetailCtaTranslated = valrenexDetailCtaTranslated;
    }
}
