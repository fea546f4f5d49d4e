/*
 * Robolectric tests drive MyworkActivity's three tabs (edited videos, extracted frame folders and
 * GIFs) over real files. Each test first builds a folder tree under work with file(), then opens
 * the activity. It reaches the fragment in container_body through shown() and a bound row through
 * item(), then clicks and checks which fragment is shown or which intent was started. setUp
 * empties work before each test, so a tab with no folder of its own sees nothing. Every shared
 * file is expected as a content URI of the com.bratevan.videocutter.provider authority: the path
 * below the storage root, placed after external_files.
 */
package com.bratevan.videocutter;

import static com.bratevan.videocutter.AppDriver.nextStarted;
import static com.bratevan.videocutter.AppDriver.open;
import static com.bratevan.videocutter.AppDriver.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.ExtractedImagesFragment;
import app.fragments.GifListFragment;
import app.fragments.ImagePagerFragment;
import app.fragments.ImagePreviewFragment;
import app.fragments.VideoFramesFragment;
import app.gallery.GalleryImageAdapter;
import app.video.editor.fragments.VideoListFragment;

import com.bratevan.videocutter.activity.MyworkActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppDriver.DeviceEnvironment.class)
public class MyWorkTest {
    /**
     * The PictureVideoMaker folder under the storage root; every path passed to file() is relative
     * to it.
     */
    private File work;

    @Before
    public void setUp() throws IOException {
        // VideoFramesFragment fixes its folder once per run: keep the storage under it
        File root = storage(new File(VideoFramesFragment.extractDirPath).getParentFile().getParentFile());
        work = new File(root, "PictureVideoMaker");
        if (work.exists()) {
            // Files.walk lists a folder before its contents, and File.delete fails on a folder
            // that is not empty, so the reverse sort deletes the deepest paths first:
            // work/ExtractGif/a.gif, then work/ExtractGif, then work.
            Files.walk(work.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    /**
     * Creates any missing parent folders and writes the relative path itself as the content, so
     * each file is non-empty. An existing file is overwritten.
     */
    private File file(String path) throws IOException {
        File f = new File(work, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(path.getBytes());
        }
        return f;
    }

    /**
     * Idling the main looper first runs pending fragment transactions and posted callbacks, so the
     * lookup sees the fragment the last click committed. It gives null when no fragment is in the
     * container.
     */
    private static Fragment shown(MyworkActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * A RecyclerView creates and binds its view holders only during layout, so it is measured and
     * laid out at 480x800 first. A position outside the rows laid out has no holder, and the call
     * then throws a NullPointerException.
     */
    private static View item(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void videoTabListsEditedVideosAndOpensOneThroughTheProvider() throws IOException {
        file("EditVideo/clip.mp4");
        MyworkActivity activity = open(MyworkActivity.class);
        View list = shown(activity).getView();
        View row = item(list, R.id.rv_extracted_images_list, 0);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.tv_video_name)).getText().toString());
        // The activity starts on the video list, and its first row is the only file in EditVideo.
        row.performClick();

        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file work/EditVideo/clip.mp4 becomes
        // external_files/PictureVideoMaker/EditVideo/clip.mp4 after the authority.
        assertEquals(Uri.parse("content://com.bratevan.videocutter.provider/external_files/PictureVideoMaker/EditVideo/clip.mp4"),
                view.getData());
        assertEquals("video/*", view.getType());
        // Without the read grant, the app that receives the intent could not open the provider's
        // URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void videoTabWithoutVideosShowsNoData() {
        MyworkActivity activity = open(MyworkActivity.class);
        // setUp removed EditVideo, so the video list has nothing to show.
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.tv_no_data_present).getVisibility());
    }

