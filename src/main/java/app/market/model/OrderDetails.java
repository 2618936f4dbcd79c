/*
 * Immutable record of 34 nullable fields, made of strings, wrapper numbers, Booleans and two
 * Dates, that only stores values and compares, hashes and prints them. equals, hashCode and
 * toString each walk all 34 fields in constructor order, so equal instances hash alike and print
 * alike. The field dossier is declared at the end of the class, after toString, but the
 * constructor sets it like every other final field. Changing the set of fields means changing the
 * constructor, the no-argument call and all three methods together.
 */
package app.market.model;

import common.util.text.helper.TextHelper;
import java.util.Date;

public final class OrderDetails {
    /**
     * Declaration order is unrelated to the constructor's parameter order, which runs orderId,
     * isin, titleDescription, side, quantity and so on. With 34 positional arguments of repeating
     * types, a swapped pair of Strings or Doubles still compiles, so check arguments by name when
     * calling.
     */
    public final Double averageExchangeRate;
    public final Double averageExecutionPrice;
    public final String currency;
    public final Date date;
    public final Date expiryDate;
    public final Integer indicativeTitle;
    public final String isin;
    public final String market;
    /**
     * orderId and orderNumber are separate fields, a String and a Long, and both take part in
     * equality. Two instances with the same orderId but different orderNumber values are therefore
     * not equal.
     */
    public final String orderId;
    public final Long orderNumber;
    /**
     * Every numeric and flag field is a wrapper type that may be null, so unboxing one into a
     * primitive without a null check throws NullPointerException.
     */
    public final Double processedQuantity;
    public final String phase;
    public final String priceParameter;
    public final String quantityParameter;
    public final String reason;
    public final Boolean revocable;
    public final String salesChannel;
    public final Double executedQuantity;
    public final String side;
    public final String status;
    public final String stopCondition;
    public final Boolean stopOrder;
    public final Double stopPrice;
    public final String titleDescription;
    public final Double totalCommissions;
    public final Double totalExpenses;
    public final Double totalValue;
    public final Double totalValueInCurrency;
    public final Boolean limitedPrice;
    public final Double limitPrice;
    public final Double quantity;
    public final Long title;
    public final String timeParameter;

