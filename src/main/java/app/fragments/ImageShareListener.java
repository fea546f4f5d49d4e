package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.common.SharedFiles;

import com.bratevan.videocutter.R;

/**
 * Shares the file at position in SharedFiles.files as an image through a chooser.
 */
public class ImageShareListener implements View.OnClickListener {
    public final GifItemListener host;
    public final int position;

    public ImageShareListener(GifItemListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, host.fragment.getResources().getString(R.string.app_name));
            share.setType("image/*");
            // A plain file link throws when the chooser starts on Android 7 and later: the file
            // goes through the FileProvider.
            Uri uri = FileProvider.getUriForFile(host.fragment.context,
                    host.fragment.context.getPackageName() + ".provider", SharedFiles.files.get(position));
            share.putExtra(Intent.EXTRA_STREAM, uri);

            // start the chooser through the fragment's host; a detached fragment throws, and that
            // is caught below like any other exception
            Fragment fragment = this.host.fragment;
            Intent chooser = Intent.createChooser(share, "Share Picture");
            fragment.startActivity(chooser);

            this.host.fragment.dialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
