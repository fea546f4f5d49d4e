/*
 * Each command runs as a process of whatever ffmpeg is on the PATH, with -nostdin put first and
 * stderr merged into the output the handler receives.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FFmpeg Android library, whose bundled binary cannot run here: each command is
 * handed to the ffmpeg on the PATH off the main thread, and answered on the main thread by its
 * exit code, with ffmpeg's output.
 */
public class FFmpeg {
    public static final String EXECUTABLE = "ffmpeg";

    private static FFmpeg instance;

    /**
     * The context is ignored, as nothing is unpacked.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Fails where no ffmpeg can be run. */
    public void loadBinary(final LoadBinaryResponseHandler handler) {
        run(new String[]{"-version"}, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String output) {
                handler.onSuccess();
            }

            @Override
            public void onFailure(String output) {
                handler.onFailure();
            }
        });
    }

    public void execute(String[] command, ExecuteBinaryResponseHandler handler) {
        run(command, handler);
    }

    private void run(final String[] command, final ExecuteBinaryResponseHandler handler) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> args = new ArrayList<>();
                args.add(EXECUTABLE);
                args.add("-nostdin");
                args.addAll(Arrays.asList(command));
                boolean success;
                String output;
                try {
                    Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    success = process.waitFor() == 0;
                } catch (IOException | InterruptedException e) {
                    success = false;
                    output = String.valueOf(e.getMessage());
                }
                final boolean succeeded = success;
                final String result = output;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (succeeded) {
                            handler.onSuccess(result);
                        } else {
                            handler.onFailure(result);
                        }
                    }
                });
            }
        }).start();
    }
}
