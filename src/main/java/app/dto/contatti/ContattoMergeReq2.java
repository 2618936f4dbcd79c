/*
 * Immutable holder for one list of ContattoReqRes2 entries, with value equality and a text form
 * labelled CDContattoMergeReq; equals and hashCode both defer entirely to that list, so two
 * holders match when their lists hold equal contacts in the same order.
 */
package app.dto.contatti;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import java.util.List;

public final class ContattoMergeReq2 {
    public final List<ContattoReqRes2> contatti;

    public ContattoMergeReq2() {
        this.contatti = null;
    }

    public ContattoMergeReq2(List<ContattoReqRes2> contatti) {
        this.contatti = contatti;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ContattoMergeReq2) && Intrinsics.areEqual(this.contatti, ((ContattoMergeReq2) obj).contatti);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<ContattoReqRes2> list = this.contatti;
        // A null list hashes to 0; a non-null list follows the List contract, which depends on
        // element order.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("CDContattoMergeReq(contatti=");
        builder.append(this.contatti);
        builder.append(")");
        return builder.toString();
    }
}
