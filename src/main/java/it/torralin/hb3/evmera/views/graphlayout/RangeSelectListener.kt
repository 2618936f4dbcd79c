/*
 * Turns a tab selection into a range: tab i reports ranges[i - 1], while tab 0, a null tab or a
 * position past the array reports null.
 */
package it.torralin.hb3.evmera.views.graphlayout

import com.google.android.material.tabs.TabLayout

class RangeSelectListener<T>(
    private val ranges: Array<out T>,
    private val onRangeSelect: (range: T?) -> Unit
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        onRangeSelect(
            (tab?.position ?: -1).let {
                if (it !in 1..ranges.size) null else ranges[it - 1]
            }
        )
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

}
