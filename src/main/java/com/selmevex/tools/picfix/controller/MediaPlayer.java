/*
 * Wraps one ExoPlayer for the screen that creates it, which must call release() when it is done.
 */
package com.selmevex.tools.picfix.controller;

import android.app.Activity;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * Plays one video at a time, over and over, muted, in the PlayerView that takes getPlayer().
 */
public class MediaPlayer {
    private final ExoPlayer player;

    public MediaPlayer(Activity activity) {
        player = new ExoPlayer.Builder(activity).build();
        // REPEAT_MODE_ALL restarts the video at its end.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setVolume(0f);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void play(String url) {
        play(Uri.parse(url));
    }

    public void play(Uri uri) {
        // Setting a new item replaces whatever was playing; prepare then loads it and playback
        // starts once ready.
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * After release the player cannot be used again, so create a new MediaPlayer instead.
     */
    public void release() {
        player.release();
    }
}
