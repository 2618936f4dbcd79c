/*
 * Immutable value holder for advanced order settings: most settings come as a list of allowed
 * values plus a separate default, and there are two Boolean switches. Instances are built through
 * the 16-argument constructor, either directly or through the mask constructor, which first nulls
 * the chosen arguments and then delegates to it. equals, hashCode and toString all walk the same
 * 16 fields in constructor order, so they stay consistent with each other. A field added to the
 * class must also be added to both constructors and to all three methods.
 */
package app.market.model;

import common.util.text.helper.TextHelper;
import java.util.Date;
import java.util.List;

public final class AdvancedOrderParameters {
    /**
     * Fields are declared in roughly alphabetical order, but the constructors, equals, hashCode
     * and toString take them in a different order that starts with defaultExecution and then
     * execution, so match fields by name, never by position.
     */
    public final String defaultExecution;
    public final String defaultPrice;
    public final String defaultQuantity;
    public final String defaultStopCondition;
    public final String defaultStopOrderPrice;
    public final String defaultValidity;
    public final Date defaultValidityExpiryDate;
    public final List<String> execution;
    public final Boolean stopLoss;
    public final List<String> stopCondition;
    public final List<String> price;
    public final List<String> priceStopCondition;
    public final Boolean stopOrderForcePrice;
    public final List<String> quantity;
    public final List<String> validity;
    public final List<String> validityExpiryDate;

    public AdvancedOrderParameters() {
        // 65535 is 2^16 - 1, which sets bits 0 to 15, one bit per field, so the mask constructor
        // nulls all 16 arguments. Those arguments are null already, so every field ends up null
        // either way.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535);
    }

    /**
     * Stores each argument as given, with no checks, and accepts null anywhere. The lists and the
     * Date are kept by reference, so if the caller changes them later, the change shows up in
     * equals, hashCode and toString.
     */
    public AdvancedOrderParameters(String defaultExecution, List<String> execution, String defaultPrice, List<String> price, List<String> priceStopCondition, String defaultQuantity, List<String> quantity, String defaultValidity, List<String> validity, List<String> validityExpiryDate, Date defaultValidityExpiryDate, Boolean stopLoss, String defaultStopCondition, List<String> stopCondition, Boolean stopOrderForcePrice, String defaultStopOrderPrice) {
        this.defaultExecution = defaultExecution;
        this.execution = execution;
        this.defaultPrice = defaultPrice;
        this.price = price;
        this.priceStopCondition = priceStopCondition;
        this.defaultQuantity = defaultQuantity;
        this.quantity = quantity;
        this.defaultValidity = defaultValidity;
        this.validity = validity;
        this.validityExpiryDate = validityExpiryDate;
        this.defaultValidityExpiryDate = defaultValidityExpiryDate;
        this.stopLoss = stopLoss;
        this.defaultStopCondition = defaultStopCondition;
        this.stopCondition = stopCondition;
        this.stopOrderForcePrice = stopOrderForcePrice;
        this.defaultStopOrderPrice = defaultStopOrderPrice;
    }

    // Each set bit in mask nulls the matching argument.
    public AdvancedOrderParameters(String defaultExecution, List execution, String defaultPrice, List price, List priceStopCondition, String defaultQuantity, List quantity, String defaultValidity, List validity, List validityExpiryDate, Date defaultValidityExpiryDate, Boolean stopLoss, String defaultStopCondition, List stopCondition, Boolean stopOrderForcePrice, String defaultStopOrderPrice, int mask) {
        // Bit k, counting from 0, nulls the k-th parameter in the listed order. For example, mask
        // 6 is 2 plus 4, so execution and defaultPrice become null while the other 14 arguments
        // pass through. Bit 512 is tested the other way round but gives the same result, and bits
        // above 32768 are never read.
        this((mask & 1) != 0 ? null : defaultExecution, (mask & 2) != 0 ? null : execution, (mask & 4) != 0 ? null : defaultPrice, (mask & 8) != 0 ? null : price, (mask & 16) != 0 ? null : priceStopCondition, (mask & 32) != 0 ? null : defaultQuantity, (mask & 64) != 0 ? null : quantity, (mask & 128) != 0 ? null : defaultValidity, (mask & 256) != 0 ? null : validity, (mask & 512) == 0 ? validityExpiryDate : null,
                (mask & 1024) != 0 ? null : defaultValidityExpiryDate, (mask & 2048) != 0 ? null : stopLoss, (mask & 4096) != 0 ? null : defaultStopCondition, (mask & 8192) != 0 ? null : stopCondition, (mask & 16384) != 0 ? null : stopOrderForcePrice, (mask & 32768) != 0 ? null : defaultStopOrderPrice);
        int maskBit10 = mask & 1024;
        int maskBit11 = mask & 2048;
        int maskBit12 = mask & 4096;
        int maskBit13 = mask & 8192;
        int maskBit14 = mask & 16384;
        int maskBit15 = mask & 32768;
    }

