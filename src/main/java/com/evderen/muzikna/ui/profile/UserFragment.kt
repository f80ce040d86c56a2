/*
 * Shows the signed-in user's profile screen. The header is bound to session data, and a display
 * name and picture URL are built from ManagerHolder.manager. A list of six library entries is
 * built, and the toolbar gets logout, settings and help items. onViewCreated builds the header and
 * entries, while onStart adds the toolbar items and onStop removes them, so those two calls must
 * stay paired. Toolbar ids 0, 1 and 2 open a confirmation dialog, launch settings, or run an Rx
 * chain that gathers the email and name. The fragment is handed to the view model as navigator and
 * implements UserProfileCallback, whose notifyChanged opens the support request screen.
 */
package com.evderen.muzikna.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.account.client.EmailSingleCallable
import app.account.client.FirstNameSingleCallable
import app.account.client.LastNameSingleCallable
import app.auth.SessionManager
import app.cache.ManagerHolder
import app.media.helpers.NameConcatenator
import app.media.helpers.NameValidator
import app.media.helpers.UserNameResolver
import app.model.ProfileLibraryItem
import app.model.UserProfileInfo
import app.profile.CallbackNotifier
import app.profile.ErrorLogConsumer
import app.profile.IdentityUpdater
import app.profile.ProfileViewModel
import app.profile.SessionObserver
import app.profile.ShowDialogClickListener
import app.profile.UserProfileAdapter
import app.profile.UserProfileCallback
import unnamed.UserProfileClickListener
import app.ui.base2.BaseFragment
import app.ui.base2.OptionsDialogFragment
import app.ui.binding.ProfileHeaderBinding
import app.onesignal.util.AppUtils
import com.kaopiz.kprogresshud.KProgressHUD
import com.evderen.muzikna.R
import com.evderen.muzikna.ui.settings.SettingsActivity
import com.evderen.muzikna.ui.support.SupportRequestActivity
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import zendesk.support.request.RequestActivity

class UserFragment : BaseFragment(), UserProfileCallback {
    lateinit var binding: ProfileHeaderBinding

    /**
     * Built on first access, so it needs an attached context because requireContext throws
     * otherwise. The overlay cannot be cancelled, has a transparent background colour and dims the
     * screen by half.
     */
    val progressHud : KProgressHUD by lazy {
        val context = requireContext()
        KProgressHUD.create(context)
            .setCustomView(ProgressBar(context))
            .setBackgroundColor(0)
            .setDimAmount(0.5f)
            .setCancellable(false)
    }

    lateinit var toolbar: Toolbar

    /**
     * Empty until onViewCreated replaces it with the six entries.
     */
    var libraryItems: List<ProfileLibraryItem> = arrayListOf()

    /**
     * Holds only the downloads entry, which also appears in libraryItems.
     */
    var pinnedItems: List<ProfileLibraryItem> = arrayListOf()

    // UI Objects

    lateinit var libraryListAdapter: UserProfileAdapter

    // ViewModels

