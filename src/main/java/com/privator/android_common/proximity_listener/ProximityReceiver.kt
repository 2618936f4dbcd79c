/*
 * Debounces the proximity sensor for one activity. LifecyleBinder forwards the activity's
 * lifecycle here, so the sensor listener is registered on resume and dropped on pause or destroy.
 * Each reading is compared with the sensor's maximum range. A change from the current near state
 * is posted on the main looper after debounceMillis, and every newer reading first cancels that
 * pending post. The listener hears only changes that outlast the delay, and near is updated just
 * before it is told.
 */
package com.privator.android_common.proximity_listener

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.privator.android_common.LifecycleEvents
import com.privator.android_common.LifecyleBinder

/**
 * Listens to the proximity sensor while [activity] is resumed and tells [listener] when the
 * near state has stayed changed for [debounceMillis].
 */
internal class ProximityReceiver(
    activity: AppCompatActivity,
    private val listener: ProximitySensorListener,
    private val debounceMillis: Long
) : ProximitySensor, LifecycleEvents, SensorEventListener {

    private val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    private val handler = Handler(Looper.getMainLooper())
    private var near = false
    private var pendingChange: Runnable? = null
    /**
     * Set once on destroy, so a resume after that never registers the listener again.
     */
    private var destroyed = false

    init {
        LifecyleBinder.bind(activity, this)
    }

    override fun isNear(): Boolean = near

    override fun getDebounceMillis(): Long = debounceMillis

    override fun resume() {
        if (destroyed) return
        sensor?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    override fun pause() {
        sensorManager.unregisterListener(this)
        pendingChange?.let { handler.removeCallbacks(it) }
        pendingChange = null
    }

    override fun destroy() {
        destroyed = true
        pause()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val distance = event.values.firstOrNull() ?: return
        // Near means closer than the sensor's maximum range; with no sensor the range falls back
        // to 0. Example: with a range of 5, a reading of 0 is near and a reading of 5 is far.
        val isNear = distance < (sensor?.maximumRange ?: 0f)
        // Every reading cancels the pending change, even one equal to the current state. So a
        // flicker to near and back within the delay is never reported.
        pendingChange?.let { handler.removeCallbacks(it) }
        pendingChange = null
        if (isNear == near) return
        val change = Runnable {
            pendingChange = null
            near = isNear
            listener.onProximitySensorChanged(isNear)
        }
        pendingChange = change
        handler.postDelayed(change, debounceMillis)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
