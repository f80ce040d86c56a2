package app.account

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker

class CurrentProfileTracker(val accountManager: AccountManager) : AccessTokenTracker() {


    /**
     * When the current profile and its token are both non-null, that id is logged out.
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
