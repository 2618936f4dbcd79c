package app.shared.support.outline;

import common.util.text.helper.TextHelper;

/** The data classes' toString/Parcel helpers under the name some of them use (see TextHelper). */
public final class Outlines extends TextHelper {
    private Outlines() {
    }
}
