/*
 * Keeps cookies for an OkHttp client in one java.net cookie store, created lazily by getInstance.
 * saveFromResponse copies response cookies in as HttpCookie entries. loadForRequest turns the
 * entries that match a request URI back into OkHttp cookies. getCookies and hasCookies expose the
 * same store to other code.
 */
package cookie;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The session cookies the backend sets, kept for the network client and copied into web pages.
 */
public class CookieStore implements CookieJar {

    public static CookieStore instance;

    public java.net.CookieStore store;

    /**
     * Synchronized, so concurrent first calls create and initialise only one instance.
     */
    public static synchronized CookieStore getInstance() {
        if (instance == null) {
            instance = new CookieStore();
            instance.init();
        }
        return instance;
    }

    /** Starts with no cookies. */
    public void init() {
        // Only the in-memory store of a fresh CookieManager is kept.
        store = new CookieManager(null, CookiePolicy.ACCEPT_ALL).getCookieStore();
    }

    public boolean hasCookies() {
        return !store.getCookies().isEmpty();
    }

    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Each cookie becomes a version-0 HttpCookie. Its max age is -1 for a session cookie.
            // Otherwise it is the remaining whole seconds: expiresAt 90,500 ms ahead gives 90.
            HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
            httpCookie.setDomain(cookie.domain());
            httpCookie.setPath(cookie.path());
            httpCookie.setVersion(0);
            // an expiry in the past removes the cookie
            httpCookie.setMaxAge(!cookie.persistent() ? -1 : cookie.expiresAt() <= System.currentTimeMillis() ? 0 : (cookie.expiresAt() - System.currentTimeMillis()) / 1000);
            store.add(url.uri(), httpCookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (HttpCookie httpCookie : store.get(url.uri())) {
            cookies.add(new Cookie.Builder().name(httpCookie.getName()).value(httpCookie.getValue())
                    .domain(url.host()).path(httpCookie.getPath() == null ? "/" : httpCookie.getPath()).build());
        }
        return cookies;
    }
}
