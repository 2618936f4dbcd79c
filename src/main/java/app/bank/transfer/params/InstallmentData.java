/*
 * Immutable record of one installment: an identifier, day, month, amount and a repeating id, all
 * nullable boxed values, with field-by-field equality and a hash that combines them in constructor
 * order.
 */
package app.bank.transfer.params;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class InstallmentData {
    public final Double amount;
    public final Integer day;
    public final Long id;
    public final Integer month;
    public final Long repeatingId;

    /**
     * Every field is null, so this instance equals any other built the same way.
     */
    public InstallmentData() {
        this(null, null, null, null, null);
    }

    public InstallmentData(Long id, Integer day, Integer month, Double amount, Long repeatingId) {
        this.id = id;
        this.day = day;
        this.month = month;
        this.amount = amount;
        this.repeatingId = repeatingId;
    }

    /**
     * The amount is compared with Double.equals, so 0.0 and -0.0 differ while two NaN amounts are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InstallmentData) {
                InstallmentData other = (InstallmentData) obj;
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.day, other.day) && Intrinsics.areEqual(this.month, other.month) && Intrinsics.areEqual(this.amount, other.amount) && Intrinsics.areEqual(this.repeatingId, other.repeatingId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long id = this.id;
        int i = 0;
        // Each step adds a field's hash and multiplies by 31, wrapping on int overflow; with only
        // id = 1 the result is 31^4 = 923521, and an all-null instance hashes to 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        Integer day = this.day;
        int result2 = (result + (day != null ? day.hashCode() : 0)) * 31;
        Integer month = this.month;
        int result3 = (result2 + (month != null ? month.hashCode() : 0)) * 31;
        Double amount = this.amount;
        int result4 = (result3 + (amount != null ? amount.hashCode() : 0)) * 31;
        Long repeatingId = this.repeatingId;
        if (repeatingId != null) {
            i = repeatingId.hashCode();
        }
        return result4 + i;
    }

    @Override
    public String toString() {
        // The printed labels differ from the Java field names.
        StringBuilder builder = TextHelper.newBuilder("CDRata(id=");
        builder.append(this.id);
        builder.append(", giorno=");
        builder.append(this.day);
        builder.append(", mese=");
        builder.append(this.month);
        builder.append(", importo=");
        builder.append(this.amount);
        builder.append(", idRipetitivo=");
        return TextHelper.finish(builder, this.repeatingId, ")");
    }
}
