// Stand-in for the WebRTC Android library (org.webrtc), which Maven Central does not serve: only the
// members that com.privator.core_av calls; no media.
//
// Two peer connections of the same process connect through their SDP: each description carries the
// line "a=x-stand-in-peer:<id>" naming the connection that wrote it. setRemoteDescription links the
// two, and hands the remote side's local streams to onAddStream (with tracks of their own). Each
// connection gathers one host candidate once its local description is set; once it has both
// descriptions and a remote candidate, it reports CONNECTED. close() reports CLOSED, and the peer
// hears DISCONNECTED. Callbacks run on one "signaling" thread, as in the library.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        default void onStandardizedIceConnectionChange(IceConnectionState newState) { }
        default void onConnectionChange(PeerConnectionState newState) { }
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        void onIceCandidatesRemoved(IceCandidate[] candidates);
        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) { }
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }
        default void onTrack(RtpTransceiver transceiver) { }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) { return new Builder(Collections.singletonList(url)); }

        public static Builder builder(List<String> urls) { return new Builder(urls); }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() { return new IceServer(urls, username, password); }
        }
    }

    static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signaling_thread");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, PeerConnection> PEERS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Pattern PEER_LINE = Pattern.compile("a=x-stand-in-peer:(\\S+)");

    private final String id = "pc" + IDS.incrementAndGet();
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private PeerConnection remotePeer;
    private final List<MediaStream> remoteStreams = new ArrayList<>();
    private int remoteCandidates;
    private boolean gathered;
    private volatile boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
        PEERS.put(id, this);
    }

    public SessionDescription getLocalDescription() { return localDescription; }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    public SignalingState signalingState() { return signalingState; }

    public IceConnectionState iceConnectionState() { return iceConnectionState; }

    public PeerConnectionState connectionState() { return connectionState; }

    public boolean addStream(MediaStream stream) {
        synchronized (localStreams) {
            if (closed || localStreams.contains(stream)) return false;
            return localStreams.add(stream);
        }
    }

    public void removeStream(MediaStream stream) {
        synchronized (localStreams) { localStreams.remove(stream); }
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            if (closed) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                return;
            }
            boolean audio = hasLocal(true) || "true".equals(constraints == null ? null : constraints.find("OfferToReceiveAudio"));
            boolean video = hasLocal(false) || "true".equals(constraints == null ? null : constraints.find("OfferToReceiveVideo"));
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(audio, video)));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            SessionDescription offer = remoteDescription;
            if (closed || offer == null || offer.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                return;
            }
            boolean audio = offer.description.contains("m=audio");
            boolean video = offer.description.contains("m=video");
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(audio, video)));
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING.execute(() -> {
            if (closed || sdp == null || !sdp.description.contains("a=x-stand-in-peer:" + id)) {
                sdpObserver.onSetFailure("SetLocalDescription failed: not a description of this peer connection");
                return;
            }
            localDescription = sdp;
            setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            if (!gathered) {
                gathered = true;
                observer.onIceGatheringChange(IceGatheringState.GATHERING);
                // Gathers one loopback host candidate and ignores any ICE servers, unlike WebRTC,
                // which gathers candidates from the network interfaces and the configured servers.
                observer.onIceCandidate(new IceCandidate("0", 0,
                        "candidate:1 1 udp 2122260223 127.0.0.1 " + (50000 + IDS.get()) + " typ host generation 0"));
                observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            }
            tryConnect();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING.execute(() -> {
            Matcher m = sdp == null ? null : PEER_LINE.matcher(sdp.description);
            if (closed || m == null || !m.find()) {
                sdpObserver.onSetFailure("SetRemoteDescription failed: malformed description");
                return;
            }
            remoteDescription = sdp;
            remotePeer = PEERS.get(m.group(1));
            setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            if (remotePeer != null && remoteStreams.isEmpty()) {
                for (MediaStream local : remotePeer.streams()) {
                    MediaStream received = receive(local);
                    remoteStreams.add(received);
                    observer.onAddStream(received);
                }
            }
            tryConnect();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || candidate == null) return false;
        SIGNALING.execute(() -> {
            // A candidate that comes before the remote description is dropped here, though true
            // was already returned, unlike WebRTC, which rejects such a candidate.
            if (remoteDescription == null) return;
            remoteCandidates++;
            tryConnect();
        });
        return true;
    }

    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        // Gives one fixed candidate-pair report whatever the track, unlike WebRTC, which reports
        // the stats it has gathered for the connection or the given track.
        SIGNALING.execute(() -> statsObserver.onComplete(new StatsReport[] {
                new StatsReport("Conn-0-0", "googCandidatePair", System.currentTimeMillis(), new StatsReport.Value[] {
                        new StatsReport.Value("googActiveConnection", String.valueOf(connectionState == PeerConnectionState.CONNECTED))
                })
        }));
        return true;
    }

    public void close() {
        if (closed) return;
        closed = true;
        PEERS.remove(id);
        setSignalingState(SignalingState.CLOSED);
        setIceConnectionState(IceConnectionState.CLOSED);
        setConnectionState(PeerConnectionState.CLOSED);
        PeerConnection peer = remotePeer;
        if (peer != null) SIGNALING.execute(peer::remoteClosed);
    }

    public void dispose() {
        close();
        // Only forgets the local streams, unlike WebRTC, whose dispose also disposes each local
        // stream and its tracks.
        synchronized (localStreams) { localStreams.clear(); }
        for (MediaStream s : remoteStreams) s.dispose();
        remoteStreams.clear();
    }

    private void remoteClosed() {
        if (closed || connectionState != PeerConnectionState.CONNECTED) return;
        setIceConnectionState(IceConnectionState.DISCONNECTED);
        setConnectionState(PeerConnectionState.DISCONNECTED);
    }

    /**
     * Reports every state up to CONNECTED at once, with no connectivity checks, unlike WebRTC,
     * which changes state as its ICE checks succeed or fail.
     */
    private void tryConnect() {
        if (closed || connectionState == PeerConnectionState.CONNECTED || remotePeer == null
                || localDescription == null || remoteDescription == null || remoteCandidates == 0) return;
        setIceConnectionState(IceConnectionState.CHECKING);
        setConnectionState(PeerConnectionState.CONNECTING);
        setIceConnectionState(IceConnectionState.CONNECTED);
        setConnectionState(PeerConnectionState.CONNECTED);
    }

    private List<MediaStream> streams() {
        synchronized (localStreams) { return new ArrayList<>(localStreams); }
    }

    private boolean hasLocal(boolean audio) {
        for (MediaStream s : streams()) if (audio ? !s.audioTracks.isEmpty() : !s.videoTracks.isEmpty()) return true;
        return false;
    }

    /** The stream as the receiving side sees it: tracks of its own, fed by the sender's video tracks. */
    private static MediaStream receive(MediaStream local) {
        MediaStream received = new MediaStream(local.getId());
        for (AudioTrack t : local.audioTracks) received.addTrack(new AudioTrack(t.id()));
        for (VideoTrack t : local.videoTracks) {
            VideoTrack remote = new VideoTrack(t.id());
            received.addTrack(remote);
            try {
                t.addSink(remote::deliver);
            } catch (IllegalStateException disposed) {
                remote.setEnabled(false);
            }
        }
        return received;
    }

    /**
     * Builds fixed text from this connection's streams, with the peer line and fixed codec lists,
     * unlike WebRTC, which derives the description from its transceivers, codecs and ICE
     * credentials.
     */
    private String sdp(boolean audio, boolean video) {
        StringBuilder b = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(Math.abs(id.hashCode())).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\nt=0 0\r\n")
                .append("a=x-stand-in-peer:").append(id).append("\r\n");
        for (MediaStream s : streams()) b.append("a=msid-semantic: WMS ").append(s.getId()).append("\r\n");
        if (audio) {
            b.append("m=audio 9 UDP/TLS/RTP/SAVPF 111 0\r\nc=IN IP4 0.0.0.0\r\na=mid:audio\r\n")
                    .append("a=rtpmap:111 opus/48000/2\r\na=rtpmap:0 PCMU/8000\r\n");
        }
        if (video) {
            b.append("m=video 9 UDP/TLS/RTP/SAVPF 96 98 102\r\nc=IN IP4 0.0.0.0\r\na=mid:video\r\n")
                    .append("a=rtpmap:96 VP8/90000\r\na=rtpmap:98 VP9/90000\r\na=rtpmap:102 H264/90000\r\n");
        }
        return b.toString();
    }

    private void setSignalingState(SignalingState state) {
        if (signalingState == state) return;
        signalingState = state;
        observer.onSignalingChange(state);
    }

    private void setIceConnectionState(IceConnectionState state) {
        if (iceConnectionState == state) return;
        iceConnectionState = state;
        observer.onIceConnectionChange(state);
        observer.onStandardizedIceConnectionChange(state);
    }

    private void setConnectionState(PeerConnectionState state) {
        if (connectionState == state) return;
        connectionState = state;
        observer.onConnectionChange(state);
    }
}
