/*
 * Pairs a list of Category2 objects with a list of tag strings and treats the pair as a value for
 * equality, hashing and printing.
 */
package app.credit.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TagsAndCategories
{

    public final List<Category2> categories;

    public final List<String> tags;

    /**
     * There is no no-argument constructor here, so both lists must be passed; each is stored as
     * given, without a copy, and either may be null.
     */
    public TagsAndCategories(final List<Category2> categories, final List<String> tags)
    {
        this.categories = categories;
        this.tags = tags;
    }

    /**
     * Equality defers to List.equals for each list, so element order matters, and categories match
     * only as far as Category2's own equals allows.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if ( !(o instanceof TagsAndCategories) ) return false;
        final TagsAndCategories other = (TagsAndCategories) o;
        if ( ! Intrinsics.areEqual(this.categories, other.categories) ) return false;
        if ( ! Intrinsics.areEqual(this.tags, other.tags) ) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // Hashing follows the same two lists in the same order as equals, with a null list adding
        // 0.
        int hc = 0;
        hc = ( 31 * hc ) + ( this.categories != null ? this.categories.hashCode() : 0 );
        hc = ( 31 * hc ) + ( this.tags != null ? this.tags.hashCode() : 0 );
        return hc;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("CDTagsAndCategories(categories=");
        sb.append(this.categories);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(")");
        return sb.toString();
    }

}
