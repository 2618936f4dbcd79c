/*
 * A marker interface with no members, which VideoFpsQuality and VideoResolutionQuality implement.
 */
package com.privator.core_av.subscriber

interface VideoQuality
