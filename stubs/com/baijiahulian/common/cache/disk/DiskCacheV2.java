// Stand-in for the common library's DiskCacheV2 (com.baijiahulian.common.cache.disk): one file per key under a directory.
package com.baijiahulian.common.cache.disk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskCacheV2 {
    public final File directory;

    public DiskCacheV2(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    private File file(String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(directory, String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, InputStream in) throws IOException {
        try (OutputStream out = new FileOutputStream(file(key))) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    /** The stored stream, or null when the key has none. */
    public InputStream getInputStream(String key) {
        try {
            return new FileInputStream(file(key));
        } catch (IOException e) {
            return null;
        }
    }

    public void delete(String key) {
        file(key).delete();
    }
}
