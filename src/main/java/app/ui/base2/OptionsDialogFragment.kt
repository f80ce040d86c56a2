/*
 * Builds a bottom sheet as a LinearLayout inside a NestedScrollView. Rows come first from the
 * arguments, then from options added in code. Each argument row looks up its click event by
 * position and then dismisses when asked. addOption both stores the row and adds it right away, so
 * rows added before the view exists, or across view recreation, are rebuilt in onCreateView.
 */
package app.ui.base2

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import app.onesignal.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

/**
 * A bottom sheet of options. Arguments: "itemsTitles" and "itemsIcons" (parallel lists),
 * "itemsClickEvents" (a View.OnClickListener or OnMainOptionsClickListener per row) and
 * "dismissOnItemClicked". More rows can be appended with addOption.
 */
class OptionsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Being Serializable lets these listeners travel in the "itemsClickEvents" argument.
     */
    fun interface OnMainOptionsClickListener : Serializable {
        fun onOptionClicked(view: View, position: Int)
    }

    private var optionsLayout: LinearLayout? = null
    /**
     * Kept so that onCreateView can re-add rows whose addRow call found no layout, or whose layout
     * was destroyed.
     */
    private val addedOptions = ArrayList<Triple<Drawable?, String, View.OnClickListener>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        optionsLayout = layout
        val args = arguments
        // Without titles no argument rows are built. Icons and events are matched to titles by
        // position, and a missing icon simply leaves the row without one.
        val titles = args?.getStringArrayList("itemsTitles") ?: arrayListOf()
        val icons = args?.getIntegerArrayList("itemsIcons")
        // An event that is missing, or is of neither listener type, makes the click do nothing
        // except the optional dismiss.
        val events = args?.getSerializable("itemsClickEvents") as? List<*>
        val dismissOnClick = args?.getSerializable("dismissOnItemClicked") as? Boolean ?: false
        titles.forEachIndexed { position, title ->
            val icon = icons?.getOrNull(position)?.let { AppCompatResources.getDrawable(context, it) }
            addRow(icon, title) { view ->
                when (val event = events?.getOrNull(position)) {
                    is OnMainOptionsClickListener -> event.onOptionClicked(view, position)
                    is View.OnClickListener -> event.onClick(view)
                }
                if (dismissOnClick) dismiss()
            }
        }
        // Stored options always come after the argument rows.
        addedOptions.forEach { (icon, title, listener) -> addRow(icon, title, listener) }
        return NestedScrollView(context).apply { addView(layout) }
    }

    fun addOption(icon: Drawable?, title: String?, listener: View.OnClickListener) {
        addedOptions.add(Triple(icon, title.orEmpty(), listener))
        // Before onCreateView, or after onDestroyView, this call adds nothing and the stored entry
        // is shown later. With a live layout, the row appears at once.
        addRow(icon, title.orEmpty(), listener)
    }

    private fun addRow(icon: Drawable?, title: String, listener: View.OnClickListener) {
        // Null outside the view's life, and then the row is skipped.
        val layout = optionsLayout ?: return
        // Sixteen dp serve as both the row padding and the gap between icon and text.
        val padding = AppUtils.dpToPx(layout.context, 16)
        layout.addView(TextView(layout.context).apply {
            text = title
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            setPadding(padding, padding, padding, padding)
            setOnClickListener(listener)
        })
    }

    override fun onDestroyView() {
        // Clearing the reference keeps addOption from adding rows to a destroyed view.
        optionsLayout = null
        super.onDestroyView()
    }
}
