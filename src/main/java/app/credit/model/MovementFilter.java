/*
 * Mutable set of criteria for selecting movements: group text, an amount range, a date range, a
 * sign, a description and tags. The fields are public and not final, so callers may change them
 * after construction, and that also changes the results of equals and hashCode. copy$default
 * builds a new filter whose fields come either from its arguments or from an existing filter,
 * chosen field by field with a bit mask. The existing filter is left untouched.
 */
package app.credit.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import java.util.Date;
import java.util.List;

public final
class MovementFilter {
    /**
     * None of these fields is checked, so any of them may be null, and equals and hashCode accept
     * null in each of them.
     */
    public
    String         groups;
    public
    Double         minimalAmount;
    public
    Double         maximalAmount;
    public
    Date           startDate;
    public
    Date           endDate;
    public
    String         sign;                    // Segno
    public
    String         description;
    public
    List< String > tags;              // tags

    public
    MovementFilter( String groups,
                    Double minimalAmount,
                    Double maximalAmount,
                    Date startDate,
                    Date endDate,
                    String sign,
                    String description,
                    List< String > tags )
    {
        this.groups = groups;
        this.minimalAmount = minimalAmount;
        this.maximalAmount = maximalAmount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sign = sign;
        this.description = description;
        this.tags = tags;
    }

    @Override
    public
    boolean equals( Object other )
    {
        if ( this != other ) {
            if ( other instanceof MovementFilter ) {
                MovementFilter that = (MovementFilter) other;
                // Amounts compare through Double.equals, so 0.0 and -0.0 count as different while
                // two NaN values count as equal. Dates compare by Date.equals, and tags compare by
                // List.equals with order included.
                if ( areEqual( this.groups, that.groups ) && areEqual(
                        (Object) this.minimalAmount,
                        that.minimalAmount ) && areEqual( (Object) this.maximalAmount, that.maximalAmount ) && areEqual(
                        this.startDate,
                        that.startDate ) && areEqual( this.endDate, that.endDate ) && areEqual(
                        this.sign,
                        that.sign ) && areEqual( this.description, that.description ) && areEqual( this.tags, that.tags ) ) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public
    int hashCode()
    {
        String text = this.groups;
        int result = ( text != null ? text.hashCode() : 0 ) * 31;
        Double amount = this.minimalAmount;
        // Each step adds the field's hash, 0 for null, then multiplies by 31. With only
        // minimalAmount set, the result is minimalAmount.hashCode() times 31 to the sixth power,
        // wrapping on int overflow.
        result = ( result + ( amount != null ? amount.hashCode() : 0 ) ) * 31;
        amount = this.maximalAmount;
        result = ( result + ( amount != null ? amount.hashCode() : 0 ) ) * 31;
        Date date = this.startDate;
        result = ( result + ( date != null ? date.hashCode() : 0 ) ) * 31;
        date = this.endDate;
        result = ( result + ( date != null ? date.hashCode() : 0 ) ) * 31;
        text = this.sign;
        result = ( result + ( text != null ? text.hashCode() : 0 ) ) * 31;
        text = this.description;
        result = ( result + ( text != null ? text.hashCode() : 0 ) ) * 31;
        List< String > tags = this.tags;
        return result + ( tags != null ? tags.hashCode() : 0 );
    }

    @Override
    public
    String toString()
    {
        // The printed name is CDFilterMovement and the sign appears under the label segno, so
        // searches in log output must use those texts.
        return "CDFilterMovement(groups=" + this.groups + ", minimalAmount=" + this.minimalAmount + ", " +
               "maximalAmount=" + this.maximalAmount + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", " +
               "segno=" + this.sign + ", description=" + this.description + ", tags=" + this.tags
               + ")";
    }

    // Each set bit of mask takes the matching value from rec instead of the argument.
    public static
    MovementFilter copy$default( MovementFilter rec,
                                 String groups,
                                 Double minimalAmount,
                                 Double maximalAmount,
                                 Date startDate,
                                 Date endDate,
                                 String sign,
                                 String description,
                                 List tags,
                                 int mask )
    {
        // Example: mask 254 sets every bit from 2 to 128, so the result keeps the groups argument
        // and takes the other seven fields from rec. With mask 0, only the arguments are used.
        if ( ( mask & 1 ) != 0 ) groups = rec.groups;
        if ( ( mask & 2 ) != 0 ) minimalAmount = rec.minimalAmount;
        if ( ( mask & 4 ) != 0 ) maximalAmount = rec.maximalAmount;
        if ( ( mask & 8 ) != 0 ) startDate = rec.startDate;
        if ( ( mask & 0x10 ) != 0 ) endDate = rec.endDate;
        if ( ( mask & 32 ) != 0 ) sign = rec.sign;
        if ( ( mask & 64 ) != 0 ) description = rec.description;
        if ( ( mask & 128 ) != 0 ) tags = rec.tags;
        // Lists and dates are passed on by reference, so when fields are taken from rec, the new
        // filter and rec share the same tags list and Date objects.
        return new MovementFilter( groups,
                                   minimalAmount,
                                   maximalAmount,
                                   startDate,
                                   endDate,
                                   sign,
                                   description,
                                   tags );
    }
}
