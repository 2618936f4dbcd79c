/*
 * Data holder of twenty-four fields: codes, dates, rate and amount ranges, amount limits, a
 * Commission, a Penalty, tax and divisor values, and display descriptions. Eighteen fields are
 * final and fixed by the constructor, whose defaults bitmask decides which arguments are kept. The
 * five description fields and amountRecalculatedMax are non-final and can change after
 * construction. equals and hashCode cover all twenty-four fields, the nested RateRange,
 * AmountRange, Commission and Penalty included, so two instances are equal only when every nested
 * value matches too.
 */
package o.a.a.d.d.timedeposit;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class TimeDepositPriceList {
    public final Double amountMin;
    /**
     * The nested AmountRange takes part in equality and hashing through its own five values.
     */
    public final AmountRange amountRange;
    /**
     * Non-final: null unless the object is built with bit 0x800000, which gives 0.0, or a value is
     * set later through setRecalculatedMaxAmount.
     */
    public Double amountRecalculatedMax;
    public final Double amountXClientMax;
    public final Double amountXMultiple;
    public final Commission commission;
    /**
     * Public and non-final; unlike the other descriptions it has no accessor pair below, so it is
     * assigned directly after construction.
     */
    public CharSequence commissionDescription;
    public final Date dateFinal;
    public final Date dateOf;
    public final Integer divisorAnnual;
    public final String description;
    public CharSequence descriptionDuration;
    public CharSequence descriptionInterest;
    public CharSequence descriptionPenalty;
    public String descriptionProduct;
    public final Integer duration;
    /**
     * getInterestType returns this field, not typeOf; the two are separate values.
     */
    public final String interest;
    /**
     * Distinct from amountXClientMax, which is the value getMaxAmountCustomer returns; this field
     * is read directly.
     */
    public final Double maximum;
    public final Penalty penalty;
    public final String priceListCode;
    public final RateRange rateRange;
    public final String tax;
    public final String typeOf;
    public final String typeOperation;

    public TimeDepositPriceList() {
        // 16777215 is 0xFFFFFF, with all 24 bits set: every final field becomes null, the five
        // description fields become empty strings and amountRecalculatedMax becomes 0.0, so the
        // null arguments are never read.
        this((String) null, (String) null, (Date) null, (Date) null, (RateRange) null, (AmountRange) null, (String) null, (String) null, (Double) null, (Double) null, (Double) null, (Double) null, (String) null, (Integer) null, (Commission) null, (Penalty) null, (String) null, (Integer) null, (CharSequence) null, (CharSequence) null, (CharSequence) null, (CharSequence) null, (String) null, (Double) null, 16777215);
    }

    /**
     * Each bit of {@code defaults} set replaces the matching value with its default. The descriptions and the
     * recalculated maximum never take the passed value: they are the default when their bit is set, else null.
     */
    public TimeDepositPriceList(String priceListCode, String description, Date dateOf, Date dateFinal, RateRange rateRange, AmountRange amountRange, String typeOf, String interest, Double amountMin, Double maximum, Double amountXMultiple, Double amountXClientMax, String typeOperation, Integer duration, Commission commission, Penalty penalty, String tax, Integer divisorAnnual, CharSequence commissionDescription, CharSequence descriptionInterest, CharSequence descriptionPenalty, CharSequence descriptionDuration, String descriptionProduct, Double amountRecalculatedMax, int defaults) {
        // Bits run in parameter order from 0x1 (priceListCode) to 0x20000 (divisorAnnual), and
        // each set bit clears its field to null. For example, defaults 0x40001 (262145) nulls
        // priceListCode despite its argument, keeps the other seventeen passed values, sets
        // commissionDescription to an empty string, and leaves the other descriptions and
        // amountRecalculatedMax null.
        this.priceListCode = (defaults & 1) != 0 ? null : priceListCode;
        this.description = (defaults & 2) != 0 ? null : description;
        // Date objects are mutable and are stored by reference, so a caller that changes a passed
        // Date afterwards changes this object's dates and its hash as well.
        this.dateOf = (defaults & 4) != 0 ? null : dateOf;
        this.dateFinal = (defaults & 8) != 0 ? null : dateFinal;
        // RateRange and AmountRange have only final fields, so an instance shared with other
        // objects cannot change under this one.
        this.rateRange = (defaults & 0x10) != 0 ? null : rateRange;
        this.amountRange = (defaults & 0x20) != 0 ? null : amountRange;
        this.typeOf = (defaults & 0x40) != 0 ? null : typeOf;
        this.interest = (defaults & 0x80) != 0 ? null : interest;
        this.amountMin = (defaults & 0x100) != 0 ? null : amountMin;
        this.maximum = (defaults & 0x200) != 0 ? null : maximum;
        this.amountXMultiple = (defaults & 0x400) != 0 ? null : amountXMultiple;
        this.amountXClientMax = (defaults & 0x800) != 0 ? null : amountXClientMax;
        this.typeOperation = (defaults & 0x1000) != 0 ? null : typeOperation;
        this.duration = (defaults & 0x2000) != 0 ? null : duration;
        // Commission and Penalty are stored by reference too; their fields are all final, so
        // several objects can share one instance.
        this.commission = (defaults & 0x4000) != 0 ? null : commission;
        this.penalty = (defaults & 0x8000) != 0 ? null : penalty;
        this.tax = (defaults & 0x10000) != 0 ? null : tax;
        this.divisorAnnual = (defaults & 0x20000) != 0 ? null : divisorAnnual;
        // The empty value is a String stored in a CharSequence field; a setter may later replace
        // it with another CharSequence type, which affects equals.
        this.commissionDescription = (defaults & 0x40000) != 0 ? "" : null;
        this.descriptionInterest = (defaults & 0x80000) != 0 ? "" : null;
        this.descriptionPenalty = (defaults & 0x100000) != 0 ? "" : null;
        this.descriptionDuration = (defaults & 0x200000) != 0 ? "" : null;
        this.descriptionProduct = (defaults & 0x400000) != 0 ? "" : null;
        this.amountRecalculatedMax = (defaults & 0x800000) != 0 ? Double.valueOf(0.0) : null;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimeDepositPriceList) {
                TimeDepositPriceList timeDepositPriceList = (TimeDepositPriceList) other;
                // Every one of the 24 fields takes part, the mutable ones included. CharSequence
                // fields compare with the stored object's equals, so a String and a StringBuilder
                // holding the same characters are not equal here, because String.equals matches
                // only other Strings.
                if (Intrinsics.areEqual((Object) this.priceListCode, (Object) timeDepositPriceList.priceListCode) && Intrinsics.areEqual((Object) this.description, (Object) timeDepositPriceList.description) && Intrinsics.areEqual((Object) this.dateOf, (Object) timeDepositPriceList.dateOf) && Intrinsics.areEqual((Object) this.dateFinal, (Object) timeDepositPriceList.dateFinal) && Intrinsics.areEqual(this.rateRange, timeDepositPriceList.rateRange) && Intrinsics.areEqual(this.amountRange, timeDepositPriceList.amountRange) && Intrinsics.areEqual((Object) this.typeOf, (Object) timeDepositPriceList.typeOf) && Intrinsics.areEqual((Object) this.interest, (Object) timeDepositPriceList.interest) && Intrinsics.areEqual((Object) this.amountMin, (Object) timeDepositPriceList.amountMin) && Intrinsics.areEqual((Object) this.maximum, (Object) timeDepositPriceList.maximum) && Intrinsics.areEqual((Object) this.amountXMultiple, (Object) timeDepositPriceList.amountXMultiple) && Intrinsics.areEqual((Object) this.amountXClientMax, (Object) timeDepositPriceList.amountXClientMax) && Intrinsics.areEqual((Object) this.typeOperation, (Object) timeDepositPriceList.typeOperation) && Intrinsics.areEqual((Object) this.duration, (Object) timeDepositPriceList.duration) && Intrinsics.areEqual(this.commission, timeDepositPriceList.commission) && Intrinsics.areEqual(this.penalty, timeDepositPriceList.penalty) && Intrinsics.areEqual((Object) this.tax, (Object) timeDepositPriceList.tax) && Intrinsics.areEqual((Object) this.divisorAnnual, (Object) timeDepositPriceList.divisorAnnual) && Intrinsics.areEqual(this.commissionDescription, timeDepositPriceList.commissionDescription) && Intrinsics.areEqual(this.descriptionInterest, timeDepositPriceList.descriptionInterest) && Intrinsics.areEqual(this.descriptionPenalty, timeDepositPriceList.descriptionPenalty) && Intrinsics.areEqual(this.descriptionDuration, timeDepositPriceList.descriptionDuration) && Intrinsics.areEqual((Object) this.descriptionProduct, (Object) timeDepositPriceList.descriptionProduct) && Intrinsics.areEqual((Object) this.amountRecalculatedMax, (Object) timeDepositPriceList.amountRecalculatedMax)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        int result2;
        String str = this.priceListCode;
        // Uses the same 31-multiplier fold as the nested types, over all 24 fields in constructor
        // parameter order, with nulls counted as 0 and overflow wrapping; the nested objects
        // contribute their own hashCode. Because the six mutable fields are included, changing one
        // through a setter after the object is placed in a HashSet or used as a HashMap key leaves
        // it filed under its old hash, so lookups stop finding it.
        int i = 0;
        if (str != null) {
            result = str.hashCode();
        } else {
            result = 0;
        }
        int i2 = result * 31;
        String str2 = this.description;
        if (str2 != null) {
            result2 = str2.hashCode();
        } else {
            result2 = 0;
        }
        int i3 = (i2 + result2) * 31;
        Date date = this.dateOf;
        int hashCode = (i3 + (date != null ? date.hashCode() : 0)) * 31;
        Date date2 = this.dateFinal;
        int hashCode2 = (hashCode + (date2 != null ? date2.hashCode() : 0)) * 31;
        RateRange rateRange2 = this.rateRange;
        int hashCode3 = (hashCode2 + (rateRange2 != null ? rateRange2.hashCode() : 0)) * 31;
        AmountRange amountRange2 = this.amountRange;
        int hashCode4 = (hashCode3 + (amountRange2 != null ? amountRange2.hashCode() : 0)) * 31;
        String str3 = this.typeOf;
        int hashCode5 = (hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.interest;
        int hashCode6 = (hashCode5 + (str4 != null ? str4.hashCode() : 0)) * 31;
        Double d2 = this.amountMin;
        int hashCode7 = (hashCode6 + (d2 != null ? d2.hashCode() : 0)) * 31;
        Double d3 = this.maximum;
        int hashCode8 = (hashCode7 + (d3 != null ? d3.hashCode() : 0)) * 31;
        Double d4 = this.amountXMultiple;
        int hashCode9 = (hashCode8 + (d4 != null ? d4.hashCode() : 0)) * 31;
        Double d5 = this.amountXClientMax;
        int hashCode10 = (hashCode9 + (d5 != null ? d5.hashCode() : 0)) * 31;
        String str5 = this.typeOperation;
        int hashCode11 = (hashCode10 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Integer num = this.duration;
        int hashCode12 = (hashCode11 + (num != null ? num.hashCode() : 0)) * 31;
        Commission commission2 = this.commission;
        int hashCode13 = (hashCode12 + (commission2 != null ? commission2.hashCode() : 0)) * 31;
        Penalty penalty2 = this.penalty;
        int hashCode14 = (hashCode13 + (penalty2 != null ? penalty2.hashCode() : 0)) * 31;
        String str6 = this.tax;
        int hashCode15 = (hashCode14 + (str6 != null ? str6.hashCode() : 0)) * 31;
        Integer num2 = this.divisorAnnual;
        int hashCode16 = (hashCode15 + (num2 != null ? num2.hashCode() : 0)) * 31;
        CharSequence charSequence = this.commissionDescription;
        int hashCode17 = (hashCode16 + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
        CharSequence charSequence2 = this.descriptionInterest;
        int hashCode18 = (hashCode17 + (charSequence2 != null ? charSequence2.hashCode() : 0)) * 31;
        CharSequence charSequence3 = this.descriptionPenalty;
        int hashCode19 = (hashCode18 + (charSequence3 != null ? charSequence3.hashCode() : 0)) * 31;
        CharSequence charSequence4 = this.descriptionDuration;
        int hashCode20 = (hashCode19 + (charSequence4 != null ? charSequence4.hashCode() : 0)) * 31;
        String str7 = this.descriptionProduct;
        int hashCode21 = (hashCode20 + (str7 != null ? str7.hashCode() : 0)) * 31;
        Double d6 = this.amountRecalculatedMax;
        if (d6 != null) {
            i = d6.hashCode();
        }
        return hashCode21 + i;
    }

    public String toString() {
        // Labels follow constructor parameter order and differ from the field names; nested
        // objects print through their own toString.
        StringBuilder builder = new StringBuilder("CDListiniTimeDeposit(codiceListino=");
        builder.append(this.priceListCode);
        builder.append(", descrizione=");
        builder.append(this.description);
        builder.append(", dataDecorrenza=");
        builder.append(this.dateOf);
        builder.append(", dataScadenza=");
        builder.append(this.dateFinal);
        builder.append(", rangeTassi=");
        builder.append(this.rateRange);
        builder.append(", rangeImporti=");
        builder.append(this.amountRange);
        builder.append(", tipoTasso=");
        builder.append(this.typeOf);
        builder.append(", tipoInteressi=");
        builder.append(this.interest);
        builder.append(", importoMinimo=");
        builder.append(this.amountMin);
        builder.append(", importoMassimo=");
        builder.append(this.maximum);
        builder.append(", importoMultiplo=");
        builder.append(this.amountXMultiple);
        builder.append(", importoMassimoCliente=");
        builder.append(this.amountXClientMax);
        builder.append(", tipoOperazione=");
        builder.append(this.typeOperation);
        builder.append(", durataOperazione=");
        builder.append(this.duration);
        builder.append(", commissione=");
        builder.append(this.commission);
        builder.append(", penale=");
        builder.append(this.penalty);
        builder.append(", ritenutaFiscale=");
        builder.append(this.tax);
        builder.append(", divisoreAnnuo=");
        builder.append(this.divisorAnnual);
        builder.append(", descrizioneCommissione=");
        builder.append(this.commissionDescription);
        builder.append(", descrizioneTipoInteressi=");
        builder.append(this.descriptionInterest);
        builder.append(", descrizionePenale=");
        builder.append(this.descriptionPenalty);
        builder.append(", descrizioneDurataVincolo=");
        builder.append(this.descriptionDuration);
        builder.append(", descrizioneProdotto=");
        builder.append(this.descriptionProduct);
        builder.append(", importoMassimoRicalcolato=");
        builder.append(this.amountRecalculatedMax);
        builder.append(")");
        return builder.toString();
    }

    // The price list's fields under the names the new deposit's screen reads and writes them by.

    public String getListCode() { return priceListCode; }
    /**
     * getStartDate and getEndDate return dateOf and dateFinal, which the no-argument constructor
     * leaves null.
     */
    public Date getStartDate() { return dateOf; }
    public Date getEndDate() { return dateFinal; }
    /**
     * Returns interest, not typeOf.
     */
    public String getInterestType() { return interest; }
    public Double getMinAmount() { return amountMin; }
    /**
     * Returns amountXMultiple; the getter below returns amountXClientMax, and the separate field
     * maximum is read directly.
     */
    public Double getMultipleAmount() { return amountXMultiple; }
    public Double getMaxAmountCustomer() { return amountXClientMax; }
    /**
     * Null unless bit 0x800000 or an earlier setter call supplied a value, so a caller that
     * unboxes the result to double must check for null first.
     */
    public Double getRecalculatedMaxAmount() { return amountRecalculatedMax; }
    /**
     * Changing this value changes equals and hashCode, so set it before the object is used as a
     * hash key.
     */
    public void setRecalculatedMaxAmount(Double value) { amountRecalculatedMax = value; }
    public String getProductDescription() { return descriptionProduct; }
    /**
     * Takes a String, unlike the CharSequence setters below, because descriptionProduct is
     * declared as String.
     */
    public void setProductDescription(String value) { descriptionProduct = value; }
    public CharSequence getInterestTypeDescription() { return descriptionInterest; }
    /**
     * Any CharSequence is stored as given; a non-String value is not equal to a String holding the
     * same text under equals.
     */
    public void setInterestTypeDescription(CharSequence value) { descriptionInterest = value; }
    public CharSequence getPenaltyDescription() { return descriptionPenalty; }
    /**
     * Like the other setters, this changes a field that feeds equals and hashCode.
     */
    public void setPenaltyDescription(CharSequence value) { descriptionPenalty = value; }
    public CharSequence getDurationDescription() { return descriptionDuration; }
    /**
     * The same hashing rule applies here: set the duration description before using the object as
     * a hash key.
     */
    public void setDurationDescription(CharSequence value) { descriptionDuration = value; }
}
