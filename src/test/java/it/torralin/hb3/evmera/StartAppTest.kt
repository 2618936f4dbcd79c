/*
 * Boots the app from its launcher and checks that the login screen appears with its form ready.
 * Each test first starts a BankServer over BankStore.load() and puts its base URL in the system
 * property bank.baseUrl, before any activity is built. @After stops that server. The test resolves
 * the manifest's launch intent and builds that activity with Robolectric. It then polls with
 * waitFor, which drains the main looper until the nav host shows a LoginFragment. Next it saves a
 * PNG of the decor view, collects visible texts by a recursive walk, and asserts on the fields,
 * the buttons and when the login button becomes enabled.
 */
package it.torralin.hb3.evmera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.bank.BankServer
import stubs.bank.BankStore
import java.io.File

/**
 * Starts the program as Android does: the bank's stand-in server, then the activity that the
 * manifest's launcher intent resolves to. The splash leads to the login screen, whose fields and
 * buttons must show. Writes target/screenshots/start.png and prints the texts on screen.
 * Run: `mvn -q test -Dtest=StartAppTest`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartAppTest {

    /**
     * Assigned in startServer before each test and stopped in stopServer after it, so every test
     * gets its own server.
     */
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun startShowsSplashThenLoginScreen() {
        val context = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // which the next assertion reports with its message.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertNotNull("no launcher activity in the manifest", launcher)
        // The component holds the class only as a name; loading it and narrowing to Activity lets
        // buildActivity create whatever activity the manifest marks.
        val activityClass = Class.forName(launcher!!.component!!.className).asSubclass(Activity::class.java)
        // setup() runs create, start, post-create, resume and visible. The cast to
        // FragmentActivity is needed to reach supportFragmentManager.
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity

        // The splash comes first, so the screen is polled until the nav host shows LoginFragment.
        // waitFor returns that fragment or fails after 30 seconds.
        val login = waitFor(activity) { currentScreen(activity) is LoginFragment } as LoginFragment
        val root = activity.window.decorView
        // Taken before the assertions, so the image exists even when one of them fails.
        screenshot(root, File("target/screenshots/start.png"))
        val texts = visibleTexts(root)
        println("Visible texts:\n" + texts.joinToString("\n") { "  $it" })

        val form = login.binding
        for (field in listOf(form.usernameLayout, form.passwordLayout)) {
            assertTrue(field.isShown && field.editText is EditText && field.editText!!.isShown)
        }
        val loginButton: Button = form.loginButton
        assertTrue(loginButton.isShown && form.notClientButton.isShown)
        // The first two strings are hints, which visibleTexts reads from each TextInputLayout;
        // "Accedi" is the button's text.
        assertTrue(texts.containsAll(listOf("Codice utente", "Password", "Accedi")))

        // The login button waits for both fields.
        assertEquals(false, loginButton.isEnabled)
        form.usernameLayout.editText!!.setText("10000001")
        form.passwordLayout.editText!!.setText("Desio2026")
        // Runs the work posted by the two text changes, so the enabled state is read after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loginButton.isEnabled)
    }

    /**
     * Unlike HomeStart.current, the safe cast yields null instead of throwing when the nav host is
     * not attached yet, so polling can continue.
     */
    private fun currentScreen(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Polls done() against the real clock for up to 30 seconds. Each round idles the main looper
     * so posted work runs, then sleeps 20 ms. On timeout it saves the screenshot and fails, naming
     * the current screen and its texts. On success it returns the current screen, not done's
     * value.
     */
    private fun waitFor(activity: FragmentActivity, done: () -> Boolean): Any? {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) {
                screenshot(activity.window.decorView, File("target/screenshots/start.png"))
                throw AssertionError("still on ${currentScreen(activity)}: ${visibleTexts(activity.window.decorView)}")
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return currentScreen(activity)
    }

    private fun screenshot(root: View, file: File) {
        // A view that was never laid out has width or height 0, so 1080 × 1920 pixels are used
        // instead. Otherwise the current size is kept with EXACTLY.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width.takeIf { it > 0 } ?: 1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height.takeIf { it > 0 } ?: 1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Creates target/screenshots on first use. A file from an earlier run is overwritten.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument is ignored. use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Depth-first in child order, and a view that is not shown drops its whole subtree. Example: a
     * shown TextInputLayout with hint "Password" and an empty EditText gives ["Password"], since
     * blank text is filtered.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Checked before ViewGroup because a TextInputLayout is one. Only its child 0 is walked.
        view is TextInputLayout -> listOfNotNull(view.hint?.toString()) + visibleTexts(view.getChildAt(0))
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        // Buttons and EditTexts are TextViews too, so their labels and typed text are included.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }
}
