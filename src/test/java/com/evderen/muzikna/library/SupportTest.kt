/*
 * Opens the support request screen from the user tab's toolbar and sends one request through it.
 * The form is reached by position in the content view. The request the support library records
 * last must carry the typed text, the signed-in user's email and the app's fixed tags.
 */
package com.evderen.muzikna.library

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.evderen.muzikna.AppRunner
import com.evderen.muzikna.R
import com.evderen.muzikna.TestSession
import com.evderen.muzikna.ui.support.SupportRequestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import zendesk.support.request.RequestActivity

/** C9: help and support from the user tab opens the request screen with the user's identity; a sent request is kept. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupportTest {

    @Test
    fun requestSentWithIdentity() {
        val main = TestSession.openMain()
        Library.tab(main, R.id.navigation_user)
        // Draining the started intents here keeps the intro from being what the follow below picks
        // up.
        while (shadowOf(main).nextStartedActivity != null) Unit // the intro shown once after login
        main.findViewById<Toolbar>(R.id.toolbar_user).menu.performIdentifierAction(2, 0)
        val support = AppRunner.follow(main)
        assertEquals(SupportRequestActivity::class.java, support.javaClass)
        // The form's first child is the text field and its second is the send button; reordering
        // the layout breaks these casts.
        val form = (support.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("Downloads stop at 50%")
        (form.getChildAt(1) as Button).performClick()
        val sent = RequestActivity.getSentRequests().last()
        assertEquals("Downloads stop at 50%", sent.description)
        assertEquals("listener@muzikna.example", sent.email)
        assertEquals(listOf("Android", "Mobile", "Muzikna"), sent.tags)
        TestSession.logout()
    }
}
