package it.torralin.hb3.evmera

import android.app.Application
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric

/**
 * What the system does when the app's process starts and Robolectric does not: the manifest's
 * androidx.startup provider runs its initializers (the app-wide lifecycle, WorkManager). Their
 * singletons outlive a test's application: [start] begins from none, as a new process does, and
 * [end] leaves none to the next test.
 */
object AppProcess {

    fun start(application: Application) {
        end()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${application.packageName}.androidx-startup")
    }

    fun end() {
        fun reset(owner: Any?, type: Class<*>, field: String, value: Any?) = type.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
        reset(null, AppInitializer::class.java, "sInstance", null)
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { reset(null, WorkManagerImpl::class.java, it, null) }
        val lifecycle = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(lifecycle))
            .forEach { (field, value) -> reset(lifecycle, ProcessLifecycleOwner::class.java, field, value) }
    }
}
