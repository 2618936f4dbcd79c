package it.torralin.hb3.evmera.views.news

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ItemTouchListener : RecyclerView.OnItemTouchListener {
    // While the list can still scroll forward, the parent may not steal horizontal drags;
    // once it cannot, the parent is released and this listener detaches itself.
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.action
        // Any positive direction checks whether the list can still scroll toward its end.
        return if (rv.canScrollHorizontally(2)) {
            if (action == MotionEvent.ACTION_MOVE) {
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            false
        } else {
            if (action == MotionEvent.ACTION_MOVE) {
                rv.parent.requestDisallowInterceptTouchEvent(false)
            }
            // From here on, later gestures get no parent blocking, even if the list scrolls back.
            rv.removeOnItemTouchListener(this)
            // This event is not claimed, so the list still handles it as usual.
            false
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
