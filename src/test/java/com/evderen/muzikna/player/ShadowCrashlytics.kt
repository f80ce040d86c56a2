package com.evderen.muzikna.player

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stand-in for the Crashlytics SDK under Robolectric: without the manifest merger no component registers it
 * (getInstance() throws), and it needs a build id from the Crashlytics Gradle plugin. Reports go nowhere.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowCrashlytics {
    @Implementation fun log(message: String) {}
    @Implementation fun recordException(throwable: Throwable) {}
    @Implementation fun setUserId(id: String) {}
    @Implementation fun setCustomKey(key: String, value: String) {}

    companion object {
        private val shared: FirebaseCrashlytics by lazy {
            ReflectionHelpers.callConstructor(FirebaseCrashlytics::class.java, ClassParameter.from(CrashlyticsCore::class.java, null))
        }

        @JvmStatic @Implementation fun getInstance(): FirebaseCrashlytics = shared
    }
}
