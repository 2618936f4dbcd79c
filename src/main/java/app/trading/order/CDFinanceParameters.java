/*
 * Bundles a trading configuration with two lists of account statements as an immutable value. The
 * three final fields are set once by the constructor. Equality, hashing and the printed form all
 * derive from exactly those three fields, so two instances built from equal parts are
 * interchangeable.
 */
package app.trading.order;

import app.correspondence.dto.AccountStatement;
import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CDFinanceParameters {
    public final TradingConfig parameters;
    public final List<AccountStatement> relationships;
    public final List<AccountStatement> directories;

    /**
     * Leaves all three fields null; two such instances equal each other and both hash to 0.
     */
    public CDFinanceParameters() {
        this(null, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDFinanceParameters) {
                CDFinanceParameters other = (CDFinanceParameters) obj;
                // areEqual counts two nulls as equal and a null against a non-null as unequal; the
                // lists compare by List.equals, so element order matters.
                if (!Intrinsics.areEqual(this.parameters, other.parameters) || !Intrinsics.areEqual(this.relationships, other.relationships) || !Intrinsics.areEqual(this.directories, other.directories)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        TradingConfig tradingConfig = this.parameters;
        int directoriesHash = 0;
        // Folds as (parameters * 31 + relationships) * 31 + directories, with each null counted as
        // 0; parts hashing to 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int parametersHash = (tradingConfig != null ? tradingConfig.hashCode() : 0) * 31;
        List<AccountStatement> relationships = this.relationships;
        int relationshipsHash = (parametersHash + (relationships != null ? relationships.hashCode() : 0)) * 31;
        List<AccountStatement> directories = this.directories;
        if (directories != null) {
            directoriesHash = directories.hashCode();
        }
        return relationshipsHash + directoriesHash;
    }

    @Override
    public String toString() {
        // The labels printed are "CDParametriBelvarix", "parametri", "dordedex" and "rubriche", not
        // the field names.
        StringBuilder builder = TextHelper.newBuilder("CDParametriBelvarix(parametri=");
        builder.append(this.parameters);
        builder.append(", dordedex=");
        builder.append(this.relationships);
        builder.append(", rubriche=");
        return TextHelper.finish(builder, this.directories, ")");
    }

    /**
     * Stores the list references passed in, so later changes to those lists show up in equals and
     * hashCode.
     */
    public CDFinanceParameters(TradingConfig parameters, List<AccountStatement> relationships, List<AccountStatement> directories) {
        this.parameters = parameters;
        this.relationships = relationships;
        this.directories = directories;
    }
}
