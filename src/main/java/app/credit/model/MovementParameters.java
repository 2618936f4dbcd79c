/*
 * Immutable bundle of inputs for a movements query: account statements, a parameter map, tags and
 * categories, a date range and a map from strings to string lists held in nlpKeys. The
 * six-argument constructor stores what it is given. The masked constructor, and through it the
 * no-argument one, call it with six nulls. equals, hashCode and toString each cover the six fields
 * in declaration order.
 */
package app.credit.model;

import app.correspondence.dto.AccountStatement;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final
class MovementParameters {
    public final
    List< AccountStatement > accounts;           // dordedex
    public final
    Map< String, Object >    parameters;         // parametri
    public final
    TagsAndCategories        tagsAndCategories;
    public final
    Date                     startDate;     // dataIniziale
    public final
    Date                     endDate;       // dataFinale
    public final
    Map< String, List< String > > nlpKeys;     // chiaviNLP

    public MovementParameters()
    {
        // 63 sets all six mask bits (1+2+4+8+16+32), and the masked constructor leaves every field
        // null regardless of the mask.
        this( null, null, null, null, null, null, 63 );
    }

    public
    MovementParameters( List< app.correspondence.dto.AccountStatement > accounts,
                        Map< String, ? extends Object > parameters,
                        TagsAndCategories tagsAndCategories,
                        Date startDate,
                        Date endDate,
                        Map< String, ? extends List< String > > nlpKeys )
    {
        this.accounts = accounts;
        // The unchecked cast keeps the caller's map object rather than copying it. Later changes
        // the caller makes to that map show through this field and alter equals and hashCode.
        this.parameters = (Map< String, Object >) parameters;
        this.tagsAndCategories = tagsAndCategories;
        this.startDate = startDate;
        this.endDate = endDate;
        // This uses the same unchecked cast and shared reference as parameters, and the value
        // lists inside the map are not copied either.
        this.nlpKeys = (Map< String, List< String > >) nlpKeys;
    }

    // Every field ends up null, whatever the arguments and mask.
    public
    MovementParameters( List accounts,
                        Map parameters,
                        TagsAndCategories tagsAndCategories,
                        Date startDate,
                        Date endDate,
                        Map nlpKeys,
                        int mask )
    {
        this( null, null, null, null, null, null );
        if ( ( mask & 1 ) != 0 ) {
        }

        if ( ( mask & 2 ) != 0 ) {
        }

        if ( ( mask & 4 ) != 0 ) {
        }

        if ( ( mask & 8 ) != 0 ) {
        }

        if ( ( mask & 16 ) != 0 ) {
        }

        if ( ( mask & 32 ) != 0 ) {
        }

    }

    @Override
    public
    boolean equals( Object other )
    {
        if ( this != other ) {
            if ( other instanceof MovementParameters ) {
                MovementParameters that = (MovementParameters) other;
                // accounts and nlpKeys compare through List.equals and Map.equals, so two
                // instances built from different but equal collections are equal.
                if ( Intrinsics.areEqual( this.accounts, that.accounts ) && Intrinsics.areEqual( this.parameters, that.parameters ) && Intrinsics.areEqual(
                          this.tagsAndCategories,
                          that.tagsAndCategories ) && Intrinsics.areEqual( this.startDate, that.startDate ) && Intrinsics.areEqual(
                          this.endDate,
                          that.endDate ) && Intrinsics.areEqual( this.nlpKeys, that.nlpKeys ) ) {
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
        List accounts = this.accounts;
        // Each field's hash, 0 for null, is added to a running total that is multiplied by 31
        // before the next field, so the default instance hashes to 0.
        int result = ( accounts != null ? accounts.hashCode() : 0 ) * 31;
        Map parameters = this.parameters;
        result = ( result + ( parameters != null ? parameters.hashCode() : 0 ) ) * 31;
        TagsAndCategories tagsAndCategories = this.tagsAndCategories;
        result = ( result + ( tagsAndCategories != null ? tagsAndCategories.hashCode() : 0 ) ) * 31;
        Date date = this.startDate;
        result = ( result + ( date != null ? date.hashCode() : 0 ) ) * 31;
        date = this.endDate;
        result = ( result + ( date != null ? date.hashCode() : 0 ) ) * 31;
        Map nlpKeys = this.nlpKeys;

        return result + ( nlpKeys != null ? nlpKeys.hashCode() : 0 );
    }

    @Override
    public
    String toString()
    {
        // The output is labelled CDParametriMovimenti, with dordedex shown for accounts and
        // chiaviNLP for nlpKeys.
        return new StringBuilder( "CDParametriMovimenti(dordedex=" ).append( this.accounts ).append( ", parametri=" )
                                    .append( this.parameters ).append( ", tagsAndCategories=" ).append( this.tagsAndCategories )
                                    .append( ", dataIniziale=" ).append( this.startDate ).append( ", " + "dataFinale=" )
                                    .append( this.endDate ).append( ", chiaviNLP=" ).append( this.nlpKeys ).append( ")" ).toString();
    }
}
