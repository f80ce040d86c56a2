/*
 * Resource view model whose loaded data is an ArtistList, adding nothing to ResourceViewModel.
 */
package app.ui.genres2

import app.cache.auth.MusicApiClient
import app.model.ArtistList
import app.ui.media.ResourceViewModel

class GenresViewModel(manager: MusicApiClient) : ResourceViewModel<ArtistList>(manager)
