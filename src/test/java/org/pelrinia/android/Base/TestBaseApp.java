package org.pelrinia.android.Base;

import java.io.File;

/**
 * The application as Robolectric hosts it (Robolectric takes Test + the manifest's application
 * class): a device gives every app a folder for its native libraries, which Fresco's loader reads
 * at start; Robolectric gives none, so the host names an empty one before the app starts.
 */
public class TestBaseApp extends BaseApp {
    @Override
    public void onCreate() {
        File nativeLibs = new File(getFilesDir(), "native-libs");
        nativeLibs.mkdirs();
        getApplicationInfo().nativeLibraryDir = nativeLibs.getPath();
        super.onCreate();
    }
}
