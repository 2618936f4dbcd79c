// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media. See PeerConnection for how two peers connect.
package org.webrtc;

import android.content.Context;
import java.util.List;
import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    private static volatile boolean initialized;

    public static class InitializationOptions {
        final String fieldTrials;
        final boolean enableInternalTracer;
        final Loggable injectableLogger;
        final Logging.Severity loggableSeverity;

        private InitializationOptions(Builder b) {
            fieldTrials = b.fieldTrials;
            enableInternalTracer = b.enableInternalTracer;
            injectableLogger = b.injectableLogger;
            loggableSeverity = b.loggableSeverity;
        }

        /**
         * Ignores the context, which the WebRTC library keeps for initialize.
         */
        public static Builder builder(Context applicationContext) { return new Builder(); }

        public static class Builder {
            private String fieldTrials = "";
            private boolean enableInternalTracer;
            private Loggable injectableLogger;
            private Logging.Severity loggableSeverity;

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }

            public Builder setEnableInternalTracer(boolean enableInternalTracer) {
                this.enableInternalTracer = enableInternalTracer;
                return this;
            }

            public Builder setInjectableLogger(Loggable injectableLogger, Logging.Severity severity) {
                this.injectableLogger = injectableLogger;
                this.loggableSeverity = severity;
                return this;
            }

            public InitializationOptions createInitializationOptions() { return new InitializationOptions(this); }
        }
    }

    /**
     * Unlike the library, this loads no native code and applies no field trials; it only sets the
     * logger, the flag and a log line.
     */
    public static void initialize(InitializationOptions options) {
        Logging.loggable = options.injectableLogger;
        if (options.loggableSeverity != null) Logging.minSeverity = options.loggableSeverity;
        initialized = true;
        Logging.log(Logging.Severity.LS_INFO, "PeerConnectionFactory", "initialized, field trials: " + options.fieldTrials);
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Builder() { }

        /**
         * Ignores its argument, unlike the library, which passes it to the factory it creates.
         */
        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) { return this; }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) { return this; }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) { return this; }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory();
        }
    }

    private boolean disposed;

    private void checkFactoryExists() {
        if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed.");
    }

    /**
     * The ICE servers are ignored here; the library configures the connection with them.
     */
    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        checkFactoryExists();
        return new PeerConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        checkFactoryExists();
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        checkFactoryExists();
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        checkFactoryExists();
        VideoTrack track = new VideoTrack(id);
        source.tracks.add(track);
        return track;
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkFactoryExists();
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkFactoryExists();
        return new AudioTrack(id);
    }

    public void dispose() { disposed = true; }
}
