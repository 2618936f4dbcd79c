/*
 * Immutable holder that combines plain nullable values with nested objects: a list of
 * MarketParameters, an AdvancedOrderParameters, and AccountBalanceParams and QuoteOrderParams
 * instances. All 19 fields are stored as passed. equals and hashCode delegate to each nested
 * object's own equals and hashCode, so comparison is deep wherever those types compare by value,
 * as MarketParameters and AdvancedOrderParameters do. toString embeds each nested object's own
 * text, so a single call prints the whole tree.
 */
package app.market.model;

import common.util.text.helper.TextHelper;
import java.util.List;

public final class OrderParameters {
    /**
     * Declaration order differs from the constructor's, which begins isin, limitedPrice, market,
     * markets; equals, hashCode and toString follow the constructor order.
     */
    public final AccountBalanceParams accountBalance;
    public final AdvancedOrderParameters advancedParameters;
    public final String currency;
    public final String isin;
    public final Integer indicativeTitle;
    public final Long title;
    public final String linkedAccountAlias;
    public final String linkedAccountIban;
    public final String market;
    public final List<String> orderMarkets;
    public final List<MarketParameters> markets;
    public final Boolean marketSelection;
    /**
     * limitPriceFlag and limitedPrice are two separate Boolean fields, each compared and hashed on
     * its own, and nothing here keeps them in agreement.
     */
    public final Boolean limitPriceFlag;
    public final Boolean limitedPrice;
    public final Boolean showKiidPdf;
    public final Boolean showTitleSheet;
    public final String titleDescription;
    public final Double titleBalance;
    public final QuoteOrderParams quotations;

