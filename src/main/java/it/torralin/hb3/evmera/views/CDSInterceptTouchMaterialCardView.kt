package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView

// Intercepts every touch event, so the card handles it instead of its children.
class CDSInterceptTouchMaterialCardView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?): MaterialCardView(context!!,attrs) {

    /**
     * Returning true, even for ACTION_DOWN, sends every touch to this card's onTouchEvent, never
     * to its children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
