/*
 * Immutable wrapper around a list of InailRow entries. The no-argument constructor leaves the list
 * null, and equals, hashCode and toString delegate to the list.
 */
package f24.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import java.util.List;

public final class InailSection {
    public final List<InailRow> rows; // Righe

    public InailSection() {
        this.rows = null;
    }

    public InailSection(List<InailRow> rows) {
        this.rows = rows;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InailSection) {
                InailSection that = (InailSection) other;
                if (areEqual(this.rows, that.rows)) return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<InailRow> rows = this.rows;
        // A null list hashes to 0 while an empty list hashes to 1, and sections holding those two
        // lists are not equal.
        return rows != null ? rows.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CDSezioneInail(righe=" + this.rows + ")";
    }
}
