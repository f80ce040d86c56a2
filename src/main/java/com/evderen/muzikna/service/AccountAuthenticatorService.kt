/*
 * Returns to any binding client the binder that LaunchConfig builds from this service and the
 * LoginActivity class.
 */
package com.evderen.muzikna.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.auth.launch.LaunchConfig
import com.evderen.muzikna.ui.authentication.login.LoginActivity

class AccountAuthenticatorService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        return LaunchConfig(
                this,
                LoginActivity::class.java
        ).iBinder

    }
}
