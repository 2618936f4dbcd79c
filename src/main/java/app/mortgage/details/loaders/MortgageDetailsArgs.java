/*
 * Holds the five navigation arguments for the mortgage details screen and rebuilds them from a
 * Bundle. fromBundle checks the keys in a fixed order (reportCode, progressiveId, intestatario,
 * alias, flow) and throws IllegalArgumentException at the first key that is missing or whose
 * string value is null; the constructor also rejects null strings. equals, hashCode and toString
 * cover all five fields, so two instances built from equal bundles compare equal.
 */
package app.mortgage.details.loaders;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class MortgageDetailsArgs implements NavArgs {
    public final String alias;
    public final String flow;
    public final String intestatario;
    public final int progressiveId;
    public final long reportCode;

    public MortgageDetailsArgs(long reportCode, int progressiveId, String intestatario, String alias, String flow) {
        Intrinsics.checkNotNullParameter(intestatario, "intestatario");
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.reportCode = reportCode;
        this.progressiveId = progressiveId;
        this.intestatario = intestatario;
        this.alias = alias;
        this.flow = flow;
    }

    public static final MortgageDetailsArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read, so the Bundle unparcels its contents with this
        // app's classes.
        bundle.setClassLoader(MortgageDetailsArgs.class.getClassLoader());
        if (!bundle.containsKey("reportCode")) {
            throw new IllegalArgumentException("Required argument \"reportCode\" is missing and does not have an android:defaultValue");
        }
        // containsKey is checked first because getLong returns 0 for an absent key, which could
        // not be told apart from a real value of 0.
        long reportCode = bundle.getLong("reportCode");
        if (!bundle.containsKey("progressiveId")) {
            throw new IllegalArgumentException("Required argument \"progressiveId\" is missing and does not have an android:defaultValue");
        }
        int progressiveId = bundle.getInt("progressiveId");
        if (!bundle.containsKey("intestatario")) {
            throw new IllegalArgumentException("Required argument \"intestatario\" is missing and does not have an android:defaultValue");
        }
        // A key that is present but mapped to null passes containsKey; it is still rejected just
        // below, because these strings must be non-null.
        String intestatario = bundle.getString("intestatario");
        if (intestatario == null) {
            throw new IllegalArgumentException("Argument \"intestatario\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("alias")) {
            throw new IllegalArgumentException("Required argument \"alias\" is missing and does not have an android:defaultValue");
        }
        String alias = bundle.getString("alias");
        if (alias == null) {
            throw new IllegalArgumentException("Argument \"alias\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("flow")) {
            throw new IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue");
        }
        String flow = bundle.getString("flow");
        if (flow == null) {
            throw new IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.");
        }
        return new MortgageDetailsArgs(reportCode, progressiveId, intestatario, alias, flow);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MortgageDetailsArgs)) {
            return false;
        }
        MortgageDetailsArgs mortgageDetailsArgs = (MortgageDetailsArgs) obj;
        // The nested ternary is a three-way comparison of reportCode, and equality holds only when
        // it yields 0. For example, 5 vs 5 gives 0, while 5 vs 7 gives -1, so the whole expression
        // is false.
        return (this.reportCode > mortgageDetailsArgs.reportCode ? 1 : (this.reportCode == mortgageDetailsArgs.reportCode ? 0 : -1)) == 0 && this.progressiveId == mortgageDetailsArgs.progressiveId && Intrinsics.areEqual(this.intestatario, mortgageDetailsArgs.intestatario) && Intrinsics.areEqual(this.alias, mortgageDetailsArgs.alias) && Intrinsics.areEqual(this.flow, mortgageDetailsArgs.flow);
    }

    @Override
    public int hashCode() {
        // Fields are combined with the usual multiplier of 31, in field order. For reportCode 1
        // and progressiveId 2: Long.hashCode(1) is 1, 1*31+2 is 33, and 33*31 is 1023, before the
        // string hashes are added. A null string contributes 0.
        int i = ((Long.hashCode(this.reportCode) * 31) + this.progressiveId) * 31;
        String str = this.intestatario;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.alias;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.flow;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MortgageDetailsFragmentArgs(reportCode=");
        builder.append(this.reportCode);
        builder.append(", progressiveId=");
        builder.append(this.progressiveId);
        builder.append(", intestatario=");
        builder.append(this.intestatario);
        builder.append(", alias=");
        builder.append(this.alias);
        builder.append(", flow=");
        builder.append(this.flow);
        builder.append(")");
        return builder.toString();
    }
}
