package app.correspondence.dto;

import app.data.remote.api.dto.DataModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * CDCorrispondenzeList
 *
 */
public final class CorrespondenceList implements DataModel {

    public final List<Correspondence> correspondences;

    public CorrespondenceList() {
        this.correspondences = null;
    }

    public CorrespondenceList(List<Correspondence> correspondences) {
        this.correspondences = correspondences;
    }

    @Override
    public boolean equals(Object o) {
        return (this == o)
                || ((o instanceof CorrespondenceList)
                && Intrinsics.areEqual(this.correspondences, ((CorrespondenceList) o).correspondences));
    }

    /**
     * A null list hashes to 0 while an empty list hashes to 1 under the List contract, so the
     * no-argument instance and one holding an empty list hash differently.
     */
    public int hashCode() {
        return this.correspondences != null ? this.correspondences.hashCode() : 0;
    }

    public String toString() {
        return "CDCorrispondenzeList(corrispondenzaList=" + this.correspondences + ')';
    }

}
