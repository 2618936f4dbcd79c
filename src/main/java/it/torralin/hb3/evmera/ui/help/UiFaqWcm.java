/*
 * Immutable value for one help entry: title, text and function, an optional not-found flag and
 * message id, and language, image, image name, content type, link and attachment strings. All of
 * these may be null. Equality and hashing cover all eleven fields. writeToParcel and the nested
 * Creator share one positional layout in which notFound and messageId each carry a leading
 * presence int, so the two must be edited together.
 */
package it.torralin.hb3.evmera.ui.help;

import android.os.Parcel;
import android.os.Parcelable;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is public and final and may be null; nothing is validated on construction.
 */
public final class UiFaqWcm implements Parcelable {
    public final String linkUrl;
    public final String language;
    public final String imageName;
    public final String contentType;
    public final String image;
    public final String function;
    public final Boolean notFound;
    public final Integer messageId;
    public final String attachmentId;
    public final String title;
    public final String text;

    /**
     * Android locates this static field by the name CREATOR when rebuilding instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<UiFaqWcm> CREATOR = new Creator();

    public UiFaqWcm() {
        // Builds an entry with every field null; it equals any other all-null instance.
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Argument order differs from field declaration order. The parcel write/read and toString
     * follow this constructor order, with title first and attachmentId last.
     */
    public UiFaqWcm(String title, String text, String function, Boolean notFound, Integer messageId, String language, String image, String imageName, String contentType, String linkUrl, String attachmentId) {
        this.title = title;
        this.text = text;
        this.function = function;
        this.notFound = notFound;
        this.messageId = messageId;
        this.language = language;
        this.image = image;
        this.imageName = imageName;
        this.contentType = contentType;
        this.linkUrl = linkUrl;
        this.attachmentId = attachmentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UiFaqWcm) {
                UiFaqWcm wcm = (UiFaqWcm)other;
                // Every field is compared with Intrinsics.areEqual, so two nulls match and
                // non-null values use equals; a null notFound is therefore not equal to false.
                if (Intrinsics.areEqual(this.title, wcm.title) && Intrinsics.areEqual(this.text, wcm.text) && Intrinsics.areEqual(this.function, wcm.function) && Intrinsics.areEqual(this.notFound, wcm.notFound) && Intrinsics.areEqual(this.messageId, wcm.messageId) && Intrinsics.areEqual(this.language, wcm.language) && Intrinsics.areEqual(this.image, wcm.image) && Intrinsics.areEqual(this.imageName, wcm.imageName) && Intrinsics.areEqual(this.contentType, wcm.contentType) && Intrinsics.areEqual(this.linkUrl, wcm.linkUrl) && Intrinsics.areEqual(this.attachmentId, wcm.attachmentId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, adding 0 for each null. For
        // example, title "a" with every other field null gives 97 multiplied by 31 ten times,
        // wrapping on int overflow.
        String value = this.title;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.text;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.function;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        Boolean notFound = this.notFound;
        result = (result + (notFound != null ? notFound.hashCode() : 0)) * 31;
        Integer messageId = this.messageId;
        result = (result + (messageId != null ? messageId.hashCode() : 0)) * 31;
        value = this.language;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.image;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.imageName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.contentType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.linkUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.attachmentId;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Most labels are Italian (titolo, testo, funzione, nonTrovato and so on) rather than the
        // field names; contentType and linkUrl keep their own names.
        builder.append("UiFaqWcm(titolo=").append(this.title).append(", testo=").append(this.text).append(", funzione=").append(this.function).append(", nonTrovato=").append(this.notFound).append(", messaggioId=").append(this.messageId).append(", lingua=").append(this.language).append(", immagine=").append(this.image).append(", nomeImmagine=").append(this.imageName).append(", contentType=").append(this.contentType).append(", linkUrl=").append(this.linkUrl).append(", idAllegato=").append(this.attachmentId).append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write sequence is the wire format the Creator replays; reordering it without the
        // same change there shifts every later field.
        parcel.writeString(this.title);
        parcel.writeString(this.text);
        parcel.writeString(this.function);
        // a null value is written as a single 0 flag
        Boolean notFound = this.notFound;
        if (notFound != null) {
            // The reader expects a nonzero flag and then an int that it turns back into a Boolean
            // by comparing it with 0, so this branch must supply a nonzero flag followed by the
            // value.
            TextHelper.writeBooleanValue(parcel, 1, notFound);
        } else {
            parcel.writeInt(0);
        }

        Integer messageId = this.messageId;
        if (messageId != null) {
            // A null id yields only the 0 flag, and the reader then skips its second read.
            TextHelper.writeIntegerValue(parcel, 1, messageId);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.language);
        parcel.writeString(this.image);
        parcel.writeString(this.imageName);
        parcel.writeString(this.contentType);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.attachmentId);
    }

    /**
     * Reads positionally in left-to-right argument order. For notFound, a flag of 0 gives null; a
     * flag of 1 followed by 0 gives false, and followed by any other int gives true.
     */
    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new UiFaqWcm(
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt()!= 0 ? in.readInt()!= 0 : null,
                    in.readInt() != 0 ? in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new UiFaqWcm[size];
        }
    }
}
