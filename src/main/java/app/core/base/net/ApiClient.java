package app.core.base.net;

import app.cookie.StoreCookieJar;
import app.cookie.store.MemoryCookieStore;
import app.network.CacheControlInterceptor;
import app.network.LoggingInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One HTTP client for the app: it keeps the server's cookies, asks for no caching and logs text
 * bodies. The server's address is the setting {@code app.base.url}, read at each create.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api-test.example/";

    public static volatile ApiClient instance;

    public final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new StoreCookieJar(new MemoryCookieStore()))
            .addInterceptor(new CacheControlInterceptor(new HashMap<>()))
            .addInterceptor(new LoggingInterceptor())
            .build();

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("app.base.url", BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Runs the request on an io thread and delivers its answer on the main thread.
     */
    public <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