    public OrderDetails() {
        // Passes exactly 34 nulls, one per constructor parameter, so every field, dossier
        // included, starts null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Assigns every argument unchanged, with no checks, and null is allowed for all 34. The two
     * Date arguments are kept by reference, so changing one afterwards changes this object's
     * equals, hashCode and toString.
     */
    public OrderDetails(String orderId, String isin, String titleDescription, String side, Double quantity, String market, String phase, String status, Double processedQuantity, Double executedQuantity, Double averageExecutionPrice, Double totalValue, Double totalExpenses, Double totalCommissions, String reason, String priceParameter, Boolean limitedPrice, Double limitPrice, String quantityParameter, String timeParameter, Date expiryDate, Boolean stopOrder, String stopCondition, Double stopPrice, String currency, Date date, Double totalValueInCurrency, Boolean revocable, Long title, Double averageExchangeRate, Integer indicativeTitle, Long orderNumber, String salesChannel, String dossier) {
        this.orderId = orderId;
        this.isin = isin;
        this.titleDescription = titleDescription;
        this.side = side;
        this.quantity = quantity;
        this.market = market;
        this.phase = phase;
        this.status = status;
        this.processedQuantity = processedQuantity;
        this.executedQuantity = executedQuantity;
        this.averageExecutionPrice = averageExecutionPrice;
        this.totalValue = totalValue;
        this.totalExpenses = totalExpenses;
        this.totalCommissions = totalCommissions;
        this.reason = reason;
        this.priceParameter = priceParameter;
        this.limitedPrice = limitedPrice;
        this.limitPrice = limitPrice;
        this.quantityParameter = quantityParameter;
        this.timeParameter = timeParameter;
        this.expiryDate = expiryDate;
        this.stopOrder = stopOrder;
        this.stopCondition = stopCondition;
        this.stopPrice = stopPrice;
        this.currency = currency;
        this.date = date;
        this.totalValueInCurrency = totalValueInCurrency;
        this.revocable = revocable;
        this.title = title;
        this.averageExchangeRate = averageExchangeRate;
        this.indicativeTitle = indicativeTitle;
        this.orderNumber = orderNumber;
        this.salesChannel = salesChannel;
        // dossier is the last parameter and is assigned last, which matches its last position in
        // equals, hashCode and toString even though its field is declared at the bottom of the
        // class.
        this.dossier = dossier;
    }

    /**
     * Returns true immediately for the same instance and false for null or any other type.
     * Otherwise it compares all 34 fields in constructor order, and the chain stops at the first
     * mismatch.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderDetails) {
                OrderDetails orderDetails = (OrderDetails) other;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals. So the
                // Double fields follow Double.equals, where NaN equals NaN and 0.0 differs from
                // -0.0, and the Date fields compare by their millisecond value.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.orderId, orderDetails.orderId) && kotlin.jvm.internal.Intrinsics.areEqual(this.isin, orderDetails.isin) && kotlin.jvm.internal.Intrinsics.areEqual(this.titleDescription, orderDetails.titleDescription) && kotlin.jvm.internal.Intrinsics.areEqual(this.side, orderDetails.side) && kotlin.jvm.internal.Intrinsics.areEqual(this.quantity, orderDetails.quantity) && kotlin.jvm.internal.Intrinsics.areEqual(this.market, orderDetails.market) && kotlin.jvm.internal.Intrinsics.areEqual(this.phase, orderDetails.phase) && kotlin.jvm.internal.Intrinsics.areEqual(this.status, orderDetails.status) && kotlin.jvm.internal.Intrinsics.areEqual(this.processedQuantity, orderDetails.processedQuantity) && kotlin.jvm.internal.Intrinsics.areEqual(this.executedQuantity, orderDetails.executedQuantity) && kotlin.jvm.internal.Intrinsics.areEqual(this.averageExecutionPrice, orderDetails.averageExecutionPrice) && kotlin.jvm.internal.Intrinsics.areEqual(this.totalValue, orderDetails.totalValue) && kotlin.jvm.internal.Intrinsics.areEqual(this.totalExpenses, orderDetails.totalExpenses) && kotlin.jvm.internal.Intrinsics.areEqual(this.totalCommissions, orderDetails.totalCommissions) && kotlin.jvm.internal.Intrinsics.areEqual(this.reason, orderDetails.reason) && kotlin.jvm.internal.Intrinsics.areEqual(this.priceParameter, orderDetails.priceParameter) && kotlin.jvm.internal.Intrinsics.areEqual(this.limitedPrice, orderDetails.limitedPrice) && kotlin.jvm.internal.Intrinsics.areEqual(this.limitPrice, orderDetails.limitPrice) && kotlin.jvm.internal.Intrinsics.areEqual(this.quantityParameter, orderDetails.quantityParameter) && kotlin.jvm.internal.Intrinsics.areEqual(this.timeParameter, orderDetails.timeParameter) && kotlin.jvm.internal.Intrinsics.areEqual(this.expiryDate, orderDetails.expiryDate) && kotlin.jvm.internal.Intrinsics.areEqual(this.stopOrder, orderDetails.stopOrder) && kotlin.jvm.internal.Intrinsics.areEqual(this.stopCondition, orderDetails.stopCondition) && kotlin.jvm.internal.Intrinsics.areEqual(this.stopPrice, orderDetails.stopPrice) && kotlin.jvm.internal.Intrinsics.areEqual(this.currency, orderDetails.currency) && kotlin.jvm.internal.Intrinsics.areEqual(this.date, orderDetails.date) && kotlin.jvm.internal.Intrinsics.areEqual(this.totalValueInCurrency, orderDetails.totalValueInCurrency) && kotlin.jvm.internal.Intrinsics.areEqual(this.revocable, orderDetails.revocable) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, orderDetails.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.averageExchangeRate, orderDetails.averageExchangeRate) && kotlin.jvm.internal.Intrinsics.areEqual(this.indicativeTitle, orderDetails.indicativeTitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.orderNumber, orderDetails.orderNumber) && kotlin.jvm.internal.Intrinsics.areEqual(this.salesChannel, orderDetails.salesChannel) && kotlin.jvm.internal.Intrinsics.areEqual(this.dossier, orderDetails.dossier)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step adds a field's hash, with null counted as 0, and then multiplies by 31. This
        // happens 33 times in all, the last field is added without a multiply, and int overflow
        // wraps silently.
        int result = (orderId != null ? orderId.hashCode() : 0) * 31;
        result = (result + (isin != null ? isin.hashCode() : 0)) * 31;
        result = (result + (titleDescription != null ? titleDescription.hashCode() : 0)) * 31;
        result = (result + (side != null ? side.hashCode() : 0)) * 31;
        result = (result + (quantity != null ? quantity.hashCode() : 0)) * 31;
        result = (result + (market != null ? market.hashCode() : 0)) * 31;
        result = (result + (phase != null ? phase.hashCode() : 0)) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        result = (result + (processedQuantity != null ? processedQuantity.hashCode() : 0)) * 31;
        result = (result + (executedQuantity != null ? executedQuantity.hashCode() : 0)) * 31;
        result = (result + (averageExecutionPrice != null ? averageExecutionPrice.hashCode() : 0)) * 31;
        result = (result + (totalValue != null ? totalValue.hashCode() : 0)) * 31;
        result = (result + (totalExpenses != null ? totalExpenses.hashCode() : 0)) * 31;
        result = (result + (totalCommissions != null ? totalCommissions.hashCode() : 0)) * 31;
        result = (result + (reason != null ? reason.hashCode() : 0)) * 31;
        result = (result + (priceParameter != null ? priceParameter.hashCode() : 0)) * 31;
        result = (result + (limitedPrice != null ? limitedPrice.hashCode() : 0)) * 31;
        result = (result + (limitPrice != null ? limitPrice.hashCode() : 0)) * 31;
        result = (result + (quantityParameter != null ? quantityParameter.hashCode() : 0)) * 31;
        result = (result + (timeParameter != null ? timeParameter.hashCode() : 0)) * 31;
        result = (result + (expiryDate != null ? expiryDate.hashCode() : 0)) * 31;
        result = (result + (stopOrder != null ? stopOrder.hashCode() : 0)) * 31;
        result = (result + (stopCondition != null ? stopCondition.hashCode() : 0)) * 31;
        result = (result + (stopPrice != null ? stopPrice.hashCode() : 0)) * 31;
        result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        result = (result + (totalValueInCurrency != null ? totalValueInCurrency.hashCode() : 0)) * 31;
        result = (result + (revocable != null ? revocable.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (averageExchangeRate != null ? averageExchangeRate.hashCode() : 0)) * 31;
        result = (result + (indicativeTitle != null ? indicativeTitle.hashCode() : 0)) * 31;
        result = (result + (orderNumber != null ? orderNumber.hashCode() : 0)) * 31;
        result = (result + (salesChannel != null ? salesChannel.hashCode() : 0)) * 31;
        // Example: an instance built with the no-argument constructor hashes to 0, because every
        // step adds 0 and 0 times 31 stays 0.
        return result + (dossier != null ? dossier.hashCode() : 0);
    }

    public String toString() {
        // The output labels are the strings given here, not the Java field names, and they follow
        // constructor order; null fields print as "null" through StringBuilder.append.
        StringBuilder builder = TextHelper.newBuilder("CDOrdine(idOrdine=");
        builder.append(this.orderId);
        builder.append(", codiceIsin=");
        builder.append(this.isin);
        builder.append(", descTitolo=");
        builder.append(this.titleDescription);
        builder.append(", segno=");
        builder.append(this.side);
        builder.append(", quantita=");
        builder.append(this.quantity);
        builder.append(", mercato=");
        builder.append(this.market);
        builder.append(", fase=");
        builder.append(this.phase);
        builder.append(", stato=");
        builder.append(this.status);
        builder.append(", quantitaTrattata=");
        builder.append(this.processedQuantity);
        builder.append(", quantitaEseguita=");
        builder.append(this.executedQuantity);
        builder.append(", prezzoMedioEsecuzione=");
        builder.append(this.averageExecutionPrice);
        builder.append(", controvaloreTotale=");
        builder.append(this.totalValue);
        builder.append(", speseTotali=");
        builder.append(this.totalExpenses);
        builder.append(", commissioniTotali=");
        builder.append(this.totalCommissions);
        builder.append(", causale=");
        builder.append(this.reason);
        builder.append(", parametroPrezzo=");
        builder.append(this.priceParameter);
        builder.append(", prezzoLimitato=");
        builder.append(this.limitedPrice);
        builder.append(", prezzoLimite=");
        builder.append(this.limitPrice);
        builder.append(", parametroQuantita=");
        builder.append(this.quantityParameter);
        builder.append(", parametroTempo=");
        builder.append(this.timeParameter);
        builder.append(", dataScadenza=");
        builder.append(this.expiryDate);
        builder.append(", stopOrder=");
        builder.append(this.stopOrder);
        builder.append(", condizioneStop=");
        builder.append(this.stopCondition);
        builder.append(", prezzoStop=");
        builder.append(this.stopPrice);
        builder.append(", divisa=");
        builder.append(this.currency);
        builder.append(", data=");
        builder.append(this.date);
        builder.append(", controvaloreTotaleDivisa=");
        builder.append(this.totalValueInCurrency);
        builder.append(", revocabile=");
        builder.append(this.revocable);
        builder.append(", titolo=");
        builder.append(this.title);
        builder.append(", cambioMedioEsecuzione=");
        builder.append(this.averageExchangeRate);
        builder.append(", indicativoTitolo=");
        builder.append(this.indicativeTitle);
        builder.append(", numeroOrdine=");
        builder.append(this.orderNumber);
        builder.append(", canaleDiVendita=");
        builder.append(this.salesChannel);
        builder.append(", dossier=");
        // The final field and the closing parenthesis go through TextHelper.finish, whose result
        // is returned as the whole text.
        return TextHelper.finish(builder, this.dossier, ")");
    }

    /**
     * Although declared after the methods, this field is set in the constructor like every other
     * final field, since Java allows field declarations anywhere in the class body.
     */
    public final String dossier;
}
