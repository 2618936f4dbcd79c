/*
 * Decides where the app goes at launch. Once the view model reports whether enrollment is done, a
 * root check runs, and the app either navigates to biometric login or to plain login, or shows a
 * blocking dialog when the device looks rooted. The root check is gated by a view-model flag. It
 * tries a chain of probes in turn, from RootBeer library checks to shell commands (getprop, mount,
 * which su) and a native scan of su paths. The observer is registered before checkEnrollment is
 * called, and its callback consumes the result.
 */
package app.splashscreen

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.scottyab.rootbeer.RootBeerNative
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.Const
import com.scottyab.rootbeer.util.QLog
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.splashscreen.SplashscreenViewModel
import app.ui.binding.LoaderBinding
import app.ui.fragment.BaseFragment
import ca.cards.support.AppUiHelpers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.NoSuchElementException
import java.util.Scanner

abstract class SplashscreenFragment : BaseFragment(R.layout.fragment_splashscreen) {
    val splashscreenViewModel: SplashscreenViewModel by viewModels()

    lateinit var binding: LoaderBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LoaderBinding.bind(view)

        // Runs on every emission of enrollmentDone, so the root probes, including the shell
        // commands, execute on the main thread each time.
        splashscreenViewModel.enrollmentDone.observe(viewLifecycleOwner, Observer<Boolean> { hasEnrollmentDone ->
            val rooted = requireContext().let {
                isRooted(it, splashscreenViewModel::checkRootEnabling)
            }

            if(!rooted) {
                when {
                    hasEnrollmentDone -> {
                        androidx.navigation.fragment.NavHostFragment.findNavController(this)
                            .navigate(
                                R.id.action_navigate_to_biometric_login,
                                Bundle(),
                                null
                            )
                    }
                    else -> {
                        androidx.navigation.fragment.NavHostFragment.findNavController(this)
                            .navigate(
                                R.id.action_navigate_to_login,
                                Bundle(),
                                null
                            )
                    }
                }
            } else {
                // A rooted device is not navigated anywhere; a single-button dialog is shown
                // instead and the loader is hidden.
                AppUiHelpers.createDialogWithSingleButton(
                    this@SplashscreenFragment.requireActivity(),
                    splashscreenViewModel.getLabel(getString(R.string.evmera_root_check_title_label)),
                    splashscreenViewModel.getLabel(getString(R.string.evmera_root_check_content_label)),
                    splashscreenViewModel.getLabel("evmera_error.generic_button_label"),
                    RootExitClickListener(this@SplashscreenFragment)
                ).show()
                binding.loader.visibility = View.GONE

            }
        })

        // Triggers the enrollment lookup whose result the observer above consumes.
        splashscreenViewModel.checkEnrollment()
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
    /*
         * Detect if the device is rooted.
         *
         * @return {@code true} if the device is rooted, {@code false} otherwise.
         */
    private fun isRooted(context: Context, checkRootEnabling: () -> Boolean): Boolean {
        // With checking disabled, the device is reported as not rooted and no probe runs.
        if (!checkRootEnabling()) return false

        var result = false

        val checker = RootBeer(context)
        // The when stops at the first probe that returns true, so later probes such as the native
        // check run only when every earlier one is false.
        when {
            checker.detectRootManagementApps() -> result = true
            checker.detectPotentiallyDangerousApps() -> result = true
            checker.checkForBinary("su") -> result = true
            hasDangerousProps() -> result = true
            hasReadWritePaths() -> result = true
            // Build.TAGS may be null, and comparing with true treats null as having no test-keys.
            Build.TAGS?.contains("test-keys") == true -> result = true
            isSuOnPath() -> result = true
            nativeRootCheck() -> result = true
            checker.checkForBinary("magisk") -> result = true
        }
        return result
    }

    // Runs a shell command and returns its output split into lines, or null on failure.
    private fun readCommandLines(command: String): Array<String>? =
        try {
            Runtime.getRuntime().exec(command).let { process ->
                try {
                    process.inputStream?.let {
                        // The \A delimiter makes next() return the whole stream as one token;
                        // empty output throws NoSuchElementException, which yields null below.
                        Scanner(it).use { scanner ->
                            scanner.useDelimiter("\\A").next()
                                .split("\n".toRegex()).dropLastWhile { line -> line.isEmpty() }.toTypedArray()
                        }
                    }
                } finally {
                    // Destroying the process in finally releases it even when reading throws.
                    process.destroy()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        }

    // Looks for system properties that are only set on debuggable or insecure builds.
    private fun hasDangerousProps(): Boolean {
        // getprop prints lines like [ro.secure]: [0]; such a line contains the key and the
        // bracketed bad value [0], so it counts as dangerous.
        val dangerousProps = hashMapOf("ro.debuggable" to "1", "ro.secure" to "0")
        val lines = readCommandLines("getprop") ?: return false
        var result = false
        for (line in lines) {
            for (key in dangerousProps.keys) {
                if (line.contains(key)) {
                    val badValue = "[${dangerousProps[key]}]"
                    if (line.contains(badValue)) {
                        QLog.v("$key = $badValue detected!")
                        result = true
                    }
                }
            }
        }
        return result
    }

    // Looks for system paths that are mounted read-write.
    private fun hasReadWritePaths(): Boolean {
        val lines = readCommandLines("mount") ?: return false
        var result = false
        for (line in lines) {
            // Fields are split on single spaces, so for a line like /dev/block/dm-0 /system ext4
            // rw,seclabel 0 0 the mount point is args[1] = /system and the options are args[3] =
            // rw,seclabel.
            val args = line.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (args.size < 4) {
                QLog.e("Error formatting mount line: $line")
            } else {
                val mountPoint = args[1]
                val mountOptions = args[3]
                for (path in Const.pathsThatShouldNotBeWritable) {
                    if (mountPoint.equals(path, ignoreCase = true)) {
                        val options = mountOptions.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (option in options) {
                            if (option.equals("rw", ignoreCase = true)) {
                                QLog.v("$path path is mounted with rw permissions! $line")
                                result = true
                                // The break leaves only the options loop; checking continues with
                                // the remaining paths and lines.
                                break
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    // Asks the shell whether an "su" binary can be found on the path.
    private fun isSuOnPath(): Boolean {
        var process: Process? = null
        return try {
            // which prints the path when su is found and nothing otherwise, so any first line
            // means su is reachable.
            val suProcess = Runtime.getRuntime().exec(arrayOf("which", "su"))
            process = suProcess
            BufferedReader(InputStreamReader(suProcess.inputStream)).readLine() != null
        } catch (e: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    // Checks the known su locations through the native library, if it could be loaded.
    private fun nativeRootCheck(): Boolean {
        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            QLog.e("We could not load the native library to test for root")
            return false
        }
        // Appends su to each known directory; if an entry is /system/xbin/, it becomes
        // /system/xbin/su.
        val suPaths = Array(Const.suPaths.size) { index -> "${Const.suPaths[index]}su" }
        val rootBeerNative = RootBeerNative()
        return try {
            rootBeerNative.setLogDebugMessages(true)
            // Any positive result from the native check counts as rooted, and a link failure at
            // call time is treated as not rooted.
            rootBeerNative.checkForRoot(suPaths) > 0
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }
}
