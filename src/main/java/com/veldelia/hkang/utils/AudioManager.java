package com.veldelia.hkang.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 语音消息播放: one shared player, so starting a sound stops the one playing.
 */
public class AudioManager {
    /**
     * Shared by all callers; null before the first play and after release().
     */
    private static MediaPlayer mPlayer;

    /**
     * Plays the file or URL at path; onCompletion runs when it ends.
     */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener onCompletion) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // Returning false makes MediaPlayer call the completion listener too, so the caller's
            // onCompletion still runs after an error.
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // Back to the idle state, so setDataSource is accepted for the new sound.
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletion);
            mPlayer.setDataSource(context, Uri.parse(path));
            // Playback starts once async preparation ends, so the caller is not blocked while a
            // URL buffers.
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
            // Reset so the next playSound starts from the idle state.
            mPlayer.reset();
        }
    }

    /**
     * Stops the current sound; the player can be used again.
     */
    public static void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    /**
     * After this call the next playSound creates a new player.
     */
    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
