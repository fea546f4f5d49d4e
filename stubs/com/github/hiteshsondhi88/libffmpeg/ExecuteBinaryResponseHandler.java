package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for the FFmpeg library's answer to execute (see FFmpeg): each gets ffmpeg's output.
 */
public class ExecuteBinaryResponseHandler {
    public void onSuccess(String output) {
    }

    public void onFailure(String output) {
    }
}
