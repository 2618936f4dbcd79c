/*
 * Holds a fixed set of order-entry values for one security and account and gives them value
 * semantics. The constructor stores each argument as given, and every field is public and final,
 * so callers read the fields directly. equals compares all twenty-two fields, hashCode folds the
 * same fields in the same order, and toString prints them under its own labels. Because equals and
 * hashCode read the same fields, any new field has to be added to both, and to toString, so that
 * equal objects keep hashing alike.
 */
package app.trading.order;

import app.market.model.AccountBalanceParams;
import app.market.model.AdvancedOrderParameters;
import app.market.model.MarketParameters;
import app.market.model.QuoteOrderParams;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * There are no setters, so a changed value means building a new object through the full
 * constructor.
 */
public final class OrderParameters {

    public final String isinCode;
    /**
     * Most fields are boxed or reference types, so null is accepted and kept as its own state; for
     * example, a null Boolean here is not equal to Boolean.FALSE in equals.
     */
    public final Boolean limitPrice;
    public final String market;
    /**
     * The two list fields keep whatever list reference the caller passed, so if that list is
     * changed afterwards, this object's equals and hashCode results change with it.
     */
    public final List<MarketParameters> markets;
    public final Boolean selectionMarkets;
    public final String securityDescription;
    public final String currency;
    public final Double securityBalance;
    public final AccountBalanceParams accountBalance;
    public final QuoteOrderParams quotes;
    public final AdvancedOrderParameters advancedParameters;
    public final Boolean showSecurityCard;
    public final Boolean showKiidPdf;
    public final Integer securityIndicator;
    public final Long securityId;
    public final List<String> orderMarkets;
    public final Boolean hasLimitPrice;
    public final Double securityCounterValue;
    public final String linkedAccountAlias;
    public final String linkedAccountIban;
    /**
     * This is the only primitive field, so it cannot be null; equals compares it with ==, and
     * hashCode folds its upper and lower 32 bits together.
     */
    public final long divisor;
    public final Integer securityType;

    /**
     * Takes every field by position and checks nothing, so nulls, empty lists and any divisor,
     * including zero or a negative value, pass straight through. Several neighbouring parameters
     * share a type (Boolean, String, Double), so swapping two of them still compiles.
     */
    public OrderParameters(String isinCode, Boolean limitPrice, String market, List<MarketParameters> markets,
            Boolean selectionMarkets, String securityDescription, String currency, Double securityBalance,
            AccountBalanceParams accountBalance, QuoteOrderParams quotes, AdvancedOrderParameters advancedParameters,
            Boolean showSecurityCard, Boolean showKiidPdf, Integer securityIndicator, Long securityId,
            List<String> orderMarkets, Boolean hasLimitPrice, Double securityCounterValue, String linkedAccountAlias,
            String linkedAccountIban, long divisor, Integer securityType) {

        this.isinCode = isinCode;
        this.limitPrice = limitPrice;
        this.market = market;
        this.markets = markets;
        this.selectionMarkets = selectionMarkets;
        this.securityDescription = securityDescription;
        this.currency = currency;
        this.securityBalance = securityBalance;
        this.accountBalance = accountBalance;
        this.quotes = quotes;
        this.advancedParameters = advancedParameters;
        this.showSecurityCard = showSecurityCard;
        this.showKiidPdf = showKiidPdf;
        this.securityIndicator = securityIndicator;
        this.securityId = securityId;
        this.orderMarkets = orderMarkets;
        this.hasLimitPrice = hasLimitPrice;
        this.securityCounterValue = securityCounterValue;
        this.linkedAccountAlias = linkedAccountAlias;
        this.linkedAccountIban = linkedAccountIban;
        this.divisor = divisor;
        this.securityType = securityType;
    }

