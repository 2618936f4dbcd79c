// Stands in for Matisse's MimeType (com.zhihu.matisse, the image picker; not served by Maven Central):
// the values the SDK's whiteboard picker names.
package com.zhihu.matisse;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) { this.mimeTypeName = mimeTypeName; }

    @Override
    public String toString() { return mimeTypeName; }
}
