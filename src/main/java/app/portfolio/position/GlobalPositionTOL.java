/*
 * Aggregates the whole global position: a total balance, one object per section (liquidity, funds
 * and securities, insurances, managed estate, third-party management), and lists of cards, assets
 * and securities. Nothing is derived or checked here; the constructor stores each reference as
 * given, and any field may be null. equals, hashCode and toString descend into the section objects
 * and lists, so comparing or hashing two positions walks the whole tree down to the
 * LiquidityElement and GlobalPositionDetailElement values.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GlobalPositionTOL {
    /**
     * Stored independently of the sections' own totals; nothing here ties it to their sum.
     */
    public final Double totalBalance;
    public final LiquidityTotal liquidity;
    public final FundsSecuritiesPosition fundsSecurities;
    public final GlobalPositionInsurances insurances;
    public final GlobalPositionSummary managedEstate;
    public final List<GlobalPositionAssetElement> cards;
    public final List<GlobalPositionAssetElement> assets;
    public final List<SecurityPosition> securities;
    public final ThirdPartyManagement thirdPartyManagement;

    /**
     * Takes nine positional arguments; cards and assets have the identical type
     * List<GlobalPositionAssetElement>, so passing one in the other's place compiles. An instance
     * built that way is not equal to a correctly built one.
     */
    public GlobalPositionTOL(Double totalBalance, LiquidityTotal liquidity, FundsSecuritiesPosition fundsSecurities, GlobalPositionInsurances insurances, GlobalPositionSummary managedEstate, List<GlobalPositionAssetElement> cards, List<GlobalPositionAssetElement> assets, List<SecurityPosition> securities, ThirdPartyManagement thirdPartyManagement) {
        this.totalBalance = totalBalance;
        this.liquidity = liquidity;
        this.fundsSecurities = fundsSecurities;
        this.insurances = insurances;
        this.managedEstate = managedEstate;
        this.cards = cards;
        this.assets = assets;
        this.securities = securities;
        this.thirdPartyManagement = thirdPartyManagement;
    }

    /**
     * Chains 31*h + field over the nine fields, with null as 0. Nested section hashes and
     * List.hashCode values feed in, so the cost grows with the total number of elements across all
     * lists.
     */
    public int hashCode() {
        Double totalBalance = this.totalBalance;
        int i = 0;
        int hashCode = (totalBalance != null ? totalBalance.hashCode() : 0) * 31;
        LiquidityTotal liquidity = this.liquidity;
        int hashCode2 = (hashCode + (liquidity != null ? liquidity.hashCode() : 0)) * 31;
        FundsSecuritiesPosition fundsSecurities = this.fundsSecurities;
        int hashCode3 = (hashCode2 + (fundsSecurities != null ? fundsSecurities.hashCode() : 0)) * 31;
        GlobalPositionInsurances insurances = this.insurances;
        int hashCode4 = (hashCode3 + (insurances != null ? insurances.hashCode() : 0)) * 31;
        GlobalPositionSummary managedEstate = this.managedEstate;
        int hashCode5 = (hashCode4 + (managedEstate != null ? managedEstate.hashCode() : 0)) * 31;
        List<GlobalPositionAssetElement> cards = this.cards;
        int hashCode6 = (hashCode5 + (cards != null ? cards.hashCode() : 0)) * 31;
        List<GlobalPositionAssetElement> assets = this.assets;
        int hashCode7 = (hashCode6 + (assets != null ? assets.hashCode() : 0)) * 31;
        List<SecurityPosition> securities = this.securities;
        int hashCode8 = (hashCode7 + (securities != null ? securities.hashCode() : 0)) * 31;
        ThirdPartyManagement thirdPartyManagement = this.thirdPartyManagement;
        if (thirdPartyManagement != null) {
            i = thirdPartyManagement.hashCode();
        }
        return hashCode8 + i;
    }

    /**
     * Uses labels such as saldoTotale, liquidita and titoliFondi rather than the field names, and
     * nests each section's own toString, so the output can be long for a large position.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDPosizioneGlobaleTOL(saldoTotale=");
        sb.append(this.totalBalance);
        sb.append(", liquidita=");
        sb.append(this.liquidity);
        sb.append(", titoliFondi=");
        sb.append(this.fundsSecurities);
        sb.append(", assicurazioni=");
        sb.append(this.insurances);
        sb.append(", patrimonioGestito=");
        sb.append(this.managedEstate);
        sb.append(", card=");
        sb.append(this.cards);
        sb.append(", asset=");
        sb.append(this.assets);
        sb.append(", titoli=");
        sb.append(this.securities);
        sb.append(", gpmDatiTerzi=");
        sb.append(this.thirdPartyManagement);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch, so a difference in
     * totalBalance is found before any list is walked.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GlobalPositionTOL) {
                GlobalPositionTOL globalPositionTOL = (GlobalPositionTOL) obj;
                if (Intrinsics.areEqual(this.totalBalance, globalPositionTOL.totalBalance) && Intrinsics.areEqual(this.liquidity, globalPositionTOL.liquidity) && Intrinsics.areEqual(this.fundsSecurities, globalPositionTOL.fundsSecurities) && Intrinsics.areEqual(this.insurances, globalPositionTOL.insurances) && Intrinsics.areEqual(this.managedEstate, globalPositionTOL.managedEstate) && Intrinsics.areEqual(this.cards, globalPositionTOL.cards) && Intrinsics.areEqual(this.assets, globalPositionTOL.assets) && Intrinsics.areEqual(this.securities, globalPositionTOL.securities) && Intrinsics.areEqual(this.thirdPartyManagement, globalPositionTOL.thirdPartyManagement)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
