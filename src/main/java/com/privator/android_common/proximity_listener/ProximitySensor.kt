package com.privator.android_common.proximity_listener

import androidx.appcompat.app.AppCompatActivity

/**
 * Implementations report the near state and apply a debounce interval to changes; destroy ends use
 * of the sensor.
 */
interface ProximitySensor {

    /**
     * Returns true if the sensor has detected that the phone is near to the user, false otherwise
     */
    fun isNear(): Boolean

    /**
     * The debounce interval in milliseconds applied to the proximity sensor changes
     */
    fun getDebounceMillis(): Long

    /**
     * Destroys the proximity sensor
     */
    fun destroy()

    companion object Instance {

        /**
         * Bind the proximity sensor receiver to the caller, which also acts as the listener
         *
         * @param context the activity the receiver is bound to
         * @param debounceMillis the debounce interval in milliseconds for the sensor changes
         * @return [ProximitySensor]
         */
        @JvmOverloads
        fun <T> bind(context: T, debounceMillis: Long = 500L): ProximitySensor where T : AppCompatActivity, T : ProximitySensorListener = bind(context, context, debounceMillis)

        // The listener may be a different object from the context. The single-argument form passes
        // one object as both. Each call builds a new ProximityReceiver.
        @JvmOverloads
        fun bind(context: AppCompatActivity, listener: ProximitySensorListener, debounceMillis: Long = 500L): ProximitySensor = ProximityReceiver(context, listener, debounceMillis)
    }
}
