package common.util.text.outline;

import common.util.text.helper.TextHelper;

/** The data classes' toString/Parcel helpers under the name UISDD uses (see TextHelper). */
public final class Outline extends TextHelper {
    private Outline() {
    }

    /** The builder's text with the last [value] and [end] appended. */
    public static String appendLast(StringBuilder builder, boolean value, String end) {
        return finishWithPrimitiveBoolean(builder, value, end);
    }
}