    public OrderParameters() {
        // Passes 19 nulls, one per parameter, so every field starts null, including each nested
        // object and list.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Keeps every argument by reference, with no copy or check, so the lists and nested objects
     * stay shared with the caller. Changing them later changes this object's equals and hashCode,
     * which matters when it is used as a map key or set element.
     */
    public OrderParameters(String isin, Boolean limitedPrice, String market, List<MarketParameters> markets, Boolean marketSelection, String titleDescription, String currency, Double titleBalance, AccountBalanceParams accountBalance, QuoteOrderParams quotations, AdvancedOrderParameters advancedParameters, Boolean showTitleSheet, Boolean showKiidPdf, Integer indicativeTitle, Long title, List<String> orderMarkets, Boolean limitPriceFlag, String linkedAccountAlias, String linkedAccountIban) {
        this.isin = isin;
        this.limitedPrice = limitedPrice;
        this.market = market;
        this.markets = markets;
        this.marketSelection = marketSelection;
        this.titleDescription = titleDescription;
        this.currency = currency;
        this.titleBalance = titleBalance;
        this.accountBalance = accountBalance;
        this.quotations = quotations;
        this.advancedParameters = advancedParameters;
        this.showTitleSheet = showTitleSheet;
        this.showKiidPdf = showKiidPdf;
        this.indicativeTitle = indicativeTitle;
        this.title = title;
        this.orderMarkets = orderMarkets;
        this.limitPriceFlag = limitPriceFlag;
        this.linkedAccountAlias = linkedAccountAlias;
        this.linkedAccountIban = linkedAccountIban;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderParameters) {
                OrderParameters orderParameters = (OrderParameters) other;
                // Two nulls count as equal, and otherwise equals is called. So markets matches
                // only when both lists hold equal MarketParameters in the same order, and
                // advancedParameters uses the full 16-field comparison of AdvancedOrderParameters.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.isin, orderParameters.isin) && kotlin.jvm.internal.Intrinsics.areEqual(this.limitedPrice, orderParameters.limitedPrice) && kotlin.jvm.internal.Intrinsics.areEqual(this.market, orderParameters.market) && kotlin.jvm.internal.Intrinsics.areEqual(this.markets, orderParameters.markets) && kotlin.jvm.internal.Intrinsics.areEqual(this.marketSelection, orderParameters.marketSelection) && kotlin.jvm.internal.Intrinsics.areEqual(this.titleDescription, orderParameters.titleDescription) && kotlin.jvm.internal.Intrinsics.areEqual(this.currency, orderParameters.currency) && kotlin.jvm.internal.Intrinsics.areEqual(this.titleBalance, orderParameters.titleBalance) && kotlin.jvm.internal.Intrinsics.areEqual(this.accountBalance, orderParameters.accountBalance) && kotlin.jvm.internal.Intrinsics.areEqual(this.quotations, orderParameters.quotations) && kotlin.jvm.internal.Intrinsics.areEqual(this.advancedParameters, orderParameters.advancedParameters) && kotlin.jvm.internal.Intrinsics.areEqual(this.showTitleSheet, orderParameters.showTitleSheet) && kotlin.jvm.internal.Intrinsics.areEqual(this.showKiidPdf, orderParameters.showKiidPdf) && kotlin.jvm.internal.Intrinsics.areEqual(this.indicativeTitle, orderParameters.indicativeTitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, orderParameters.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.orderMarkets, orderParameters.orderMarkets) && kotlin.jvm.internal.Intrinsics.areEqual(this.limitPriceFlag, orderParameters.limitPriceFlag) && kotlin.jvm.internal.Intrinsics.areEqual(this.linkedAccountAlias, orderParameters.linkedAccountAlias) && kotlin.jvm.internal.Intrinsics.areEqual(this.linkedAccountIban, orderParameters.linkedAccountIban)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Nested objects contribute their own hashCode. An AdvancedOrderParameters with every field
     * null adds 0, just as a null one does, while equals still tells the two apart.
     */
    public int hashCode() {
        int result = (isin != null ? isin.hashCode() : 0) * 31;
        result = (result + (limitedPrice != null ? limitedPrice.hashCode() : 0)) * 31;
        result = (result + (market != null ? market.hashCode() : 0)) * 31;
        result = (result + (markets != null ? markets.hashCode() : 0)) * 31;
        result = (result + (marketSelection != null ? marketSelection.hashCode() : 0)) * 31;
        result = (result + (titleDescription != null ? titleDescription.hashCode() : 0)) * 31;
        result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
        result = (result + (titleBalance != null ? titleBalance.hashCode() : 0)) * 31;
        result = (result + (accountBalance != null ? accountBalance.hashCode() : 0)) * 31;
        result = (result + (quotations != null ? quotations.hashCode() : 0)) * 31;
        result = (result + (advancedParameters != null ? advancedParameters.hashCode() : 0)) * 31;
        result = (result + (showTitleSheet != null ? showTitleSheet.hashCode() : 0)) * 31;
        result = (result + (showKiidPdf != null ? showKiidPdf.hashCode() : 0)) * 31;
        result = (result + (indicativeTitle != null ? indicativeTitle.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (orderMarkets != null ? orderMarkets.hashCode() : 0)) * 31;
        result = (result + (limitPriceFlag != null ? limitPriceFlag.hashCode() : 0)) * 31;
        result = (result + (linkedAccountAlias != null ? linkedAccountAlias.hashCode() : 0)) * 31;
        // As in the other models, 18 multiplications by 31 come before this last addition, and int
        // overflow wraps silently.
        return result + (linkedAccountIban != null ? linkedAccountIban.hashCode() : 0);
    }

    public String toString() {
        // The labels differ from the field names. Nested values print through their own toString,
        // so the advancedParameters part appears as a full AdvancedOrderParameters text inside
        // this one.
        StringBuilder builder = TextHelper.newBuilder("CDOrdineParametri(codiceIsin=");
        builder.append(this.isin);
        builder.append(", prezzoLimitato=");
        builder.append(this.limitedPrice);
        builder.append(", mercato=");
        builder.append(this.market);
        builder.append(", mercati=");
        builder.append(this.markets);
        builder.append(", mercatiSelezione=");
        builder.append(this.marketSelection);
        builder.append(", descTitolo=");
        builder.append(this.titleDescription);
        builder.append(", divisa=");
        builder.append(this.currency);
        builder.append(", saldoTitolo=");
        builder.append(this.titleBalance);
        builder.append(", saldoConto=");
        builder.append(this.accountBalance);
        builder.append(", quotazioni=");
        builder.append(this.quotations);
        builder.append(", parametriAvanzati=");
        builder.append(this.advancedParameters);
        builder.append(", visualizzaSchedaTitolo=");
        builder.append(this.showTitleSheet);
        builder.append(", visualizzaPdfKiid=");
        builder.append(this.showKiidPdf);
        builder.append(", indicativoTitolo=");
        builder.append(this.indicativeTitle);
        builder.append(", titolo=");
        builder.append(this.title);
        builder.append(", mercatiOrdine=");
        builder.append(this.orderMarkets);
        builder.append(", sePrezzoLimite=");
        builder.append(this.limitPriceFlag);
        builder.append(", aliasContoCollegato=");
        builder.append(this.linkedAccountAlias);
        builder.append(", ibanContoCollegato=");
        // The last field and the closing parenthesis go through TextHelper.finish, whose result is
        // the returned text.
        return TextHelper.finish(builder, this.linkedAccountIban, ")");
    }
}
