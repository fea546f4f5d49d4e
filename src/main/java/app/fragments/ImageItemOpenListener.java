/*
 * Click handler for one GIF list item. It opens the file at its position in SharedFiles.files in
 * an ImagePreviewFragment that replaces the container_body content, then dismisses the GIF
 * fragment's dialog. The position must still index that shared list when the click happens.
 */
package app.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.common.SharedFiles;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bratevan.videocutter.R;
import com.bratevan.videocutter.activity.MyworkActivity;


public class ImageItemOpenListener implements View.OnClickListener {
    public final GifItemListener host;
    public final int position;

    public ImageItemOpenListener(GifItemListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.e("TAG", "onClick:item ---- >  " + Uri.fromFile(SharedFiles.files.get(position)));

        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        // The file path goes in as the "imageuri" string that ImagePreviewFragment reads and
        // parses as a URI.
        bundle.putString("imageuri", String.valueOf(SharedFiles.files.get(position)));
        fragment.setArguments(bundle);

        // show the preview in the container, added to the back stack
        FragmentManager manager = ((MyworkActivity) this.host.fragment.context).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Naming the entry "sipResultFragment" lets the back key handlers pop to it inclusively,
        // which brings the list back.
        transaction.addToBackStack("sipResultFragment");
        transaction.replace(R.id.container_body, fragment, null);
        transaction.commit();

        // The dialog must be non-null here, or this throws after the transaction is already
        // committed.
        this.host.fragment.dialog.dismiss();
    }
}
