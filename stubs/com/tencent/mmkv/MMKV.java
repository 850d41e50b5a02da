package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for MMKV (com.tencent:mmkv). The served library's native part is built for Android
 * devices only and can't load under Robolectric; the app calls initialize() alone, which sets up
 * MMKV's folder under the app's files and returns its path.
 */
public final class MMKV {
    /**
     * Unlike the library's MMKV, this one opens no stores and isn't SharedPreferences.
     */
    private MMKV() {}

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
