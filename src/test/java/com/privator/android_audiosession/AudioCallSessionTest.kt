/*
 * Drives the shared AudioCallSession inside Robolectric, where AudioManager, Bluetooth and the
 * package manager are shadows the test controls. Each test declares system features and starts the
 * session with discovery options and a listener. It then simulates hardware by sending the
 * broadcasts the session listens for: wired headset plug, Bluetooth headset connection state and
 * SCO audio state. Routing changes happen asynchronously, so every check goes through waitFor,
 * which runs the main looper until the condition holds. dispose runs after each test so the shared
 * instance is stopped for the next one.
 */
package com.privator.android_audiosession

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.model.AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus
import com.privator.android_audiosession.session.AudioCallSession
import com.privator.android_audiosession.session.AudioCallSessionListener
import com.privator.android_audiosession.session.audioCallSessionOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Audio routing of a call: the session finds the earpiece and the loudspeaker (the device's audio
 * is Robolectric's AudioManager), starts on the earpiece, moves to the loudspeaker when the user
 * picks it, to a wired headset when one is plugged, back to the earpiece when it is unplugged.
 */
@RunWith(RobolectricTestRunner::class)
class AudioCallSessionTest {

    private val context = RuntimeEnvironment.getApplication()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * getInstance returns a shared session, so dispose runs after each test.
     */
    private val session = AudioCallSession.getInstance()

    @After
    fun dispose() = session.dispose()

    /**
     * Polls for up to 30 s, idling the main looper on each pass so queued broadcasts and posted
     * work run, then sleeping 10 ms; the assertion fails the test once the deadline passes with
     * the condition still false.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A state of 1 reports a plugged wired headset, and 0 an unplugged one.
     */
    private fun headset(state: Int) = context.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))

    @Test
    fun routesToEarpieceLoudspeakerAndWiredHeadset() {
        // The features are declared before start, so discovery sees them when the session starts.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, true)
        // Records each connected device's name together with whether the user chose it.
        val connected = mutableListOf<Pair<String, Boolean>>()
        session.start(context, audioCallSessionOptions {
            discoveryOptions = { earpiece = true; loudspeaker = true; wiredHeadset = true }
        }, object : AudioCallSessionListener {
            override fun onOutputDeviceConnected(oldAudioOutputDevice: AudioOutputDevice, connectedAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>, userSelected: Boolean) {
                connected += connectedAudioOutputDevice.name to userSelected
            }
            override fun onOutputDeviceConnecting(currentAudioOutputDevice: AudioOutputDevice, connectingAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>) = Unit
            override fun onOutputDeviceAttached(currentAudioOutputDevice: AudioOutputDevice, attachedAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>) = Unit
            override fun onOutputDeviceDetached(currentAudioOutputDevice: AudioOutputDevice, detachedAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>) = Unit
            override fun onOutputDeviceUpdated(currentAudioOutputDevice: AudioOutputDevice, updatedAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>) = Unit
        })

        waitFor("the earpiece") { session.currentAudioOutputDevice is AudioOutputDevice.EARPIECE }
        // No wired headset is plugged yet, so only the earpiece and the loudspeaker are offered.
        assertEquals(setOf("EARPIECE", "LOUDSPEAKER"), session.getAvailableAudioOutputDevices.map { it.name }.toSet())
        // During the call the audio mode is MODE_IN_COMMUNICATION, and on the earpiece the
        // speakerphone stays off.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.mode)
        assertFalse(audioManager.isSpeakerphoneOn)

        session.changeAudioOutputDevice(AudioOutputDevice.LOUDSPEAKER())
        waitFor("the loudspeaker") { session.currentAudioOutputDevice is AudioOutputDevice.LOUDSPEAKER }
        assertTrue(audioManager.isSpeakerphoneOn)
        // userSelected is true for a change asked through changeAudioOutputDevice.
        waitFor("the user's choice reported") { ("LOUDSPEAKER" to true) in connected }

        headset(1)
        waitFor("the wired headset") { session.currentAudioOutputDevice is AudioOutputDevice.WIRED_HEADSET }
        assertFalse(audioManager.isSpeakerphoneOn)
        // While a wired headset is plugged, the earpiece is dropped from the outputs offered.
        assertFalse(session.getAvailableAudioOutputDevices.any { it is AudioOutputDevice.EARPIECE })

        headset(0)
        // Unplugging returns audio to the earpiece, not to the loudspeaker the user picked
        // earlier.
        waitFor("back to the earpiece") { session.currentAudioOutputDevice is AudioOutputDevice.EARPIECE }
        assertFalse(audioManager.isSpeakerphoneOn)

        session.dispose()
        // dispose puts the audio mode back to MODE_NORMAL.
        assertEquals(AudioManager.MODE_NORMAL, audioManager.mode)
    }

    @Test
    fun routesToABluetoothHeadsetOnceItsAudioLinkIsUpAndBackWhenItGoes() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        // the device's Bluetooth: the adapter's headset profile, and a headset that connects during the call
        val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
        // The adapter is enabled and given this headset as its HEADSET profile proxy, so the
        // session's profile lookup receives it.
        shadowOf(adapter).setEnabled(true)
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        val connected = CopyOnWriteArrayList<String>()
        session.start(context, audioCallSessionOptions {
            // This time only the earpiece and discovery of nearby Bluetooth headsets are enabled,
            // with no loudspeaker or wired headset.
            discoveryOptions = { earpiece = true; bluetoothHeadsetDiscoveryOptions = { discoverNearbyHeadsets = true } }
        }, object : AudioCallSessionListener {
            override fun onOutputDeviceConnected(oldAudioOutputDevice: AudioOutputDevice, connectedAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>, userSelected: Boolean) {
                connected += connectedAudioOutputDevice.name
            }
            override fun onOutputDeviceConnecting(currentAudioOutputDevice: AudioOutputDevice, connectingAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>) = Unit
            override fun onOutputDeviceAttached(currentAudioOutputDevice: AudioOutputDevice, attachedAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>) = Unit
            override fun onOutputDeviceDetached(currentAudioOutputDevice: AudioOutputDevice, detachedAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>) = Unit
            override fun onOutputDeviceUpdated(currentAudioOutputDevice: AudioOutputDevice, updatedAudioOutputDevice: AudioOutputDevice, availableOutputs: List<AudioOutputDevice>) = Unit
        })
        waitFor("the earpiece") { session.currentAudioOutputDevice is AudioOutputDevice.EARPIECE }

        // The device is first listed as connected on the profile and then announced by the
        // broadcast the session receives.
        shadowOf(headset).addConnectedDevice(device)
        context.sendBroadcast(Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        // the session makes the headset the active one and asks for its audio link
        fun bluetooth() = session.getAvailableAudioOutputDevices.filterIsInstance<AudioOutputDevice.BLUETOOTH>().singleOrNull()
        // bluetooth() gives the single BLUETOOTH output on offer, or null when there is none, and
        // the wait holds until its audio link is being set up.
        waitFor("the headset's audio link asked for") { bluetooth()?.bluetoothConnectionStatus == BluetoothConnectionStatus.CONNECTING_AUDIO }
        assertEquals(device, headset.activeDevice)
        // While the link is only being set up, audio stays on the earpiece.
        assertTrue(session.currentAudioOutputDevice is AudioOutputDevice.EARPIECE)

        // the link is up: the call's audio is on the headset
        audioManager.isBluetoothScoOn = true
        // isBluetoothScoOn is set on the AudioManager just before this broadcast, so both report
        // the link as up.
        sco(AudioManager.SCO_AUDIO_STATE_CONNECTED)
        waitFor("the headset") { session.currentAudioOutputDevice is AudioOutputDevice.BLUETOOTH }
        // Once SCO is connected the entry moves to PLAYING_AUDIO and carries the remote device's
        // address.
        assertEquals(BluetoothConnectionStatus.PLAYING_AUDIO, bluetooth()!!.bluetoothConnectionStatus)
        assertEquals("00:11:22:33:44:55", (session.currentAudioOutputDevice as AudioOutputDevice.BLUETOOTH).address)
        // The listener records names, and here the headset's name is its MAC address.
        waitFor("the headset reported") { "00:11:22:33:44:55" in connected }

        // the headset goes: back to the earpiece, the link is let go
        shadowOf(headset).removeDevice(device)
        // The device is first removed from the profile and then announced as disconnected.
        context.sendBroadcast(Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        waitFor("back to the earpiece") { session.currentAudioOutputDevice is AudioOutputDevice.EARPIECE }
        // The headset is no longer offered, and SCO has been switched off.
        assertEquals(null, bluetooth())
        assertFalse(audioManager.isBluetoothScoOn)
    }

    /**
     * Sends an SCO audio state change carrying the given state.
     */
    private fun sco(state: Int) = context.sendBroadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state))
}
