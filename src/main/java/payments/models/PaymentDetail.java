/*
 * Immutable detail of a payment: a progressive id, a disposition type string, a DataModel
 * disposition, three nullable Boolean flags and a menu id. Equality and hash cover all seven
 * fields, and default construction reaches the all-null state through the eight-argument
 * constructor.
 */
package payments.models;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import app.domain.models.DataModel;

public final class PaymentDetail {
    /**
     * Each Boolean flag is nullable, so it has three states: true, false and unset.
     */
    public final Boolean cancellable;
    /**
     * Compared and hashed through DataModel's own equals and hashCode.
     */
    public final DataModel disposition;
    public final String dispositionType;
    public final Boolean oneClickOperation;
    public final String menuId;
    public final Integer progressiveId;
    public final Boolean repeatable;

    public PaymentDetail() {
        // The value 127 sets the seven low bits, one per field.
        this(null, null, null, null, null, null, null, 127);
    }

    /**
     * Stores each argument as given; this is the only constructor that assigns fields, and the
     * others delegate to it.
     */
    public PaymentDetail(Integer progressiveId, String dispositionType, DataModel disposition, Boolean repeatable, Boolean oneClickOperation, Boolean cancellable, String menuId) {
        this.progressiveId = progressiveId;
        this.dispositionType = dispositionType;
        this.disposition = disposition;
        this.repeatable = repeatable;
        this.oneClickOperation = oneClickOperation;
        this.cancellable = cancellable;
        this.menuId = menuId;
    }

    /**
     * Identity short-circuits; otherwise all seven fields must match, and a null flag differs from
     * an explicit false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentDetail) {
                PaymentDetail other = (PaymentDetail) obj;
                if (Intrinsics.areEqual(this.progressiveId, other.progressiveId) && Intrinsics.areEqual(this.dispositionType, other.dispositionType) && Intrinsics.areEqual(this.disposition, other.disposition) && Intrinsics.areEqual(this.repeatable, other.repeatable) && Intrinsics.areEqual(this.oneClickOperation, other.oneClickOperation) && Intrinsics.areEqual(this.cancellable, other.cancellable) && Intrinsics.areEqual(this.menuId, other.menuId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer progressiveId = this.progressiveId;
        int i = 0;
        // Boolean.hashCode gives 1231 for true and 1237 for false; with only repeatable = TRUE the
        // fold runs 1231 * 31 = 38161, then 1182991, then 36672721, which is returned since menuId
        // is null.
        int result = (progressiveId != null ? progressiveId.hashCode() : 0) * 31;
        String dispositionType = this.dispositionType;
        int result2 = (result + (dispositionType != null ? dispositionType.hashCode() : 0)) * 31;
        DataModel disposition = this.disposition;
        int result3 = (result2 + (disposition != null ? disposition.hashCode() : 0)) * 31;
        Boolean repeatable = this.repeatable;
        int result4 = (result3 + (repeatable != null ? repeatable.hashCode() : 0)) * 31;
        Boolean oneClickOperation = this.oneClickOperation;
        int result5 = (result4 + (oneClickOperation != null ? oneClickOperation.hashCode() : 0)) * 31;
        Boolean cancellable = this.cancellable;
        int result6 = (result5 + (cancellable != null ? cancellable.hashCode() : 0)) * 31;
        String menuId = this.menuId;
        if (menuId != null) {
            i = menuId.hashCode();
        }
        return result6 + i;
    }

    @Override
    public String toString() {
        // Labels differ from the field names, and the disposition is printed through its own
        // toString.
        StringBuilder builder = TextHelper.newBuilder("PaymentDetail(idProgressivo=");
        builder.append(this.progressiveId);
        builder.append(", tipoDisposizione=");
        builder.append(this.dispositionType);
        builder.append(", disposizione=");
        builder.append(this.disposition);
        builder.append(", ripetibile=");
        builder.append(this.repeatable);
        builder.append(", operazioneOneClick=");
        builder.append(this.oneClickOperation);
        builder.append(", annullabile=");
        builder.append(this.cancellable);
        builder.append(", menuID=");
        return TextHelper.finish(builder, this.menuId, ")");
    }

    // The arguments and the mask are ignored: every field is left null.
    public PaymentDetail(Integer progressiveId, String dispositionType, DataModel disposition, Boolean repeatable, Boolean oneClickOperation, Boolean cancellable, String menuId, int mask) {
        this(null, null, null, null, null, null, null);
    }
}
