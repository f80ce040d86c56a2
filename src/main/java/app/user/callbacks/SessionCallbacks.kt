/*
 * Declares callbacks that receive fetched user info and a completion signal.
 */
package app.user.callbacks

import registration.response.UserInfoResponse

interface SessionCallbacks {
    fun onUserInfo(userInfo: UserInfoResponse)
    fun onDone()
}
