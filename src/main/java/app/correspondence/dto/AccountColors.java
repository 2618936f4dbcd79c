/*
 * Holds an id and two colour strings, one for a light card and one for a dark card, in final
 * fields that may all be null; equality, hashing and toString are built from those three values.
 */
package app.correspondence.dto;

import kotlin.jvm.internal.Intrinsics;

/**
 * CDColoriRapporto
 */
public final class AccountColors {

    public final Long id;

    public final String lightCardColor;

    public final String darkCardColor;


    public AccountColors() {
        this.id = null;
        this.lightCardColor = null;
        this.darkCardColor = null;
    }

    public AccountColors(Long id,
                         String lightCardColor,
                         String darkCardColor) {
        this.id = id;
        this.lightCardColor = lightCardColor;
        this.darkCardColor = darkCardColor;
    }

    @Override
    public boolean equals(Object o) {
        return (this == o)
                || ((o instanceof AccountColors)
                && Intrinsics.areEqual(this.id, ((AccountColors) o).id)
                && Intrinsics.areEqual(this.lightCardColor, ((AccountColors) o).lightCardColor)
                && Intrinsics.areEqual(this.darkCardColor, ((AccountColors) o).darkCardColor));
    }

    /**
     * Combines the three hashes in a 31-based chain, counting null as 0. For example, id=1L with
     * both colours null gives (1*31+0)*31+0 = 961.
     */
    public int hashCode() {
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.lightCardColor != null ? this.lightCardColor.hashCode() : 0);
        result = 31 * result + (this.darkCardColor != null ? this.darkCardColor.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CDColoriRapporto(id=" + this.id + ", coloreCardLight=" + this.lightCardColor + ", coloreCardDark=" + this.darkCardColor + ')';
    }

}
