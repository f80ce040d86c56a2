/*
 * Fragment that inflates whichever data-binding layout its arguments name and exposes itself to
 * that layout as a binding variable.
 */
package app.startup.router

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

class LayoutBindingFragment : Fragment() {
    private lateinit var binding: ViewDataBinding
    /**
     * Stays 0 unless the arguments carry layoutResIdKey, so a caller must put the layout id under
     * that key before the view is created.
     */
    private var layoutResId: Int = 0
    val layoutResIdKey: String = "layoutResId"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments != null) {
            if (requireArguments().containsKey(layoutResIdKey)) {
                layoutResId = requireArguments().getInt(layoutResIdKey)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, container, false)
        // Binds this fragment to the layout's variable with id 1
        binding.setVariable(1, this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
