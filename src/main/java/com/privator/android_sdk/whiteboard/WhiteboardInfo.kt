/*
 * Declares WhiteboardInfo, a class with no properties or members.
 */
package com.privator.android_sdk.whiteboard

class WhiteboardInfo {
}
