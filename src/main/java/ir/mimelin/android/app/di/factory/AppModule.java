/*
 * Holds the Application and hands out app-wide values: the Application itself as Context and as
 * Application, an OkHttp header set built from an API key, fixed database and preference names,
 * and four concrete data classes under their interface types. Each Provide*Factory in this package
 * that takes an AppModule calls one of these methods and rejects a null result.
 */
package ir.mimelin.android.app.di.factory;

import android.app.Application;
import android.content.Context;

import ir.mimelin.android.app.data.AppDataManager;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.api.ApiService;
import ir.mimelin.android.app.data.api.RetrofitApiService;
import ir.mimelin.android.app.data.db.LocalStore;
import ir.mimelin.android.app.data.db.RoomLocalStore;
import ir.mimelin.android.app.data.prefs.AppPreferences;
import ir.mimelin.android.app.data.prefs.SharedPrefsStore;
import okhttp3.Headers;

public class AppModule {


    /**
     * Set once by the constructor; both getContext and getApplication return this same object.
     */
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Context getContext() {
        return application;
    }


    Application getApplication() {
        return application;
    }

    /**
     * Builds a new Headers holding exactly two entries; for apiKey "k" it yields API_SHARED_KEY: k
     * and Content-Type: application/json.
     */
    Headers provideHeaders(String apiKey) {
        return new Headers.Builder()
                .add("API_SHARED_KEY", apiKey)
                .add("Content-Type", "application/json")
                .build();
    }

    /**
     * This method and the three binding methods after it return their argument unchanged, only
     * widening the concrete class to the interface type.
     */
    ApiService provideRepository(RetrofitApiService source) {
        return source;
    }

    AppPreferences provideDataSource(SharedPrefsStore source) {
        return source;
    }

    DataManager provideDataManager(AppDataManager source) {
        return source;
    }

    LocalStore provideLocalStore(RoomLocalStore source) {
        return source;
    }

    /**
     * Evaluates to "_7030_database"; getPrefName uses the same prefix to give "_7030_pref".
     */
    String getDatabaseName() {
        return "_7030" + "_database";
    }

    /**
     * Returns a fixed literal that ProvideApiKeyFactory passes on after its null check.
     */
    String getApiKey() {
        return "YOUR_API_SHARED_KEY";
    }

    String getPrefName() {
        return "_7030" + "_pref";
    }

}
