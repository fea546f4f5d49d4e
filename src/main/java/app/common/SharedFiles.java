package app.common;

import java.io.File;
import java.util.ArrayList;

/**
 * The files GifListFragment lists; the GIF item listeners index it by position.
 */
public class SharedFiles {
    public static ArrayList<File> files = new ArrayList<>();
}
