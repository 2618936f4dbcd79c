// Stands in for the Matisse image picker's selection spec (com.zhihu.matisse, not served by Maven
// Central): the settings the SDK's whiteboard gives the picker before it starts it. The stand-in's
// MatisseActivity offers the spec's mime types.
package com.zhihu.matisse;

import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypes;
    public boolean mediaTypeExclusive;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** The spec set back to its defaults: any image or video, one item, no engine. */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypes = null;
        INSTANCE.mediaTypeExclusive = true;
        INSTANCE.themeId = 0;
        INSTANCE.orientation = 0;
        INSTANCE.countable = false;
        INSTANCE.maxSelectable = 1;
        INSTANCE.gridExpectedSize = 0;
        INSTANCE.thumbnailScale = 0.5f;
        INSTANCE.imageEngine = null;
        return INSTANCE;
    }
}
