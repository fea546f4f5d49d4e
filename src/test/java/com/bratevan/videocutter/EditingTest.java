/*
 * Exercises the editing flow under Robolectric. A real ffmpeg process builds one short clip for
 * the whole class. The tests check the intents sent by the menu and the picker, prepare
 * PreviewActivity with a shadow player, and run saves through the FFmpeg wrapper, using ffprobe to
 * check each output. They also cover the result screens: the video preview's seek bar and resume
 * position, and the audio preview's looping, waveform drawing and handling of a file it cannot
 * open.
 */
package com.bratevan.videocutter;

import static com.bratevan.videocutter.AppDriver.app;
import static com.bratevan.videocutter.AppDriver.await;
import static com.bratevan.videocutter.AppDriver.idleFor;
import static com.bratevan.videocutter.AppDriver.nextStarted;
import static com.bratevan.videocutter.AppDriver.open;
import static com.bratevan.videocutter.AppDriver.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.bratevan.videocutter.VideoEditor.activities.AudioPreviewActivity;
import com.bratevan.videocutter.VideoEditor.activities.PreviewActivity;
import com.bratevan.videocutter.VideoEditor.activities.VideoEditing;
import com.bratevan.videocutter.VideoEditor.activities.VideoPreviewActivity;
import com.bratevan.videocutter.activity.MyworkActivity;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The shadow applies to every test in the class, so Visualizer's static capture limits return real
 * values here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditingTest.DeviceVisualizer.class)
public class EditingTest {
    /**
     * One temporary folder for the class holds the clip, ffmpeg's log and each test's storage
     * folders; it is deleted after the last test.
     */
    @ClassRule
    public static final TemporaryFolder TEMP = new TemporaryFolder();
    private static File video;

