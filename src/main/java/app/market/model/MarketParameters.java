/*
 * Immutable holder of three nullable values, two Doubles and a string, with value-based equals,
 * hashCode and toString that take them in constructor order.
 */
package app.market.model;

import common.util.text.helper.TextHelper;

public final class MarketParameters {
    public final Double minimumLot;
    public final Double nextLot;
    public final String marketCode;

    public MarketParameters() {
        this(null, null, null);
    }

    public MarketParameters(Double minimumLot, Double nextLot, String marketCode) {
        this.minimumLot = minimumLot;
        this.nextLot = nextLot;
        this.marketCode = marketCode;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MarketParameters) {
                MarketParameters marketParameters = (MarketParameters) other;
                // Doubles are compared with Double.equals, so NaN matches NaN but 0.0 differs from
                // -0.0, which agrees with Double.hashCode below.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.minimumLot, marketParameters.minimumLot) && kotlin.jvm.internal.Intrinsics.areEqual(this.nextLot, marketParameters.nextLot) && kotlin.jvm.internal.Intrinsics.areEqual(this.marketCode, marketParameters.marketCode)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = (minimumLot != null ? minimumLot.hashCode() : 0) * 31;
        result = (result + (nextLot != null ? nextLot.hashCode() : 0)) * 31;
        // With all three fields null the result is 0; with only marketCode set it is that string's
        // hash.
        return result + (marketCode != null ? marketCode.hashCode() : 0);
    }

    public String toString() {
        // The labels differ from the field names, and the last field goes through
        // TextHelper.finish together with the closing parenthesis.
        StringBuilder builder = TextHelper.newBuilder("CDOrdineParametriMercato(lottoMinimo=");
        builder.append(this.minimumLot);
        builder.append(", lottoSuccessivo=");
        builder.append(this.nextLot);
        builder.append(", codiceMercato=");
        return TextHelper.finish(builder, this.marketCode, ")");
    }
}
