package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpeg library's answer to loadBinary (see FFmpeg): override what is needed.
 */
public class LoadBinaryResponseHandler {
    public void onSuccess() {
    }

    public void onFailure() {
    }
}
