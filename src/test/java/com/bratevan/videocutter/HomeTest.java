/*
 * Exercises the launch and home screens under Robolectric. It covers the splash timer and its wait
 * for a loaded interstitial, the privacy policy page, the storage and audio permission checks that
 * Start and My Work run before opening their screens, and the interstitial shown before those
 * screens. It also covers the exit dialog's rate, share and no-thanks buttons. Navigation is
 * observed through the intents the app asks to start, taken one at a time from the shadow
 * application.
 */
package com.bratevan.videocutter;

import static com.bratevan.videocutter.AppDriver.app;
import static com.bratevan.videocutter.AppDriver.idleFor;
import static com.bratevan.videocutter.AppDriver.nextStarted;
import static com.bratevan.videocutter.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.bratevan.videocutter.VideoEditor.activities.VideoEditing;
import com.bratevan.videocutter.activity.HomeActivity;
import com.bratevan.videocutter.activity.MyworkActivity;
import com.bratevan.videocutter.activity.PrivacyPolicyScreen;
import com.bratevan.videocutter.activity.SplashActivity;
import com.bratevan.videocutter.share.MainApplication;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Start and My Work check these three permissions; with all of them granted, the buttons open
     * their screens without a request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Test
    public void splashOpensHomeAfterTwoSeconds() {
        SplashActivity splash = open(SplashActivity.class);
        idleFor(1900);
        assertNull(nextStarted());
        // Nothing is started at 1900 ms but a screen is started by 2100, so the splash delay falls
        // in between; the splash also finishes itself.
        idleFor(200);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWaitsForALoadedInterstitialToClose() {
        SplashActivity splash = open(SplashActivity.class);
        MainApplication application = MainApplication.getInstance();
        InterstitialAd ad = application.interstitialAd;
        // The ad is marked loaded through its field, so at the 2 s mark the splash shows it
        // instead of opening Home.
        ad.loaded = true;
        idleFor(2100);
        assertNull(nextStarted());
        assertTrue(ad.shown);

        // Closing the ad is what lets the splash open Home. Afterwards the listener is cleared and
        // the application holds a new interstitial that is not yet loaded.
        ad.getAdListener().onAdClosed();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(ad.getAdListener());
        assertTrue(application.interstitialAd != ad && !application.isAdLoaded());
    }

    @Test
    public void privacyPolicyLoadsItsPageAndBackClosesIt() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        home.privacyPolicy.performClick();
        PrivacyPolicyScreen screen = open(nextStarted());
        WebView web = screen.findViewById(R.id.txtInformtation);
        // The page is loaded from the app's assets; the asset is then read to check that it exists
        // and carries the policy title.
        assertEquals("file:///android_asset/privacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = screen.getAssets().open("privacyPolicy.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Privacy Policy"));
        }
        screen.findViewById(R.id.ic_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startAndMyWorkAskForMissingPermissionsThenOpen() {
        HomeActivity home = open(HomeActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With only RECORD_AUDIO granted, Start asks for the two storage permissions under request
        // code 23. Robolectric records the request as a started activity with the
        // request-permissions action.
        home.start.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(23, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());

        // a refusal opens nothing
        home.onRequestPermissionsResult(23, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Denied results open nothing.
        assertNull(nextStarted());

        shadowOf(app()).grantPermissions(PERMISSIONS);
        home.onRequestPermissionsResult(23, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once the permissions are really granted in the shadow application, the result opens the
        // screen of the button that asked.
        assertEquals(VideoEditing.class.getName(), nextStarted().getComponent().getClassName());

        // with all three granted, each button opens its screen straight away
        home.myWork.performClick();
        assertEquals(MyworkActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.start.performClick();
        assertEquals(VideoEditing.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void startAndMyWorkShowALoadedInterstitialAndOpenOnceItCloses() {
        HomeActivity home = open(HomeActivity.class);
        shadowOf(app()).grantPermissions(PERMISSIONS);
        for (android.view.View button : new android.view.View[]{home.start, home.myWork}) {
            // Only the tap that shows the ad is kept; the screen opens after the ad closes, and
            // which screen depends on the button tapped.
            InterstitialAd ad = AppDriver.tapUntilTheAd(button);
            assertTrue(ad.shown);
            ad.getAdListener().onAdClosed();
            assertEquals(button == home.start ? VideoEditing.class.getName() : MyworkActivity.class.getName(),
                    nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void myWorkPermissionGrantOpensMyWork() {
        HomeActivity home = open(HomeActivity.class);
        home.myWork.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(23, request.requestCode);
        // With nothing granted, My Work asks for all three permissions under the same code;
        // results of 0 are PERMISSION_GRANTED.
        assertEquals(3, request.requestedPermissions.length);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        shadowOf(app()).grantPermissions(PERMISSIONS);
        home.onRequestPermissionsResult(23, request.requestedPermissions, new int[]{0, 0, 0});
        assertEquals(MyworkActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static Dialog exitDialog(HomeActivity home) {
        // Back on the home screen shows the exit dialog instead of leaving; the dialog is returned
        // after checking that it is showing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitDialogRateUsOpensTheMarketOrElseTheWebPage() {
        HomeActivity home = open(HomeActivity.class);
        exitDialog(home).findViewById(R.id.rateus).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rate us first targets the store app's market link for this package; by default
        // Robolectric starts it without checking that any app handles it.
        assertEquals(Uri.parse("market://details?id=com.bratevan.videocutter"), market.getData());

        // no store app: the web page is opened instead
        shadowOf(app()).checkActivities(true);
        // With activity checks on, the market intent has no handler, so the app falls back to the
        // web store page. A resolve entry is registered for that exact intent so it can start.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.bratevan.videocutter"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        exitDialog(home).findViewById(R.id.rateus).performClick();
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void exitDialogShareAppSendsAChooserAndNoThanksFinishes() {
        HomeActivity home = open(HomeActivity.class);
        Dialog dialog = exitDialog(home);
        dialog.findViewById(R.id.shareapp).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send intent carrying the recommendation text. Sharing
        // dismisses the dialog but leaves the home screen running.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
        assertTrue(!dialog.isShowing());
        assertTrue(!home.isFinishing());

        exitDialog(home).findViewById(R.id.nothnks).performClick();
        // No thanks finishes the home activity.
        assertTrue(home.isFinishing());
    }
}
