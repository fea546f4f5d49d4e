/*
 * Shows the single image whose location comes in the "imageuri" argument. The screen is held in
 * portrait, and the back key pops the back stack down to and including the "sipResultFragment"
 * entry, which returns to the screen that opened it.
 */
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

import androidx.fragment.app.FragmentManager;

import com.bratevan.videocutter.R;

/**
 * Displays a single image
 */
public class ImagePreviewFragment extends Fragment {
    public View rootView;
    public ImageView imageView;
    public String imageUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.showimage, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        imageView = rootView.findViewById(R.id.showimg);

        // Throws if no arguments bundle was set; ImageItemOpenListener puts a file path here,
        // which is parsed as a URI for the image view.
        imageUri = getArguments().getString("imageuri");
        imageView.setImageURI(Uri.parse(imageUri));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The root view takes focus so that its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // back key pops the back stack up to the result fragment
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    // Pops every entry down to and including "sipResultFragment"; if no entry has
                    // that name, nothing is popped.
                    manager.popBackStack("sipResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Consumes the key-up event so the activity does not handle the same back
                    // press again.
                    return true;
                }
                return false;
            }
        });
    }
}
