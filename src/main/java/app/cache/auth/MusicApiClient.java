/*
 * Builds the Retrofit client for the music API and exposes one method per endpoint, each returning
 * an RxJava stream that does its network work on the io scheduler and delivers on the Android main
 * thread. The constructor creates an OkHttpClient kept in a static field for all instances, and
 * registers itself in the static instance that getInstance and SearchMapper read. Most calls use
 * the default service, while a few build a separate service through buildService so that a
 * MediaItemDeserializer handles one model type. Most responses go through wrapResponse or
 * wrapSingleResponse, where ResponseStatusMapper turns each Retrofit Response into a BaseResource.
 */
package app.cache.auth;

import app.model.Album;
import app.model.AlbumList;
import app.model.Artist;
import app.model.ArtistList;
import app.artist.download.AddDownloadItemsRequest;
import app.artist.download.AddDownloadItemsResponse;
import app.model.BaseResource;
import app.model.ChartList;
import app.model.GenreList;
import app.artist.download.GetDownloadItemsResponse;
import app.model.ItemGroup;
import app.model.MediaList;
import app.model.ObjectIdsRequest;
import app.model.Playlist;
import app.model.PlaylistPage;
import app.model.SearchQuery;
import app.model.TrackBundle;
import app.watchtower.interceptor.PassThroughInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dns;
import app.network.BackendHosts;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MusicApiClient {

    /**
     * Points at the most recently constructed client; null until the constructor first runs.
     */
    public static MusicApiClient instance;
    public StreamingApi service;
    /**
     * Replaced on every buildService call with a deserializer for that call's model type.
     */
    public JsonDeserializer converter;
    public Gson gson;
    /**
     * Kept so buildService can add type adapters; registrations made there stay on this builder
     * for every later call.
     */
    public GsonBuilder gsonBuilder;
    /**
     * Static so one connection pool and interceptor chain serve all instances; only the first
     * constructor call assigns it.
     */
    public static OkHttpClient httpClient;

    public static MusicApiClient getInstance() {
        return instance;
    }

    public MusicApiClient() {
        gsonBuilder = new GsonBuilder();
        // Nulls are written out as JSON null instead of being dropped from request bodies.
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();
        if (httpClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY level logs the headers and full bodies of every request and response.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(interceptor);
            // Bound to the instance that built the client, and it stays in the chain even after
            // instance points to a newer client.
            builder.addInterceptor(new AuthHeaderInterceptor(this));
            // Application interceptors run in the order added, so the logger sees each request
            // before the auth header, pass-through and host interceptors change it.
            builder.addInterceptor(new PassThroughInterceptor());
            builder.addInterceptor(BackendHosts.INSTANCE);
            AuthInterceptor authInterceptor = new AuthInterceptor();
            // OkHttp consults the authenticator when a response comes back 401, or 407 from a
            // proxy, separately from the interceptor chain.
            builder.authenticator(authInterceptor);
            // Connect, read and write each give up after 20 seconds, which reaches callers as an
            // error on the returned stream.
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            builder.dns(Dns.SYSTEM);
            httpClient = builder.build();
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Every relative endpoint path in StreamingApi resolves against this base, which Retrofit
        // requires to end with a slash.
        retrofitBuilder.baseUrl("https://musicapi.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(adapterFactory);
        retrofitBuilder.client(httpClient);

        Retrofit retrofit = retrofitBuilder.build();
        // This default service uses the constructor's Gson, which has no custom type adapters.
        service = retrofit.create(StreamingApi.class);
        // Assigned last, so getInstance only returns a client whose service is ready.
        instance = this;
    }

    public Single<BaseResource<AddDownloadItemsResponse>> postUserEvent(AddDownloadItemsRequest uploadHistoryRequest) {
        Single<Response<AddDownloadItemsResponse>> singleOperation = service
                .addDownload(uploadHistoryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Wrapping after observeOn means the status mapping runs on the main thread.
        return wrapSingleResponse(singleOperation);
    }

    public Single<ResponseBody> createPlaylist(List<String> favorites, String type) {
        ObjectIdsRequest objectIdsRequest = new ObjectIdsRequest();
        objectIdsRequest.setType(type);
        // Ids are converted eagerly, before any subscription, e.g. ["12","7"] becomes [12, 7]; a
        // non-numeric id throws NumberFormatException from this method itself rather than through
        // the Single.
        objectIdsRequest.setObjectIds(favorites.stream().map(Integer::valueOf).collect(Collectors.toList()));

        Single<ResponseBody> update = service.updatePreferences(objectIdsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Returned without wrapping, so callers get the raw body and no BaseResource status
        // handling.
        return update;
    }

    public Observable<BaseResource<Album>> searchAlbums(String query) {
        // A fresh service whose Gson routes Album values to MediaItemDeserializer, built again on
        // every call.
        StreamingApi buildService = buildService(new Album());
        Observable<Response<Album>> album = buildService.getAlbum(query);
        Observable<BaseResource<Album>> resourceObservable = wrapResponse(album);
        // Because subscribeOn comes after the maps, the request, the status mapping and
        // AlbumArtistMapper all run on the io scheduler; only delivery moves to the main thread.
        return resourceObservable.map(new AlbumArtistMapper(query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResource<AlbumList>> getSongsPage(int limit, int pageNumber, String userId) {
        Observable<Response<AlbumList>> albums = service.getAlbums(limit, pageNumber, null, null, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return wrapResponse(albums);
    }

    public Observable<BaseResource<Artist>> getArtist(Artist userRequest) {
        StreamingApi artistBuilder = buildService(new Artist());
        // The request carries just the entity id of the given artist; TopTrackMapper then reshapes
        // the wrapped result on the io scheduler.
        Observable<Response<Artist>> observableUser = artistBuilder.getArtist(userRequest.getEntityId());
        Observable<BaseResource<Artist>> resource = wrapResponse(observableUser);
        return resource.map(TopTrackMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResource<TrackBundle>> getAlbum(String albumId) {
        Observable<Response<TrackBundle>> observable = service.getArtistTopTracks(albumId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return wrapResponse(observable);
    }

    /**
     * Builds a separate Retrofit service on the shared httpClient, so every interceptor and
     * timeout still applies, whose Gson hands the runtime class of the given object to a new
     * MediaItemDeserializer. Each call adds one more registration to the shared gsonBuilder and
     * replaces the converter field.
     */
    public final StreamingApi buildService(Serializable serializable) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://musicapi.example/api/");
        converter = new MediaItemDeserializer(this, serializable);
        gsonBuilder.serializeNulls();
        // Gson matches this adapter by exact type, so only values declared as that class, wherever
        // they sit in the response, use the deserializer.
        gsonBuilder.registerTypeAdapter(serializable.getClass(), converter);
        Gson gson = gsonBuilder.create();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(adapterFactory);
        builder.client(httpClient);
        Retrofit retrofit = builder.build();
        return retrofit.create(StreamingApi.class);
    }

    /**
     * Status mapping runs on the main thread, since wrapping follows observeOn.
     */
    public Single<BaseResource<GetDownloadItemsResponse>> getProfile() {
        Single<Response<GetDownloadItemsResponse>> downloads =
                service.getDownloads().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return wrapSingleResponse(downloads);

    }

    /**
     * Skips ResponseStatusMapper; ArtistListMapper builds the BaseResource instead, and the stream
     * is converted to an Observable at the end.
     */
    public Observable<BaseResource<List<Artist>>> getRecommendations(int latitude, int longitude) {
        return service.getFavoriteArtists(latitude, longitude)
                .map(ArtistListMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).toObservable();
    }

    public Observable<BaseResource<AlbumList>> getTrackList(String albumId, int limit, int offset, String index) {
        Observable<Response<AlbumList>> genreAlbums = service.getGenreAlbums(albumId, limit, offset, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return wrapResponse(genreAlbums);
    }

    public Observable<BaseResource<ArtistList>> getPlaylists(String artistId, int limit, int offset, String index) {
        Observable<Response<ArtistList>> pageNumber = service.getGenreArtists(artistId, limit, offset, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return wrapResponse(pageNumber);
    }

    public Observable<BaseResource<PlaylistPage>> getArtistAlbums(String query, int limit, int pageNumber, String appScope) {
        Observable<Response<PlaylistPage>> genre_Playlists = service.getGenrePlaylists(query, limit, pageNumber, null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<BaseResource<PlaylistPage>> resourceObservable = wrapResponse(genre_Playlists);
        return resourceObservable;
    }

    /**
     * Returns the parsed TrackBundle directly, with no BaseResource status wrapper.
     */
    public Observable<TrackBundle> getUserData(String query, int limit, int offset) {
        Observable<TrackBundle> genreTracks = service.getGenreTracks(query, limit, offset, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return genreTracks;
    }


    public Observable<BaseResource<GenreList>> getGenres(Integer limit, Integer offset, Boolean index) {
        Observable<Response<GenreList>> notifications = service
                .getGenres(limit, offset, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return wrapResponse(notifications);
    }

    public Observable<BaseResource<MediaList>> homeLists() {
        // The deserializer is registered for ItemGroup, not MediaList, so it takes effect wherever
        // an ItemGroup appears inside the home response.
        StreamingApi feedBuilder = buildService(new ItemGroup());
        Observable<Response<MediaList>> feed = feedBuilder.getHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<BaseResource<MediaList>> resource = wrapResponse(feed);
        return resource;
    }

    public Observable<BaseResource<Playlist>> getLyrics(String id) {
        StreamingApi builder = buildService(new Playlist());
        Observable<Response<Playlist>> playlistEnvelopeObservable = builder
                .getPlaylist(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return wrapResponse(playlistEnvelopeObservable);
    }

    /**
     * Emits the parsed ChartList directly, without status wrapping.
     */
    public Single<ChartList> getGenreInfo(String preference) {
        Single<ChartList> objectCall = service
                .getUserPreference(preference)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return objectCall;
    }

    public Observable<BaseResource<SearchQuery>> search(String query, Integer limit, Integer offset) {
        StreamingApi searchBuilder = buildService(new SearchQuery());
        Observable<Response<SearchQuery>> observable = searchBuilder.searchElastic(query, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<BaseResource<SearchQuery>> resourceObservable = wrapResponse(observable);
        return resourceObservable;
    }

    /**
     * With Void, Retrofit discards the response body, so only the status reaches
     * ResponseStatusMapper.
     */
    public Single<BaseResource<Void>> deleteHistoryItem(Long aLong) {
        return wrapSingleResponse(service.deleteDownload(aLong).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * All wrapped Observables share this status handling; the mapper turns each response into
     * exactly one BaseResource.
     */
    public final <T> Observable<BaseResource<T>> wrapResponse(Observable<Response<T>> apiResponseObservable) {
        return apiResponseObservable.map(new ResponseStatusMapper(this));
    }

    /**
     * Same status handling as wrapResponse, applied to a Single; the mapper runs on whichever
     * thread emits.
     */
    public final <T> Single<BaseResource<T>> wrapSingleResponse(Single<Response<T>> apiResponseSingle) {
        return apiResponseSingle.map(new ResponseStatusMapper(this));
    }
}
