/*
 * Runs the callback when the editor action matches the expected id, or on any action if no id is
 * given.
 */
package app.ui.actions

import android.view.KeyEvent
import android.widget.TextView

class EditorDoneListener(
    private val expectedActionId: Int?,
    private val callback: (() -> Unit)?
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val isDone = (expectedActionId == null || actionId == expectedActionId)
        if (isDone) {
            callback?.invoke()
        }
        // The event counts as handled whenever a callback exists, even when the action did not
        // match and nothing ran.
        val isHandled = callback != null
        return isHandled
    }
}
