/*
 * Routes call audio to a Bluetooth headset over SCO and reports each step to the registered
 * observers as a BLUETOOTH item with a connection status. A route request first gets the headset
 * proxy and finds the device among the connected or bonded devices. It then connects the device,
 * makes it the active device and starts SCO, resuming each step from a broadcast callback or from
 * a one-second poll on the main looper. The router tracks one device in progress in
 * connectingBluetoothDevice, its own SCO flag and an IDLE/ROUTING state, and all these paths read
 * and reset them. After a failed connect or activation, the router falls back to the session's
 * current output device when that device is Bluetooth.
 */
package com.privator.android_audiosession.router

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import com.privator.android_audiosession.extensions.canGetActiveDevice
import com.privator.android_audiosession.extensions.connectBluetoothDevice
import com.privator.android_audiosession.extensions.getActiveDevice
import com.privator.android_audiosession.extensions.getAliasOrName
import com.privator.android_audiosession.extensions.getBluetoothConnectionStatus
import com.privator.android_audiosession.extensions.getDisconnectedBluetoothDevices
import com.privator.android_audiosession.extensions.setActiveDevice
import com.privator.android_audiosession.extensions.toAudioOutputDevice
import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.monitor.bluetooth.receiver.BluetoothHeadsetConnectionReceiver
import com.privator.android_audiosession.monitor.bluetooth.receiver.BluetoothHeadsetProfileProvider
import com.privator.android_audiosession.monitor.bluetooth.receiver.SCOAudioStateBroadcastReceiver
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.BluetoothHeadsetProfileProviderRequestListener
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.OnBluetoothHeadsetConnectionListener
import com.privator.android_audiosession.monitor.bluetooth.receiver.listener.OnSCOAudioStateUpdateListener
import com.privator.android_audiosession.session.AudioCallSession
import com.privator.android_common.observer.ObserverFactory

/**
 * AudioOutputRouter for [AudioOutputDevice.BLUETOOTH] devices.
 *
 * @param applicationContext the application context
 */
