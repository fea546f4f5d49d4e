/*
 * Provides the home screen. Start opens VideoEditing, my work opens MyworkActivity, and the
 * privacy entry opens PrivacyPolicyScreen. Start and my work first call checkPermissions, which
 * fills permissionsToRequest. If anything is missing, a request with code 23 is made, and
 * tag_click_home_activity records the target so onRequestPermissionsResult can open it once all
 * three permissions are granted. On a random one in five clicks, if MainApplication holds a loaded
 * interstitial, the ad is shown and the target opens only after it closes. Back shows an exit
 * dialog instead of leaving.
 */
package com.bratevan.videocutter.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratevan.videocutter.R;
import com.bratevan.videocutter.VideoEditor.activities.VideoEditing;
import com.bratevan.videocutter.share.MainApplication;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener{

    public LinearLayout start, myWork;
    public TextView privacyPolicy;
    /**
     * Rebuilt on each checkPermissions call and read immediately afterwards by requestPermissions,
     * so checkPermissions must run first.
     */
    public List<String> permissionsToRequest = new ArrayList<String>();
    /**
     * Only string literals are ever assigned here, so the == tests in onRequestPermissionsResult
     * compare the same interned constants. It stays "" until start or my work is clicked.
     */
    public String tag_click_home_activity = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        start = findViewById(R.id.start);
        myWork = findViewById(R.id.mywork);
        privacyPolicy = findViewById(R.id.privacypolicy);

        start.setOnClickListener(this);
        myWork.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view == privacyPolicy) {
            startActivity(new Intent(HomeActivity.this, PrivacyPolicyScreen.class));
        }
        if (view == start) {
            // roughly one click in five goes through the interstitial ad
            Random random = new Random();
            // nextInt(5) yields 0 to 4. Only 0 takes the ad path, so on average one click in five
            // does.
            int value = random.nextInt(5);
            if(value == 0){
                if (checkPermissions()) {

                    // If no interstitial is loaded, the ad is skipped and the editor opens at
                    // once.
                    if (MainApplication.getInstance().isAdLoaded()) {
                        tag_click_home_activity = "start";
                        // In this branch the ad is shown and the editor opens only from inside
                        // onAdClosed(), once the ad is closed. Nothing here starts it directly.
                        MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                // On close, the listener, the shared interstitial and adCallback
                                // are cleared and a new load is started, so a later click can show
                                // a fresh ad. Only then does the editor open.
                                MainApplication.getInstance().interstitialAd.setAdListener(null);
                                MainApplication.getInstance().interstitialAd = null;
                                MainApplication.getInstance().adCallback = null;
                                MainApplication.getInstance().loadAd();

                                tag_click_home_activity = "start";
                                Intent intent2 = new Intent(HomeActivity.this, VideoEditing.class);
                                startActivity(intent2);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                            }

                            @Override
                            public void onAdLoaded() {
                            }

                        });
                        MainApplication.getInstance().interstitialAd.show();
                    }else {
                        tag_click_home_activity = "start";
                        Intent intent1 = new Intent(HomeActivity.this,VideoEditing.class);
                        startActivity(intent1);
                    }

                }else{
                    tag_click_home_activity = "start";
                    // The result arrives in onRequestPermissionsResult with code 23, where the
                    // "start" tag selects VideoEditing.
                    ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]),23);
                }
            } else {
                if (checkPermissions()) {
                    tag_click_home_activity = "start";
                    Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
                    startActivity(intent);
                } else {
                    tag_click_home_activity = "start";
                    ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 23);
                }
            }

        } else if (view == myWork) {
            Random random = new Random();
            int value = random.nextInt(5);

            // Mirrors the start branch, with MyworkActivity as the target and "mycreation" as the
            // tag.
            if(value == 0){
                if (checkPermissions()) {
                    if (MainApplication.getInstance().isAdLoaded()) {
                        tag_click_home_activity = "mycreation";
                        MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                MainApplication.getInstance().interstitialAd.setAdListener(null);
                                MainApplication.getInstance().interstitialAd = null;
                                MainApplication.getInstance().adCallback = null;
                                MainApplication.getInstance().loadAd();
                                tag_click_home_activity = "mycreation";
                                Intent intent2 = new Intent(HomeActivity.this, MyworkActivity.class);
                                startActivity(intent2);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                            }

                            @Override
                            public void onAdLoaded() {
                            }

                        });
                        MainApplication.getInstance().interstitialAd.show();
                    }else {
                        tag_click_home_activity = "mycreation";
                        Intent intent1 = new Intent(HomeActivity.this,MyworkActivity.class);
                        startActivity(intent1);
                    }

                } else {
                    tag_click_home_activity = "mycreation";
                    ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 23);
                }
            }else{
                if (checkPermissions()) {
                    tag_click_home_activity = "mycreation";
                    Intent intent = new Intent(HomeActivity.this, MyworkActivity.class);
                    startActivity(intent);
                } else {
                    tag_click_home_activity = "mycreation";

                    ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 23);
                }
            }

        }
    }

    /**
     * Returns true only when all three permissions are granted. As a side effect, it lists each
     * missing one in the order write, read, record. For example, if only RECORD_AUDIO is granted,
     * the list is [WRITE, READ] and the result is false.
     */
    public final boolean checkPermissions() {
        permissionsToRequest.clear();

        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int RECORD_AUDIO = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        if (WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (RECORD_AUDIO != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.RECORD_AUDIO);
        }


        if (!permissionsToRequest.isEmpty()) {

            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pressing back opens the dialog rather than leaving, and only its exit button closes the
        // screen. Any exception while building the dialog is swallowed, leaving the screen open
        // with no dialog.
        try {
            Log.e("TAG", "onBackPressed: ");
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dlg_exit1);
            // The width is the full display width minus 50 px: for example, 1080 becomes 1030.
            dialog.getWindow().setLayout(Resources.getSystem().getDisplayMetrics().widthPixels - 50,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            // The back key can dismiss the dialog, but a touch outside it cannot.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            LinearLayout rate = dialog.findViewById(R.id.rateus);
            LinearLayout share = dialog.findViewById(R.id.shareapp);
            LinearLayout exit = dialog.findViewById(R.id.nothnks);

            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The market: scheme opens the store app. If no app handles it,
                        // ActivityNotFoundException leads to the web store page instead.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (final ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent sharei = new Intent(android.content.Intent.ACTION_SEND);
                        sharei.setType("text/plain");
                        sharei.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String mess = "Video Editor";
                        mess += "\n\nLet me recommend you this application\n\n";
                        // The link uses a fixed package id rather than getPackageName().
                        mess += "https://play.google.com/store/apps/details?id=" + "com.example.videocutter";
                        mess += "\n\n";
                        sharei.putExtra(Intent.EXTRA_TEXT, mess);
                        startActivity(Intent.createChooser(sharei, "choose one"));
                        // The dialog is dismissed only after the chooser has started. If an
                        // exception occurs, nothing happens and the dialog stays open.
                        dialog.dismiss();
                    } catch (Exception e) {
                        return;
                    }

                }
            });
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();

                    // The outer activity's default back handling runs here, bypassing the override
                    // that opens this dialog.
                    HomeActivity.super.onBackPressed();

                    finish();

                }
            });
        } catch (Exception e) {
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 23) {

            // The current state of all three permissions is re-checked instead of reading
            // grantResults. A partial grant opens nothing, and no ad is shown on this path.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    if(tag_click_home_activity == "start"){
                        Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
                        startActivity(intent);
                    }
                    if(tag_click_home_activity == "mycreation"){
                        Intent intent = new Intent(HomeActivity.this, MyworkActivity.class);
                    startActivity(intent);
                }
            }
        }
    }
}
