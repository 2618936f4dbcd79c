/*
 * Fills a 13-slot int table once, at class load, with branch numbers 1 to 7 kept at fixed slots.
 */
package com.privator.communication_center.live_pointer.utils;

import com.privator.communication_center.call.Call;

public final class CallStatusMappings {
    // maps Call.Status ordinals to branch indices of a switch over the call status
    public static final int[] $EnumSwitchMapping$0;

    static {
        Call.Status.values();
        $EnumSwitchMapping$0 = new int[13];
        Call.Status status = Call.Status.IDLE;
        // Slots are literal indices; the status variables beside them never choose a slot. Unset
        // slots 5 to 8, 11 and 12 keep 0, so index 9 gives 6 and index 7 gives 0.
        $EnumSwitchMapping$0[0] = 1;
        Call.Status status1 = Call.Status.DIALING;
        $EnumSwitchMapping$0[1] = 2;
        Call.Status status2 = Call.Status.RINGING;
        $EnumSwitchMapping$0[2] = 3;
        Call.Status status3 = Call.Status.ANSWERING;
        $EnumSwitchMapping$0[3] = 4;
        Call.Status status4 = Call.Status.ANSWERED;
        $EnumSwitchMapping$0[4] = 5;
        Call.Status status5 = Call.Status.CONNECTING;
        $EnumSwitchMapping$0[9] = 6;
        Call.Status status6 = Call.Status.CONNECTED;
        $EnumSwitchMapping$0[10] = 7;
    }
}
