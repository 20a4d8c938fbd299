package app.cookie.store;

import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Description : 序列化cookie
 */
public class SerializableCookie implements Serializable {

    public transient final Cookie cookie;
    public transient Cookie clientCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * A clientCookie, once set, takes precedence over the cookie given to the constructor.
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }
}
