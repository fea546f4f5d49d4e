/*
 * Starts the app from its launcher, waits out the splash, then prints the class name of each
 * activity and the text of every visible TextView of the activity that follows.
 */
package com.bratevan.videocutter;

import static com.bratevan.videocutter.AppDriver.app;
import static com.bratevan.videocutter.AppDriver.idleFor;
import static com.bratevan.videocutter.AppDriver.nextStarted;
import static com.bratevan.videocutter.AppDriver.open;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher, as Android would, lets the 2 s splash pass, and prints the
 * screen it lands on. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // The launch intent comes from the package manager, so the activity started is the one the
        // manifest declares for the launcher.
        Activity screen = open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        System.out.println("Started: " + screen.getClass().getSimpleName());
        idleFor(2000);
        screen = open(nextStarted());
        System.out.println("Now showing: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. An invisible or gone view is skipped together with all of
     * its children, and buttons print too, as Button extends TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
