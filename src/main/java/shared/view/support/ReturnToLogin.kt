package shared.view.support

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import it.torralin.hb3.evmera.ui.login.LoginActivity

/** Starts again from the login (LoginActivity), closing this activity. */
fun FragmentActivity.returnToLoginDefault() {
    startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    finish()
}
