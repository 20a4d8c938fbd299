/*
 * Storage contract a cookie jar delegates to, loading and saving cookies per URL.
 */
package app.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Description : cookie存储
 */
public interface CookieStore {

    public List<Cookie> loadCookies (HttpUrl url);

    public void saveCookies (HttpUrl url, List<Cookie> cookies);

}
