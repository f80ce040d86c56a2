/*
 * OkHttp interceptor that adds a bearer token from the account manager, a language tag from app
 * settings and a device User-Agent to each outgoing request, then sends the rebuilt request down
 * the chain. ManagerHolder.manager must be set first, or the interceptor throws before anything is
 * sent.
 */
package app.cache.auth;

import android.os.Build;
import app.cache.ManagerHolder;
import app.cache.storage.api.AppSettings;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.account.AccountManager;

public final class AuthHeaderInterceptor implements Interceptor {
    public final MusicApiClient api;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        AccountManager manager = ManagerHolder.manager;
        // sneakyThrow lets this checked Exception escape intercept, which declares only
        // IOException.
        if (manager == null) {
            throw sneakyThrow(new Exception("UserManagementFactory must be initialized first!"));
        }
        String token = manager.getAccessToken();
        AppSettings instance = AppSettings.getInstance();
        String language = instance.getLanguage();
        // Any stored language containing "ar" maps to "ar-IQ", and anything else, such as "fr",
        // falls back to "en-US".
        if (language.toLowerCase().contains("ar")) {
            language = "ar-IQ";
        } else {
            language = "en-US";
        }
        String bearer = "Bearer " + token;
        String userAgent = "Android " + Build.VERSION.RELEASE + ";-1;" + Build.MANUFACTURER + " " + Build.MODEL;
        // Example: a model name with "é" (above 0x7F) collapses the whole User-Agent to "Android",
        // while a tab is allowed.
        for (int index = 0; index < userAgent.length(); index++) {
            char charAt = userAgent.charAt(index);
            // header values may not hold control or non-ASCII characters
            if (charAt <= '\u001f' && charAt != '\t' || charAt >= '\u007f') {
                userAgent = "Android";
                break;
            }
        }
        Request request = chain.request();
        // addHeader appends, so a header of the same name already on the request stays alongside
        // the new one.
        Request build = request.newBuilder()
                .addHeader("Authorization", bearer)
                .addHeader("Content-Language", language)
                .addHeader("Accept-Language", language)
                .addHeader("User-Agent", userAgent)
                .build();
        return chain.proceed(build);
    }

    public AuthHeaderInterceptor(MusicApiClient musicApiClient) {
        this.api = musicApiClient;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
