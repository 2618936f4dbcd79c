/*
 * Keeps a call's caller and callees, records which participants upgraded, and holds participant
 * observers. The lookups call the CallParticipants default methods and narrow the results to
 * BaseCallParticipant, so they return null for any other kind. Observers live in a dynamic proxy
 * over BaseObserverCollection, built lazily on first use with a main-looper handler and a
 * single-thread executor.
 */
package com.privator.communication_center.call.participant

import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.communication_center.call_client.User
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/**
 * Base call participants
 *
 *
 */
data class BaseCallParticipants(override var caller: BaseCallParticipant, override var callees: List<BaseCallParticipant>? = null) : CallParticipants {

    /**
     * Only upgradeParticipant adds entries, and nothing removes them, so upgrading the same alias
     * twice lists that participant twice.
     */
    override val upgradedParticipants: MutableList<BaseCallParticipant> = ArrayList()

    /**
     * The proxy sends every CallParticipantObserverCollection call, including add, remove and
     * observer callbacks, to one BaseObserverCollection acting as its invocation handler.
     */
    val observers: CallParticipantObserverCollection by lazy {
        val handler = WeakHandler(Looper.getMainLooper())
        val service = Executors.newSingleThreadExecutor()
        return@lazy if (service != null) Proxy.newProxyInstance(CallParticipantObserverCollection::class.java.classLoader,
                arrayOf<Class<CallParticipantObserverCollection>>(CallParticipantObserverCollection::class.java),
                BaseObserverCollection<Any?>(handler, service)) as CallParticipantObserverCollection else Proxy.newProxyInstance(CallParticipantObserverCollection::class.java.classLoader,
                arrayOf<Class<CallParticipantObserverCollection>>(CallParticipantObserverCollection::class.java),
                BaseObserverCollection<Any?>(handler)) as CallParticipantObserverCollection
    }


    /**
     * The first add builds the lazy proxy; the method returns this so calls can be chained.
     */
    override fun addObserver(onCallParticipantObserver: OnCallParticipantObserver): BaseCallParticipants {
        observers.add(onCallParticipantObserver)
        return this
    }

    override fun removeObserver(onCallParticipantObserver: OnCallParticipantObserver): BaseCallParticipants {
        observers.remove(onCallParticipantObserver)
        return this
    }

    /**
     * The as? cast turns a match of another CallParticipant type into null instead of throwing.
     */
    override fun getParticipant(user: User): BaseCallParticipant? {
        return super.getParticipant(user) as? BaseCallParticipant
    }

    override fun getParticipant(userAlias: String?): BaseCallParticipant? {
        return super.getParticipant(userAlias) as? BaseCallParticipant
    }

    override fun getCaller(userAlias: String?): BaseCallParticipant? {
        val user = super.getCaller(userAlias)
        return if (user is BaseCallParticipant) user as BaseCallParticipant else null
    }

    override fun getCallee(userAlias: String?): BaseCallParticipant? {
        val callee = super.getCallee(userAlias)
        return if (callee is BaseCallParticipant) callee as BaseCallParticipant else null
    }

    /**
     * Marks the found participant upgraded in place and records it; an unknown alias returns null
     * and leaves the list unchanged.
     */
    fun upgradeParticipant(userAlias: String?): BaseCallParticipant? {
        val participant = getParticipant(userAlias)
        return if (participant != null) participant.upgrade().let { upgraded ->
            upgradedParticipants.add(upgraded)
            upgraded
        } else null
    }
}
