// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule();
        }
    }

    private boolean speakerMute;
    private boolean microphoneMute;

    @Override public void release() { }

    @Override public void setSpeakerMute(boolean mute) { speakerMute = mute; }

    @Override public void setMicrophoneMute(boolean mute) { microphoneMute = mute; }
}
