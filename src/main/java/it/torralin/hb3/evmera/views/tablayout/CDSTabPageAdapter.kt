/*
 * Backs a ViewPager2 with fragments described by an enum. The constants of T, which must implement
 * CDSTabPageItem, become the pages in declaration order. At most four are kept, and at least one
 * is required. Each page's fragment comes from its item's factory.
 */
package it.torralin.hb3.evmera.views.tablayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
abstract class CDSTabPageAdapter<T : Enum<T>>(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.lifecycle)

    constructor(fragmentActivity: FragmentActivity) :
            this(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle)


    companion object {
        private const val MIN_PAGES = 1
        private const val MAX_PAGES = 4
    }

    /**
     * Reads the type argument of the concrete subclass's first supertype during construction, so
     * the subclass must extend CDSTabPageAdapter with a concrete enum type.
     */
    private val pageItems: Array<CDSTabPageItem> = run {
        // Retrieving Enum class <T>
        val genericClassName = (this::class.supertypes[0].arguments[0].type?.classifier as KClass<*>).java.name
        val enumConstants = Class.forName(genericClassName).enumConstants as? Array<CDSTabPageItem>
            ?: throw IllegalArgumentException("Wrong generic type! Must be `enum class` with `CDSTabPageItem` implementation.")

        // Constants after the fourth are dropped without an error.
        val pages = enumConstants
            .take(MAX_PAGES)
            .toTypedArray()

        if (pages.size < MIN_PAGES) {
            throw IllegalArgumentException("Wrong amount of pages! Must be at least $MIN_PAGES elements")
        }
        return@run pages
    }

    override fun createFragment(position: Int): Fragment = pageItemAt(position).createFragment()

    fun fragmentAt(position: Int): Fragment? {
        // Looks up the tag FragmentStateAdapter gives a page's fragment, and returns null when
        // that page's fragment has not been added.
        return fragmentManager.findFragmentByTag("f$position")
    }

    override fun getItemCount(): Int = pageItems.size

    fun pageItemAt(position: Int): CDSTabPageItem = pageItems[position]

}
