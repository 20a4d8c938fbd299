/*
 * Makes an OkHttp Cookie pass through Java serialization by keeping it in transient fields and
 * writing its parts one by one. Writing takes the cookie chosen by getCookie. Reading rebuilds a
 * Cookie into clientCookie, which getCookie then prefers over the constructor's cookie.
 */
package app.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
     * Returns clientCookie once readObject has set it, otherwise the constructor's cookie. After
     * deserialization the transient final cookie field is left null, so this is the only way to
     * reach the value.
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * The cookie's fields are written one by one; reading them back builds the clientCookie.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Cookie cookie = getCookie();
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder()
                .name((String) in.readObject())
                .value((String) in.readObject());
        // expiresAt is read here because the stream order must match writeObject exactly, but it
        // is applied only later, when the persistent flag is true.
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        // The hostOnly flag chooses hostOnlyDomain or domain, so the rebuilt cookie keeps the same
        // host matching as the written one.
        if (in.readBoolean()) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        // A cookie that was not persistent gets no expiresAt, so the builder leaves it as a
        // session cookie.
        if (in.readBoolean()) {
            builder.expiresAt(expiresAt);
        }
        clientCookie = builder.build();
    }
}
