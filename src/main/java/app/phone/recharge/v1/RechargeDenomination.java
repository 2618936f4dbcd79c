package app.phone.recharge.v1;

import common.util.text.builder.TextHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * one denomination with its fees, currency and total charge; all five fields may be null, as the
 * no-argument constructor leaves them.
 */
public final class RechargeDenomination {
    public final Double amount;
    public final String currency;
    public final Double operationFee;
    public final Double serviceFee;
    public final Double totalCharge;

    public RechargeDenomination() {
        operationFee = null;
        serviceFee = null;
        currency = null;
        amount = null;
        totalCharge = null;
    }

    /**
     * four of the five parameters are Double, and their order (operationFee, serviceFee, currency,
     * amount, totalCharge) differs from the declaration order, so a swapped argument compiles
     * silently. equals, hashCode and toString keep this constructor order.
     */
    public RechargeDenomination(Double operationFee, Double serviceFee, String currency, Double amount, Double totalCharge) {
        this.operationFee = operationFee;
        this.serviceFee = serviceFee;
        this.currency = currency;
        this.amount = amount;
        this.totalCharge = totalCharge;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RechargeDenomination) {
                RechargeDenomination rechargeDenomination = (RechargeDenomination) obj;
                return Intrinsics.areEqual(this.operationFee, rechargeDenomination.operationFee) && Intrinsics.areEqual(this.serviceFee, rechargeDenomination.serviceFee) && Intrinsics.areEqual(this.currency, rechargeDenomination.currency) && Intrinsics.areEqual(this.amount, rechargeDenomination.amount) && Intrinsics.areEqual(this.totalCharge, rechargeDenomination.totalCharge);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        Double operationFee = this.operationFee;
        // Double.hashCode folds the bit pattern like a long, so 0.0 hashes to 0 but -0.0 hashes to
        // -2147483648.
        int hashCode = (operationFee != null ? operationFee.hashCode() : 0) * 31;
        Double serviceFee = this.serviceFee;
        int hashCode2 = (hashCode + (serviceFee != null ? serviceFee.hashCode() : 0)) * 31;
        String currency = this.currency;
        int hashCode3 = (hashCode2 + (currency != null ? currency.hashCode() : 0)) * 31;
        Double amount = this.amount;
        int hashCode4 = (hashCode3 + (amount != null ? amount.hashCode() : 0)) * 31;
        Double totalCharge = this.totalCharge;
        // the last field is added without the multiply by 31; for example, with only totalCharge
        // set, the result is just its own hash.
        return hashCode4 + (totalCharge != null ? totalCharge.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDTaglioRicaricaCellulare(");
        sb.append("commissioniOperazione=");
        sb.append(this.operationFee);
        sb.append(", ");
        sb.append("commissioniServizio=");
        sb.append(this.serviceFee);
        sb.append(", ");
        sb.append("divisa=");
        sb.append(this.currency);
        sb.append(", ");
        sb.append("importo=");
        sb.append(this.amount);
        sb.append(", ");
        sb.append("totaleValrenex=");
        return TextHelper.finishWithDouble(sb, this.totalCharge, ")");
    }
}