class BluetoothAudioOutputRouter(private val applicationContext: Context) :
    AudioOutputRouter<AudioOutputDevice.BLUETOOTH>,
    OnSCOAudioStateUpdateListener,
    OnBluetoothHeadsetConnectionListener {

    /**
     * Observer collection that receives every status change; routing, SCO callbacks and failure
     * paths all publish through it, and dispose clears it.
     */
    override val onRouterItemChangedObservers = ObserverFactory.create<RouterObserverCollection<AudioOutputDevice.BLUETOOTH>>()
    /**
     * Constructed with this router as listener, so SCO broadcasts arrive at onScoAudioConnected
     * and onScoAudioDisconnected.
     */
    private val scoAudioStateBroadcastReceiver: SCOAudioStateBroadcastReceiver = SCOAudioStateBroadcastReceiver(this)
    private val audioManager: AudioManager = applicationContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set to ROUTING by route and back to IDLE by the SCO outcome or a failure; route rejects a
     * new item only while ROUTING and a device is still in progress.
     */
    private var state: State = State.IDLE
    /**
     * Main-looper handler that carries only the SCO start poll, so clearing its callbacks cancels
     * starting without touching the stop poll.
     */
    private var startScoTimer = WeakHandler(Looper.getMainLooper())
    /**
     * Separate handler for the stop poll, so it can be cancelled independently of the start poll.
     */
    private var stopScoTimer = WeakHandler(Looper.getMainLooper())
    /**
     * The router's own view of SCO. Only onScoAudioConnected sets it; the disconnect callback,
     * proxy loss and dispose clear it. The start poll checks it alongside AudioManager's flag.
     */
    private var isBluetoothScoOn: Boolean = false
    private val bluetoothHeadsetConnectionReceiver: BluetoothHeadsetConnectionReceiver
    /**
     * Headset profile proxy. It stays null until the provider delivers it, and
     * connectingDeviceFailure sets it back to null, so the next selection requests a fresh one.
     */
    internal var bluetoothHeadset: BluetoothHeadset? = null
    /**
     * Device currently being routed. It stays set after SCO succeeds, so a route to the same
     * address returns early and a later SCO drop restarts SCO for it. Only resetConnectingDevice
     * clears it.
     */
    var connectingBluetoothDevice: BluetoothDevice? = null

    init {
        // Both receivers are registered at construction and stay registered until dispose, so
        // their callbacks can arrive before any route call.
        bluetoothHeadsetConnectionReceiver = BluetoothHeadsetConnectionReceiver(this)
        // enable audio sco receiver
        scoAudioStateBroadcastReceiver.enable(applicationContext)
        bluetoothHeadsetConnectionReceiver.enable(applicationContext)
    }

    override fun addObserver(observer: OnRouterItemChangedObserver<AudioOutputDevice.BLUETOOTH>) {
        onRouterItemChangedObservers.add(observer)
    }

    override fun removeObserver(observer: OnRouterItemChangedObserver<AudioOutputDevice.BLUETOOTH>) {
        onRouterItemChangedObservers.remove(observer)
    }

    /**
     * Resets the SCO flag, drops observers, unregisters both receivers and cancels both polls so
     * no pending poll runs afterwards; connectingBluetoothDevice and the proxy are left as they
     * are.
     */
    override fun dispose() {
        isBluetoothScoOn = false
        onRouterItemChangedObservers.clear()
        // Disable audio sco receiver
        scoAudioStateBroadcastReceiver.disable(applicationContext)
        bluetoothHeadsetConnectionReceiver.disable(applicationContext)
        startScoTimer.removeCallbacksAndMessages(null)
        stopScoTimer.removeCallbacksAndMessages(null)
        state = State.IDLE
    }

    /**
     * Downgrades the BLUETOOTH device supplied as parameter to an AudioOutputDevice.BLUETOOTH
     * with a proper BluetoothConnectionStatus.
     *
     * The status is DEACTIVATING if the device is playing audio while sco is on, CONNECTED if the device
     * is found in the list of connected devices, or AVAILABLE otherwise.
     *
     * @param bluetoothDevice the bluetooth device
     */
    private fun downGradeDeviceState(bluetoothDevice: BluetoothDevice): AudioOutputDevice.BLUETOOTH {
        // Conditions are checked in order, so a device carrying SCO audio reads DEACTIVATING only
        // while the router's flag is on. With the flag off it falls through to CONNECTED if it is
        // still in the connected list. Requires the proxy to be set.
        return bluetoothDevice.toAudioOutputDevice(
            when {
                bluetoothHeadset!!.isAudioConnected(bluetoothDevice) && isBluetoothScoOn -> AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.DEACTIVATING
                bluetoothHeadset!!.connectedDevices.contains(bluetoothDevice) -> AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.CONNECTED
                else -> AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.AVAILABLE
            }
        )
    }

    /**
     * Cancels the start sco timer and resets the connecting device.
     *
     * @param downgradeState reports as update all the previously connected devices with a downgraded state
     */
    private fun resetConnectingDevice(downgradeState: Boolean? = false) {
        // A pending start poll is cancelled first so it cannot call onScoAudioConnected after the
        // device in progress is cleared.
        startScoTimer.removeCallbacksAndMessages(null)
        val disconnectedDevices: List<BluetoothDevice> = bluetoothHeadset?.getDisconnectedBluetoothDevices()
            ?: emptyList()

        // Downgrading runs only when requested and a device was in progress. Example: with A in
        // progress, A and B connected and none reported disconnected, both A and B are republished
        // through downGradeDeviceState.
        if (downgradeState!! && connectingBluetoothDevice != null)
            bluetoothHeadset?.connectedDevices?.minus(disconnectedDevices)?.forEach { onRouterItemChangedObservers.onItemUpdated(downGradeDeviceState(it)) }
        connectingBluetoothDevice = null
    }

    /**
     * During a bluetooth device switching or disconnection an SCO audio state change might not imply
     * an actual update on the active device. This method restarts the sco audio connection for the
     * AudioOutputDevice currently in use, if such a device exists.
     *
     * If the current AudioOutputDevice is not a BLUETOOTH the state is set back to idle.
     */
    private fun restartSCOonCurrentActiveDevice() {
        // Called after a refused activation or connection to fall back to the session's current
        // output. A non-Bluetooth output ends routing without downgrade notifications.
        if (AudioCallSession.instance.currentAudioOutputDevice !is AudioOutputDevice.BLUETOOTH) {
            state = State.IDLE
            resetConnectingDevice()
            return
        }
        // The session's device is matched by address among the connected devices. If it is no
        // longer connected, nothing is started and the router returns to IDLE.
        val device = bluetoothHeadset?.connectedDevices?.firstOrNull { it.address == (AudioCallSession.instance.currentAudioOutputDevice as AudioOutputDevice.BLUETOOTH).address }
        if (device != null) {
            // The fallback device becomes the device in progress, so later SCO callbacks and the
            // start poll are checked against it.
            connectingBluetoothDevice = device
            // With the router's SCO flag already on, the device is reported as PLAYING_AUDIO and
            // connected directly; otherwise SCO is started and polled.
            if (isBluetoothScoOn) {
                val bluetoothDevice = device.toAudioOutputDevice(AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.PLAYING_AUDIO)
                onRouterItemChangedObservers.onItemUpdated(bluetoothDevice)
                onRouterItemChangedObservers.onItemConnected(bluetoothDevice)
            } else startScoTimer()
        } else {
            state = State.IDLE
            resetConnectingDevice()
        }
    }

    /**
     * retrieve the bluetooth headset proxy
     *
     * @param bluetoothHeadsetDevice bluetooth device to connect to
     */
    private fun retrieveBluetoothHeadsetProxy(bluetoothHeadsetDevice: AudioOutputDevice.BLUETOOTH) {
        // Requests the headset profile proxy asynchronously; the listener below decides how
        // routing continues.
        BluetoothHeadsetProfileProvider(
            applicationContext.applicationContext,
            object : BluetoothHeadsetProfileProviderRequestListener {
                override fun onBluetoothHeadsetProfileAvailable(bluetoothHeadSet: BluetoothHeadset) {
                    AudioCallSession.instance.logger?.info(2, message = "BluetoothAudioOutputRouter.retrieveBluetoothHeadsetProxy | headset proxy available...")
                    // Storing the proxy before re-entering selection lets the second call skip the
                    // proxy request and continue with the same requested item.
                    bluetoothHeadset = bluetoothHeadSet
                    selectBluetoothAudioDevice(bluetoothHeadsetDevice)
                }

                override fun onBluetoothHeadsetProfileDisconnected(bluetoothHeadSet: BluetoothHeadset) {
                    // On proxy loss the SCO flag is cleared and the device in progress is reported
                    // as DISCONNECTED and failed. The proxy is then dropped and both polls are
                    // cancelled.
                    isBluetoothScoOn = false
                    AudioCallSession.instance.logger?.info(2, message = "BluetoothAudioOutputRouter.retrieveBluetoothHeadsetProxy | headset proxy disconnected...")
                    connectingDeviceFailure()
                    stopScoTimer.removeCallbacksAndMessages(null)
                    startScoTimer.removeCallbacksAndMessages(null)
                }

                override fun onBluetoothHeadsetProfileUnavailable() {
                    isBluetoothScoOn = false
                    AudioCallSession.instance.logger?.error(2, message = "BluetoothAudioOutputRouter.retrieveBluetoothHeadsetProxy | headset proxy unavailable...")
                    // With no device in progress, the requested item itself is reported as failed,
                    // because connectingDeviceFailure only reports a device that is set.
                    if (connectingBluetoothDevice == null) {
                        state = State.IDLE
                        onRouterItemChangedObservers.onItemConnectionFailed(bluetoothHeadsetDevice, Throwable("Bluetooth headset profile unavailable."))
                    }
                    connectingDeviceFailure()
                    stopScoTimer.removeCallbacksAndMessages(null)
                    startScoTimer.removeCallbacksAndMessages(null)
                }
            }
        ).getHeadsetProfileProxy()
    }

    /**
     * select the bluetooth device
     *
     * @param bluetoothHeadsetDevice bluetooth device
     */
    private fun selectBluetoothAudioDevice(bluetoothHeadsetDevice: AudioOutputDevice.BLUETOOTH) {
        // Without a proxy the selection pauses here and resumes from
        // onBluetoothHeadsetProfileAvailable once the proxy arrives.
        if (bluetoothHeadset == null) {
            AudioCallSession.instance.logger?.debug(2, message = "BluetoothAudioOutputRouter.selectBluetoothDevice | retrieving headset proxy...")
            retrieveBluetoothHeadsetProxy(bluetoothHeadsetDevice)
            return
        }

        // find the headset device
        var bluetoothDevice = bluetoothHeadset!!.connectedDevices.firstOrNull { it.address == bluetoothHeadsetDevice.identifier }

        // in case it is not connected, look it up among the bonded devices by address or alias
        if (bluetoothDevice == null) {
            // A null default adapter or no match leaves the device null, which leads to the
            // failure branch below.
            bluetoothDevice = BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.firstOrNull { it.address == bluetoothHeadsetDevice.identifier || it.getAliasOrName() == bluetoothHeadsetDevice.name }
        }
        // device exists
        if (bluetoothDevice != null) {

            // From here the device is in progress, and route rejects other items until the outcome
            // sets IDLE.
            connectingBluetoothDevice = bluetoothDevice
            val bluetoothDeviceStatusToUpdate = bluetoothDevice.toAudioOutputDevice(bluetoothHeadset!!.getBluetoothConnectionStatus(bluetoothDevice))

            // check if it is already connected, otherwise update the status accordingly
            bluetoothDeviceStatusToUpdate.run {
                // Maps the current status to the next step. AVAILABLE becomes CONNECTING,
                // CONNECTED becomes ACTIVATING and ACTIVE becomes CONNECTING_AUDIO, and a device
                // already carrying audio becomes PLAYING_AUDIO. Any other status is kept. For
                // example, a bonded but unconnected device read as AVAILABLE is announced as
                // CONNECTING.
                bluetoothConnectionStatus = when {
                    bluetoothHeadset!!.isAudioConnected(bluetoothDevice) || bluetoothConnectionStatus == AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.PLAYING_AUDIO -> AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.PLAYING_AUDIO
                    bluetoothConnectionStatus == AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.AVAILABLE -> AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.CONNECTING
                    bluetoothConnectionStatus == AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.CONNECTED -> AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.ACTIVATING
                    bluetoothConnectionStatus == AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.ACTIVE -> AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.CONNECTING_AUDIO
                    else -> bluetoothConnectionStatus
                }
            }

            // notify update of the status to registered listener
            onRouterItemChangedObservers.onItemConnecting(bluetoothDeviceStatusToUpdate)
            AudioCallSession.instance.logger?.debug(2, message = "Bluetooth device is connected, setting active: ${bluetoothDevice.getAliasOrName()}")
            // startScoAudio chooses the real next step from the live connection state; the status
            // announced above is only the first report.
            startScoAudio(bluetoothDevice)
        } else {
            // Only a failure is reported; state stays ROUTING with no device in progress, so the
            // next route is not rejected.
            onRouterItemChangedObservers.onItemConnectionFailed(
                bluetoothHeadsetDevice,
                Throwable("Unable to route audio to device $bluetoothHeadsetDevice : device not found!")
            )
        }
    }

    /**
     * Starts the sco audio for the current bluetooth device.
     * It may also initiate the connection if required.
     *
     * @param bluetoothDevice the bluetooth device
     */
    private fun startScoAudio(bluetoothDevice: BluetoothDevice) {
        // Requires a device in progress, a proxy and an enabled adapter. If any is missing,
        // connectingDeviceFailure reports and clears the device in progress, if there is one.
        if (connectingBluetoothDevice == null ||
            bluetoothHeadset == null ||
            !BluetoothAdapter.getDefaultAdapter().isEnabled
        ) {
            connectingDeviceFailure()
            return
        }

        // Connection is tested by address against the proxy's connected devices.
        val isConnected = bluetoothHeadset!!.connectedDevices.any { e -> e.address == bluetoothDevice.address }

        // First step, connecting: routing resumes in onBluetoothDeviceConnected, which calls back
        // here once the device is connected.
        if (!isConnected) {
            AudioCallSession.instance.logger?.debug(2, message = "Will connect: ${bluetoothDevice.getAliasOrName()}")
            connectBluetoothDevice(bluetoothHeadset!!, bluetoothDevice)
            return
        }

        // Second step, only for the device in progress: when the platform reports another active
        // headset, this device is made active first, and onBluetoothDeviceBecameActive resumes
        // here. If the active device cannot be read, this step is skipped.
        if (connectingBluetoothDevice == bluetoothDevice) {
            if (bluetoothHeadset!!.canGetActiveDevice() && bluetoothHeadset!!.getActiveDevice() != bluetoothDevice) {
                AudioCallSession.instance.logger?.debug(2, message = "BluetoothAudioOutputRouter.startScoAudio | setting device active ${bluetoothDevice.name}...")
                onRouterItemChangedObservers.onItemUpdated(bluetoothDevice.toAudioOutputDevice(AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.ACTIVATING))
                activateDevice(bluetoothHeadset!!, bluetoothDevice)
                return
            }
        }

        // Third step: the device is connected and active, so SCO is requested and polled.
        AudioCallSession.instance.logger?.debug(2, message = "BluetoothAudioOutputRouter.startScoAudio | starting sco audio ${bluetoothDevice.name}...")
        onRouterItemChangedObservers.onItemUpdated(bluetoothDevice.toAudioOutputDevice(AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.CONNECTING_AUDIO))
        startScoTimer()
    }

    /**
     * activate device
     *
     * @param bluetoothHeadset bluetooth headset
     * @param bluetoothDevice bluetooth device to activate
     */
    private fun activateDevice(bluetoothHeadset: BluetoothHeadset, bluetoothDevice: BluetoothDevice) {
        // A refused activation is reported with the downgraded status and a failure, and routing
        // then falls back to the session's current Bluetooth device.
        if (!bluetoothHeadset.setActiveDevice(bluetoothDevice)) {
            val device = downGradeDeviceState(bluetoothDevice)
            onRouterItemChangedObservers.onItemUpdated(device)
            onRouterItemChangedObservers.onItemConnectionFailed(device, Throwable("Unable to connect bluetooth headset: ${bluetoothDevice.getAliasOrName()}"))
            restartSCOonCurrentActiveDevice()
        }
    }

    /**
     * Connect bluetooth device
     *
     * @param bluetoothHeadset bluetooth headset
     * @param bluetoothDevice bluetooth device
     */
    private fun connectBluetoothDevice(bluetoothHeadset: BluetoothHeadset, bluetoothDevice: BluetoothDevice) {
        AudioCallSession.instance.logger?.debug(2, message = "BluetoothAudioOutputRouter.connectBluetoothDevice | connecting device ${bluetoothDevice.name}...")
        onRouterItemChangedObservers.onItemUpdated(bluetoothDevice.toAudioOutputDevice(AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.CONNECTING))
        // A refused connect request is reported as FAILED and then falls back the same way as a
        // refused activation.
        if (!bluetoothHeadset.connectBluetoothDevice(bluetoothDevice)) {
            val device = bluetoothDevice.toAudioOutputDevice(AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.FAILED)
            onRouterItemChangedObservers.onItemUpdated(device)
            onRouterItemChangedObservers.onItemConnectionFailed(device, Throwable("Unable to connect bluetooth headset: ${bluetoothDevice.getAliasOrName()}"))
            restartSCOonCurrentActiveDevice()
        }
    }

    /**
     * Dispatches a message to the registered listeners, notifying a failure. The state of the device to
     * notify is defined by the deviceState argument which has a default mapping to
     * BluetoothConnectionStatus.DISCONNECTED.
     * @param deviceState the status of the failure
     */
    private fun connectingDeviceFailure(deviceState: AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus = AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.DISCONNECTED) {
        // Dropping the proxy makes the next selection request it again.
        bluetoothHeadset = null
        // With no device in progress nothing is reported, and state is left unchanged.
        val bluetoothDevice = connectingBluetoothDevice?.toAudioOutputDevice(deviceState)
        if (bluetoothDevice != null) {
            onRouterItemChangedObservers.onItemUpdated(bluetoothDevice)
            if (connectingBluetoothDevice != null)
                onRouterItemChangedObservers.onItemConnectionFailed(bluetoothDevice, Throwable("Bluetooth interface has been disabled."))
            state = State.IDLE
            // Called with its default argument, the reset does not republish other devices, and
            // with the proxy now null there would be none to list.
            resetConnectingDevice()
        }
    }

    /**
     * start sco timer
     */
    private fun startScoTimer() {
        // Any earlier start poll is cancelled so only one start poll is pending at a time.
        startScoTimer.removeCallbacksAndMessages(null)
        if (!isBluetoothScoOn) {
            // The SCO request is skipped when the router already sees SCO on.
            audioManager.startBluetoothSco()
        }
        // SCO already carrying the requested device's audio completes the routing at once. SCO on
        // for another device is left to the SCO updates of the switch; if none comes, the first
        // poll below settles the routing.
        if (isBluetoothScoOn && connectingBluetoothDevice?.let { bluetoothHeadset?.isAudioConnected(it) } == true) {
            onScoAudioConnected()
            return
        }
        // Polls every 1000 ms. While the router's flag is off and either AudioManager shows SCO
        // off or the device in progress has no audio, it requests SCO again and reposts. Otherwise
        // it calls onScoAudioConnected; the SCO broadcast also cancels it through that method.
        startScoTimer.postDelayed(object : Runnable {
            override fun run() {
                val shouldContinue = !audioManager.isBluetoothScoOn || (bluetoothHeadset?.isAudioConnected(connectingBluetoothDevice) != true);
                if (!isBluetoothScoOn && shouldContinue) {
                    audioManager.startBluetoothSco()
                    startScoTimer.postDelayed(this, 1000)
                } else onScoAudioConnected()
            }
        }, 1000)
    }

    /**
     * stop sco timer
     */
    private fun stopScoTimer() {
        // Mirrors the start path: cancels an earlier stop poll and asks AudioManager to stop SCO
        // only if the router sees it on.
        stopScoTimer.removeCallbacksAndMessages(null)
        if (isBluetoothScoOn) {
            audioManager.stopBluetoothSco()
        }
        // When the flag is already off there is nothing to wait for, and onScoAudioDisconnected is
        // not called in that case.
        if (!isBluetoothScoOn) return
        // Repeats the stop request every 1000 ms until the flag clears, normally through the
        // disconnect broadcast, which cancels this poll; a poll that finds the flag off calls
        // onScoAudioDisconnected itself.
        stopScoTimer.postDelayed(object : Runnable {
            override fun run() {
                if (isBluetoothScoOn) {
                    audioManager.stopBluetoothSco()
                    stopScoTimer.postDelayed(this, 1000)
                } else onScoAudioDisconnected()
            }
        }, 1000)
    }

    /**
     * ROUTING marks a route request in progress; IDLE means a new route is accepted.
     */
    enum class State {
        IDLE, ROUTING
    }

    /**
     * Reached from the SCO broadcast or from the start poll; both polls are cancelled because the
     * outcome is now known.
     */
    override fun onScoAudioConnected() {
        isBluetoothScoOn = true

        stopScoTimer.removeCallbacksAndMessages(null)
        startScoTimer.removeCallbacksAndMessages(null)

        if (!isBluetoothScoOn) return

        // SCO came up with no device in progress, so it is torn down again.
        if (connectingBluetoothDevice == null) {
            stopScoAudio()
            return
        }

        AudioCallSession.instance.logger?.debug(2, message = "BluetoothAudioOutputRouter.onScoAudioConnected | sco audio connected...")

        // The device carrying SCO is taken as the first connected device with audio connected.
        val device = bluetoothHeadset!!.connectedDevices!!.firstOrNull { e -> bluetoothHeadset!!.isAudioConnected(e) }

        // On a mismatch, including no device with audio, the device in progress is reported failed
        // with CONNECTED status and SCO is stopped. stopScoAudio clears the device in progress
        // first, so the following disconnect broadcast does not restart SCO.
        if (device != connectingBluetoothDevice) {
            if (connectingBluetoothDevice != null)
                onRouterItemChangedObservers.onItemConnectionFailed(
                    connectingBluetoothDevice!!.toAudioOutputDevice(AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.CONNECTED),
                    Throwable("Unable to start sco audio through: ${connectingBluetoothDevice!!.name}")
                )
            stopScoAudio()
            return
        }

        // On a match the device is announced as PLAYING_AUDIO and connected, and it stays in
        // connectingBluetoothDevice.
        device?.apply {
            device.toAudioOutputDevice(AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.PLAYING_AUDIO)?.apply {
                onRouterItemChangedObservers.onItemUpdated(this)
                onRouterItemChangedObservers.onItemConnected(this)
            }
        }

        // Routing is finished, so a new route is accepted.
        state = State.IDLE
    }

    /**
     * Reached from the SCO broadcast or from the stop poll.
     */
    override fun onScoAudioDisconnected() {
        isBluetoothScoOn = false

        stopScoTimer.removeCallbacksAndMessages(null)
        startScoTimer.removeCallbacksAndMessages(null)

        // update connected devices
        val disconnectedDevices = bluetoothHeadset?.getDisconnectedBluetoothDevices() ?: emptyList()
        // Connected devices other than the one in progress are republished through
        // downGradeDeviceState; with the flag now off none of them reads DEACTIVATING. Without a
        // proxy this step does nothing.
        bluetoothHeadset?.connectedDevices?.minus(disconnectedDevices)?.filter { device -> device != connectingBluetoothDevice }?.forEach { onRouterItemChangedObservers.onItemUpdated(downGradeDeviceState(it)) }

        // if sco is on no need to proceed
        if (isBluetoothScoOn) return

        // if no device is connecting state idle
        if (connectingBluetoothDevice == null) {
            state = State.IDLE
            return
        }

        AudioCallSession.instance.logger?.debug(2, message = "BluetoothAudioOutputRouter.onScoAudioDisconnected | sco audio disconnected...")
        // A device still in progress, including one already routed, gets SCO requested again
        // through the full startScoAudio checks.
        startScoAudio(connectingBluetoothDevice!!)
    }

    /**
     * Resumes the first step only for the device in progress; BluetoothDevice equality compares
     * addresses, and the also block reassigns the same device.
     */
    override fun onBluetoothDeviceConnected(bluetoothDevice: BluetoothDevice) {
        if (connectingBluetoothDevice != null && bluetoothDevice == connectingBluetoothDevice!!) startScoAudio(bluetoothDevice.also { connectingBluetoothDevice = it })
    }

    override fun onBluetoothDeviceDisconnected(bluetoothDevice: BluetoothDevice) {

    }

    /**
     * Resumes after activation, again only for the device in progress, so startScoAudio can move
     * on to SCO.
     */
    override fun onBluetoothDeviceBecameActive(bluetoothDevice: BluetoothDevice) {
        if (connectingBluetoothDevice != null && bluetoothDevice == connectingBluetoothDevice!!) startScoAudio(bluetoothDevice.also { connectingBluetoothDevice = it })
    }

    /**
     * Routing to the address already in progress, or already routed, does nothing.
     */
    override fun route(item: AudioOutputDevice.BLUETOOTH) {
        if (connectingBluetoothDevice?.address == item.identifier) return

        // A second item while another is in progress is rejected with a failure rather than
        // queued.
        if (state == State.ROUTING && connectingBluetoothDevice != null) {
            val error = "BluetoothAudioOutputRouter.route | unable to route item ${item.name} because another routing is in progress for item ${connectingBluetoothDevice?.name}..."
            AudioCallSession.instance.logger?.error(2, message = error)
            onRouterItemChangedObservers.onItemConnectionFailed(item, Throwable(error))
            return
        }

        state = State.ROUTING
        AudioCallSession.instance.logger?.debug(2, message = "BluetoothAudioOutputRouter.route | routing item ${item.name}...")

        // Order matters. The previous device in progress and the other connected devices are
        // downgraded and cleared, and both polls are cancelled, before the new device is selected,
        // so a stale poll cannot complete the new routing.
        resetConnectingDevice(true)
        startScoTimer.removeCallbacksAndMessages(null)
        stopScoTimer.removeCallbacksAndMessages(null)
        selectBluetoothAudioDevice(item)
    }

    /**
     * Clears the device in progress before anything else, so the SCO disconnect that follows only
     * downgrades devices and sets IDLE instead of restarting SCO.
     */
    fun stopScoAudio() {
        resetConnectingDevice(true)
        AudioCallSession.instance.logger?.debug(2, message = "BluetoothAudioOutputRouter.stopScoAudio | stopping sco audio...")
        startScoTimer.removeCallbacksAndMessages(null)
        // The device still carrying audio, if any, is shown as DEACTIVATING before SCO is stopped.
        val device = bluetoothHeadset?.connectedDevices?.firstOrNull { bluetoothHeadset!!.isAudioConnected(it) }
        if (device != null) onRouterItemChangedObservers.onItemUpdated(
            device.toAudioOutputDevice(AudioOutputDevice.BLUETOOTH.BluetoothConnectionStatus.DEACTIVATING)
        )
        stopScoTimer()
        state = State.IDLE
    }
}
