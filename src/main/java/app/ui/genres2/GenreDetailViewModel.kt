/*
 * Resource view model whose loaded data is a GenreList, adding nothing to ResourceViewModel.
 */
package app.ui.genres2

import app.cache.auth.MusicApiClient
import app.model.GenreList
import app.ui.media.ResourceViewModel

class GenreDetailViewModel(manager: MusicApiClient) : ResourceViewModel<GenreList>(manager)
