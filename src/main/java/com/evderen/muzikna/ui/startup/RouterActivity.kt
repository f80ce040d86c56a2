/*
 * Hosts a RouterFragment as its only content. start clears the existing task and opens a new one,
 * so the router becomes the task's only activity, and copies a non-null extraBundle into the
 * intent's extras.
 */
package com.evderen.muzikna.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.base2.SingleFragmentActivity
import app.startup.router.RouterFragment

class RouterActivity : SingleFragmentActivity() {

    companion object {

        fun start(context: Context, extraBundle: Bundle?) {
            val intent = Intent(context, RouterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            extraBundle?.let {
                intent.putExtras(it)
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment = RouterFragment()
}
