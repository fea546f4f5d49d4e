package app.fragments;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import b.m.a.k;

import com.bratevan.videocutter.R;

/**
 * Displays a single image
 */
public class ImagePreviewFragment extends Fragment {
    public View rootView;
    public ImageView imageView;
    public String imageUri;

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.showimage, container, false);
        e();
        e().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        imageView = rootView.findViewById(R.id.showimg);

        // Key must match the one ImageItemOpenListener puts in the bundle; the value is a File's
        // path string.
        imageUri = f.getString("imageuri");
        imageView.setImageURI(Uri.parse(imageUri));

        return rootView;
    }

    @Override
    public void b0() {
        D = true;
        e().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Key events reach only a focused view, so focus comes before the listener.
        F.setFocusableInTouchMode(true);
        F.requestFocus();
        F.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // back key pops the back stack up to the result fragment
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    k manager = (k)e().s();
                    // The name must match the one ImageItemOpenListener gives this fragment's
                    // transaction.
                    manager.Q(manager.new i_2("sipResultFragment", -1, 1), false);
                    return true;
                }
                // Other keys are left for normal handling.
                return false;
            }
        });
    }
}
