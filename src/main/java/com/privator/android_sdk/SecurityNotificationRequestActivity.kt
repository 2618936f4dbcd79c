/*
 * Shows a screen asking the user to open a named activity in another installed app, with a "do not
 * ask" checkbox. Callers start it through start(), which puts the package, activity and caller
 * name into the intent extras that onCreate reads. onCreate sets up the toolbar and then reads a
 * private preference flag; if the flag is set, the screen finishes at once. Otherwise it builds an
 * explicit launch intent, titles the action bar with the target app's label and wires the button.
 * The checkbox state is written to that flag on every toggle, on back press and on Up navigation.
 */
package com.privator.android_sdk

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import com.privator.android_sdk.activities.BaseActivity
import com.privator.android_sdk.utils.provider.UserDetails

internal class SecurityNotificationRequestActivity : BaseActivity() {

    lateinit var prefs: SharedPreferences

    @SuppressLint("ApplySharedPref")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.privator_activity_security_layout)

        // Change scroll content constraints if toolbar is not visible
        val scrollContent = findViewById<ScrollView>(R.id.scrollContent)!!
        val lp = scrollContent.layoutParams as RelativeLayout.LayoutParams
        // With no theme-provided action bar, the layout's toolbar is shown and installed, and the
        // scroll content is placed below it; this makes supportActionBar non-null for the calls
        // below.
        if (supportActionBar == null) {
            findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.VISIBLE
            setSupportActionBar(findViewById(R.id.toolbar))
            lp.addRule(RelativeLayout.BELOW, findViewById<Toolbar>(R.id.toolbar)!!.id)
            findViewById<ScrollView>(R.id.scrollContent)!!.requestLayout()
        } else
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)

        // The preferences file is named after this class's fully qualified name, so the skip flag
        // is kept apart from other preferences.
        prefs = getSharedPreferences(SecurityNotificationRequestActivity::class.java.name, Context.MODE_PRIVATE)
        // This defaults to false, so the screen shows the first time; once the user leaves with
        // the box ticked, later launches finish before anything is shown.
        if (prefs.getBoolean(EXTRA_SKIP_APP_CHECK, false)) {
            finish()
            return
        }

        // start() always supplies both extras; a launch without them throws here.
        val packageName = intent.getStringExtra(SECURITY_APP_PACKAGE)!!

        val launchIntent = Intent()
        // An explicit component makes startActivity target exactly that activity.
        launchIntent.setComponent(ComponentName(packageName, intent.getStringExtra(SECURITY_APP_ACTIVITY)!!))

        val appName = intent.getStringExtra(EXTRA_APP_NAME) ?: ""

        val packageManager = packageManager
        // The target package must be installed; otherwise this throws NameNotFoundException, which
        // nothing here catches.
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val applicationName = packageManager.getApplicationLabel(applicationInfo)

        // The title is the target app's label, while appName only fills the reason text.
        supportActionBar!!.title = applicationName
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val mReason = findViewById<TextView>(R.id.notification_reason)!!
        mReason.text = getString(R.string.privator_security_app_open_reason, appName)

        val openApp = findViewById<AppCompatButton>(R.id.open_security_app)!!
        openApp.setOnClickListener {
            startActivity(launchIntent)
            finish()
        }

        // commit writes synchronously, which the ApplySharedPref suppression allows.
        findViewById<AppCompatCheckBox>(R.id.do_not_ask)!!.setOnCheckedChangeListener { _, isChecked -> prefs.edit().putBoolean(EXTRA_SKIP_APP_CHECK, isChecked).commit() }
    }

    @SuppressLint("ApplySharedPref")
    override fun onBackPressed() {
        prefs.edit().putBoolean(EXTRA_SKIP_APP_CHECK, findViewById<AppCompatCheckBox>(R.id.do_not_ask)!!.isChecked).commit()
        super.onBackPressed()
    }

    @SuppressLint("ApplySharedPref")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        prefs.edit().putBoolean(EXTRA_SKIP_APP_CHECK, findViewById<AppCompatCheckBox>(R.id.do_not_ask)!!.isChecked).commit()
        finish()
        true
    } else super.onOptionsItemSelected(item)

    override fun updateUsers(users: Iterable<UserDetails>) {
        TODO("not implemented")
    }

    /**
     * Static helper methods / properties
     */
    internal companion object {

        const val SECURITY_APP_PACKAGE = "pw_package"
        const val SECURITY_APP_ACTIVITY = "pw_activity"
        const val EXTRA_APP_NAME = "appName"
        const val EXTRA_SKIP_APP_CHECK = "skipAppCheck"

        fun start(context: Context, appName: String, pw_package: String, pw_activity: String) {

            val intent = Intent(context, SecurityNotificationRequestActivity::class.java)
            intent.putExtra(EXTRA_APP_NAME, appName)
            intent.putExtra(SECURITY_APP_PACKAGE, pw_package)
            intent.putExtra(SECURITY_APP_ACTIVITY, pw_activity)

            context.startActivity(intent)
        }
    }
}
