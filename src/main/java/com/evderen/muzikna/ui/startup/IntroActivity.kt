/*
 * Shows a one-slide onboarding intro and, each time it is created, schedules the periodic download
 * retry job. onCreate enqueues RetryDownloadsWorker as unique periodic work. It then builds the
 * single slide from a layout-binding fragment and makes the bar and buttons transparent. Finishing
 * by done or by skip both write the onboarding flag and close the activity.
 */
package com.evderen.muzikna.ui.startup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cache.storage.impl.AppPreferences
import app.startup.router.LayoutBindingFragment
import com.github.paolorotolo.appintro.AppIntro
import com.evderen.muzikna.R
import com.evderen.muzikna.work.download.RetryDownloadsWorker
import java.util.concurrent.TimeUnit

class IntroActivity : AppIntro() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val workManager = WorkManager.getInstance(this)

        // 900000 ms is 15 minutes, the shortest interval WorkManager accepts for periodic work.
        val workRequest = PeriodicWorkRequestBuilder<RetryDownloadsWorker>(900000L, TimeUnit.MILLISECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()
            )
            .build()

        // Periodically retry pending downloads while connected and the battery is not low.
        workManager.enqueueUniquePeriodicWork(
            "retryUniqueWorkName",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )

        // This instance is created only to read layoutResIdKey, the argument key under which the
        // slide's layout id is stored.
        val keyHolder = LayoutBindingFragment()
        val fragment: Fragment = LayoutBindingFragment()
        fragment.arguments = Bundle().apply {
            putInt(keyHolder.layoutResIdKey, R.layout.fragment_intro_download)
        }
        addSlide(fragment)

        setBarColor(resources.getColor(R.color.transparent))

        doneButton.setBackgroundColor(resources.getColor(R.color.transparent))
        skipButton.setBackgroundColor(resources.getColor(R.color.transparent))
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        // Done and skip both call setOnBoardingShown(false) before finishing, so either exit
        // leaves the same stored state.
        AppPreferences.instance.setOnBoardingShown(false)
        finish()
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        AppPreferences.instance.setOnBoardingShown(false)
        finish()
    }

    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        super.onSlideChanged(oldFragment, newFragment)
    }
}
