/*
 * Immutable extended user categorization rule: the six fields of the basic rule plus a type, a
 * sort order, a location and a definition held as an untyped Object. There is no default mask, and
 * the no-argument form passes null for all ten parameters. Equality, hashing and the text form
 * take every field in constructor order. The definition takes part through its own equals,
 * hashCode and string form.
 */
package o.a.a.d.d.categorization;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

public final class UserCategorizationRuleExtended2 {
    public final Integer category;
    public final Object definition;
    public final Integer id;
    public final String keyword;
    public final String location;
    public final Boolean outflow;
    public final Integer product;
    public final String sortOrder;
    public final String transactionType;
    public final String type;

    public UserCategorizationRuleExtended2() {
        this(null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * The first six parameters follow UserCategorizationRule2's order: id, category,
     * transactionType, keyword, product and outflow. The last four are type, sortOrder, location
     * and definition, and the definition reference is kept as passed.
     */
    public UserCategorizationRuleExtended2(Integer num, Integer num2, String str, String str2, Integer num3, Boolean bool, String str3, String str4, String str5, Object obj) {
        this.id = num;
        this.category = num2;
        this.transactionType = str;
        this.keyword = str2;
        this.product = num3;
        this.outflow = bool;
        this.type = str3;
        this.sortOrder = str4;
        this.location = str5;
        this.definition = obj;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // The definition is compared with its own equals method, so whether two rules match
            // depends on the runtime type held there; a null definition matches only another null
            // one.
            return (obj instanceof UserCategorizationRuleExtended2) && Intrinsics.areEqual(this.id, ((UserCategorizationRuleExtended2) obj).id) && Intrinsics.areEqual(this.category, ((UserCategorizationRuleExtended2) obj).category) && Intrinsics.areEqual(this.transactionType, ((UserCategorizationRuleExtended2) obj).transactionType) && Intrinsics.areEqual(this.keyword, ((UserCategorizationRuleExtended2) obj).keyword) && Intrinsics.areEqual(this.product, ((UserCategorizationRuleExtended2) obj).product) && Intrinsics.areEqual(this.outflow, ((UserCategorizationRuleExtended2) obj).outflow) && Intrinsics.areEqual(this.type, ((UserCategorizationRuleExtended2) obj).type) && Intrinsics.areEqual(this.sortOrder, ((UserCategorizationRuleExtended2) obj).sortOrder) && Intrinsics.areEqual(this.location, ((UserCategorizationRuleExtended2) obj).location) && Intrinsics.areEqual(this.definition, ((UserCategorizationRuleExtended2) obj).definition);
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.id;
        // Each field adds its hash or 0 and the running sum is multiplied by 31, ten fields in
        // all. A rule whose only non-null field is definition hashes to that object's hashCode.
        int i = 0;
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
        int hashCode6 = (hashCode5 + (bool != null ? bool.hashCode() : 0)) * 31;
        String str3 = this.type;
        int hashCode7 = (hashCode6 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.sortOrder;
        int hashCode8 = (hashCode7 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.location;
        int hashCode9 = (hashCode8 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Object obj = this.definition;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode9 + i;
    }

    public String toString() {
        StringBuilder A0 = TextHelper.newBuilder("CDUserCategorizationRuleExtended(id=");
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
        A0.append(this.outflow);
        A0.append(", type=");
        A0.append(this.type);
        A0.append(", sortOrder=");
        A0.append(this.sortOrder);
        A0.append(", location=");
        A0.append(this.location);
        A0.append(", definition=");
        // StringBuilder.append(Object) writes "null" for a missing definition and otherwise
        // whatever that object's toString returns.
        A0.append(this.definition);
        // Unlike the other models, this one closes the text with a plain append and toString
        // rather than a TextHelper finisher.
        A0.append(")");
        return A0.toString();
    }
}
