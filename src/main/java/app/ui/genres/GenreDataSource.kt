/*
 * ResourceViewModel specialised to GenreList, built around the API client passed in.
 */
package app.ui.genres

import app.cache.auth.MusicApiClient
import app.model.GenreList
import app.ui.media.ResourceViewModel

class GenreDataSource constructor(manager: MusicApiClient) : ResourceViewModel<GenreList>(manager)
