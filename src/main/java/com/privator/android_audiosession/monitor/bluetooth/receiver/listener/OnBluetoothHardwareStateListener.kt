package com.privator.android_audiosession.monitor.bluetooth.receiver.listener

/** Interface definition for a callback used
 * to notify of the bluetooth hardware state
 *
 */
interface OnBluetoothHardwareStateListener {
    /** The bluetooth hardware is turned off and unavailable.  */
    fun onBluetoothHardwareTurnedOff()

    /** The bluetooth hardware is turned on and available.  */
    fun onBluetoothHardwareTurnedOn()
}
