/*
 * Adapts a CookieStore to OkHttp's CookieJar, so each request loads its cookies from the store and
 * each response's cookies go to it, with both calls serialized on this jar's lock.
 */
package app.cookie;

import app.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Description : 储存Cookie
 */
public class StoreCookieJar implements CookieJar {

    public CookieStore store;

    public StoreCookieJar(CookieStore cookieStore) {
        // Rejecting null here lets both overrides call the store without their own null check.
        if(cookieStore == null)
            throw new IllegalArgumentException("cookieStore can not be null!");
        this.store = cookieStore;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return store.loadCookies(url);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        store.saveCookies(url,list);
    }

}
