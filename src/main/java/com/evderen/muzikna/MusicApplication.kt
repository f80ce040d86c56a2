/*
 * Runs once at process start. It initializes logging, image loading, Firebase, the Facebook SDK,
 * OneSignal push and WorkManager, then assigns the app's static singletons. Next it builds the
 * Dagger component, which injects the three lateinit fields, and copies those into static holders
 * that code outside injection reads. The holder assignments must come after inject, because
 * reading an unset lateinit field throws.
 */
package com.evderen.muzikna

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.account.AccountManager
import app.auth.SessionManager
import app.cache.ManagerHolder
import app.cache.MusicRepository
import app.cache.auth.MusicApiClient
import app.cache.storage.api.AppSettings
import app.cache.storage.api.Defaults
import app.cache.storage.impl.AppPreferences
import app.cache.storage.impl.StorageRepository
import app.di.modules.DataPassingModule
import app.di.modules.SetPreferencesModule
import app.di.scopes.MusicAppComponent
import app.download.DownloadHelper
import app.ui.actions.NotificationRouter
import com.facebook.FacebookSdk
import com.lzy.okgo.OkGo
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.onesignal.OneSignal
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Starts the libraries the app uses, builds the dependency graph and fills the static holders
 * the rest of the code reads.
 */
class MusicApplication : Application(), HasAndroidInjector {

    // Written by MusicAppComponent.inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    /**
     * Set only by inject in onCreate. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManagement: AccountManager
    lateinit var settingsPreferences: AppSettings
    lateinit var dataPassingChannel: StorageRepository

    /**
     * dagger-android calls this to inject activities and fragments, so it works only once onCreate
     * has run inject.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        super.onCreate()
        Logger.addLogAdapter(AndroidLogAdapter())
        Fresco.initialize(this)
        // Options given in code, so no google-services file or network is needed to start.
        if (FirebaseApp.getApps(this).isEmpty()) {
            // Initializing the default FirebaseApp a second time throws IllegalStateException, so
            // it is skipped when an app already exists.
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build()
            )
        }
        // The application id and client token are set before sdkInitialize, so initialization
        // reads them.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token))
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
        // Opened notifications go to NotificationRouter, which starts an activity from the
        // application context.
        OneSignal.setNotificationOpenedHandler(NotificationRouter(this))
        // No manifest merger registers WorkManager's own initializer.
        if (!WorkManager.isInitialized()) {
            // WorkManager.initialize throws if called twice, hence the isInitialized guard; the
            // configuration is the default one.
            WorkManager.initialize(this, Configuration.Builder().build())
        }

        AppPreferences.instance = AppPreferences(this)
        SessionManager.init(this)
        // The constructed client is not kept; only what its constructor does takes effect.
        MusicApiClient()
        MusicRepository.instance = MusicRepository(this)
        OkGo.getInstance().init(this)
        DownloadHelper.instance = DownloadHelper(this)

        // The null last argument is passed as is. inject writes androidInjector and the three
        // fields below.
        MusicAppComponent(SetPreferencesModule(), DataPassingModule(), this, null).inject(this)
        ManagerHolder.manager = userManagement
        AppSettings.AppSettingsHolder.instance = settingsPreferences
        Defaults.DefaultsHolder.instance = dataPassingChannel
    }

    /**
     * ONESIGNAL_APP_ID is the id passed to OneSignal.setAppId in onCreate.
     */
    companion object {
        // The app's OneSignal id (placeholder, like the other SDK ids in strings.xml)
        const val ONESIGNAL_APP_ID = "00000000-0000-4000-8000-000000000001"
    }
}
