package net.garrobex;

import com.baijiahulian.common.cache.disk.DiskCacheV2;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2.SerializableOkHttpCookies;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

/**
 * A cookie jar that keeps the cookies of each host in the client's disk cache.
 */
public class PersistentCookieJar implements CookieJar {
    public final BJNetworkClient client;

    public PersistentCookieJar(BJNetworkClient client) {
        this.client = client;
    }

    /**
     * Stores the cookie list as one serialized blob per host.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (client.mCookieCache == null)
            return;
        // A null or empty list returns early, so cookies stored earlier for this host are kept.
        if (cookies == null || cookies.size() == 0)
            return;

        // The key is the host, so a cookie reaches every path it matches on that host.
        String key = url.host();
        // Cookies are wrapped because OkHttp's Cookie is not Java-serializable. A stored cookie
        // stays unless a new one of the same name, domain and path takes its place.
        ArrayList<SerializableOkHttpCookies> oCookies = new ArrayList<>(cookies.size());
        for (Cookie old : readCookies(key)) {
            boolean replaced = false;
            for (Cookie c : cookies)
                replaced |= c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path());
            if (!replaced)
                oCookies.add(new SerializableOkHttpCookies(old));
        }
        // The old entry is removed first, so the merged list replaces it.
        client.mCookieCache.delete(key);
        for (Cookie c : cookies) {
            oCookies.add(new SerializableOkHttpCookies(c));
        }

        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(oCookies);
        } catch (IOException e) {
        } finally {
            Util.closeQuietly(oos);
        }

        ByteArrayInputStream bis = null;
        try {
            // The written bytes are copied into an input stream because the cache's put takes a
            // stream.
            bis = new ByteArrayInputStream(bos.toByteArray());
            Util.closeQuietly(bos);
            client.mCookieCache.put(key, bis);
        } catch (Exception e) {
        } finally {
            Util.closeQuietly(bis);
        }
    }

    /**
     * The stored cookies of the URL's host that match it: its path, and https for a secure one.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie c : readCookies(url.host()))
            if (c.matches(url))
                cookies.add(c);
        return cookies;
    }

    /**
     * Returns an empty list when there is no cache, no entry for the host, or the stored data
     * cannot be read.
     */
    private List<Cookie> readCookies(String key) {
        DiskCacheV2 cookieCache = client.mCookieCache;
        if (cookieCache == null)
            return Collections.emptyList();

        InputStream is = cookieCache.getInputStream(key);
        if (is == null)
            return Collections.emptyList();

        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(is);
            // Expects the ArrayList of wrappers that saveFromResponse writes. Any other stored
            // type fails this cast.
            ArrayList<SerializableOkHttpCookies> oCookies = (ArrayList<SerializableOkHttpCookies>) ois.readObject();
            List<Cookie> cookies = new ArrayList<>(oCookies.size());
            for (SerializableOkHttpCookies oc : oCookies)
                cookies.add(oc.getCookies());
            return cookies;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(ois);
            Util.closeQuietly(is);
        }

        return Collections.emptyList();
    }
}
