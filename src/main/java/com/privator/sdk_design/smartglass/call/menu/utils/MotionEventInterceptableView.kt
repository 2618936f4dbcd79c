/*
 * Lets a view hold an optional MotionEventInterceptor, stored through FieldProperty, and pass
 * motion events to it. With no interceptor set, dispatch returns null.
 */
package com.privator.sdk_design.smartglass.call.menu.utils

import android.view.MotionEvent
import android.view.View

import com.privator.android_common.FieldProperty

/**
 * Marker interface whose type parameter limits dispatch to View types.
 */
internal interface MotionEventInterceptableView<T : View>

/**
 * The interceptable view [MotionEventInterceptor]
 */
internal var MotionEventInterceptableView<*>.motionEventInterceptor: MotionEventInterceptor? by FieldProperty { null }

/**
 * Check [MotionEventInterceptableView] interceptor instance and dispatch [onMotionEventIntercepted]
 */
internal fun <T : View> MotionEventInterceptableView<T>.dispatchMotionEventToInterceptor(event: MotionEvent) = motionEventInterceptor?.onMotionEventIntercepted(event)
