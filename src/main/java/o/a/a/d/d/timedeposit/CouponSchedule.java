/*
 * Immutable record of five optional values: three Doubles, a Date and a status string. copy builds
 * a new instance by taking each field from either a source object or a supplied argument under a
 * bitmask. The constructor, equals, hashCode and toString all walk the fields in one order
 * (taxInterest, withholdingTax, dateInterest, rateCoupon, couponStatus), which is not the
 * declaration order.
 */
package o.a.a.d.d.timedeposit;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class CouponSchedule {
    public final String couponStatus;
    public final Double rateCoupon;
    public final Double taxInterest;
    public final Double withholdingTax;
    public final Date dateInterest;

    public CouponSchedule() {
        // Arguments follow the five-argument constructor's order, not the field declaration order;
        // every one is null here.
        this((Double) null, (Double) null, (Date) null, (Double) null, (String) null);
    }

    /**
     * Each bit of {@code mask} set keeps the source's value; a clear bit takes the given value.
     */
    public static CouponSchedule copy(CouponSchedule couponSchedule, Double taxInterest, Double withholdingTax, Date dateInterest, Double rateCoupon, String couponStatus, int mask) {
        // Bit order is 1 taxInterest, 2 withholdingTax, 4 dateInterest, 8 rateCoupon, 0x10
        // couponStatus. For example, mask 0x1F (31) returns a copy of the source alone, while mask
        // 6 keeps the source's withholdingTax and dateInterest and takes the other three from the
        // arguments. The source is read only where a bit is set, so with mask 0 it may be null.
        Double taxInterest2 = (mask & 1) != 0 ? couponSchedule.taxInterest : taxInterest;
        Double withholdingTax2 = (mask & 2) != 0 ? couponSchedule.withholdingTax : withholdingTax;
        Date dateInterest2 = (mask & 4) != 0 ? couponSchedule.dateInterest : dateInterest;
        Double rateCoupon2 = (mask & 8) != 0 ? couponSchedule.rateCoupon : rateCoupon;
        String couponStatus2 = (mask & 0x10) != 0 ? couponSchedule.couponStatus : couponStatus;
        // The Date reference is passed through unchanged, so when bit 4 is set the copy and the
        // source share one Date object.
        return new CouponSchedule(taxInterest2, withholdingTax2, dateInterest2, rateCoupon2, couponStatus2);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CouponSchedule) {
                CouponSchedule couponSchedule = (CouponSchedule) other;
                // Dates compare by Date.equals, which matches the same millisecond instant.
                if (Intrinsics.areEqual((Object) this.taxInterest, (Object) couponSchedule.taxInterest) && Intrinsics.areEqual((Object) this.withholdingTax, (Object) couponSchedule.withholdingTax) && Intrinsics.areEqual((Object) this.dateInterest, (Object) couponSchedule.dateInterest) && Intrinsics.areEqual((Object) this.rateCoupon, (Object) couponSchedule.rateCoupon) && Intrinsics.areEqual((Object) this.couponStatus, (Object) couponSchedule.couponStatus)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        Double d2 = this.taxInterest;
        int i = 0;
        if (d2 != null) {
            result = d2.hashCode();
        } else {
            result = 0;
        }
        int i2 = result * 31;
        Double d3 = this.withholdingTax;
        int hashCode = (i2 + (d3 != null ? d3.hashCode() : 0)) * 31;
        Date date = this.dateInterest;
        int hashCode2 = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        Double d4 = this.rateCoupon;
        int hashCode3 = (hashCode2 + (d4 != null ? d4.hashCode() : 0)) * 31;
        String str = this.couponStatus;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode3 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("CDPianoCedole(interessiNetti=");
        builder.append(this.taxInterest);
        builder.append(", ritenutaFiscale=");
        builder.append(this.withholdingTax);
        builder.append(", dataScadenza=");
        builder.append(this.dateInterest);
        builder.append(", tassoCedola=");
        builder.append(this.rateCoupon);
        builder.append(", statoCedola=");
        builder.append(this.couponStatus);
        builder.append(")");
        return builder.toString();
    }

    public CouponSchedule(Double taxInterest2, Double withholdingTax2, Date dateInterest2, Double rateCoupon2, String couponStatus2) {
        this.taxInterest = taxInterest2;
        this.withholdingTax = withholdingTax2;
        this.dateInterest = dateInterest2;
        this.rateCoupon = rateCoupon2;
        this.couponStatus = couponStatus2;
    }
}
