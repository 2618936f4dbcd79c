/*
 * Captures the app's own visible windows into bitmaps on a timer and dispatches each one as a
 * VideoFrame. onInit stores the dispatcher, and onStart posts a self-rescheduling Runnable to the
 * dispatcher's handler that ends once state is no longer STARTED. onStop, onDispose and onFailure
 * clear that handler's queue. Windows are found by reflection on WindowManagerGlobal's mRoots and
 * on ViewRootImpl fields. Below Android O each decor view is drawn in software; from O on, each
 * window is copied with PixelCopy and composited into one canvas. onInit must come before onStart,
 * onStop, onDispose and onFailure, which dereference dispatcher with !!.
 */
package com.privator.core_av.capturer.internal.video.provider.application

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Surface
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.capturer.internal.video.provider.screen.FrameQualityHelper
import com.privator.core_av.capturer.internal.video.provider.screen.ScreenCaptureFactory
import com.privator.core_av.capturer.internal.video.provider.screen.ScreenPermissionRequester
import com.privator.core_av.capturer.video.CaptureFrameListener
import com.privator.core_av.capturer.video.VideoFrame
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.FrameProvider
import com.privator.core_av.capturer.video.provider.FrameProviderObserver
import com.privator.core_av.capturer.video.provider.FrameQuality
import com.privator.core_av.capturer.video.provider.application.ApplicationFrameProvider
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A implementation of the [ApplicationFrameProvider]
 *
 * @param activity the activity whose windows are captured
 */
@Suppress("unused")
internal class ActivityFrameProvider(val activity: AppCompatActivity) : ApplicationFrameProvider {

    /**
     * Created with ApplicationFrameProvider's simple name; disposed and set to null on dispose or
     * failure.
     */
    var screenCapture: ScreenPermissionRequester? = ScreenCaptureFactory.createPermissionRequester(activity, ApplicationFrameProvider::class.simpleName!!)

    /**
     * Source size in pixels, first as width and second as height; captureBitmap divides by it to
     * get the scale.
     */
    var frameSize: Pair<Int, Int> = ScreenCaptureFactory.screenSize(activity)

    var dispatcher: FrameDispatcher? = null

    override var frameQuality: FrameQuality = ScreenCaptureFactory.defaultFrameQuality(activity)
        set(value) {
            // Assigning an equal value is skipped.
            if (field == value) return
            field = value
        }

    override fun addObserver(observer: FrameProviderObserver) {
        super.addObserver(observer)
    }

    override fun captureFrame(onCaptureFrameListener: CaptureFrameListener) {
    }

    override val state: FrameProvider.State
        get() = super.state

    override fun onDispose() {
        super.onDispose()
        // Passing null to removeCallbacksAndMessages clears every pending callback and message on
        // that handler, not only this provider's capture loop.
        dispatcher!!.handler.removeCallbacksAndMessages(null)
        screenCapture?.dispose()
        screenCapture = null
    }

    override fun onFailure(exception: FrameProvider.Exception) {
        super.onFailure(exception)
        dispatcher!!.handler.removeCallbacksAndMessages(null)
        screenCapture?.dispose()
        screenCapture = null
    }

    override fun onInit(frameDispatcher: FrameDispatcher) {
        super.onInit(frameDispatcher)
        dispatcher = frameDispatcher
    }

    override fun onStart(width: Int, height: Int, fps: Int) {
        super.onStart(width, height, fps)

        // The listener replaces frameQuality and frameSize with adjusted values and pushes the
        // quality to the dispatcher. The loop reads both on every tick, so a new size or fps
        // applies from the next frame.
        screenCapture?.addQualityListener {
            val quality = FrameQualityHelper.adjustFrameQuality(frameQuality) { true }
            frameQuality = quality
            dispatcher?.frameQuality = quality
            frameSize = FrameQualityHelper.adjustFrameSize(frameSize) { true }
        }

        // Runs on the dispatcher's handler. The delay is 1000 / fps, truncated: at 30 fps, 1000 /
        // 30 = 33.33, so the next capture comes 33 ms later.
        dispatcher!!.handler.post(object : Runnable {
            override fun run() {

                // exit condition
                if (state != FrameProvider.State.STARTED) return

                // Capture and dispatch errors are swallowed, so one bad frame does not end the
                // loop.
                runCatching {
                    val bitmap = captureBitmap(frameSize.first, frameSize.second)
                    dispatcher?.dispatch(VideoFrame.create(bitmap))
                }

                // schedule the next capture
                dispatcher!!.handler.postDelayed(this, (1000f / frameQuality.fps).toLong())
            }
        })
    }

    override fun onStop() {
        super.onStop()
        dispatcher!!.handler.removeCallbacksAndMessages(null)
    }

    override fun removeObserver(observer: FrameProviderObserver) {
        super.removeObserver(observer)
    }

