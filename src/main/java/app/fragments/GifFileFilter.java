package app.fragments;

import java.io.File;
import java.io.FileFilter;

/**
 * Takes the .gif files of the folder GifListFragment lists.
 */
public class GifFileFilter implements FileFilter {
    public final GifListFragment fragment;

    public GifFileFilter(GifListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().endsWith(".gif");
    }
}
