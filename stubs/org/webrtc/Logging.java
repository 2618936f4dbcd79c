// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR }

    static Loggable loggable;
    static Severity minSeverity;

    static void log(Severity severity, String tag, String message) {
        Loggable l = loggable;
        if (l != null && minSeverity != null && severity.ordinal() >= minSeverity.ordinal()) l.onLogMessage(message, severity, tag);
    }
}
