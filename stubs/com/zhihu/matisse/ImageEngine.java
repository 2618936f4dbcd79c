// Stands in for the Matisse image picker's image engine type (com.zhihu.matisse, not served by Maven
// Central): what the selection spec holds; the stand-in picker draws no thumbnails.
package com.zhihu.matisse;

public interface ImageEngine {
}
