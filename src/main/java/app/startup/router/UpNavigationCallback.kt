/*
 * Adapts a Boolean supplier into the fallback called when up navigation cannot proceed.
 */
package app.startup.router

import androidx.navigation.ui.AppBarConfiguration

class UpNavigationCallback(private val fallbackOnNavigateUpSupplier: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return fallbackOnNavigateUpSupplier()
    }

}
