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
        Uri parse = Uri.parse(Environment.getExternalStorageDirectory().toString() + "/PictureVideoMaker/EditVideo/" + this.owner.names.get(this.position));
        // The media scanner is told about the file before it is opened.
        this.owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", parse));
        final Intent intent = new Intent();
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an Activity.
        intent.addFlags(268435456);
        intent.setAction("android.intent.action.VIEW");
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        intent.setDataAndType(FileProvider.getUriForFile(this.owner.context, owner.context.getApplicationContext().getPackageName() + ".provider", new File(parse.getPath())), "video/*");
        // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the viewer can read the content URI.
        intent.addFlags(1);
        this.owner.context.startActivity(intent);
    }
}