    private fun captureBitmap(screenWidth: Int, screenHeight: Int): Bitmap {
        // Maps screen coordinates onto the output size. For example, a 1080x2340 screen into a
        // 540x1170 frame gives 0.5 on both axes.
        val scaleX: Float = frameQuality.width / screenWidth.toFloat()
        val scaleY: Float = frameQuality.height / screenHeight.toFloat()

        // the final bitmap result
        val bitmap = Bitmap.createBitmap(frameQuality.width, frameQuality.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scaleX, scaleY)

        // PixelCopy.request for a Window needs API 26, so older devices draw each decor view with
        // View.draw.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getVisibleViews().forEach {
                val bitmap = Bitmap.createBitmap(
                    it.width,
                    it.height,
                    Bitmap.Config.ARGB_8888
                )
                val location = IntArray(2)
                // The root view's screen position is the offset, and the canvas scale is applied
                // to it.
                it.rootView.getLocationOnScreen(location)
                it.draw(Canvas(bitmap))
                canvas.drawBitmap(bitmap, location[0].toFloat(), location[1].toFloat(), null)
                bitmap.recycle()
            }
        } else {
            val windows = getVisibleWindows()
            // Counts one per window; each is counted down by the listener or by the failure path
            // below. With no windows the count is zero and await returns at once, leaving the
            // bitmap blank.
            val drawn = CountDownLatch(windows.size)
            windows.forEach {
                val bitmap = Bitmap.createBitmap(it.decorView.width, it.decorView.height, Bitmap.Config.ARGB_8888)
                // The copy completes on the main thread, where the listener draws into the canvas,
                // recycles the bitmap and counts the window as drawn.
                val failed = kotlin.runCatching { PixelCopy.request(it, bitmap, WindowPixelCopyListener(it, bitmap, this@ActivityFrameProvider, canvas, drawn), Handler(Looper.getMainLooper())) }
                // If the request throws, the listener never runs, so the bitmap is freed and the
                // window is counted here.
                failed.onFailure { bitmap.recycle(); drawn.countDown() }
            }
            // The frame is returned (and dispatched) once every window is drawn into it.
            drawn.await(1, TimeUnit.SECONDS)
        }
        // Because await is capped at one second, the bitmap is returned then even if some windows
        // have not finished drawing.
        return bitmap
    }

    /**
     * Walks up the class chain, stopping before Object, and returns the first field with that
     * name. The most-derived class wins; null if no class declares it.
     */
    private fun findField(name: String, clazz: Class<*>): Field? {
        var oclass: Class<*> = clazz
        while (oclass !== Any::class.java) {
            for (f in oclass.declaredFields) if (f.name.equals(name)) return f
            oclass = oclass.superclass
        }
        return null
    }

    /**
     * Returns null when no such field exists; otherwise makes it accessible and reads it from the
     * instance.
     */
    private fun getFieldValue(name: String, instance: Any): Any? {
        return findField(name, instance.javaClass)?.let {
            it.isAccessible = true
            it[instance]
        }
    }

    /**
     * Applies the same filtering as getVisibleWindows but returns decor views, for the pre-O path.
     */
    private fun getVisibleViews(): List<View> {
        val windows: ArrayList<View> = ArrayList<View>()
        val mViewRootImplClass: Class<*> = Class.forName("android.view.ViewRootImpl")
        // If the field is missing, getDeclaredField throws. The exception leaves captureBitmap and
        // is swallowed by the loop's runCatching, so that tick dispatches no frame.
        val mStopped: Field = mViewRootImplClass.getDeclaredField("mStopped")
        mStopped.isAccessible = true
        val mSurfaceField: Field = mViewRootImplClass.getDeclaredField("mSurface")
        mSurfaceField.isAccessible = true
        getViewRoots().forEach {

            // check stopped
            if (mStopped.get(it) as Boolean) return@forEach

            // check surface
            val surface: Surface? = mSurfaceField.get(it) as? Surface
            // Roots with no surface, or an invalid one, are skipped.
            if (surface == null || !surface.isValid) return@forEach

            // get decor view
            val decorView = getFieldValue("mView", it) as View


            // Views not yet laid out are skipped.
            if (decorView.isLaidOut) windows.add(decorView)
        }
        return windows
    }

    private fun getVisibleWindows(): List<Window> {
        val windows: ArrayList<Window> = ArrayList<Window>()
        val mViewRootImplClass: Class<*> = Class.forName("android.view.ViewRootImpl")
        val mStopped: Field = mViewRootImplClass.getDeclaredField("mStopped")
        mStopped.isAccessible = true
        val mSurfaceField: Field = mViewRootImplClass.getDeclaredField("mSurface")
        mSurfaceField.isAccessible = true
        getViewRoots().forEach {

            // check stopped
            if (mStopped.get(it) as Boolean) return@forEach

            // check surface
            val surface: Surface? = mSurfaceField.get(it) as? Surface
            if (surface == null || !surface.isValid) return@forEach

            // get decor view
            val decorView = getFieldValue("mView", it) as? View ?: return@forEach

            // get window
            val subWindow = (getFieldValue("mWindow", decorView) ?: getFieldValue("mAttachInfo", decorView)?.let { getFieldValue("mWindow", it) }) as? Window ?: return@forEach

            // The window is read from the decor view's mWindow, or else from mWindow on its
            // mAttachInfo. Roots that yield neither were skipped above, and only windows whose
            // decor view is laid out are kept.
            if (subWindow.peekDecorView().isLaidOut) windows.add(subWindow)
        }
        // WindowWidthComparator puts the widest window first, so PixelCopy requests are issued in
        // that order.
        if (windows.size > 1) windows.sortWith(WindowWidthComparator())
        return windows
    }

    @SuppressLint("PrivateApi")
    private fun getViewRoots(): List<ViewParent> {
        val windowManager: Class<*> = Class.forName("android.view.WindowManagerGlobal")
        val getInstance: Method = windowManager.getMethod("getInstance")
        val mGlobal = getInstance.invoke(null)
        val mViewsField: Field = mGlobal.javaClass.getDeclaredField("mRoots")
        mViewsField.isAccessible = true
        // mRoots is read as a List, and if it is not one, as an array turned into a list.
        return mViewsField.get(mGlobal) as? List<ViewParent> ?: (mViewsField.get(mGlobal) as Array<ViewParent>).toList()
    }

}
