/*
 * Holds three Double figures and one reference Date as final, nullable fields, with equality,
 * hashing and text built from all four in constructor order. The no-argument constructor leaves
 * each of them null.
 */
package app.credit.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class InterestSummary
{

    /**
     * These compare through Double.equals, so values must match exactly; a figure computed as 0.1
     * + 0.2 is not equal to one stored as 0.3.
     */
    public final Double tassoAvere, interessiLordi, interessiNetti;

    /**
     * The Date reference is kept as passed in, so changing that Date later changes equals and
     * hashCode for this object.
     */
    public final Date dataRiferimento;

    public InterestSummary()
    {
        this(null, null, null, null);
    }

    public InterestSummary(final Double tassoAvere, final Double interessiLordi, final Double interessiNetti, final Date dataRiferimento)
    {
        this.tassoAvere = tassoAvere;
        this.interessiLordi = interessiLordi;
        this.interessiNetti = interessiNetti;
        this.dataRiferimento = dataRiferimento;
    }

    /**
     * Equal only to another InterestSummary whose four fields match pairwise, with two nulls
     * counting as equal.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if ( !(o instanceof InterestSummary) ) return false;
        final InterestSummary other = (InterestSummary) o;
        // the Object overload keeps Double.equals semantics
        if ( ! Intrinsics.areEqual((Object) this.tassoAvere, other.tassoAvere) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.interessiLordi, other.interessiLordi) ) return false;
        if ( ! Intrinsics.areEqual((Object) this.interessiNetti, other.interessiNetti) ) return false;
        if ( ! Intrinsics.areEqual(this.dataRiferimento, other.dataRiferimento) ) return false;
        return true;
    }

    /**
     * Uses the same 31-multiplier fold and field order as equals, with null adding 0, so an
     * all-null summary hashes to 0.
     */
    @Override
    public int hashCode()
    {
        int hc = 0;
        hc = ( 31 * hc ) + ( this.tassoAvere != null ? this.tassoAvere.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.interessiLordi != null ? this.interessiLordi.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.interessiNetti != null ? this.interessiNetti.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.dataRiferimento != null ? this.dataRiferimento.hashCode() : 0 );
        return hc;
    }

    /**
     * The text begins with the label CDTassoInteressi, not the class name, and null fields appear
     * as "null".
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("CDTassoInteressi(tassoAvere=");
        sb.append(this.tassoAvere);
        sb.append(", interessiLordi=");
        sb.append(this.interessiLordi);
        sb.append(", interessiNetti=");
        sb.append(this.interessiNetti);
        sb.append(", dataRiferimento=");
        sb.append(this.dataRiferimento);
        sb.append(")");
        return sb.toString();
    }

}