    val viewModel: ProfileViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { factory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        title = getString(R.string.title_user_information)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The toolbar lives in the host activity, so onStart requires the activity layout to
        // contain toolbar_user.
        toolbar = requireActivity().findViewById(R.id.toolbar_user)
        val menu = toolbar.menu
        // 196608 is the menu group holding the user toolbar items
        if (menu.findItem(0) == null)
            menu.add(196608, 0, 0, getString(R.string.txt_logout))
        if (menu.findItem(1) == null)
            menu.add(196608, 1, 1, getString(R.string.txt_settings))
        if (menu.findItem(2) == null)
            menu.add(196608, 2, 2, getString(R.string.help_and_support))
        // Toolbar clicks go straight to this fragment's own handler rather than through the
        // activity's options menu.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each entry's id equals its position in libraryItems. The number given to
        // UserProfileClickListener is chosen per entry and does not follow the id; for example,
        // tracks has id 1 but passes 5.
        val downloads = ProfileLibraryItem(
            id = 0,
            listItemName = getString(R.string.downloads),
            icon = with(AppUtils) { requireContext().getDrawableCompat(R.drawable.ic_download_white_24dp) },
            clickListener = UserProfileClickListener(2, this@UserFragment),
        )
        pinnedItems = listOf(downloads)

        val tracks = ProfileLibraryItem(
            id = 1,
            listItemName = getString(R.string.tracks),
            icon = with(AppUtils) { requireContext().getDrawableCompat(R.drawable.ic_tracks_white_24dp) },
            clickListener = UserProfileClickListener(5, this@UserFragment),
        )

        val playlists = ProfileLibraryItem(
            id = 2,
            listItemName = getString(R.string.playlists),
            icon = with(AppUtils) { requireContext().getDrawableCompat(R.drawable.ic_playlists_white_24dp) },
            clickListener = UserProfileClickListener(3, this@UserFragment),
        )

        val albums = ProfileLibraryItem(
            id = 3,
            listItemName = getString(R.string.albums),
            icon = with(AppUtils) { requireContext().getDrawableCompat(R.drawable.ic_albums_white_24dp) },
            clickListener = UserProfileClickListener(0, this@UserFragment),
        )

        val artists = ProfileLibraryItem(
            id = 4,
            listItemName = getString(R.string.artists),
            icon = with(AppUtils) { requireContext().getDrawableCompat(R.drawable.ic_artists_white_24dp) },
            clickListener = UserProfileClickListener(1, this@UserFragment),
        )

        val recent = ProfileLibraryItem(
            id = 5,
            listItemName = getString(R.string.recent_tracks),
            icon = with(AppUtils) { requireContext().getDrawableCompat(R.drawable.ic_time) },
            clickListener = UserProfileClickListener(4, this@UserFragment),
        )

        libraryItems = listOf(
            downloads,
            tracks,
            playlists,
            albums,
            artists,
            recent,
        )

        libraryListAdapter = UserProfileAdapter()

        binding.recyclerView.adapter = libraryListAdapter

        binding.profile = SessionManager.instance.userData

        viewModel.navigator = this

        // Throws if ManagerHolder.manager is still null, so it must be set before this view is
        // created.
        with (ManagerHolder.manager
            ?: throw Exception("UserManagementFactory must be initialized first!")) {

            // Joins first and last name with a space, and a missing part becomes empty. With first
            // "Ana" and no last name, the result is "Ana " with the trailing space kept. With
            // neither name the result is " ", which isBlank rejects, so the code falls back to ""
            // when logged out or to the scheme's user name otherwise.
            val name = StringBuilder().apply {
                append("${this@with.getValidScheme()?.getFirstName().orEmpty()} ")
                append(this@with.getValidScheme()?.getLastName().orEmpty())
            }.toString().let {
                if (!it.isBlank())
                    return@let it

                if (!this.isLoggedIn())
                    return@let ""

                return@let this.scheme.getUserName()
            }
            // The user id is appended directly to the prefix with no separator.
            val imageUrl = "${pictureUrlPrefix}${getValidScheme()?.getId().orEmpty()}"
            binding.playlistInfo = UserProfileInfo(
                name = name,
                profileImageUrl = imageUrl,
            )
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not get a second one.
        viewModel.loggedOut.observe(viewLifecycleOwner, SessionObserver(this))
    }

    override fun onStop() {
        super.onStop()
        // Removes every item added in onStart in one call, and clears the listener so clicks no
        // longer reach a stopped fragment.
        toolbar.menu.removeGroup(196608)
        toolbar.setOnMenuItemClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Whichever case runs, the result comes from the superclass, not from the handling done here.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            0 -> {
                // The three lists are parallel by index. Entry 0 pairs OK, the exit icon and
                // ShowDialogClickListener, and entry 1 pairs cancel, the multiply icon and a
                // no-op.
                val icons = ArrayList<Int>()
                val titles = ArrayList<String>()
                val clickEvents = ArrayList<Any>()

                titles.add(getString(R.string.ok))
                titles.add(getString(R.string.cancel))

                icons.add(R.drawable.ic_exit_black_24dp)
                icons.add(R.drawable.ic_multiply_black_24dp)

                clickEvents.add(OptionsDialogFragment.OnMainOptionsClickListener { _, _ ->
                    ShowDialogClickListener(this@UserFragment).onClick(requireView())
                })
                clickEvents.add(OptionsDialogFragment.OnMainOptionsClickListener { _, _ ->
                    // do nothing
                })

                val bundle = Bundle().apply {
                    putStringArrayList("itemsTitles", titles)
                    putIntegerArrayList("itemsIcons", icons)
                    putSerializable("itemsClickEvents", clickEvents)
                    // The flag is stored as a Serializable Boolean, so the dialog has to read it
                    // back the same way.
                    putSerializable("dismissOnItemClicked", true)
                }

                val fragmentManager = parentFragmentManager
                // The dialog is shown through parentFragmentManager under a fixed tag.
                val newFragment: OptionsDialogFragment = OptionsDialogFragment().apply {
                    arguments = bundle
                    show(fragmentManager, "DIALOG_FRAGMENT_TAG")
                }
            }
            1 -> {
                val intent = Intent(mainActivity, SettingsActivity::class.java)
                // Started from the activity, so result code 254 arrives in the activity's
                // onActivityResult, not this fragment's.
                mainActivity?.startActivityForResult(intent, 254)
            }
            2 -> {
                // The email is fetched on the IO scheduler. First and last name are fetched in
                // parallel, each turning its own failure into "", so a missing name part does not
                // fail the name side. NameConcatenator joins the two names, UserNameResolver maps
                // the result and NameValidator checks it. IdentityUpdater then combines the email
                // with that outcome, and CallbackNotifier runs on success. Errors from the email
                // fetch or the name side end in ErrorLogConsumer. The subscription is kept in the
                // view model's disposables rather than tied to this fragment.
                Single.defer(EmailSingleCallable(viewModel.userManagement.scheme))
                    .subscribeOn(Schedulers.io())
                    .zipWith(
                        Single.zip(
                            Single.defer(FirstNameSingleCallable(viewModel.userManagement.scheme))
                                .subscribeOn(Schedulers.io())
                                .onErrorReturn { "" },
                            Single.defer(LastNameSingleCallable(viewModel.userManagement.scheme))
                                .subscribeOn(Schedulers.io())
                                .onErrorReturn { "" },
                            NameConcatenator
                        ).map(UserNameResolver(viewModel.userManagement))
                            .doOnSuccess(NameValidator),
                        IdentityUpdater(viewModel)
                    ).doOnSuccess(CallbackNotifier(viewModel))
                    .doOnError(ErrorLogConsumer)
                    .subscribeOn(Schedulers.io()).subscribe({
                        // do nothing
                    }, {
                        // errors are already logged by doOnError
                    })
                    .addTo(viewModel.disposables)
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Despite the name, the message is shown as a snackbar through the AppUtils extension.
     */
    override fun showToast(stringRes: Int) = with(AppUtils) { requireContext().showSnackbar(stringRes) }

    /**
     * The support request settings, including the three tags, are built as an Intent. Only its
     * extras are copied onto the Intent for SupportRequestActivity.
     */
    override fun notifyChanged() {
        val tags = listOf("Android", "Mobile", "Muzikna")

        val requestActivityIntent = RequestActivity.builder()
            .withTags(tags)
            .intent(requireContext())

        startActivity(Intent(requireContext(), SupportRequestActivity::class.java).putExtras(requestActivityIntent))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
