/*
 * Wraps one nullable list of RegionRow values; equality, hash and text form come straight from the
 * list, and a null list hashes to 0.
 */
package f24.model;

import java.util.List;

public final class RegioniSection {
    public final List<RegionRow> righe;

    public RegioniSection() {
        this((List)null);
    }

    public RegioniSection(List<RegionRow> righe) {
        this.righe = righe;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RegioniSection) {
                RegioniSection that = (RegioniSection)other;
                // List equality goes element by element in order, so the same rows in a different
                // order do not match.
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
        return "CDSezioneRegioni(righe=" + this.righe + ")";
    }
}
