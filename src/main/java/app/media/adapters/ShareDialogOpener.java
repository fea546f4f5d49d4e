/*
 * Opens the share dialog for an image in ImageFileAdapter. It casts the adapter's callback to
 * GifItemListener and stores the dialog on that listener's fragment. ImageItemOpenListener and
 * ImageShareListener get the same callback and position, so they can reach the dialog and the
 * image. An exception while the dialog is being built is logged, and the tap does nothing more.
 */
package app.media.adapters;

import android.app.Dialog;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratevan.videocutter.R;

import app.fragments.GifItemListener;
import app.fragments.ImageItemOpenListener;
import app.fragments.ImageShareListener;

import java.util.Objects;

public class ShareDialogOpener implements View.OnClickListener {
    public final ImageFileAdapter owner;
    public final int position;

    public ShareDialogOpener(final ImageFileAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public void onClick(final View view) {
        // The cast and the null check sit outside the try, so a wrong callback type
        // (ClassCastException) or null (NullPointerException) propagates from onClick.
        GifItemListener callback = (GifItemListener) owner.callback;


        Objects.requireNonNull(callback);

            try {
            callback.fragment.dialog = new Dialog(callback.fragment.context);
            callback.fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            callback.fragment.dialog.setContentView(R.layout.dlg_share);
            // Width is the system screen width less 50 pixels, so a 720-pixel screen gives 670.
            callback.fragment.dialog.getWindow().setLayout(Resources.getSystem().getDisplayMetrics().widthPixels-50,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            callback.fragment.dialog.setCancelable(true);
            callback.fragment.dialog.setCanceledOnTouchOutside(false);
            callback.fragment.dialog.show();

            TextView open = callback.fragment.dialog.findViewById(R.id.open);
            TextView share = callback.fragment.dialog.findViewById(R.id.share);


            open.setOnClickListener(
                    new ImageItemOpenListener(callback, position)
            );
            share.setOnClickListener(
                new ImageShareListener(callback, position)
            );
        } catch (Exception e) {
            // Logs the message and the stack trace, then leaves any dialog already shown open.
            String message = e.getMessage();
            Log.e("ShareDialogOpener", "onClick: " + message, e);



        }
    }


}
