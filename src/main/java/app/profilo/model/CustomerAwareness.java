/*
 * Immutable pair of optional strings, a tutorial code and a flag, compared and hashed by both
 * values and printed under the CDCustomerAwareness label. The no-argument form leaves both null.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

public final class CustomerAwareness {

    public final String tutorialCode;

    public final String flag;

    public CustomerAwareness() {
        this.tutorialCode = null;
        this.flag = null;
    }

    public CustomerAwareness(String str, String str2) {
        this.tutorialCode = str;
        this.flag = str2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CustomerAwareness) && Intrinsics.areEqual(this.tutorialCode, ((CustomerAwareness) obj).tutorialCode) && Intrinsics.areEqual(this.flag, ((CustomerAwareness) obj).flag);
        }
        return true;
    }

    public int hashCode() {
        String str = this.tutorialCode;
        int i = 0;
        // The hash is tutorialCode's hash times 31 plus flag's hash, with 0 for a null part. Two
        // instances with both fields null hash to 0 and are equal.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.flag;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder A0 = TextHelper.newBuilder("CDCustomerAwareness(codiceTutorial=");
        A0.append(this.tutorialCode);
        A0.append(", flag=");
        return TextHelper.finishWithString(A0, this.flag, ")");
    }
}
