/*
 * Holds three nullable strings, label, value and cssId, with equality, hashing and text built from
 * all three in that order.
 */
package app.credit.model;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategory
{

    /**
     * Any of these may be null; the no-argument constructor sets all three to null.
     */
    public final String label, value, cssId;

    public SubCategory()
    {
        this(null, null, null);
    }

    public SubCategory(final String label, final String value, final String cssId)
    {
        this.label = label;
        this.value = value;
        this.cssId = cssId;
    }

    /**
     * Two instances are equal only when label, value and cssId each match as exact, case-sensitive
     * strings, with two nulls counting as equal.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if ( !(o instanceof SubCategory) ) return false;
        final SubCategory other = (SubCategory) o;
        if ( ! Intrinsics.areEqual(this.label, other.label) ) return false;
        if ( ! Intrinsics.areEqual(this.value, other.value) ) return false;
        if ( ! Intrinsics.areEqual(this.cssId, other.cssId) ) return false;
        return true;
    }

    /**
     * An all-null instance hashes to 0; otherwise each field adds its String.hashCode after the
     * running value is multiplied by 31.
     */
    @Override
    public int hashCode()
    {
        int hc = 0;
        hc = ( 31 * hc ) + ( this.label != null ? this.label.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.value != null ? this.value.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.cssId != null ? this.cssId.hashCode() : 0 );
        return hc;
    }

    /**
     * The output looks like CDSubCategory(label=..., value=..., cssId=...), using that label
     * rather than the class name, with null shown as "null".
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("CDSubCategory(label=");
        sb.append(this.label);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", cssId=");
        sb.append(this.cssId);
        sb.append(")");
        return sb.toString();
    }

}
