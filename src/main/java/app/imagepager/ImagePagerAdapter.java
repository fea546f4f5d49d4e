package app.imagepager;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.b.a.b_2;
import c.b.a.g_2;
import c.b.a.h_2;

import com.bratevan.videocutter.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager adapter over file names resolved against storageDir; each page's key is its own inflated
 * layout view.
 */
public class ImagePagerAdapter extends b.b0.a.a_2 {
    /**
     * Must be set before any page is built. For "a.jpg" under /x/pics the page loads
     * "/x/pics/a.jpg".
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
    public int b() {
        return imagePaths.size();
    }

    /**
     * Page keys are the layout views returned by d(), so a view matches only its own key.
     */
    @Override
    public boolean e(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object d(ViewGroup view, int position) {
        // Inflated without attaching; the addView below inserts it at index 0 of the container.
        View imageLayout = inflater.inflate(R.layout.view_imagepager_, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        // load the image file from the storage folder into the page
        h_2 with = b_2.d(context);
        String imagePath = storageDir.getAbsolutePath() + "/" + imagePaths.get(position);
        g_2 request = with.i();
        request.G = imagePath;
        request.K = true;
        request.w(imageView);

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * No pager state is saved or restored.
     */
    @Override
    public void g(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable h() {
        return null;
    }
}
