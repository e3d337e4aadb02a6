/*
 * ACache stores strings, serializable objects and raw bytes by key. All of them go through
 * put(key, byte[], saveTime) and come back through getAsBinary. Each file begins with an 8-byte
 * long that holds the expiry time in milliseconds, followed by the value's bytes. Expiry is only
 * checked when an entry is read; nothing clears old files in the background. A null value, or a
 * value that fails to serialize or write, removes the key instead of storing it.
 */
package org.melrodor.mvp.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache under the app's cache directory: one file per key, holding the time the entry
 * expires (0 for never) and the value's bytes. An expired entry reads as absent and is deleted.
 */
public class ACache {
    /**
     * This single instance is shared by every caller and replaced only when the cache directory
     * changes.
     */
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The instance is rebuilt whenever the directory differs, for example when a Context's
        // getCacheDir gives another path. Calls to get with the same directory share one object.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * @param saveTime seconds the entry stays readable; 0 or less keeps it until removed
     */
    public void put(String key, String value, int saveTime) {
        // Storing null deletes the entry, so a later read returns null rather than an old value.
        if (value == null) {
            remove(key);
            return;
        }
        put(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // If serialization fails, any earlier file for the key is deleted so a stale value
            // cannot be read back.
            remove(key);
            return;
        }
        put(key, bytes.toByteArray(), saveTime);
    }

    public void put(String key, byte[] value) {
        put(key, value, 0);
    }

    public void put(String key, byte[] value, int saveTime) {
        // For example, saveTime 60 at time T gives T + 60000. The 1000L makes the multiplication
        // long, so a large saveTime does not overflow int.
        long expires = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        // The directory is recreated first, because it may have been cleared since this instance
        // was made.
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expires);
            out.write(value);
        } catch (IOException e) {
            // A failed write may leave a partial file; it is removed so that no truncated entry is
            // read.
            remove(key);
        }
    }

    public String getAsString(String key) {
        byte[] value = getAsBinary(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] value = getAsBinary(key);
        if (value == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A value that cannot be deserialized reads as null, but its file is kept.
            return null;
        }
    }

    public byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        long expires;
        byte[] value;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            expires = in.readLong();
            // The 8 bytes subtracted are the long expiry header; the rest of the file is the
            // value.
            value = new byte[(int) file.length() - 8];
            in.readFully(value);
        } catch (IOException e) {
            return null;
        }
        // An expiry of 0 means the entry never expires. An expired entry is deleted here, on the
        // read that finds it.
        if (expires != 0 && System.currentTimeMillis() > expires) {
            remove(key);
            return null;
        }
        return value;
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        try {
            // URL-encoding turns any key into a single file name inside dir. For example, "a/b"
            // becomes "a%2Fb", so it cannot reach a subdirectory.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
