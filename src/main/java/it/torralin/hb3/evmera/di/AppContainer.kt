package it.torralin.hb3.evmera.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.datasources.CacheDataSource
import app.SessionHandler
import app.data.network.BankNetwork
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiErrorHandlerImpl
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiLoadingHandlerImpl
import it.torralin.hb3.data.database.AppDatabase
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's wiring, in place of the original's Hilt graph: it creates the view models, use cases,
 * repositories and data sources from their constructors, each constructor parameter in turn.
 * - The shared objects (context, session cache, backend client, database, preferences) are made once.
 * - An interface is bound to its one implementation: `XImpl` beside it, or the repository
 *   `app.domain.repositories.X` (or any other package) to `app.data.repositories.XImpl`, or the UI handlers below; an
 *   interface of the backend (app/evmera/api) is the Retrofit client of [BankNetwork]; a DAO comes
 *   from the [AppDatabase].
 * - View models and the UI handlers are new for each request (each screen its loading and errors);
 *   everything else is made once and shared.
 */
class AppContainer(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    private val shared = ConcurrentHashMap<Class<*>, Any>()

    private val bindings: Map<Class<*>, Class<*>> = mapOf(
        UiLoadingHandler::class.java to UiLoadingHandlerImpl::class.java,
        UiErrorHandler::class.java to UiErrorHandlerImpl::class.java,
        app.repository.MovementsRepository::class.java to app.data.repositories.MovimentiRepositoryImpl::class.java,
        app.domain.repositories.BonificoSepaRepository::class.java to app.data.repositories.IxveBexRepositoryImpl::class.java,
        app.domain.repository.PosizioneTitoliRepository::class.java to app.data.repositories.PosizioneTitoliDellUtenteRepositoryImpl::class.java,
        app.domain.repositories.PlickRepository::class.java to app.data.repositories.CytenixRepositoryImpl::class.java,
        app.domain.repositories.RapportiRepository::class.java to app.data.repositories.DordedexRepositoryImpl::class.java,
        app.domain.repositories.RipetitivoRepository::class.java to app.data.repositories.BelveRaRepositoryImpl::class.java,
        app.domain.repositories.SddRepository::class.java to app.data.repositories.SDDRepositoryImpl::class.java
    )

    val cacheDataSource = CacheDataSource()

    /** The backend's client; a session that the backend refuses ends the app's session (back to login). */
    val bankNetwork by lazy {
        BankNetwork(cacheDataSource).apply { onSessionExpired = { get(SessionHandler::class.java).expire() } }
    }

    val database: AppDatabase by lazy { AppDatabase.create(appContext, DATABASE_NAME) }

    /** The default factory of the activities and the base fragments. */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = get(modelClass)
    }

    init {
        shared[Context::class.java] = appContext
        shared[CacheDataSource::class.java] = cacheDataSource
        shared[SharedPreferences::class.java] = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        shared[dagger.Lazy::class.java] = dagger.Lazy { shared[SharedPreferences::class.java] }
        shared[com.squareup.moshi.Moshi::class.java] = it.torralin.hb3.achilleapi.infrastructure.Serializer.moshi
        shared[GetCurrentLanguageUseCase::class.java] = GetCurrentLanguageUseCase { cacheDataSource.language }
        if (appContext is Application) shared[Application::class.java] = appContext
        // The preferences' own store (PreferenceRepositoryImpl) and JSON.
    }

    /** The instance of [type], made from its constructor when it is not a shared one yet. */
    fun <T> get(type: Class<T>): T = type.cast(resolve(type, ArrayDeque()))

    private fun resolve(type: Class<*>, path: ArrayDeque<Class<*>>): Any {
        shared[type]?.let { return it }
        when (type) {
            BankNetwork::class.java -> return bankNetwork
            AppDatabase::class.java, androidx.room.RoomDatabase::class.java -> return database
        }
        check(type !in path) { "Dependency cycle: ${(path + type).joinToString(" -> ") { it.simpleName }}" }
        path.addLast(type)
        try {
            val instance = when {
                type.isInterface -> implementationOf(type)?.let { resolve(it, path) }
                    ?: daoOf(type)
                    ?: if (type.name.startsWith(API_PACKAGE)) bankNetwork.create(type) else null
                Modifier.isAbstract(type.modifiers) -> null
                else -> construct(type, path)
            } ?: throw IllegalArgumentException("No way to create ${type.name} (needed by ${path.joinToString(" <- ") { it.simpleName }})")
            return if (isPerRequest(type)) instance else shared.putIfAbsent(type, instance) ?: instance
        } finally {
            path.removeLast()
        }
    }

    private fun isPerRequest(type: Class<*>) =
        ViewModel::class.java.isAssignableFrom(type) ||
            UiLoadingHandler::class.java.isAssignableFrom(type) || UiErrorHandler::class.java.isAssignableFrom(type)

    private fun implementationOf(type: Class<*>): Class<*>? {
        bindings[type]?.let { return it }
        val candidates = listOf(
            type.name + "Impl",
            type.name.replace(".domain.repositories.", ".data.repositories.") + "Impl",
            "app.data.repositories." + type.simpleName + "Impl"
        )
        return candidates.firstNotNullOfOrNull { name ->
            try {
                Class.forName(name, false, type.classLoader).takeIf { type.isAssignableFrom(it) }
            } catch (e: ClassNotFoundException) {
                null
            }
        }
    }

    private fun daoOf(type: Class<*>): Any? =
        AppDatabase::class.java.methods.firstOrNull { it.parameterCount == 0 && it.returnType == type }
            ?.invoke(database)

    /**
     * Calls the public constructor with the most parameters. A parameter that cannot be made (a
     * function, a plain value) takes its Kotlin default value, through the constructor Kotlin
     * generates for default arguments.
     */
    private fun construct(type: Class<*>, path: ArrayDeque<Class<*>>): Any {
        val (withDefaults, plain) = type.constructors.partition { c ->
            c.parameterTypes.lastOrNull()?.name == "kotlin.jvm.internal.DefaultConstructorMarker"
        }
        val constructor = plain.maxByOrNull(Constructor<*>::getParameterCount)
            ?: throw IllegalArgumentException("${type.name} has no public constructor")
        val defaults = withDefaults.firstOrNull { it.parameterCount == constructor.parameterCount + 2 }
        var mask = 0
        val arguments = constructor.parameterTypes.mapIndexed { index, parameter ->
            if (defaults == null || !parameter.isPrimitive && !isValue(parameter)) {
                try {
                    resolve(parameter, path)
                } catch (e: IllegalArgumentException) {
                    if (defaults == null) throw e
                    mask = mask or (1 shl index)
                    null
                }
            } else {
                mask = mask or (1 shl index)
                defaultOf(parameter)
            }
        }
        if (mask == 0 || defaults == null) return constructor.newInstance(*arguments.toTypedArray())
        return defaults.newInstance(*arguments.toTypedArray(), mask, null)
    }

    private fun isValue(type: Class<*>) =
        type.name.startsWith("java.lang.") || type.name.startsWith("kotlin.") || type == java.util.Map::class.java ||
            type == java.util.List::class.java

    private fun defaultOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Double.TYPE -> 0.0
        java.lang.Float.TYPE -> 0f
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Byte.TYPE -> 0.toByte()
        Character.TYPE -> 0.toChar()
        else -> null
    }

    companion object {
        private const val API_PACKAGE = "app.evmera.api."
        private const val DATABASE_NAME = "evmera.db"
        private const val PREFERENCES_NAME = "evmera_preferences"

        /** The container of the running application. */
        @JvmStatic
        fun from(context: Context): AppContainer =
            (context.applicationContext as ContainerOwner).container
    }

    /** The application that holds the container. */
    interface ContainerOwner {
        val container: AppContainer
    }
}
