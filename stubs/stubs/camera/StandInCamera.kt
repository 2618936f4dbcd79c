/*
 * Runs CameraX on a simulated back camera with one 640x480 sensor. The config wires in three
 * pieces: a camera factory, a surface manager that gives each stream the first size offered for
 * it, and use-case defaults that make image analyses and captures read from FrameReaders. Pictures
 * queued by show are turned into grey YUV frames by Frame.of. They go to each YUV_420_888 reader
 * whose surface belongs to an attached use case's session. Streaming runs again on attach,
 * activation, update and reset, so queued pictures wait until such a session exists.
 */
package stubs.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * Stand-in for the phone's back camera, a device that a test machine has not. It takes the place that
 * camera-camera2 takes over the hardware, so that the program's own camera start (ProcessCameraProvider,
 * bindToLifecycle, its Preview, ImageCapture and ImageAnalysis with their analyzers) runs as on a phone:
 * `ProcessCameraProvider.configureInstance(StandInCamera.config)` sets CameraX up on it. What is held before
 * its lens ([show]) is the next frame it writes into the surfaces of the bound use cases' sessions that take
 * frames (the image analyses' readers): a YUV_420_888 frame whose luminance is the picture, centred on white.
 * The preview and the still capture get no pictures.
 */
object StandInCamera {

    private const val ID = "0"
    private val SIZE = Size(640, 480)

    private val pictures = ArrayDeque<Bitmap>()
    private val readers = mutableListOf<FrameReader>()
    @Volatile private var camera: Camera? = null

    /** CameraX on this camera (a new one, nothing before its lens): one back camera, its use cases' defaults and readers. */
    val config: CameraXConfig
        get() {
            synchronized(this) { pictures.clear(); readers.clear() }
            return CameraXConfig.Builder()
                .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory(Camera().also { camera = it }) }
                .setDeviceSurfaceManagerProvider { _, _, _ -> Surfaces }
                .setUseCaseConfigFactoryProvider { Defaults }
                .build()
        }

    /** Holds [picture] before the lens: the camera takes it as its next frame, now or once its use cases run. */
    fun show(picture: Bitmap) {
        synchronized(this) { pictures.addLast(picture) }
        camera?.stream()
    }

    private val readerProvider = ImageReaderProxyProvider { width, height, format, depth, _ ->
        FrameReader(width, height, format, depth).also { synchronized(this) { readers += it } }
    }

    private class Camera : CameraInternal {
        private val useCases = mutableSetOf<UseCase>()

        /** Writes the pictures held before the lens into the readers behind the running sessions' surfaces. */
        fun stream() {
            val handed = mutableListOf<Pair<FrameReader, Frame>>()
            synchronized(StandInCamera) {
                val surfaces = useCases.flatMap { it.sessionConfig.surfaces }
                    .mapNotNull { s -> s.surface.takeIf { it.isDone }?.let { runCatching { it.get() }.getOrNull() } }
                val targets = readers.filter { it.imageFormat == ImageFormat.YUV_420_888 && it.surface in surfaces }
                if (targets.isEmpty()) return
                while (pictures.isNotEmpty()) {
                    val picture = pictures.removeFirst()
                    targets.forEach { handed += it to Frame.of(picture, it.width, it.height) }
                }
            }
            handed.forEach { (reader, frame) -> reader.hand(frame) }
        }

        /**
         * Opening and closing do nothing, and the state is fixed at OPEN. A real CameraX camera
         * moves through states such as OPENING and CLOSING as its device opens and closes.
         */
        override fun open() = Unit
        override fun close() = Unit
        override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun getCameraState(): Observable<CameraInternal.State> = Fixed(CameraInternal.State.OPEN)

        override fun attachUseCases(useCases: MutableCollection<UseCase>) {
            useCases.forEach { it.onSessionStart() }
            synchronized(StandInCamera) { this.useCases += useCases }
            stream()
        }

        override fun detachUseCases(useCases: MutableCollection<UseCase>) {
            synchronized(StandInCamera) { this.useCases -= useCases.toSet() }
            useCases.forEach { it.onSessionStop() }
        }

        override fun onUseCaseActive(useCase: UseCase) = stream()
        override fun onUseCaseInactive(useCase: UseCase) = Unit
        override fun onUseCaseUpdated(useCase: UseCase) = stream()
        override fun onUseCaseReset(useCase: UseCase) = stream()
        override fun getCameraControlInternal(): CameraControlInternal = CameraControlInternal.DEFAULT_EMPTY_INSTANCE
        override fun getCameraInfoInternal(): CameraInfoInternal = Info
    }

    private object Info : CameraInfoInternal {
        override fun getCameraId() = ID
        override fun getLensFacing() = CameraSelector.LENS_FACING_BACK
        override fun getCameraCharacteristics(): Any = Unit
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) = Unit
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) = Unit
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.YUV_420_888, ImageFormat.JPEG, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int) = listOf(SIZE)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, SIZE.width, SIZE.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
        /**
         * Sensor rotation is always 0 here, while a real camera reports its sensor's mounting
         * orientation.
         */
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData(Zoom)
        override fun getExposureState(): ExposureState = Exposure
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
    }

    private object Zoom : ZoomState {
        override fun getZoomRatio() = 1f
        override fun getMaxZoomRatio() = 1f
        override fun getMinZoomRatio() = 1f
        override fun getLinearZoom() = 0f
    }

    private object Exposure : ExposureState {
        override fun getExposureCompensationIndex() = 0
        override fun getExposureCompensationRange() = Range(0, 0)
        override fun getExposureCompensationStep(): Rational = Rational.ZERO
        override fun isExposureCompensationSupported() = false
    }

    /** A value that does not change, as CameraX observes it. */
    private class Fixed<T>(private val value: T) : Observable<T> {
        override fun fetchData(): ListenableFuture<T> = Futures.immediateFuture(value)
        override fun addObserver(executor: Executor, observer: Observable.Observer<in T>) = executor.execute { observer.onNewData(value) }
        override fun removeObserver(observer: Observable.Observer<in T>) = Unit
    }

    private class Factory(private val camera: Camera) : CameraFactory {
        private val coordinator = Coordinator()
        override fun getCamera(cameraId: String): CameraInternal = camera
        override fun getAvailableCameraIds() = setOf(ID)
        override fun getCameraCoordinator(): CameraCoordinator = coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> = Fixed(listOf(CameraIdentifier.create(ID)))
        override fun onCameraIdsUpdated(cameraIds: List<String>) = Unit
    }

    /** One camera: never in concurrent mode. */
    private class Coordinator : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
        private var active = emptyList<CameraInfo>()
        override fun getConcurrentCameraSelectors() = emptyList<List<CameraSelector>>()
        override fun getActiveConcurrentCameraInfos() = active
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) { active = cameraInfos }
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) = Unit
        override fun shutdown() = Unit
        override fun onCamerasUpdated(cameraIds: List<String>) = Unit
    }

    /** Every stream at the camera's one size. */
    private object Surfaces : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase): SurfaceConfig =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)

        override fun getSuggestedStreamSpecs(
            cameraMode: Int, cameraId: String, existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean
        ) = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.mapValues { (_, sizes) -> StreamSpec.builder(sizes.firstOrNull() ?: SIZE).build() },
            emptyMap(), 30
        )

        override fun onCamerasUpdated(cameraIds: List<String>) = Unit
    }

    /** The use cases' defaults that a camera implementation gives; the analyses and captures read from this camera's readers. */
    private object Defaults : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config {
            val options = MutableOptionsBundle.create()
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig())
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            when (captureType) {
                UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS -> options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readerProvider)
                UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE -> options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readerProvider)
                else -> Unit
            }
            return OptionsBundle.from(options)
        }
    }

    /** The reader behind a session's surface: it keeps the frames the camera writes in and tells its listener. */
    private class FrameReader(private val width: Int, private val height: Int, private val format: Int, private val depth: Int) : ImageReaderProxy {
        private val frames = ArrayDeque<ImageProxy>()
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null
        private val surface = Surface(SurfaceTexture(0))

        /**
         * Frames queue without limit here, and depth is only reported through getMaxImages. An
         * Android ImageReader instead refuses to let more than maxImages images be acquired at
         * once.
         */
        fun hand(frame: ImageProxy) {
            val (to, on) = synchronized(this) { frames.addLast(frame); listener to executor }
            if (to != null && on != null) on.execute { to.onImageAvailable(this) }
        }

        override fun acquireLatestImage(): ImageProxy? = synchronized(this) {
            frames.removeLastOrNull().also { frames.forEach(ImageProxy::close); frames.clear() }
        }

        override fun acquireNextImage(): ImageProxy? = synchronized(this) { frames.removeFirstOrNull() }

        override fun close() {
            synchronized(StandInCamera) { readers -= this }
            surface.release()
        }

        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = format
        override fun getMaxImages() = depth
        override fun getSurface() = surface

        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) =
            synchronized(this) { this.listener = listener; this.executor = executor }

        override fun clearOnImageAvailableListener() = synchronized(this) { listener = null; executor = null }
    }

    /** One YUV_420_888 frame: the luminance plane and two flat chroma planes. */
    private class Frame(private val width: Int, private val height: Int, private val planes: Array<ImageProxy.PlaneProxy>) : ImageProxy {
        private var crop = Rect(0, 0, width, height)
        private val info = object : ImageInfo {
            private val time = System.nanoTime()
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = time
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) { exifBuilder.setOrientationDegrees(0) }
        }

        /**
         * Closing a frame frees nothing and does not return it to its reader. Closing an
         * ImageProxy from a real reader releases the image so the reader can fill it again.
         */
        override fun close() = Unit
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes() = planes
        override fun getImageInfo(): ImageInfo = info
        /**
         * Gives null, unlike frames from a camera's ImageReader, which wrap an
         * android.media.Image.
         */
        override fun getImage(): android.media.Image? = null

        private class Plane(private val bytes: ByteArray, private val rowStride: Int) : ImageProxy.PlaneProxy {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }

        companion object {
            /** [picture] centred on a white field of [width] x [height], as luminance. */
            fun of(picture: Bitmap, width: Int, height: Int): Frame {
                val luminance = ByteArray(width * height) { -1 }
                val w = minOf(picture.width, width)
                val h = minOf(picture.height, height)
                val left = (width - w) / 2
                val top = (height - h) / 2
                val pixels = IntArray(w * h).also { picture.getPixels(it, 0, w, 0, 0, w, h) }
                for (y in 0 until h) for (x in 0 until w) {
                    val c = pixels[y * w + x]
                    luminance[(top + y) * width + left + x] = ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000).toByte()
                }
                // Both chroma planes hold the byte -128, which is 128 unsigned, the neutral chroma
                // value. Frames therefore carry no colour, unlike a real camera's frames, and the
                // picture survives only as luminance.
                val chroma = (width / 2) * (height / 2)
                return Frame(width, height, arrayOf(
                    Plane(luminance, width),
                    Plane(ByteArray(chroma) { -128 }, width / 2),
                    Plane(ByteArray(chroma) { -128 }, width / 2)
                ))
            }
        }
    }
}
