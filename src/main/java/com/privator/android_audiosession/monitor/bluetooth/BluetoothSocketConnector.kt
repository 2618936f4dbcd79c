package com.privator.android_audiosession.monitor.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import com.privator.android_common.logging.PriorityLogger

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/**
 * Attempts a bluetooth connection with the provided device using a fallback in the case of a native error.
 *
 * @property device the [BluetoothDevice] with which to interact.
 * @property secure if the connection must be secure or not.
 * @property adapter the bluetooth [BluetoothAdapter]
 * @property uuid the [UUID] of the desired [BluetoothDevice] service.
 * @property logger the optional [PriorityLogger]
 * @constructor
 */
class BluetoothSocketConnector(
    private val device: BluetoothDevice,
    private val secure: Boolean,
    private val adapter: BluetoothAdapter,
    private val uuid: UUID,
    private val logger: PriorityLogger? = null
) {

    /**
     * The [BluetoothSocketWrapper] used to connection.
     */
    private var bluetoothSocket: BluetoothSocketWrapper? = null

    /**
     * The fallback exception that occurs when the fallback socket could not be initialized.
     *
     * @constructor
     */
    class FallbackException : Exception {
        /** @suppress */
        constructor(e: Exception?) : super(e)

        companion object {
            // Fixed serialization id, since Exception is Serializable.
            private const val serialVersionUID = 1L
        }
    }

    /**
     * Gets the bluetooth socket and attempts a connection.
     *
     * @return a wrapper of [BluetoothSocket], null otherwise.
     */
    fun connect(): BluetoothSocketWrapper? {
        logger?.info(2, message = "Attempting to connect bluetooth socket: ${device.name} $uuid")
        try {
            // Any IOException from creating or connecting this socket sends control to the
            // fallback below.
            val tmp = if (secure) device.createRfcommSocketToServiceRecord(uuid) else device.createInsecureRfcommSocketToServiceRecord(uuid)
            bluetoothSocket = NativeBluetoothSocket(tmp!!)
            // Discovery still running slows down or disrupts a connection attempt, so it is
            // stopped before connecting.
            adapter.cancelDiscovery()
            // On success the native wrapper is returned and the fallback is never built.
            bluetoothSocket!!.connect()
        } catch (e: IOException) {
            try {
                // The native socket serves only to reach its remote device; the fallback opens its
                // own socket on channel 1.
                val nativeSocket = bluetoothSocket ?: return null
                runCatching { nativeSocket.close() }
                val tmp = FallbackBluetoothSocket(nativeSocket.underlyingSocket, secure)
                bluetoothSocket = tmp
                // Waits 500 ms before the second attempt; an interrupt during the wait ends the
                // call with null.
                Thread.sleep(500)
                bluetoothSocket!!.connect()
            } catch (e: FallbackException) {
                // Every fallback failure is logged and yields null, so callers get null rather
                // than an exception.
                logger?.warn(2, message = "Could not initialize FallbackBluetoothSocket classes. Error = ${e.message}")
                return null
            } catch (e1: InterruptedException) {
                logger?.warn(2, message = "Could not initialize a socket before interruption. Error = ${e1.message}")
                return null
            } catch (e1: IOException) {
                runCatching { bluetoothSocket?.close() }
                logger?.warn(2, message = "Could not initialize a socket, fallback got cancelled. Error = ${e1.message}")
                return null
            }
        }
        // Either the native or the fallback wrapper, whichever connected.
        return bluetoothSocket
    }

    /**
     * Describes the input and output for stream implementations
     *
     * @property remoteDeviceAddress the remote device address
     * @property remoteDeviceName the remote device name
     */
    interface BluetoothSocketWrapper {

        /**
         * Gets the [InputStream]
         */
        @get:Throws(IOException::class)
        val inputStream: InputStream?

        /**
         * Gets the [OutputStream]
         */
        @get:Throws(IOException::class)
        val outputStream: OutputStream?

        /**
         * Gets the remote device address
         * @return a [String]
         */
        val remoteDeviceAddress: String

        /**
         * Gets the remote device name
         * @return a [String]
         */
        val remoteDeviceName: String?

        /**
         * Connects the resource
         */
        @Throws(IOException::class)
        fun connect()

        /**
         * Closes the resource
         */
        fun close()

        /**
         * Checks if socket is connected
         *
         * @return true if connected, false otherwise.
         */
        val isConnected: Boolean

        /**
         * Get the underlying [BluetoothSocket].
         * @return the underlying [BluetoothSocket]
         */
        val underlyingSocket: BluetoothSocket
    }

    /**
     * Wraps the native bluetooth socket
     */
    open class NativeBluetoothSocket
    /**
     * Constructor
     *
     * @param underlyingSocket the actual [BluetoothSocket].
     * the resource should not be connected.
     */
    constructor(underlyingSocket: BluetoothSocket) : BluetoothSocketWrapper {
        /**
         * @suppress
         */
        final override val underlyingSocket: BluetoothSocket
        /**
         * Gets the [InputStream].
         */
        @get:Throws(IOException::class)
        override val inputStream: InputStream
            get() = underlyingSocket!!.inputStream
        /**
         * Gets the [OutputStream]
         */
        @get:Throws(IOException::class)
        override val outputStream: OutputStream
            get() = underlyingSocket!!.outputStream
        /**
         * Gets the remote device address
         */
        override val remoteDeviceAddress: String
            get() = underlyingSocket!!.remoteDevice.address
        /**
         * Gets the remote device name
         */
        override val remoteDeviceName: String?
            get() = underlyingSocket!!.remoteDevice.name
        /**
         * Check if socket is currently connected
         */
        override val isConnected: Boolean
            get() = underlyingSocket!!.isConnected
        /**
         * Connects the resource
         */
        @Throws(IOException::class)
        override fun connect() {
            underlyingSocket!!.connect()
        }
        /**
         * Closes the connection
         */
        override fun close() {
            underlyingSocket.close()
        }

        init {
            // The constructor argument is stored as is; the socket is expected not to be connected
            // yet.
            this.underlyingSocket = underlyingSocket
        }
    }

    /**
     * Wraps the fallback bluetooth socket. It is used when a connection issue occurs.
     */
    class FallbackBluetoothSocket
    /**
     * Constructor
     *
     * @param tmp the [BluetoothSocket].
     * @param secure true to request connection with secure sockets from the adapter.
     * @throws FallbackException
     */
    @Throws(FallbackException::class)
    constructor(tmp: BluetoothSocket, secure: Boolean) : NativeBluetoothSocket(tmp) {
        // Declared above the init block so its null initializer runs first; placed after it, it
        // would wipe the socket that init creates. Connect, streams, close and isConnected use it,
        // while the remote device getters still read the native socket.
        private var fallbackSocket: BluetoothSocket? = null

        /**
         * @suppress
         */
        override val isConnected: Boolean
            get() = fallbackSocket!!.isConnected

        /**
         * @suppress
         */
        @Throws(IOException::class)
        override fun connect() {
            fallbackSocket!!.connect()
        }

        /**
         * @suppress
         */
        @get:Throws(IOException::class)
        override val inputStream: InputStream
            get() = fallbackSocket!!.inputStream

        /**
         * @suppress
         */
        @get:Throws(IOException::class)
        override val outputStream: OutputStream
            get() = fallbackSocket!!.outputStream

        /**
         * @suppress
         */
        override fun close() {
            fallbackSocket!!.close()
        }

        // Creates the fallback socket through the remote device's socket factory method, found by reflection on channel 1.
        init {
            try {
                val clazz = tmp.remoteDevice.javaClass
                // Integer.TYPE is the primitive int, matching the method's int parameter; the
                // boxed Integer class would not be found.
                val paramTypes = arrayOf<Class<*>>(Integer.TYPE)
                val m = clazz.getMethod(if (secure) "createRfcommSocket" else "createInsecureRfcommSocket", *paramTypes)
                val params = arrayOf<Any>(Integer.valueOf(1))
                // The cast fails if invoke returns null or another type; that failure is caught
                // below like the rest.
                fallbackSocket = m.invoke(tmp.remoteDevice, *params) as BluetoothSocket
            } catch (e: Exception) {
                // Missing method, access, invocation and cast failures all leave as one
                // FallbackException for the caller to handle.
                throw FallbackException(e)
            }
        }
    }

}
