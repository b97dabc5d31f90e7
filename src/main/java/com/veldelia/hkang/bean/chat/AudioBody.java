package com.veldelia.hkang.bean.chat;

/**
 * Body of a voice message: the audio path or URL and its length in seconds.
 */
public class AudioBody extends ChatBody {

    /**
     * Holds either a local path or a URL, so readers must handle both.
     */
    private String localPath;
    /**
     * Whole seconds as an int. It stays 0 until set.
     */
    private int duration;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
