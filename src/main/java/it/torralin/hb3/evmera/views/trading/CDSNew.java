package it.torralin.hb3.evmera.views.trading;

import android.os.Parcel;
import android.os.Parcelable;

import ba.y.c.m;

import f7.w.c.j;

/**
 * Immutable news entry carried in a Parcel as four strings, any of which may be null.
 */
public final class CDSNew implements Parcelable {

    /**
     * b looks at id alone. a also looks at valueDate, title and content.
     */
    public static final m.e<CDSNew> diffCallback = new m.e<CDSNew>() {
        @Override
        public boolean a(CDSNew oldItem, CDSNew newItem) {
            j.g(oldItem, "oldItem");
            j.g(newItem, "newItem");
            return j.c(oldItem.id, newItem.id) && j.c(oldItem.valueDate, newItem.valueDate) && j.c(oldItem.title, newItem.title) && j.c(oldItem.content, newItem.content);
        }

        @Override
        public boolean b(CDSNew oldItem, CDSNew newItem) {
            j.g(oldItem, "oldItem");
            j.g(newItem, "newItem");
            return j.c(oldItem.id, newItem.id);
        }
    };

    public static final Parcelable.Creator<CDSNew> CREATOR = new Creator();
    public final String id;
    public final String valueDate;
    public final String title;
    public final String content;

    public CDSNew(String id, String valueDate, String title, String content) {
        this.id = id;
        this.valueDate = valueDate;
        this.title = title;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CDSNew)
                && j.c(this.id, ((CDSNew) other).id)
                && j.c(this.valueDate, ((CDSNew) other).valueDate)
                && j.c(this.title, ((CDSNew) other).title)
                && j.c(this.content, ((CDSNew) other).content);
    }

    @Override
    public int hashCode() {
        // Null fields add 0. Example: with only id "a" set, the result is 97·31³ = 2,889,727.
        String str = this.id;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.valueDate;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.title;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.content;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDSNew(id=").append(this.id);
        sb.append(", valueDate=").append(this.valueDate);
        sb.append(", title=").append(this.title);
        sb.append(", content=").append(this.content);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        j.g(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.valueDate);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
    }

    public static final class Creator implements Parcelable.Creator<CDSNew> {

        @Override
        public CDSNew createFromParcel(Parcel parcel) {
            j.g(parcel, "in");
            return new CDSNew(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public CDSNew[] newArray(int i) {
            return new CDSNew[i];
        }
    }
}
