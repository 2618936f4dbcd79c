package it.torralin.hb3.evmera

import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.home.HomeStart
import org.robolectric.android.controller.ActivityController

/**
 * The program's start as LoginTest goes through it: the launcher activity, the login, then the home
 * (MainActivity). [finish] destroys the activities it started (tests that change the night mode would
 * otherwise recreate them).
 */
object FromStart {

    private val controllers = mutableListOf<ActivityController<*>>()

    fun finish() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }

    fun login(user: String, password: String): MainActivity = HomeStart.login(user, password, controllers)

    fun host(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun <T> waitFor(value: () -> T?): T = HomeStart.waitFor(value)
}
