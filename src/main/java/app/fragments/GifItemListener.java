/*
 * Adapter action callback holding the GIF list fragment, which the item listeners reach through
 * its fragment field.
 */
package app.fragments;

import app.media.adapters.ImageFileAdapter;

public class GifItemListener implements ImageFileAdapter.ActionCallback {
    public final GifListFragment fragment;

    public GifItemListener(GifListFragment fragment) {
        this.fragment = fragment;
    }
}
