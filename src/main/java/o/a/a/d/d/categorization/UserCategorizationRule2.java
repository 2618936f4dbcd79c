/*
 * Immutable user categorization rule with six nullable fields: id, category, transaction type,
 * keyword, product and an outflow flag. The masked constructor is the only one that stores fields;
 * it nulls each argument whose bit is set. The no-argument form passes a full mask, and equality
 * and hashing use null-safe per-field comparison in constructor order.
 */
package o.a.a.d.d.categorization;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

public final class UserCategorizationRule2 {
    public final Integer category;
    public final Integer id;
    public final String keyword;
    public final Boolean outflow;
    public final Integer product;
    public final String transactionType;

    public UserCategorizationRule2() {
        // 63 sets all six mask bits, so every field ends null.
        this(null, null, null, null, null, null, 63);
    }

    /**
     * Bit 1 of i clears id, bit 2 category, bit 4 transactionType, bit 8 keyword, bit 16 product
     * and bit 32 outflow.
     */
    public UserCategorizationRule2(Integer num, Integer num2, String str, String str2, Integer num3, Boolean bool, int i) {
        // Example: new UserCategorizationRule2(5, 7, "T", "rent", 2, true, 3) clears bits 1 and 2,
        // so id and category end null while the other four keep their values. A mask of 0 keeps
        // every argument.
        num = (i & 1) != 0 ? null : num;
        num2 = (i & 2) != 0 ? null : num2;
        str = (i & 4) != 0 ? null : str;
        str2 = (i & 8) != 0 ? null : str2;
        num3 = (i & 16) != 0 ? null : num3;
        bool = (i & 32) != 0 ? null : bool;
        this.id = num;
        this.category = num2;
        this.transactionType = str;
        this.keyword = str2;
        this.product = num3;
        this.outflow = bool;
    }

    /**
     * Equality and hash compare all six fields.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UserCategorizationRule2) && Intrinsics.areEqual(this.id, ((UserCategorizationRule2) obj).id) && Intrinsics.areEqual(this.category, ((UserCategorizationRule2) obj).category) && Intrinsics.areEqual(this.transactionType, ((UserCategorizationRule2) obj).transactionType) && Intrinsics.areEqual(this.keyword, ((UserCategorizationRule2) obj).keyword) && Intrinsics.areEqual(this.product, ((UserCategorizationRule2) obj).product) && Intrinsics.areEqual(this.outflow, ((UserCategorizationRule2) obj).outflow);
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.id;
        int i = 0;
        // The hash folds the fields in constructor order, not in declaration order; with every
        // field null it is 0.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        Integer num2 = this.category;
        int hashCode2 = (hashCode + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str = this.transactionType;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.keyword;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Integer num3 = this.product;
        int hashCode5 = (hashCode4 + (num3 != null ? num3.hashCode() : 0)) * 31;
        Boolean bool = this.outflow;
        if (bool != null) {
            i = bool.hashCode();
        }
        return hashCode5 + i;
    }

    public String toString() {
        // The text form prints every field under its own name, after the CDUserCategorizationRule
        // label.
        StringBuilder A0 = TextHelper.newBuilder("CDUserCategorizationRule(id=");
        A0.append(this.id);
        A0.append(", category=");
        A0.append(this.category);
        A0.append(", transactionType=");
        A0.append(this.transactionType);
        A0.append(", keyword=");
        A0.append(this.keyword);
        A0.append(", product=");
        A0.append(this.product);
        A0.append(", outflow=");
        return TextHelper.finishWithBoolean(A0, this.outflow, ")");
    }
}
