/*
 * Declares an internal class that has no members, state or behavior.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

internal class EmptyMarker
