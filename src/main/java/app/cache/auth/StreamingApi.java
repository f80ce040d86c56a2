/*
 * Retrofit service interface: Retrofit generates the implementation, and each method maps to one
 * HTTP call relative to the client's base URL, returned as an RxJava Observable or Single that
 * sends the request on subscription. Methods returning Response<T> emit for every status code, so
 * mappers such as ResponseStatusMapper or AlbumListMapper can branch on the code and read the
 * error body. Methods returning a bare body type instead fail the stream with an HttpException on
 * non-2xx codes. Paging parameter names differ by endpoint: some use offset, others index.
 */
package app.cache.auth;

import app.model.Album;
import app.model.AlbumList;
import app.model.Artist;
import app.model.ArtistList;
import app.model.ChartList;
import app.model.GenreList;
import app.model.MediaList;
import app.model.ObjectIdsRequest;
import app.model.Playlist;
import app.model.PlaylistPage;
import app.model.SearchQuery;
import app.model.Track;
import app.model.TrackBundle;
import app.model.UserProfile;
import app.artist.download.AddDownloadItemsRequest;
import app.artist.download.AddDownloadItemsResponse;
import app.artist.download.GetDownloadItemsResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.ResponseBody;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StreamingApi {

    /**
     * Boxed Integer paging lets callers pass null, and Retrofit then omits that query parameter
     * entirely.
     */
    @GET("charts/tracks")
    Observable<Response<TrackBundle>> getChartTracks(@Query("offset") Integer index,
                                            @Query("limit") Integer limit);

    @GET("tracks/{id}")
    Observable<Response<Track>> getTrack(@Path("id") String id);

    @GET("albums/{id}")
    Observable<Response<Album>> getAlbum(@Path("id") String id);

    /**
     * Example: getAlbums(0, 20, null, "g1", null) requests albums?offset=0&limit=20&genreId=g1,
     * since null queries are dropped.
     */
    @GET("albums")
    Observable<Response<AlbumList>> getAlbums(@Query("offset") Integer index,
                                     @Query("limit") Integer limit,
                                     @Query("artistId") String id,
                                     @Query("genreId") String genre,
                                     @Query("orderBy") String orderBy);



    @GET("playlists/{id}")
    Observable<Response<Playlist>> getPlaylist(@Path("id") String id);

    /**
     * Returns the raw body with no Response wrapper, so a non-2xx status surfaces as a stream
     * error rather than as a value.
     */
    @Headers("Content-Type: application/json")
    @DELETE("playlists/{playlistId}")
    Observable<ResponseBody> deletePlaylist(@Path("playlistId") String id);

    /**
     * The caller builds the JsonObject body; the header annotation sets the media type sent with
     * it.
     */
    @Headers("Content-Type: application/json-patch+json")
    @PUT("playlists/addtrack")
    Observable<Response<ResponseBody>> addTrackToPlaylist(@Body JsonObject request);

    @Headers("Content-Type: application/json-patch+json")
    @PUT("playlists/removetrack")
    Observable<Response<ResponseBody>> removeTrackFromPlaylist(@Body JsonObject request);

    /**
     * The favorites and user list endpoints return Single, which emits one Response and completes;
     * they page with index rather than offset.
     */
    @GET("playlists/favorites")
    Single<Response<PlaylistPage>> getFavoritePlaylists(@Query("index") Integer index,
                                                     @Query("limit") Integer limit);

    /**
     * The user id is URL-encoded into the path segment.
     */
    @GET("user/{id}/playlists")
    Single<Response<PlaylistPage>> getUserPlaylists(@Path("id") String id,@Query("index") Integer index,
                                                 @Query("limit") Integer limit);

    @GET("tracks/favorites")
    Single<Response<TrackBundle>> getFavoriteTracks(@Query("index") Integer index,
                                                 @Query("limit") Integer limit);

    @GET("user/{id}/PlayedTracks")
    Single<Response<TrackBundle>> getUserPlayedTracks(@Path("id") String id,@Query("index") Integer index,
                                                   @Query("limit") Integer limit);

    @GET("albums/favorites")
    Single<Response<AlbumList>> getFavoriteAlbums(@Query("index") Integer index,
                                               @Query("limit") Integer limit);

    @GET("artists/favorites")
    Single<Response<ArtistList>> getFavoriteArtists(@Query("index") Integer index,
                                                 @Query("limit") Integer limit);

    @Headers("Content-Type: application/json")
    @POST("favorites/add")
    Observable<Response<ResponseBody>> addFavorite(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "remove", hasBody = true)
    Observable<Response<ResponseBody>> removeFavorite(@Body JsonObject request);

    @GET("home")
    Observable<Response<MediaList>> getHome();

    /**
     * The path segment comes from the ownerShipID argument, and playlistId goes in the query
     * string, which is omitted when null.
     */
    @PUT("tracks/{id}/listen")
    Observable<Response<ResponseBody>> listenTrack(@Path("id") String ownerShipID,
                                          @Query("playlistId") String playlistId);

    @GET("charts/playlists")
    Observable<Response<PlaylistPage>> getTrendingPlaylists(@Query("offset") Integer index,
                                                   @Query("limit") Integer limit);

    @GET("artists/{id}")
    Observable<Response<Artist>> getArtist(@Path("id") String id);

    @GET("artists/{id}/tracks/top")
    Observable<Response<TrackBundle>> getArtistTopTracks(@Path("id") String id);

    @GET("charts/artists")
    Observable<Response<ArtistList>> getTrendingArtists(@Query("offset") Integer index,
                                               @Query("limit") Integer limit);

    /**
     * The query name here is spelled orderby, unlike orderBy on getAlbums, and the server receives
     * the exact spelling.
     */
    @GET("artists/{id}/albums")
    Observable<Response<AlbumList>> getArtistAlbums(@Path("id") String id,@Query("offset") Integer index,
                                           @Query("limit") Integer limit,@Query("orderby") String orderBy);

    @GET("search/elastic")
    Observable<Response<SearchQuery>> searchElastic(@Query("searchTerm") String term,
                                           @Query("offset") Integer index,
                                           @Query("limit") Integer limit);

    /**
     * Takes a JsonArray body rather than an object.
     */
    @Headers("Content-Type: application/json")
    @POST("tracks/listens")
    Observable<Response<ResponseBody>> addTrackListens(@Body JsonArray request);

    @GET("genres")
    Observable<Response<GenreList>> getGenres(@Query("offset") Integer index,
                                     @Query("limit") Integer limit,
                                     @Query("ascending") Boolean ascending);

    /**
     * Unlike the other genre endpoints, this one emits the TrackBundle directly, so callers cannot
     * see status codes.
     */
    @GET("genres/{id}/tracks")
    Observable<TrackBundle> getGenreTracks(@Path("id") String id,
                                  @Query("offset") Integer index,
                                  @Query("limit") Integer limit,
                                  @Query("orderby") String orderBy);

    @GET("genres/{id}/artists")
    Observable<Response<ArtistList>> getGenreArtists(@Path("id") String id,
                   @Query("offset") Integer index,
                   @Query("limit") Integer limit,
                   @Query("orderby") String orderBy);

    @GET("genres/{id}/albums")
    Observable<Response<AlbumList>> getGenreAlbums(@Path("id") String id,
                                @Query("offset") Integer index,
                                @Query("limit") Integer limit,
                                @Query("orderby") String orderBy);

    @GET("genres/{id}/playlists")
    Observable<Response<PlaylistPage>> getGenrePlaylists(@Path("id") String id,
                                @Query("offset") Integer index,
                                @Query("limit") Integer limit,
                                @Query("orderby") String orderBy);

    @POST("downloads/add")
    Single<Response<AddDownloadItemsResponse>> addDownload(@Body AddDownloadItemsRequest request);

    @GET("downloads/get")
    Single<Response<GetDownloadItemsResponse>> getDownloads();

    /**
     * The Long id becomes its decimal string in the path, and Response<Void> discards any body.
     */
    @DELETE("downloads/remove/{id}")
    Single<Response<Void>> deleteDownload(@Path("id") Long id);

    /**
     * Emits the profile directly; a failed call errors the Single instead of emitting a value.
     */
    @GET("user")
    Single<UserProfile> getUser();

    @Headers("Content-Type: application/json-patch+json")
    @PUT("userpreference")
    Single<ResponseBody> updatePreferences(@Body ObjectIdsRequest request);

    /**
     * ptype goes in the query as pType.
     */
    @GET("userpreference")
    Single<ChartList> getUserPreference(@Query("pType") String ptype);

    /**
     * The Playlist is serialized as the JSON body, and the created Playlist is parsed from the
     * reply.
     */
    @Headers("Content-Type: application/json")
    @POST("playlists")
    Single<Playlist> createPlaylist(@Body Playlist playlist);
}
