/*
 * Serves as the editing menu. Each of the four buttons stores its own displayed text as choice and
 * opens the system content picker for videos. A successful pick is turned into a file path and
 * forwarded to PreviewActivity together with that text. Because PreviewActivity compares choice
 * with string resources, the button text is what selects the operation.
 */
package com.bratevan.videocutter.VideoEditor.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratevan.videocutter.R;

/**
 * The editing menu: a choice opens the video picker, and the picked video opens PreviewActivity
 * with the choice's label.
 */
public class VideoEditing extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that ties the picker's answer in onActivityResult back to the picker started in
     * onClick.
     */
    public static final int PICK_VIDEO = 1;
    public String choice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editing);
        findViewById(R.id.cut_video).setOnClickListener(this);
        findViewById(R.id.extract_audio).setOnClickListener(this);
        findViewById(R.id.extract_frames).setOnClickListener(this);
        findViewById(R.id.video_to_gif).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every registered view must be a TextView; its shown label becomes the choice.
        choice = ((TextView) view).getText().toString();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, PICK_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no intent or no URI, opens nothing. choice keeps the
        // label of the last tap.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("filepath", getPath(data.getData()));
            intent.putExtra("choice", choice);
            startActivity(intent);
        }
    }

    /** The file path of a file URI, or of a MediaStore URI through its data column. */
    public String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, such as content, is queried for the MediaStore data column.
        // try-with-resources closes the cursor. A null or empty cursor yields null, which is then
        // sent on as filepath.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
