/*
 * Holds one category's figures as an immutable value that Android can write to and rebuild from a
 * Parcel: an int id, a name, three doubles for the spent amount, percentage and outcome, and a
 * BilancioFilter. The constructor refuses a null name or filter, so every instance carries both.
 * equals and hashCode take all six fields into account, and the doubles are compared through
 * Double.compare. writeToParcel and Creator.createFromParcel share one layout: the int, then the
 * string, then the three doubles in declaration order, then the filter's own data.
 */
package it.torralin.hb3.evmera.ui.bilancio.category;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter;

public final class BilancioCategoryParam implements Parcelable {
    public final int categoryId;
    public final String name;
    public final double spentValue;
    public final double perc;
    public final double outcome;
    public final BilancioFilter bilancioFilter;
    /**
     * Android finds this static field by name when unparcelling, and the nested Creator does the
     * work.
     */
    public static final Parcelable.Creator<BilancioCategoryParam> CREATOR = new BilancioCategoryParam.Creator();

    public BilancioCategoryParam(int categoryId,
                                 String name,
                                 double spentValue,
                                 double perc,
                                 double outcome,
                                 BilancioFilter bilancioFilter) {
        // Both checks throw before any field is assigned. The int and the three doubles take any
        // value, NaN and negatives included, because nothing here bounds them.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bilancioFilter, "bilancioFilter");

        this.categoryId = categoryId;
        this.name = name;
        this.spentValue = spentValue;
        this.perc = perc;
        this.outcome = outcome;
        this.bilancioFilter = bilancioFilter;
    }

    // The names the category's screen reads them by: its title, what it spent, the total of the outcomes,
    // its share of them, the category (the period of the budget's detail) and the filter.
    public String getTitle() {
        return name;
    }

    public double getTotalSpent() {
        return spentValue;
    }

    public double getTotal() {
        return outcome;
    }

    public double getPercentage() {
        return perc;
    }

    public int getPeriodId() {
        return categoryId;
    }

    public BilancioFilter getFilter() {
        return bilancioFilter;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BilancioCategoryParam) {
                BilancioCategoryParam param = (BilancioCategoryParam)o;
                // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which
                // keeps equals consistent with the Double.hashCode values used in hashCode.
                if (this.categoryId == param.categoryId && Intrinsics.areEqual(this.name, param.name) && Double.compare(this.spentValue, param.spentValue) == 0 && Double.compare(this.perc, param.perc) == 0 && Double.compare(this.outcome, param.outcome) == 0 && Intrinsics.areEqual(this.bilancioFilter, param.bilancioFilter)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Folds the fields in declaration order and multiplies by 31 before each next hash is
        // added. For example, categoryId 3 starts the fold at 3 * 31 = 93 before the name's hash
        // joins it.
        int result = this.categoryId;
        String name = this.name;
        int hash = result * 31;
        int nameHash;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }

        int withName = hash + nameHash;
        hash = ((withName * 31 + Double.hashCode(this.spentValue)) * 31 + Double.hashCode(this.perc)) * 31;
        double outcome = this.outcome;
        int withOutcome = hash + Double.hashCode(outcome);
        BilancioFilter bilancioFilter = this.bilancioFilter;
        if (bilancioFilter != null) {
            result = bilancioFilter.hashCode();
        } else {
            result = 0;
        }

        // The filter's hash is added last with no trailing multiply, and any int overflow along
        // the way simply wraps.
        return withOutcome * 31 + result;
    }

    public String toString() {
        return "BilancioCategoryParam(categoryId=" + this.categoryId + ", name=" + this.name + ", spentValue=" + this.spentValue + ", perc=" + this.perc + ", outcome=" + this.outcome + ", bilancioFilter=" + this.bilancioFilter + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.categoryId);
        parcel.writeString(this.name);
        parcel.writeDouble(this.spentValue);
        parcel.writeDouble(this.perc);
        parcel.writeDouble(this.outcome);
        // The filter writes its fields inline with no null marker, which the constructor's
        // non-null check makes possible.
        this.bilancioFilter.writeToParcel(parcel, 0);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public BilancioCategoryParam createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads consume the parcel in the order
            // writeToParcel wrote it. A field added on one side must be added at the same spot on
            // the other.
            return new BilancioCategoryParam(in.readInt(), in.readString(), in.readDouble(), in.readDouble(), in.readDouble(), BilancioFilter.CREATOR.createFromParcel(in));
        }

        public BilancioCategoryParam[] newArray(int size) {
            return new BilancioCategoryParam[size];
        }
    }
}
