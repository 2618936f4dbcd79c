package app.shared.util.common;

import common.util.text.helper.TextHelper;

/** The data classes' toString/Parcel helpers under the name some of them use (see TextHelper). */
public final class CommonHelpers extends TextHelper {
    private CommonHelpers() {
    }
}