    /**
     * Returns true at once for the same instance and false for null or another type. Otherwise it
     * returns true only when all 16 fields match. Intrinsics.areEqual treats two nulls as equal
     * and otherwise calls equals, so lists match only when they hold equal elements in the same
     * order.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AdvancedOrderParameters) {
                AdvancedOrderParameters advancedOrderParameters = (AdvancedOrderParameters) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.defaultExecution, advancedOrderParameters.defaultExecution) && kotlin.jvm.internal.Intrinsics.areEqual(this.execution, advancedOrderParameters.execution) && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultPrice, advancedOrderParameters.defaultPrice) && kotlin.jvm.internal.Intrinsics.areEqual(this.price, advancedOrderParameters.price) && kotlin.jvm.internal.Intrinsics.areEqual(this.priceStopCondition, advancedOrderParameters.priceStopCondition) && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultQuantity, advancedOrderParameters.defaultQuantity) && kotlin.jvm.internal.Intrinsics.areEqual(this.quantity, advancedOrderParameters.quantity) && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultValidity, advancedOrderParameters.defaultValidity) && kotlin.jvm.internal.Intrinsics.areEqual(this.validity, advancedOrderParameters.validity) && kotlin.jvm.internal.Intrinsics.areEqual(this.validityExpiryDate, advancedOrderParameters.validityExpiryDate) && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultValidityExpiryDate, advancedOrderParameters.defaultValidityExpiryDate) && kotlin.jvm.internal.Intrinsics.areEqual(this.stopLoss, advancedOrderParameters.stopLoss) && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultStopCondition, advancedOrderParameters.defaultStopCondition) && kotlin.jvm.internal.Intrinsics.areEqual(this.stopCondition, advancedOrderParameters.stopCondition) && kotlin.jvm.internal.Intrinsics.areEqual(this.stopOrderForcePrice, advancedOrderParameters.stopOrderForcePrice) && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultStopOrderPrice, advancedOrderParameters.defaultStopOrderPrice)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds fields in constructor order, counting null as 0 and multiplying by 31 after each step
     * except the last. With every field null the result is 0.
     */
    public int hashCode() {
        // Worked case: with only defaultStopOrderPrice set, the result is just that string's hash.
        // A value set only in defaultExecution is multiplied by 31 fifteen times, wrapping
        // silently on int overflow.
        int result = (defaultExecution != null ? defaultExecution.hashCode() : 0) * 31;
        result = (result + (execution != null ? execution.hashCode() : 0)) * 31;
        result = (result + (defaultPrice != null ? defaultPrice.hashCode() : 0)) * 31;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        result = (result + (priceStopCondition != null ? priceStopCondition.hashCode() : 0)) * 31;
        result = (result + (defaultQuantity != null ? defaultQuantity.hashCode() : 0)) * 31;
        result = (result + (quantity != null ? quantity.hashCode() : 0)) * 31;
        result = (result + (defaultValidity != null ? defaultValidity.hashCode() : 0)) * 31;
        result = (result + (validity != null ? validity.hashCode() : 0)) * 31;
        result = (result + (validityExpiryDate != null ? validityExpiryDate.hashCode() : 0)) * 31;
        result = (result + (defaultValidityExpiryDate != null ? defaultValidityExpiryDate.hashCode() : 0)) * 31;
        result = (result + (stopLoss != null ? stopLoss.hashCode() : 0)) * 31;
        result = (result + (defaultStopCondition != null ? defaultStopCondition.hashCode() : 0)) * 31;
        result = (result + (stopCondition != null ? stopCondition.hashCode() : 0)) * 31;
        result = (result + (stopOrderForcePrice != null ? stopOrderForcePrice.hashCode() : 0)) * 31;
        return result + (defaultStopOrderPrice != null ? defaultStopOrderPrice.hashCode() : 0);
    }

    public String toString() {
        // The labels written here are not the Java field names, so anything that reads this text
        // must match these labels; the fields appear in constructor order.
        StringBuilder builder = TextHelper.newBuilder("CDOrdineParametriAvanzati(esecuzioneDefault=");
        // Null fields print as "null", because StringBuilder.append of a null reference writes
        // that word.
        builder.append(this.defaultExecution);
        builder.append(", esecuzione=");
        builder.append(this.execution);
        builder.append(", prezzoDefault=");
        builder.append(this.defaultPrice);
        builder.append(", prezzo=");
        builder.append(this.price);
        builder.append(", prezzoStopCondition=");
        builder.append(this.priceStopCondition);
        builder.append(", quantitaDefault=");
        builder.append(this.defaultQuantity);
        builder.append(", quantita=");
        builder.append(this.quantity);
        builder.append(", validitaDefault=");
        builder.append(this.defaultValidity);
        builder.append(", validita=");
        builder.append(this.validity);
        builder.append(", validitaDataScadenza=");
        builder.append(this.validityExpiryDate);
        builder.append(", validitaDataScadenzaDefault=");
        builder.append(this.defaultValidityExpiryDate);
        builder.append(", stopLoss=");
        builder.append(this.stopLoss);
        builder.append(", stopConditionDefault=");
        builder.append(this.defaultStopCondition);
        builder.append(", stopCondition=");
        builder.append(this.stopCondition);
        builder.append(", stopOrderForzaPrezzo=");
        builder.append(this.stopOrderForcePrice);
        builder.append(", stopOrderPrezzoDefault=");
        // The last value and the closing parenthesis are handed to TextHelper.finish instead of
        // being appended here, and its result is returned as the whole text.
        return TextHelper.finish(builder, this.defaultStopOrderPrice, ")");
    }
}
