package app.di.modules

import app.account.client.AuthConfig
import app.account.client.ClientInformation

class DataPassingModule {

    /**
     * The identity server and this app's client there. The account type is the app's package,
     * as res/xml/authenticator.xml declares it.
     */
    fun provideAuthConfig(): AuthConfig = AuthConfig(
        "https://account.example/",
        ClientInformation(
            packageName = "com.evderen.muzikna",
            clientId = "muzikna.android",
            secret = "muzikna-android-secret",
            scope = "openid profile email offline_access musicapi",
            googleSecret = "muzikna-google-secret",
            googleClientId = "100000000001-muzikna.apps.googleusercontent.com"
        )
    )
}
