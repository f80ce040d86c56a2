/*
 * Shows one paged list of a user's saved media, with the page source, kind and title read from the
 * fragment arguments in onViewCreated. showLoadingFooter fetches each page through the
 * ItemPageApi, shows its status on the binding and appends the data; a retry on the container
 * reloads from position 0. While started, the fragment listens on EventBus for FavoriteEvent and
 * adds or removes matching items, so the list follows favourite changes made elsewhere. The
 * adapter's empty-state callback and playlist creation both feed emptySubject, which is consumed
 * by a ListRefreshConsumer.
 */
package com.evderen.muzikna.ui.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import app.onesignal.util.AppUtils
import com.evderen.muzikna.R
import app.ui.binding.RecyclerFragmentBinding
import app.auth.FavoriteEvent
import app.auth.SessionManager
import app.api.ItemPageApi
import app.artist.sections.ItemListener
import app.profile.ListRefreshConsumer
import app.profile.UserListsAdapter
import app.profile.UserListsPagingSource
import io.reactivex.rxkotlin.addTo
import app.model.Album
import app.model.Artist
import app.model.Playlist
import app.model.ResourceStatus
import app.model.Track
import app.model.base.MediaEntity
import app.ui.base2.BaseListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserListsFragment : BaseListFragment<MediaEntity, List<MediaEntity>, RecyclerFragmentBinding, ItemListener, UserListsPagingSource>() {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Requests the page at g with a page size of 10 and appends the result at that same g. On
     * success the binding shows the returned status. On failure it shows ERROR and calls
     * onLoadError. The subscription is held in disposables.
     */
    override fun showLoadingFooter(g: Int) {
        super.showLoadingFooter(g)
        loadingSubject.onNext(true)
        binding.setProfile(ResourceStatus.LOADING)
        disposables.add(
            userItemsGetter.loadItems(g, getPageSize()).subscribe({
                binding.setProfile(it.status)
                appendItems(it.data as MutableList<MediaEntity>, g)
            }, {
                binding.setProfile(ResourceStatus.ERROR)
                onLoadError()
            })
        )
    }

    override fun getSpanCount(): Int = 1
    override fun getPageSize(): Int = 10
    private lateinit var toolbar: Toolbar
    override fun getRecyclerView(): RecyclerView = binding.recycler

    override fun getViewModelClass(): Class<UserListsPagingSource> = UserListsPagingSource::class.java
    lateinit var userItemsGetter: ItemPageApi
    /**
     * Read from the "kind" argument. Values 1 to 4 pick the entity type that FavoriteEvent updates
     * apply to, and -1 makes onPause clear the toolbar menu.
     */
    private var kind = 0

    override fun getLayoutId(): Int = R.layout.fragment_users_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        publishTitle()
    }

    /**
     * Pairs with the guarded register in onStart, which skips registering again if the fragment is
     * already registered.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(resource: FavoriteEvent) {
        // Only events whose item matches kind are handled. For example, kind 3 accepts only Track
        // events, and kind 0 or -1 ignores every event.
        if (when (kind) {
                1 -> resource.item is Playlist
                2 -> resource.item is Album
                3 -> resource.item is Track
                4 -> resource.item is Artist
                else -> false
            }
        )
            // A true status appends the item at the end. A false status removes it through the
            // adapter.
            if (resource.status) (adapter as? UserListsAdapter)?.let {
                it.items.add(resource.item)
                it.notifyItemInserted(it.items.lastIndex)
                it.recyclerView.requestLayout()
                // the list just stopped being empty
                if (it.items.size == 1)
                    it.listener?.onEmptyChanged(false)
            } else (adapter as? UserListsAdapter)?.removeItem(resource.item)
    }

    /**
     * Id 3 is the add-playlist action added in onResume. The dialog callback stamps the session
     * user as creator, appends the new playlist, redraws the whole adapter and marks the list
     * non-empty. Returns true for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            3 -> AppUtils.showAddPlaylistDialog((activity as AppCompatActivity?)!!) {
                it.creator = SessionManager.instance.userData
                items.add(it)
                adapter?.notifyDataSetChanged()
                emptySubject.onNext(false)
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        if (kind == -1)
            toolbar.menu.clear()
    }

    /**
     * The toolbar is looked up again on each resume. The add-playlist action appears only when the
     * title contains the user_playlists string.
     */
    override fun onResume() {
        super.onResume()
        toolbar = requireActivity().findViewById(R.id.toolbar_user)
        if (title?.contains(getString(R.string.user_playlists)) == true) {
            toolbar.menu.add(Menu.CATEGORY_SECONDARY, 3, 3, getString(R.string.add_playlist)).setIcon(R.drawable.ic_add_playlist_white_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
    }

    /**
     * The retry handler reloads from DEFAULT_POSITION, which is the first page.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        with(AppUtils) { binding.fragmentContainer.setViewStatusOnRetry {
            showLoadingFooter(DEFAULT_POSITION)
        } }
    }

    /**
     * The enter transition waits until the root is about to draw. The adapter and its empty-state
     * listener are set up here, before super.onViewCreated runs, and only when arguments exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postponeEnterTransition()
        if (arguments != null) {
            userItemsGetter = this.requireArguments().getSerializable("usersList") as ItemPageApi
            kind = this.requireArguments().getInt("kind")
            title = this.requireArguments().getString("title") ?: ""
            adapter = UserListsAdapter(requireActivity(), items, binding.recycler, navController, kind)
            (adapter as UserListsAdapter).listener = object : EmptyStateListener {
                override fun onEmptyChanged(empty: Boolean) {
                    emptySubject.onNext(empty)
                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
        (binding.root as? ViewGroup)?.let {
            OneShotPreDrawListener.add(
                it,
                StartTransitionRunner(
                    it,
                    this
                )
            )
        }
        // Each empty-state value goes to ListRefreshConsumer, and the subscription is disposed
        // along with disposables.
        emptySubject.subscribe(ListRefreshConsumer(this)).addTo(
            disposables
        )
    }


    override fun onViewDestroyed() {}

    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }

    /**
     * Lets the adapter report when its list turns empty or non-empty. The fragment forwards each
     * report to emptySubject.
     */
    interface EmptyStateListener {
        fun onEmptyChanged(empty: Boolean)
    }

    /**
     * Run once by OneShotPreDrawListener just before the root view first draws, resuming the
     * transition postponed in onViewCreated.
     */
    class StartTransitionRunner(private val view: View, private val fragment: UserListsFragment) :
        Runnable {
        override fun run() {
            fragment.startPostponedEnterTransition()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
