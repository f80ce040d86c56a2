package app.ui.base2

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.cache.storage.impl.AppSettingsImpl
import app.onesignal.util.AppUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * Applies the app language chosen in the settings and holds the subscriptions that end with the
 * activity.
 */
abstract class BaseActivity : AppCompatActivity() {

    val compositeDisposable = CompositeDisposable()

    override fun attachBaseContext(newBase: Context) {
        val language = AppSettingsImpl(newBase.applicationContext as Application).getLanguage()
        val configuration = AppUtils.updateLocale(newBase, language)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