    /** A 4 s video with sound, made with Debian's ffmpeg. */
    @BeforeClass
    public static void makeVideo() throws Exception {
        video = new File(TEMP.getRoot(), "clip.mp4");
        // The lavfi inputs are a 160x120 test pattern at 10 fps and a sine tone, each 4 s long;
        // -shortest ends the file with the shorter input. The exit code must be 0, and the output
        // goes to ffmpeg.log so the process cannot block on a full pipe.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-f", "lavfi", "-i", "testsrc=duration=4:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=4", "-pix_fmt", "yuv420p", "-shortest", video.getPath())
                .redirectErrorStream(true).redirectOutput(new File(TEMP.getRoot(), "ffmpeg.log")).start().waitFor());
    }

    /** Robolectric plays nothing: a player prepared on the file's registered media info. */
    private static MediaPlayer player(String path, int millis) throws IOException {
        // The shadow player knows only durations registered for a data source. The second
        // MediaInfo value is the preparation delay, and 0 makes prepare finish at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        return mp;
    }

    /**
     * Sets the same extras the app passes from screen to screen, so any screen can be opened
     * directly as if the previous one had launched it.
     */
    private static Intent result(Class<?> screen, String path, String choice) {
        return new Intent(app(), screen).putExtra("filepath", path).putExtra("choice", choice);
    }

    /** Robolectric leaves the visualizer's static limits out; these are a device's. */
    @Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            // Capture sizes from 128 to 1024 samples; the rate below is in milliHertz, so 20000
            // means 20 captures a second.
            return new int[]{128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }
    }

    /** The MediaStore provider, for a picked video's data column. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any query with one row holding the clip's path, in whatever columns were
            // asked for. getPath projects only the data column and reads column 0, so it gets the
            // path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{video.getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /**
         * Writes are never made in this flow, so they change nothing and report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aChoiceOpensThePickerAndThePickedVideoOpensPreview() {
        VideoEditing editing = open(VideoEditing.class);
        editing.findViewById(R.id.extract_audio).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        // receiveResult delivers the answer to onActivityResult with the request code of the
        // picker intent just started. A file URI's path is forwarded unchanged.
        shadowOf(editing).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent preview = nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getPath(), preview.getStringExtra("filepath"));
        // The choice is the button's displayed text, so this also checks the label as the string
        // resource shows it.
        assertEquals("Extract Audio", preview.getStringExtra("choice"));

        // a MediaStore pick gives the file path of its data column
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // With the provider registered under MediaStore.AUTHORITY, the content URI below reaches
        // Media.query; its trailing id is not read.
        editing.findViewById(R.id.video_to_gif).performClick();
        shadowOf(editing).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        preview = nextStarted();
        assertEquals(video.getPath(), preview.getStringExtra("filepath"));
        assertEquals("Video to GIF", preview.getStringExtra("choice"));
    }

    /**
     * Opens PreviewActivity on the clip and calls its prepared listener with a prepared 4000 ms
     * player, as a device's VideoView does once the file is ready.
     */
    private static PreviewActivity prepared(String choice) throws IOException {
        PreviewActivity preview = open(result(PreviewActivity.class, video.getPath(), choice));
        shadowOf(preview.videoView).getOnPreparedListener().onPrepared(player(video.getPath(), 4000));
        return preview;
    }

    @Test
    public void previewShowsTheLengthAndLoopsInsideTheRange() throws IOException {
        PreviewActivity preview = prepared("Cut Video");
        assertEquals("Cut Video", preview.titleView.getText().toString());
        assertEquals("00:00:00", preview.leftTimeView.getText().toString());
        assertEquals("00:00:04", preview.rightTimeView.getText().toString());
        assertEquals(0, (int) preview.rangeSeekBar.getSelectedMinValue());
        assertEquals(4, (int) preview.rangeSeekBar.getSelectedMaxValue());

        preview.rangeSeekBar.setSelectedMinValue(1);
        preview.rangeSeekBar.setSelectedMaxValue(3);
        // Seeking to 3.2 s, past the selected max of 3, and then running the looper for a second
        // lets the preview's progress check send playback back to the min, 1000 ms.
        preview.videoView.seekTo(3200);
        idleFor(1000);
        assertEquals(1000, preview.videoView.getCurrentPosition());
        preview.findViewById(R.id.back).performClick();
        // The back button finishes the screen.
        assertTrue(preview.isFinishing());
    }

    /**
     * Each call gets a new storage folder, so files from an earlier save cannot satisfy this
     * save's checks. The 1 to 3 range gives 2 s of input.
     */
    private static Intent save(String choice) throws Exception {
        storage(TEMP.newFolder());
        PreviewActivity preview = prepared(choice);
        preview.rangeSeekBar.setSelectedMinValue(1);
        preview.rangeSeekBar.setSelectedMaxValue(3);
        preview.findViewById(R.id.save).performClick();
        // Loops the main looper until FFmpeg's success callback has asked to start the result
        // screen.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent shown = nextStarted();
        assertEquals(choice, shown.getStringExtra("choice"));
        return shown;
    }

    private static String probe(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration,format_name",
                "-of", "default=nw=1:nk=1", path).start();
        // With nw=1:nk=1, ffprobe prints bare values, format_name then duration, one per line.
        // Joining them with spaces lets an MP3 start with "mp3 " and puts the duration at index 1.
        return new String(p.getInputStream().readAllBytes()).trim().replace('\n', ' ');
    }

    @Test
    public void saveRunsEachChoiceOnTheRangeAndOpensItsScreen() throws Exception {
        Intent cut = save("Cut Video");
        assertEquals(VideoPreviewActivity.class.getName(), cut.getComponent().getClassName());
        String path = cut.getStringExtra("filepath");
        assertTrue(path.matches(".*/PictureVideoMaker/EditVideo/[^/]+\\.mp4"));
        // The cut must keep the selected 2 s, within a quarter second.
        assertEquals(2.0, Double.parseDouble(probe(path).split(" ")[1]), 0.25);

        Intent audio = save("Extract Audio");
        assertEquals(AudioPreviewActivity.class.getName(), audio.getComponent().getClassName());
        assertTrue(probe(audio.getStringExtra("filepath")).startsWith("mp3 "));

        Intent frames = save("Extract Frames");
        assertEquals(MyworkActivity.class.getName(), frames.getComponent().getClassName());
        File folder = new File(frames.getStringExtra("filepath"));
        assertEquals("ExtractVideoImages", folder.getParentFile().getName());
        assertTrue(new File(folder, "extracted_image001.jpg").length() > 0);
        // Two seconds at 10 fps gives about 20 images, so image 001 exists and image 030 does not,
        // which shows that -t limited the extraction.
        assertFalse(new File(folder, "extracted_image030.jpg").exists());

        Intent gif = save("Video to GIF");
        assertEquals(MyworkActivity.class.getName(), gif.getComponent().getClassName());
        // The GIF goes to ExtractGif under the same timestamped name scheme, and ffprobe must read
        // it as GIF.
        assertTrue(gif.getStringExtra("filepath").matches(".*/PictureVideoMaker/ExtractGif/[^/]+\\.gif"));
        assertTrue(probe(gif.getStringExtra("filepath")).startsWith("gif "));
    }

    @Test
    public void aFailedCommandShowsWhyAndOpensNothing() throws Exception {
        storage(TEMP.newFolder());
        // gone.mp4 is never created, so FFmpeg fails on its input and the last log line carries
        // the system's missing-file error.
        PreviewActivity preview = open(result(PreviewActivity.class, new File(TEMP.getRoot(), "gone.mp4").getPath(), "Cut Video"));
        preview.findViewById(R.id.save).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No such file or directory"));
        // Failure opens no screen.
        assertNull(nextStarted());
    }

    @Test
    public void videoPreviewPlaysWithAFollowingSeekBarAndKeepsItsPlace() throws IOException {
        String path = video.getPath();
        ActivityController<VideoPreviewActivity> controller = Robolectric.buildActivity(VideoPreviewActivity.class,
                result(VideoPreviewActivity.class, path, "Cut Video")).setup();
        VideoPreviewActivity activity = controller.get();
        assertEquals("Cut Video", activity.titleView.getText().toString());
        assertEquals("Video saved at path : " + path, ((TextView) activity.findViewById(R.id.tvInstruction)).getText().toString());
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(path, video.getVideoURIString());
        // The shadow VideoView reports a duration only after one is set; 4000 ms matches the
        // player so the bar's max can be checked.
        video.setDuration(4000);
        video.getOnPreparedListener().onPrepared(player(path, 4000));
        assertEquals(4000, activity.seekBar.getMax());

        // A user change to 1500 must seek the video there. The shadow video does not advance while
        // idle, so after a second the bar still reads 1500.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 1500, true);
        assertEquals(1500, activity.videoView.getCurrentPosition());
        idleFor(1000);
        assertEquals(1500, activity.seekBar.getProgress());

        // Pausing must stop playback while the place, 1500 ms, is remembered.
        controller.pause();
        assertFalse(activity.videoView.isPlaying());
        activity.videoView.seekTo(0); // a device's player drops its place while paused
        idleFor(1000);
        controller.resume();
        // Resuming must seek back to the remembered 1500 and play again.
        assertEquals(1500, activity.videoView.getCurrentPosition());
        assertTrue(activity.videoView.isPlaying());
        // the bar follows again
        activity.videoView.seekTo(2500);
        // Running the looper lets the bar's periodic update copy the new position, 2500.
        idleFor(1000);
        assertEquals(2500, activity.seekBar.getProgress());
    }

    @Test
    public void audioPreviewLoopsAndDrawsItsWaveform() throws IOException {
        String path = new File(TEMP.getRoot(), "song.mp3").getPath();
        // song.mp3 is never written; the shadow player needs only media info registered for its
        // URI data source, a 2000 ms track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AudioPreviewActivity activity = open(result(AudioPreviewActivity.class, path, "Extract Audio"));
        assertEquals("Audio saved at path : " + path, ((TextView) activity.findViewById(R.id.tvInstruction)).getText().toString());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        // The visualizer must be running as soon as the screen opens.
        assertTrue(activity.visualizer.getEnabled());

        shadowOf(activity.visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                for (int i = 0; i < waveform.length; i++) {
                    // Fills the capture with a ramp; i*8 wraps around once cast to a byte.
                    waveform[i] = (byte) (i * 8);
                }
                return 0;
            }
        });
        // Hands that waveform to the activity's capture listener, which is expected to store it on
        // the view.
        shadowOf(activity.visualizer).triggerDataCapture();
        int samples = activity.visualizerView.waveform.length;
        assertTrue(samples > 1);
        int width = activity.visualizerView.getWidth();
        assertTrue(width > 0);
        // Drawing fills linePoints with four floats per segment, x1, y1, x2, y2, between
        // neighbouring samples. The last segment's x2 is therefore at index (samples-2)*4+2; with
        // 1024 samples that is 4090, and it must reach the view's full width.
        activity.visualizerView.onDraw(new Canvas());
        float[] points = activity.visualizerView.linePoints;
        assertEquals(0f, points[0], 0f);
        assertEquals((float) width, points[(samples - 2) * 4 + 2], 0f);
        assertEquals(0f, points[1], 0f);

        // Calling the completion listener directly must disable the visualizer.
        shadowOf(activity.mediaPlayer).invokeCompletionListener();
        assertFalse(activity.visualizer.getEnabled());
    }

    @Test
    public void audioPreviewOfAFileThePlayerCannotOpenShowsItsPathAndPlaysNothing() {
        String path = new File(TEMP.getRoot(), "gone.mp3").getPath();
        AudioPreviewActivity activity = Robolectric.buildActivity(AudioPreviewActivity.class,
                result(AudioPreviewActivity.class, path, "Extract Audio")).setup().pause().get();
        assertEquals("Audio saved at path : " + path, ((TextView) activity.findViewById(R.id.tvInstruction)).getText().toString());
        assertNull(activity.mediaPlayer);
    }
}