    @Override
    public boolean equals(Object other) {
        // The same-reference check returns true before any field is read.
        if (this != other) {
            // instanceof is false for null and for other classes, so both fall through to false;
            // the class is final, so no subclass can break symmetry.
            if (other instanceof OrderParameters) {
                OrderParameters that = (OrderParameters) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first value. Lists therefore match element by element in order, and the Double
                // fields follow Double.equals, where NaN equals NaN but 0.0 differs from -0.0.
                if (Intrinsics.areEqual(this.isinCode, that.isinCode) && Intrinsics.areEqual(this.limitPrice, that.limitPrice)
                        && Intrinsics.areEqual(this.market, that.market) && Intrinsics.areEqual(this.markets, that.markets)
                        && Intrinsics.areEqual(this.selectionMarkets, that.selectionMarkets) && Intrinsics.areEqual(this.securityDescription, that.securityDescription)
                        && Intrinsics.areEqual(this.currency, that.currency) && Intrinsics.areEqual(this.securityBalance, that.securityBalance)
                        && Intrinsics.areEqual(this.accountBalance, that.accountBalance) && Intrinsics.areEqual(this.quotes, that.quotes)
                        && Intrinsics.areEqual(this.advancedParameters, that.advancedParameters) && Intrinsics.areEqual(this.showSecurityCard, that.showSecurityCard)
                        && Intrinsics.areEqual(this.showKiidPdf, that.showKiidPdf) && Intrinsics.areEqual(this.securityIndicator, that.securityIndicator)
                        && Intrinsics.areEqual(this.securityId, that.securityId) && Intrinsics.areEqual(this.orderMarkets, that.orderMarkets)
                        && Intrinsics.areEqual(this.hasLimitPrice, that.hasLimitPrice) && Intrinsics.areEqual(this.securityCounterValue, that.securityCounterValue)
                        && Intrinsics.areEqual(this.linkedAccountAlias, that.linkedAccountAlias) && Intrinsics.areEqual(this.linkedAccountIban, that.linkedAccountIban)
                        && this.divisor == that.divisor && Intrinsics.areEqual(this.securityType, that.securityType)) {

                    return true;
                }
            }

            // Reached when the other object is not an OrderParameters or any one field differs.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String isinCode = this.isinCode;
        // Each step adds one field's hash, or 0 for null, and then multiplies by 31, so field
        // order matters. For example, with isinCode null and limitPrice Boolean.TRUE (hash 1231),
        // the result after two steps is (0 + 1231) * 31 = 38161. Int overflow wraps around, which
        // hashCode allows, since only consistency with equals matters.
        int result = (isinCode != null ? isinCode.hashCode() : 0) * 31;
        Boolean limitPrice = this.limitPrice;
        result = (result + (limitPrice != null ? limitPrice.hashCode() : 0)) * 31;
        String market = this.market;
        result = (result + (market != null ? market.hashCode() : 0)) * 31;
        List<MarketParameters> markets = this.markets;
        result = (result + (markets != null ? markets.hashCode() : 0)) * 31;
        Boolean selectionMarkets = this.selectionMarkets;
        result = (result + (selectionMarkets != null ? selectionMarkets.hashCode() : 0)) * 31;
        String securityDescription = this.securityDescription;
        result = (result + (securityDescription != null ? securityDescription.hashCode() : 0)) * 31;
        String currency = this.currency;
        result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
        Double securityBalance = this.securityBalance;
        result = (result + (securityBalance != null ? securityBalance.hashCode() : 0)) * 31;
        AccountBalanceParams accountBalance = this.accountBalance;
        result = (result + (accountBalance != null ? accountBalance.hashCode() : 0)) * 31;
        QuoteOrderParams quotes = this.quotes;
        result = (result + (quotes != null ? quotes.hashCode() : 0)) * 31;
        AdvancedOrderParameters advancedParameters = this.advancedParameters;
        result = (result + (advancedParameters != null ? advancedParameters.hashCode() : 0)) * 31;
        Boolean showSecurityCard = this.showSecurityCard;
        result = (result + (showSecurityCard != null ? showSecurityCard.hashCode() : 0)) * 31;
        Boolean showKiidPdf = this.showKiidPdf;
        result = (result + (showKiidPdf != null ? showKiidPdf.hashCode() : 0)) * 31;
        Integer securityIndicator = this.securityIndicator;
        result = (result + (securityIndicator != null ? securityIndicator.hashCode() : 0)) * 31;
        Long securityId = this.securityId;
        result = (result + (securityId != null ? securityId.hashCode() : 0)) * 31;
        List<String> orderMarkets = this.orderMarkets;
        result = (result + (orderMarkets != null ? orderMarkets.hashCode() : 0)) * 31;
        Boolean hasLimitPrice = this.hasLimitPrice;
        result = (result + (hasLimitPrice != null ? hasLimitPrice.hashCode() : 0)) * 31;
        Double securityCounterValue = this.securityCounterValue;
        result = (result + (securityCounterValue != null ? securityCounterValue.hashCode() : 0)) * 31;
        String linkedAccountAlias = this.linkedAccountAlias;
        result = (result + (linkedAccountAlias != null ? linkedAccountAlias.hashCode() : 0)) * 31;
        String linkedAccountIban = this.linkedAccountIban;
        result = (result + (linkedAccountIban != null ? linkedAccountIban.hashCode() : 0)) * 31;
        long divisor = this.divisor;
        // >>> binds tighter than ^, so this is divisor ^ (divisor >>> 32), the same value
        // Long.hashCode gives. For divisor 100 the high half is 0 and the term is 100; for 1L <<
        // 32 the term is 1.
        result = (result + (int) (divisor ^ divisor >>> 32)) * 31;
        Integer securityType = this.securityType;
        // The last field is added without a trailing multiply, which ends the fold.
        return result + (securityType != null ? securityType.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The printed class name and field labels differ from the Java names, so anything matching
        // on this output must use these labels; the fields appear in declaration order.
        builder.append("CDOrderParameters(");
        builder.append("codiceIsin=").append(this.isinCode);
        builder.append(", prezzoLimitato=").append(this.limitPrice);
        builder.append(", mercato=").append(this.market);
        builder.append(", mercati=").append(this.markets);
        builder.append(", mercatiSelezione=").append(this.selectionMarkets);
        builder.append(", descTitolo=").append(this.securityDescription);
        builder.append(", divisa=").append(this.currency);
        builder.append(", saldoTitolo=").append(this.securityBalance);
        builder.append(", saldoConto=").append(this.accountBalance);
        builder.append(", quotazioni=").append(this.quotes);
        builder.append(", parametriAvanzati=").append(this.advancedParameters);
        builder.append(", visualizzaSchedaTitolo=").append(this.showSecurityCard);
        builder.append(", visualizzaPdfKiid=").append(this.showKiidPdf);
        builder.append(", indicativoTitolo=").append(this.securityIndicator);
        builder.append(", titolo=").append(this.securityId);
        builder.append(", mercatiOrdine=").append(this.orderMarkets);
        builder.append(", sePrezzoLimite=").append(this.hasLimitPrice);
        builder.append(", controvaloreTitoloSaldoDivisa=").append(this.securityCounterValue);
        builder.append(", aliasContoCollegato=").append(this.linkedAccountAlias);
        builder.append(", ibanContoCollegato=").append(this.linkedAccountIban);
        // divisor is appended as a plain number, while null reference fields print as the text
        // "null" through StringBuilder.append.
        builder.append(", divisore=").append(this.divisor);
        builder.append(", tipoTitolo=").append(this.securityType);
        builder.append(")");
        return builder.toString();
    }
}
