/*
 * Gesture listener subclass that keeps every default SimpleOnGestureListener behaviour.
 */
package it.torralin.hb3.evmera.views.recyclerview

import android.view.GestureDetector

class GestureListener : GestureDetector.SimpleOnGestureListener()
