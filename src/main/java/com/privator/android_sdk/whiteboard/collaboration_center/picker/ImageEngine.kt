package com.privator.android_sdk.whiteboard.collaboration_center.picker

/** The whiteboard picker's image engine (the picker's stand-in draws no thumbnails, so it loads none). */
internal class ImageEngine : com.zhihu.matisse.ImageEngine
