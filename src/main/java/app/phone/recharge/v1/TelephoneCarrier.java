package app.phone.recharge.v1;

import common.util.text.builder.TextHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * immutable pair of a carrier denomination and its SIA code; the no-argument constructor leaves
 * both null, so every reader must allow for null.
 */
public final class TelephoneCarrier {
    public final String denomination;
    public final String siaCode;

    public TelephoneCarrier() {
        denomination = null;
        siaCode = null;
    }

    public TelephoneCarrier(String denomination, String siaCode) {
        this.denomination = denomination;
        this.siaCode = siaCode;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TelephoneCarrier) {
                TelephoneCarrier telephoneCarrier = (TelephoneCarrier) obj;
                return Intrinsics.areEqual(this.denomination, telephoneCarrier.denomination) && Intrinsics.areEqual(this.siaCode, telephoneCarrier.siaCode);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String denomination = this.denomination;
        // a null field counts as 0, so two nulls hash to 0; denomination is weighted by 31, so
        // swapping the two values changes the hash.
        int hashCode = (denomination != null ? denomination.hashCode() : 0) * 31;
        String siaCode = this.siaCode;
        return hashCode + (siaCode != null ? siaCode.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDGestoreTelefonico(");
        sb.append("denominazione=");
        sb.append(this.denomination);
        sb.append(", ");
        sb.append("codiceSia=");
        return TextHelper.finishWithString(sb, this.siaCode, ")");
    }
}
