package app.account

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker

class CurrentProfileTracker(val accountManager: AccountManager) : AccessTokenTracker() {


    /**
     * A new non-null token is exchanged at the account server (logout(token) is the Facebook login).
     */
    override fun onCurrentAccessTokenChanged(oldProfile: AccessToken?, currentProfile: AccessToken?) {
        if (currentProfile != null) {
            val id: String? = currentProfile.token
            if (id != null) {
                accountManager.userNetworkManager.logout(id)
            }
        }
    }
}
