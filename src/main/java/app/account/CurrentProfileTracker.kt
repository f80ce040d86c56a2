package app.account

import c.f.a_2
import c.f.f

class CurrentProfileTracker(val accountManager: AccountManager) : f() {


    /**
     * When the current profile and its n are both non-null, that id is logged out.
     */
    override fun a(oldProfile: a_2?, currentProfile: a_2?) {
        if (currentProfile != null) {
            val id = currentProfile.n
            if (id != null) {
                accountManager.userNetworkManager.logout(id)
            }
        }
    }
}
