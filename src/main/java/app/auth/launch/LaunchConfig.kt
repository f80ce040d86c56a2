/*
 * Passes the context to BaseConfig and takes lunchClass, an Activity class, from its constructor.
 */
package app.auth.launch

import android.app.Activity
import android.content.Context

class LaunchConfig(context: Context, override val lunchClass: Class<out Activity>) :
    BaseConfig(context)
