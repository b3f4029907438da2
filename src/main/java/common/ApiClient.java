/*
 * Builds and caches the single Retrofit client for the address in baseUrl. It rebuilds the client
 * whenever that address changes and posts every response callback to the main thread through a
 * Handler.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    /**
     * The app's server. Tests and the start point it at their own server.
     */
    public static String baseUrl = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;

    /**
     * The one client for baseUrl; its callbacks run on the main thread.
     */
    public static Retrofit getClient() {
        // Comparing against the cached client's address lets tests repoint baseUrl at a new port.
        // The string must match HttpUrl's form, trailing slash included, or every call builds a
        // new client.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
