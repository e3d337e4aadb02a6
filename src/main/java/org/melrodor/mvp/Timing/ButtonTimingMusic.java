/*
 * Keeps audio settings in the private SharedPreferences file "is_button", reached through one
 * lazily created instance per process. Each getter reads one key and falls back to a default when
 * the key is absent: voice off, music on, id 0 and an empty URL. Each updater writes one key and
 * calls apply, so a getter called right afterwards already sees the new value in memory while the
 * disk write finishes in the background. clear resets the music keys but keeps the voice flag.
 */
package org.melrodor.mvp.Timing;

import android.content.Context;
import android.content.SharedPreferences;

public class ButtonTimingMusic {

    private Context mContext;
    private static ButtonTimingMusic instance;
    private SharedPreferences mSharedPreferences;

    private static final String SP_ACCOUNT_INFO = "is_button";


    private ButtonTimingMusic(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }


    /**
     * The first caller's application context is the one kept, and later arguments are ignored.
     * Only the application context is stored, so the singleton does not hold on to the Activity or
     * Service that first called it.
     */
    public static ButtonTimingMusic getInstance(Context context) {
        if (instance == null) {
            synchronized (ButtonTimingMusic.class) {
                if (instance == null) {
                    instance = new ButtonTimingMusic(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean getIsPlayVoice() {
        return mSharedPreferences.getBoolean("is_play_voice", false);
    }

    public boolean getIsPlayMusic() {
        // Defaults to true, so music counts as on until it is switched off, and again after clear
        // removes the key.
        return mSharedPreferences.getBoolean("is_play_music", true);
    }

    public int getMusicId() {
        return mSharedPreferences.getInt("Music_id", 0);
    }

    public String getMusicUrl() {
        return mSharedPreferences.getString("Music_url", "");
    }

    public void updateIsPlayVoice(boolean isPlayVoice) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("is_play_voice", isPlayVoice);
        mEditor.apply();
    }

    public void updateIsPlayMusic(boolean isPlayMusic) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("is_play_music", isPlayMusic);
        mEditor.apply();
    }

    public void updateMusic(int music_id) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("Music_id", music_id);
        mEditor.apply();
    }

    public void updateMusicUrl(String music_url) {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString("Music_url", music_url);
        mEditor.apply();
    }

    /**
     * Removing the key makes getMusicId return its default 0, while the URL and both play flags
     * stay stored.
     */
    public void clearMusic_Id() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.remove("Music_id");
        mEditor.apply();
    }

    /**
     * is_play_voice is not removed. After this call getMusicId gives 0, getMusicUrl gives "" and
     * getIsPlayMusic gives true, while getIsPlayVoice keeps whatever was stored.
     */
    public void clear() {
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.remove("Music_url");
        mEditor.remove("Music_id");
        mEditor.remove("is_play_music");
        mEditor.apply();
    }
}
