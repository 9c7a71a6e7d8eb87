/*
 * Holds the app-wide database session, HTTP client, Gson and Retrofit API in static fields that
 * are built on demand. initDatabase opens a greenDAO session on a fixed database name, initClients
 * builds the OkHttpClient and Gson, and getApi wires both into Retrofit. initClients must run
 * before the first getApi, because the API is created once from whatever httpClient and gson hold
 * at that moment and is never rebuilt.
 */
package app.net;

import android.content.Context;

import app.api.repo.ApiService;
import app.net.convert.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mimedex.jiazhongxiao.data.DaoMaster;
import com.mimedex.jiazhongxiao.data.DaoSession;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.database.Database;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkManager {

    public static DaoSession daoSession;
    public static OkHttpClient httpClient;
    public static Gson gson;
    public static ApiService api;
    /**
     * Read once when the class loads; a system property overrides the default.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://manage.example");

    public static void initDatabase(Context context) {
        // Repeat calls return early, so only the first Context ever passed is used.
        if (daoSession != null) {
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        // The application context is used so the helper does not keep an Activity alive.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "book_info_db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static void initClients() {
        if (httpClient == null) {
            // A connect fails after 10 s, and reads and writes each fail after 20 s.
            httpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .build();

        }

        if (gson == null) {
            gson = new GsonBuilder()
                    .create();
        }
    }

    public static ApiService getApi() {
        if (api == null) {
            // Retrofit asks converter factories in the order they were added. Scalar types such as
            // String are therefore handled by ScalarsConverterFactory before the Gson factory,
            // which accepts every type. A null gson makes GsonConverterFactory throw here.
            Retrofit retrofit = new Retrofit
                    .Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(new GsonConverterFactory(gson))
                    .client(httpClient)
                    .build();
            api = retrofit.create(ApiService.class);
        }
        return api;
    }

}