    @Test
    public void framesTabOpensAFolderThenThePagerOrTheShare() throws IOException {
        file("ExtractVideoImages/clip1/extracted_image001.jpg");
        file("ExtractVideoImages/clip1/extracted_image002.jpg");
        MyworkActivity activity = open(MyworkActivity.class);
        activity.imageTab.performClick();
        VideoFramesFragment frames = (VideoFramesFragment) shown(activity);
        // The frames tab lists each folder under ExtractVideoImages by name, and its paths hold
        // the first image of that folder.
        assertEquals(Arrays.asList("clip1"), frames.imageNames);
        // Both sides go through File.getPath so that separators are compared in one form.
        assertEquals(new File(work, "ExtractVideoImages/clip1/extracted_image001.jpg").getPath(),
                new File(frames.imagePaths.get(0)).getPath());
        item(frames.getView(), R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image_folder).performClick();

        ExtractedImagesFragment images = (ExtractedImagesFragment) shown(activity);
        assertEquals(2, images.imageNames.size());
        View image = item(images.getView(), R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image);
        image.performClick();
        // Tapping an image opens a dialog whose open button leads to the pager and whose share
        // button sends the image.
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        ImagePagerFragment pager = (ImagePagerFragment) shown(activity);
        assertEquals(2, ImagePagerFragment.viewPager.getAdapter().getCount());
        assertEquals(new ArrayList<>(Arrays.asList("extracted_image001.jpg", "extracted_image002.jpg")),
                new ArrayList<>(new java.util.TreeSet<>(ImagePagerFragment.imagePaths)));
        assertNotNull(pager.getView());

        // Popping the pager returns to the image list. The name at row 0 is read from the fragment
        // because the listing order decides which file that row shows.
        activity.getSupportFragmentManager().popBackStackImmediate();
        String name = images.imageNames.get(0);
        image = item(shown(activity).getView(), R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image);
        image.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.bratevan.videocutter.provider/external_files/PictureVideoMaker/ExtractVideoImages/clip1/" + name),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFramesFolderTapShowsALoadedInterstitialAndOpensOnceItCloses() throws IOException {
        file("ExtractVideoImages/clip1/extracted_image001.jpg");
        MyworkActivity activity = open(MyworkActivity.class);
        activity.imageTab.performClick();
        View folder = item(shown(activity).getView(), R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image_folder);
        InterstitialAd ad = AppDriver.tapUntilTheAd(folder);
        assertTrue(ad.shown);
        // Idling before the count commits anything still pending, so the later +1 can come only
        // from onAdClosed.
        shown(activity);
        // Closing the ad is what commits the image list, as one new back stack entry.
        int entries = activity.getSupportFragmentManager().getBackStackEntryCount();
        ad.getAdListener().onAdClosed();
        assertTrue(shown(activity) instanceof ExtractedImagesFragment);
        assertEquals(entries + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void framesThatAreNoFoldersListAsEmpty() throws IOException {
        // a stray file among the frame folders opens as an empty folder
        file("ExtractVideoImages/notes.txt");
        MyworkActivity activity = open(MyworkActivity.class);
        activity.imageTab.performClick();
        item(shown(activity).getView(), R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image_folder).performClick();
        // The folder tap on notes.txt shows an image list with its no-data label visible.
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.tv_no_data_present).getVisibility());

        // and the frames tab lists nothing when ExtractVideoImages is a file
        assertTrue(new File(work, "ExtractVideoImages/notes.txt").delete() && new File(work, "ExtractVideoImages").delete());
        file("ExtractVideoImages");
        // Leaving the frames tab and coming back builds a new frames fragment, which reads
        // ExtractVideoImages again now that it is a plain file.
        activity.videoTab.performClick();
        activity.imageTab.performClick();
        assertTrue(shown(activity) instanceof VideoFramesFragment);
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.tv_no_data_present).getVisibility());
    }

    @Test
    public void gifTabListsOnlyGifsAndOpensOrSharesOne() throws IOException {
        File gif = file("ExtractGif/a.gif");
        file("ExtractGif/b.gif");
        file("ExtractGif/notes.txt");
        MyworkActivity activity = open(MyworkActivity.class);
        activity.gifTab.performClick();
        GifListFragment gifs = (GifListFragment) shown(activity);
        // notes.txt is left out, so only the two .gif files are counted.
        assertEquals(2, gifs.recyclerView.getAdapter().getItemCount());

        item(gifs.getView(), R.id.recycler_view, 0).findViewById(R.id.iv_row_extracted_image).performClick();
        gifs.dialog.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps the ACTION_SEND intent, unlike the frames share, which
        // starts ACTION_SEND directly.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The expected stream names a.gif, so the assertion needs a.gif at row 0.
        assertEquals(Uri.parse("content://com.bratevan.videocutter.provider/external_files/PictureVideoMaker/ExtractGif/" + gif.getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        item(gifs.getView(), R.id.recycler_view, 0).findViewById(R.id.iv_row_extracted_image).performClick();
        gifs.dialog.findViewById(R.id.open).performClick();
        ImagePreviewFragment preview = (ImagePreviewFragment) shown(activity);
        // Open shows the preview with the plain file path, not a content URI.
        assertEquals(gif.getPath(), preview.imageUri);
    }

    @Test
    public void gifTabWithoutItsFolderShowsNoData() {
        MyworkActivity activity = open(MyworkActivity.class);
        activity.gifTab.performClick();
        View view = shown(activity).getView();
        // With no ExtractGif folder, the no-data view shows and the list is removed from the
        // layout.
        assertEquals(View.VISIBLE, view.findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.recycler_view).getVisibility());
    }

    /**
     * Checks that only the given tab has the newblack background and white text, and that the
     * other two keep greyrounded and black. getCreatedFromResId tells which drawable resource a
     * background was inflated from.
     */
    private static void assertSelected(MyworkActivity activity, LinearLayout tab, TextView text) {
        for (LinearLayout each : new LinearLayout[]{activity.videoTab, activity.imageTab, activity.gifTab}) {
            assertEquals(each == tab ? R.drawable.newblack : R.drawable.greyrounded,
                    shadowOf(each.getBackground()).getCreatedFromResId());
        }
        for (TextView each : new TextView[]{activity.videoText, activity.imageText, activity.gifText}) {
            assertEquals(activity.getResources().getColor(each == text ? R.color.white : R.color.black),
                    each.getCurrentTextColor());
        }
    }

    @Test
    public void tabsHighlightAndBackPressReturnsThroughThemThenFinishes() {
        MyworkActivity activity = open(MyworkActivity.class);
        assertTrue(shown(activity) instanceof VideoListFragment);
        assertSelected(activity, activity.videoTab, activity.videoText);
        activity.imageTab.performClick();
        activity.gifTab.performClick();
        assertTrue(shown(activity) instanceof GifListFragment);
        assertSelected(activity, activity.gifTab, activity.gifText);

        // Back walks the tabs in reverse order of opening, gif then frames then video, and
        // restores each tab's highlight.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof VideoFramesFragment);
        assertSelected(activity, activity.imageTab, activity.imageText);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof VideoListFragment);
        assertSelected(activity, activity.videoTab, activity.videoText);
        assertTrue(!activity.isFinishing());
        // A back press on the video list, with no tab left to return to, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIconClosesMyWork() {
        MyworkActivity activity = open(MyworkActivity.class);
        activity.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryAdapterBindsADecodedImageAndNoneForAMissingFile() throws IOException {
        File png = new File(work, "image.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryImageAdapter adapter = new GalleryImageAdapter(
                new ArrayList<>(Arrays.asList(png.getPath(), new File(work, "gone.png").getPath())));
        assertEquals(2, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(AppDriver.app());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView image = holder.itemView.findViewById(R.id.iv_row_extracted_image);
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The same holder is bound again, so the missing file must replace the earlier image with
        // a BitmapDrawable whose bitmap is null. Any other drawable type would make the cast
        // throw.
        adapter.onBindViewHolder(holder, 1);
        assertNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
