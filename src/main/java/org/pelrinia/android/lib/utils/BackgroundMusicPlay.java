/*
 * Plays one looping audio file in the background through a MediaPlayer held by a single lazily
 * created instance. musicPlay loads and starts a file, and musicPause switches between paused and
 * playing. musicStop releases the player and replaces it with a new one, so the next musicPlay has
 * a usable object.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class BackgroundMusicPlay {

    private static BackgroundMusicPlay backgroundmusic;
    private MediaPlayer mp;
    private AudioManager am;
    private boolean pauseFlag=false;
    /**
     * Creates the instance on the first call only; contexts passed on later calls are ignored.
     */
    public static BackgroundMusicPlay getBackgroundMusicPlay(Context context){
        if(backgroundmusic==null){
            backgroundmusic=new BackgroundMusicPlay(context);
        }
        return backgroundmusic;
    }

    public BackgroundMusicPlay(Context context) {
        mp = new MediaPlayer();
        mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(mp.isPlaying()){
                    mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            mp.pause();
                        }
                    });
                }
                try {
                    mp.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mp = new MediaPlayer();
            }
        });
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void musicPlay(String fileName) throws IOException {
        try {
            // reset returns the player to the idle state, which setDataSource requires, whatever
            // state it was in. Failures are caught and logged, so the call returns normally.
            mp.reset();
            mp.setDataSource(fileName);
            mp.setLooping(true);
            mp.prepare();
            mp.start();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void musicPause(String fileName){
        // pauseFlag means only a pause made here can be resumed here. If the player was stopped or
        // never started, nothing happens.
        if(mp.isPlaying()){
            mp.pause();
            pauseFlag=true;
        }else if(pauseFlag){
            mp.start();
            mp.setLooping(true);
            pauseFlag=false;
        }
    }

    public void musicStop() throws IOException {
        mp.stop();
        mp.reset();
        // A released player cannot be reused, hence the new instance.
        mp.release();
        mp = new MediaPlayer();
        try {
            mp.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
