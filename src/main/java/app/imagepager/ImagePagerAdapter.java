/*
 * ViewPager adapter that inflates one page per entry in imagePaths and loads the file at
 * storageDir/entry into it with Glide. Pages are the layout views themselves: they are added to
 * the container in instantiateItem and removed in destroyItem. Saving and restoring pager state do
 * nothing.
 */
package app.imagepager;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bratevan.videocutter.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Static and shared by all instances; it must be set before the first page is built, because
     * instantiateItem reads its path.
     */
    public static File storageDir;

    public LayoutInflater inflater;
    public Context context;
    public ArrayList<String> imagePaths;

    public ImagePagerAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    /**
     * Page keys are the layout views returned by instantiateItem(), so a view matches only its own key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.view_imagepager_, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);

        // load the image file from the storage folder into the page
        String imagePath = storageDir.getAbsolutePath() + "/" + imagePaths.get(position);
        Glide.with(context).load(imagePath).into(imageView);

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no adapter state to save.
        return null;
    }
}
