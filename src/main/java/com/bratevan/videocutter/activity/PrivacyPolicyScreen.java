/*
 * Shows the privacy policy HTML bundled in the app's assets in a WebView, with the back icon
 * handled by a PrivacyPolicyBackListener given this activity.
 */
package com.bratevan.videocutter.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.screens.PrivacyPolicyBackListener;

import com.bratevan.videocutter.R;

public class PrivacyPolicyScreen extends AppCompatActivity {
    public WebView web;
    public ImageView back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        back = findViewById(R.id.ic_back);
        web = findViewById(R.id.txtInformtation);
        web.loadUrl("file:///android_asset/privacyPolicy.html");

        back.setOnClickListener(new PrivacyPolicyBackListener(this));
    }
}
