/*
 * Wraps PDF content as a list of boxed Byte values, with equality, hashing and text taken from the
 * list itself.
 */
package app.credit.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PdfResponse
{

    /**
     * The list is stored as given, without a copy; equals and hashCode follow the List contract,
     * which is element by element and order-sensitive, and the no-argument constructor leaves the
     * list null.
     */
    public final List<Byte> pdf;

    public PdfResponse()
    {
        this(null);
    }

    public PdfResponse(final List<Byte> pdf)
    {
        this.pdf = pdf;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if ( !(o instanceof PdfResponse) ) return false;
        final PdfResponse other = (PdfResponse) o;
        if ( ! Intrinsics.areEqual(this.pdf, other.pdf) ) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        int hc = 0;
        hc = ( 31 * hc ) + ( this.pdf != null ? this.pdf.hashCode() : 0 );
        return hc;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("CDStampaResponse(pdf=");
        sb.append(this.pdf);
        sb.append(")");
        return sb.toString();
    }

}
