/*
 * Wraps one nullable list of InpsRow values in an immutable holder whose equality, hash and text
 * form are those of the list.
 */
package f24.model;

import java.util.List;

public final class InpsSection {
    public final List<InpsRow> righe;

    public InpsSection() {
        this((List)null);
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list also change what
     * equals and hashCode report.
     */
    public InpsSection(List<InpsRow> righe) {
        this.righe = righe;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InpsSection) {
                InpsSection that = (InpsSection)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.righe, that.righe)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List rows = this.righe;
        return rows != null ? rows.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CDSezioneInps(righe=" + this.righe + ")";
    }
}
