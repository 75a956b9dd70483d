/*
 * Lets the user browse bundled wallpapers and apply one. Names from two string-array resources are
 * resolved into parallel lists of full-image and thumbnail drawable ids, where one index refers to
 * one wallpaper. A Gallery shows the thumbnails through the inner adapter. Selecting one previews
 * its full image, and the Set button hands that full image to WallpaperManager.
 */
package com.solsatix.remix;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

public class WallpaperChooser extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = "WallpaperChooser";

    /**
     * Kept parallel to mImages: index i holds the thumbnail for the image at index i, so both
     * lists are appended together.
     */
    private final ArrayList<Integer> mThumbs = new ArrayList<Integer>();
    private final ArrayList<Integer> mImages = new ArrayList<Integer>();
    private Gallery mGallery;
    private ImageView mImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arrays are loaded before the adapter is attached, so its count is final from the
        // first layout; wallpapers keep array order, with the main list first.
        addWallpapers(R.array.wallpapers);
        addWallpapers(R.array.extra_wallpapers);
        setContentView(R.layout.wallpaper_chooser);

        mImageView = findViewById(R.id.wallpaper);
        mGallery = findViewById(R.id.gallery);
        mGallery.setAdapter(new ImageAdapter());
        mGallery.setOnItemSelectedListener(this);
        findViewById(R.id.set).setOnClickListener(this);
    }

    private void addWallpapers(int list) {
        Resources resources = getResources();
        String packageName = getPackageName();
        for (String name : resources.getStringArray(list)) {
            // getIdentifier returns 0 when no drawable has that name, so a missing resource
            // becomes a 0 entry rather than an error.
            mImages.add(resources.getIdentifier(name, "drawable", packageName));
            // A thumbnail name is the image name plus "_small", so wallpaper_5 gives
            // wallpaper_5_small.
            mThumbs.add(resources.getIdentifier(name + "_small", "drawable", packageName));
        }
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mImageView.setImageResource(mImages.get(position));
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void onClick(View v) {
        try {
            // Applies the full image, not the thumbnail, at the gallery's current selection; a
            // failed write is only logged.
            WallpaperManager.getInstance(this).setResource(mImages.get(mGallery.getSelectedItemPosition()));
        } catch (IOException e) {
            Log.e(TAG, "Failed to set wallpaper", e);
        }
    }

    private class ImageAdapter extends BaseAdapter {
        public int getCount() {
            return mThumbs.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view when the Gallery supplies one; otherwise it inflates the item
            // layout without attaching it, because the Gallery adds it itself.
            ImageView image = (ImageView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.wallpaper_item, parent, false));
            image.setImageResource(mThumbs.get(position));
            return image;
        }
    }
}
