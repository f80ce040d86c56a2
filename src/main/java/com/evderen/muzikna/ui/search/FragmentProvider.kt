/*
 * Wraps a fragment in a no-argument function that returns it unchanged.
 */
package com.evderen.muzikna.ui.search

import androidx.fragment.app.Fragment

class FragmentProvider(
        private val fragment: Fragment
) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
