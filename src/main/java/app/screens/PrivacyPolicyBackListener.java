/*
 * Click handler that finishes the screen it holds, closing that screen whenever the view it is
 * attached to is tapped.
 */
package app.screens;

import android.view.View;

import com.bratevan.videocutter.activity.PrivacyPolicyScreen;

public class PrivacyPolicyBackListener implements View.OnClickListener {
    public final PrivacyPolicyScreen screen;

    public PrivacyPolicyBackListener(PrivacyPolicyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.finish();
    }
}
