package app.media.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class OpenVideoListener implements View.OnClickListener {
    public final int position;
    public final EditedVideoListAdapter owner;

    public OpenVideoListener(final EditedVideoListAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        Log.d("EditedVideoListAdapter", "onClick: clicked on: " + this.owner.names.get(this.position));
        // Parsing a plain path gives a URI without a scheme, whose getPath() yields the path again
        // for the File built below.
        Uri videoUri = Uri.parse(Environment.getExternalStorageDirectory().toString() + "/PictureVideoMaker/EditVideo/" + this.owner.names.get(this.position));
        this.owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri));
        final Intent intent = new Intent();
        // A new task is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // getUriForFile uses the package name plus ".provider" and throws IllegalArgumentException
        // when the file lies outside that provider's configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(this.owner.context, owner.context.getApplicationContext().getPackageName() + ".provider", new File(videoUri.getPath())), "video/*");
        // The read grant lets the viewer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.owner.context.startActivity(intent);
    }
}
