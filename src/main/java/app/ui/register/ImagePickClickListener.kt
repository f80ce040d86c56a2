/*
 * Opens a chooser for image content; the pick returns to RegisterFragment.
 */
package app.ui.register

import android.content.Intent
import android.view.View

internal class ImagePickClickListener(private val fragment: RegisterFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // Request code 0 must match the check in onActivityResult.
        fragment.startActivityForResult(Intent.createChooser(intent, "test"), 0)
    }
}
