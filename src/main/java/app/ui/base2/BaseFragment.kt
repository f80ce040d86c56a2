/*
 * Base for the app's fragments. It injects dependencies, keeps the host MainActivity, and drives
 * shared element enter transitions from the "hasSharedElementTransition" argument. onCreateView
 * decides whether to postpone the transition. onViewCreated then starts it, hands off to
 * onSharedElementsReady, or calls onViewReady. viewDestroyed survives a view being rebuilt on the
 * same instance, so a returning artist screen takes its own path.
 */
package app.ui.base2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.AppViewModelFactory
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.artist.ArtistFragment
import com.evderen.muzikna.ui.main.MainActivity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import androidx.transition.TransitionInflater
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

abstract class BaseFragment : Fragment() {

    /**
     * All fragments share this subject. As a PublishSubject, it only delivers titles published
     * after a subscriber attaches.
     */
    companion object {
        @JvmStatic
        val titleSubject = PublishSubject.create<Any>()
    }

    var mainActivity: MainActivity? = null
    protected val disposables = CompositeDisposable()
    var title: String = ""
    val navController: NavController get() = NavHostFragment.findNavController(this)

    @Inject
    lateinit var factory: AppViewModelFactory

    private var viewDestroyed = false

    private val sharedElementTransitionFlag: Boolean by lazy {
        arguments?.getBoolean("hasSharedElementTransition", false) ?: false
    }

    fun publishTitle() {
        titleSubject.onNext(title)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mainActivity = activity as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that factory is set before any subclass
        // onCreate, such as BaseListFragment's, builds its view model.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    protected open fun isArtistScreen(): Boolean = this is ArtistFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewDestroyed is only true when this instance already had a view. So when an artist
        // screen comes back, the transition is postponed and this class does not start it.
        if (viewDestroyed && isArtistScreen()) {
            postponeEnterTransition()
        } else {
            if (sharedElementTransitionFlag) {
                postponeEnterTransition()
                val transition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)!!.addListener(TransitionEndListener(this))
                setSharedElementEnterTransition(transition)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
        onViewDestroyed()
    }

    override fun onDetach() {
        if (!disposables.isDisposed) disposables.clear()
        super.onDetach()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.home) {
            mainActivity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    protected open fun onViewDestroyed() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewDestroyed && isArtistScreen()) {
            onSharedElementsReady()
        } else if (sharedElementTransitionFlag) {
            startPostponedEnterTransition()
        }
        // onViewReady runs here when the flag is not set or when state is being restored. On a
        // fresh creation with the flag set, this class leaves it uncalled.
        if (!sharedElementTransitionFlag || savedInstanceState != null) onViewReady()
    }

    open fun onViewReady() {

    }

    protected open fun onSharedElementsReady() {
    }
}
