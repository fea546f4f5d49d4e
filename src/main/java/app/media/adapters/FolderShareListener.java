/*
 * Handles a tap on an extracted-folder thumbnail by showing a dialog with open and share actions.
 * Open stores the folder File and the image name list in static fields of ImagePagerAdapter and
 * ImagePagerFragment before creating the fragment. It then swaps that fragment into container_body
 * with a back-stack entry. Share sends the single file folderPath/name with ACTION_SEND, using a
 * file URI below API 24 and a FileProvider URI from 24 on. Both actions dismiss the dialog kept on
 * the owning adapter.
 */
package app.media.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bratevan.videocutter.R;
import com.bratevan.videocutter.activity.MyworkActivity;

import app.fragments.ImagePagerFragment;
import app.imagepager.ImagePagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class FolderShareListener implements View.OnClickListener {
    public final ExtractedFoldersAdapter owner;
    public final StringBuilder path;
    public final int position;
    public final File file;
    /**
     * Image file names found in the folder at bind time, given to the pager on open.
     */
    public final ArrayList<String> list;

    public FolderShareListener(
            final ExtractedFoldersAdapter owner,
            final StringBuilder path,
            final int position,
            final File file,
            final ArrayList<String> list
            ) {
        this.owner = owner;
        this.path = path;
        this.position = position;
        this.file = file;
        this.list = list;
    }

    @Override
    public void onClick(final View view) {


        // Kept on the adapter so the inner listeners reach it through owner.dialog, and each tap
        // replaces the previous one.
        owner.dialog = new Dialog(owner.context);
        owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        owner.dialog.setContentView(R.layout.dlg_share);
        // Width is the system screen width less 50 pixels, so a 1080-pixel-wide screen gives 1030.
        owner.dialog.getWindow().setLayout(Resources.getSystem().getDisplayMetrics().widthPixels-50,
                WindowManager.LayoutParams.WRAP_CONTENT);
        owner.dialog.setCancelable(true);
        // Back still closes the dialog, but touches outside it do not.
        owner.dialog.setCanceledOnTouchOutside(false);
        owner.dialog.show();

        TextView open = owner.dialog.findViewById(R.id.open);
        TextView share = owner.dialog.findViewById(R.id.share);


        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.e("TAG", "onClick:pathOfTheFile---> if "+path);
                Log.d("ImagesListAdapter", "onClick: clicked on: " + owner.folderPath + owner.folderNames.get(position));
                ImagePagerAdapter.storageDir = file;
                ImagePagerFragment.imagePaths = list;
                final ImagePagerFragment fragment = new ImagePagerFragment();
                // The cast needs the adapter's context to be a MyworkActivity, and any other
                // Context throws ClassCastException here.
                final FragmentManager manager = ((MyworkActivity) owner.context).getSupportFragmentManager();
                final FragmentTransaction transaction = manager.beginTransaction();
                // The back-stack entry lets Back return from the pager to the folder view.
                transaction.addToBackStack("sipResultFragment");
                transaction.replace
                        (
                                R.id.container_body
                                , fragment
                                , null
                        );
                transaction.commit();

                owner.dialog.dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The path is rebuilt from the owner's current fields at click time rather than
                // taken from the captured builder.
                String imgPath = owner.folderPath + "/" + owner.folderNames.get(position);
                //Creating share intent

                // Below Android 7 a plain file URI is shared



                if (Build.VERSION.SDK_INT < 24) {
                    Uri uri = Uri.fromFile(new File(imgPath));
                    Intent sharingIntent2 = new Intent();
                    sharingIntent2.setAction(Intent.ACTION_SEND);

                    sharingIntent2.putExtra(Intent.EXTRA_SUBJECT, owner.folderNames.get(position));
                    sharingIntent2.setType("*/*");
                    sharingIntent2.putExtra(Intent.EXTRA_STREAM, uri);
                    owner.context.startActivity(sharingIntent2);
                }




                // From Android 7 on the file is shared through the FileProvider

                if (Build.VERSION.SDK_INT >= 24) {

                    File imagefile = new File(imgPath);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here is the file.");
                    // The authority is the package name plus ".provider". getUriForFile throws
                    // IllegalArgumentException when no provider path covers the file.
                    Uri uri = FileProvider.getUriForFile(owner.context,
                            owner.context.getApplicationContext().getPackageName() + ".provider", imagefile);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setDataAndType(uri, "*/*");
                    owner.context.startActivity(intent);
                }
                // The dialog is dismissed after the share intent has started, on either branch.
                owner.dialog.dismiss();
            }
        });
    }
}
