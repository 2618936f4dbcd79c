/*
 * Display settings for a correspondence table, held in final fields. It holds a map of named
 * parameters, a transparency-conditions string and seven flags. The flags block or show columns,
 * show the check-all control and mark the web column as fixed. The single constructor takes every
 * value and supplies no defaults. Equality, hashing and toString cover all nine values.
 */
package app.correspondence.dto;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * CDCorrispondenzaParametri
 */
public final class CorrespondenceParameters {

    /**
     * Values are typed Object, so readers must cast each entry to the type they expect.
     */
    public final Map<String, Object> parameters;

    public final String transparencyConditions;

    /**
     * true blocca la colonna carta false no
     */
    public final boolean blockPaperColumn;

    /**
     * true blocca la colonna email false no
     */
    public final boolean blockEmailColumn;

    /**
     * true blocca la colonna web false no
     */
    public final boolean blockWebColumn;

    /**
     * true visualizza il check all false no
     */
    public final boolean showCheckAll;

    /**
     * true visualizza la colonna email false no
     */
    public final boolean showEmailColumn;

    /**
     * true visualizza la colonna web false no
     */
    public final boolean showWebColumn;

    /**
     * flag che indica se colonna Web è forzata
     */
    public final boolean fixedWeb;

    /**
     * Every flag is a primitive, so callers must set each one explicitly; only the map and the
     * string may be null.
     */
    public CorrespondenceParameters(Map<String, ? extends Object> parameters,
                                    String transparencyConditions,
                                    boolean blockPaperColumn,
                                    boolean blockEmailColumn,
                                    boolean blockWebColumn,
                                    boolean showCheckAll,
                                    boolean showEmailColumn,
                                    boolean showWebColumn,
                                    boolean fixedWeb) {
        // The wildcard map type cannot be assigned to Map<String, Object> without this unchecked
        // cast. The map reference itself is kept as passed.
        this.parameters = (Map<String, Object>) parameters;
        this.transparencyConditions = transparencyConditions;
        this.blockPaperColumn = blockPaperColumn;
        this.blockEmailColumn = blockEmailColumn;
        this.blockWebColumn = blockWebColumn;
        this.showCheckAll = showCheckAll;
        this.showEmailColumn = showEmailColumn;
        this.showWebColumn = showWebColumn;
        this.fixedWeb = fixedWeb;
    }

    @Override
    public boolean equals(Object o) {
        // Flags are compared with == on primitives. The map compares by its entries, regardless of
        // map implementation or insertion order.
        return (this == o)
                || ((o instanceof CorrespondenceParameters)
                && Intrinsics.areEqual(this.parameters, ((CorrespondenceParameters) o).parameters)
                && Intrinsics.areEqual(this.transparencyConditions, ((CorrespondenceParameters) o).transparencyConditions)
                && this.blockPaperColumn == ((CorrespondenceParameters) o).blockPaperColumn
                && this.blockEmailColumn == ((CorrespondenceParameters) o).blockEmailColumn
                && this.blockWebColumn == ((CorrespondenceParameters) o).blockWebColumn
                && this.showCheckAll == ((CorrespondenceParameters) o).showCheckAll
                && this.showEmailColumn == ((CorrespondenceParameters) o).showEmailColumn
                && this.showWebColumn == ((CorrespondenceParameters) o).showWebColumn
                && this.fixedWeb == ((CorrespondenceParameters) o).fixedWeb);
    }

    public int hashCode() {
        // After each multiply by 31, a flag adds 1 when true and 0 when false. For example, with a
        // null map and null string, only fixedWeb true gives 1, only showWebColumn true gives 31,
        // and only blockPaperColumn true gives 31^6 = 887503681.
        int result = this.parameters != null ? this.parameters.hashCode() : 0;
        result = 31 * result + (this.transparencyConditions != null ? this.transparencyConditions.hashCode() : 0);
        result = 31 * result + (this.blockPaperColumn ? 1 : 0);
        result = 31 * result + (this.blockEmailColumn ? 1 : 0);
        result = 31 * result + (this.blockWebColumn ? 1 : 0);
        result = 31 * result + (this.showCheckAll ? 1 : 0);
        result = 31 * result + (this.showEmailColumn ? 1 : 0);
        result = 31 * result + (this.showWebColumn ? 1 : 0);
        result = 31 * result + (this.fixedWeb ? 1 : 0);
        return result;
    }

    public String toString() {
        // Prints each value under a label that differs from its field name.
        return "CDCorrispondenzaParametri(parametri=" + this.parameters + ", condizioniTrasparenza=" + this.transparencyConditions + ", bloccaColonnaCarta=" + this.blockPaperColumn + ", bloccaColonnaEmail=" + this.blockEmailColumn + ", bloccaColonnaWeb=" + this.blockWebColumn + ", visualizzaCheckAll=" + this.showCheckAll + ", visualizzaColonnaEmail=" + this.showEmailColumn + ", visualizzaColonnaWeb=" + this.showWebColumn + ", webFisso=" + this.fixedWeb + ')';
    }

}
