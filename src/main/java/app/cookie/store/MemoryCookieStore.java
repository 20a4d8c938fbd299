/*
 * Keeps cookies in a map from cookie domain to a list, guarded by the object's lock. saveCookies
 * files each new cookie under its domain and first removes any cookie there with the same name and
 * path. loadCookies scans every list, removes expired cookies as it goes, and returns the rest
 * that match the URL.
 */
package app.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory for as long as the app runs. A cookie replaces an earlier one of the
 * same name, domain and path; expired cookies are dropped.
 */
public class MemoryCookieStore implements CookieStore {

    /**
     * Keyed by Cookie.domain(), but loadCookies still scans every bucket, because matching is
     * decided by Cookie.matches and not by the key.
     */
    public final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (List<Cookie> list : cookies.values()) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expiry is checked against the wall clock at load time; removing through the
                // iterator keeps the walk over the live list valid.
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            List<Cookie> list = cookies.get(cookie.domain());
            if (list == null) {
                list = new ArrayList<>();
                cookies.put(cookie.domain(), list);
            }
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // Only name and path decide a duplicate within a domain's list, so cookies of the
                // same name on paths /a and /b are both kept.
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            list.add(cookie);
        }
    }
}
