package app.ui.media

import app.cache.auth.MusicApiClient
import app.model.PlaylistPage

/**
 * Resource view model whose loaded data is a PlaylistPage, adding nothing to ResourceViewModel.
 */
class PlaylistsViewModel(manager: MusicApiClient) : ResourceViewModel<PlaylistPage>(manager)
