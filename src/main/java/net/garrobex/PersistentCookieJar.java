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
 * A cookie jar that keeps the cookies of each URL in the client's disk cache.
 */
public class PersistentCookieJar implements CookieJar {
    public final BJNetworkClient client;

    public PersistentCookieJar(BJNetworkClient client) {
        this.client = client;
    }

    /**
     * Stores the cookie list as one serialized blob per URL.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (client.mCookieCache == null)
            return;
        // A null or empty list returns early, so cookies stored earlier for this URL are kept.
        if (cookies == null || cookies.size() == 0)
            return;

        // The key is the full URL string, so cookies are stored per exact URL, not per host or
        // path prefix.
        String key = url.url().toString();
        // The old entry is removed first, so the new list replaces it instead of merging with it.
        client.mCookieCache.delete(key);

        // Cookies are wrapped because OkHttp's Cookie is not Java-serializable.
        ArrayList<SerializableOkHttpCookies> oCookies = new ArrayList<>(cookies.size());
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
     * Returns an empty list when there is no cache, no entry for the URL, or the stored data
     * cannot be read.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        DiskCacheV2 cookieCache = client.mCookieCache;
        if (cookieCache == null)
            return Collections.emptyList();

        InputStream is = cookieCache.getInputStream(url.url().toString());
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
        }

        return Collections.emptyList();
    }
}
