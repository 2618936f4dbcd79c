/*
 * Turns a ClientSupportDetails into a deprecation warning or an end-of-support error. The message
 * goes to the Android log and also to the CommunicationCenter logger when one is set. Both
 * timestamp strings are parsed with one fixed pattern. Which message is chosen depends on which
 * dates are present and whether the end date has already passed.
 */
package com.privator.communication_center.networking.models

import android.util.Log
import com.privator.communication_center.CommunicationCenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun ClientSupportDetails.logIfDeprecated() {
    // The cast throws if the instance is missing or is not a CommunicationCenter.
    val cc = CommunicationCenter.instance as CommunicationCenter
    // 'T' and 'Z' are literal text, so times are read in the default time zone.
    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    // Only a false flag with both dates absent stays silent; a date alone logs even when
    // deprecated is false.
    if (!deprecated && deprecatedFrom == null && endOfSupport == null) return
    val from = deprecatedFrom?.let { date.parse(it) }
    val end = endOfSupport?.let { date.parse(it) }
    // With no deprecation date, the generic warning is used whatever the end date is.
    if (from == null) {
        val warning = "This client version has been deprecated.\n" +
            "Please update your sdk version to the latest version available as soon as possible.\n" +
            "See https://docs.callsdk.example/clientsdk/ for more details."
        Log.w("CallSdk", warning)
        cc.logger?.warn(256, "CallSdk", warning)
    } else if (end == null) {
        val warning = "This client version has been deprecated on $from.\n" +
            "Please update your sdk version to the latest version available as soon as possible.\n" +
            "See https://docs.callsdk.example/clientsdk/ for more details."
        Log.w("CallSdk", warning)
        cc.logger?.warn(256, "CallSdk", warning)
    } else if (!end.after(Date())) {
        val error = "This client version has reached end of support on $end.\n" +
            "SDK connection with server could be inhibited at any time.\n" +
            "Please update your sdk to the latest version available.\n" +
            "See https://docs.callsdk.example/clientsdk/ for more details"
        Log.w("CallSdk", error)
        cc.logger?.error(256, "CallSdk", error)
    } else {
        val warning = "This client version has been deprecated on $from.\n" +
            "It will be supported until $end.\n" +
            "Please update your sdk version to the latest version available as soon as possible.\n" +
            "See https://docs.callsdk.example/clientsdk/ for more details."
        Log.w("CallSdk", warning)
        cc.logger?.warn(256, "CallSdk", warning)
    }
}
