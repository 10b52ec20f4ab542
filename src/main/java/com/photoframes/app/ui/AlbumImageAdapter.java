package com.photoframes.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravio.happydiwali.photoframes.R;

/**
 * Cells of the album grid: a thumbnail of each saved file with its name under it. The arrays
 * may be null when there is no album folder; the grid is then empty.
 */
public class AlbumImageAdapter extends BaseAdapter {

    /** Width, in pixels, that thumbnails are shown at; they are decoded down to about this size. */
    public static final int THUMBNAIL_SIZE = 120;

    public final Context context;
    public final String[] paths;
    public final String[] names;

    public AlbumImageAdapter(Context context, String[] paths, String[] names) {
        this.context = context;
        this.paths = paths;
        this.names = names;
    }

    @Override
    public int getCount() {
        // With no album folder the count is 0, so getView and getItem are never asked for a
        // position.
        return paths == null ? 0 : paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell keeps its old drawable until it is replaced below. The grid_cell root must
        // be a TextView or the cast fails.
        TextView cell = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
        // names must line up with paths by position and be at least as long.
        cell.setText(names[position]);
        // Album images are full size: read the bounds first, then decode a sampled-down copy.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight. An unreadable file leaves them at -1, so
        // the sample size falls to 1 and the second decode returns null.
        BitmapFactory.decodeFile(paths[position], options);
        // For example, 1200x900 gives 1200 / 120 = 10, which the decoder rounds down to a power of
        // two, 8, decoding 150x112. 60x40 gives 0, which is raised to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap thumbnail = BitmapFactory.decodeFile(paths[position], options);
        BitmapDrawable drawable = null;
        if (thumbnail != null) {
            drawable = new BitmapDrawable(context.getResources(), thumbnail);
            // The width is fixed and the height keeps the aspect ratio: 150x112 gives 120 * 112 /
            // 150 = 89, multiplying before dividing so the integer result is not lost.
            drawable.setBounds(0, 0, THUMBNAIL_SIZE, THUMBNAIL_SIZE * thumbnail.getHeight() / thumbnail.getWidth());
        }
        // A null drawable clears the image a reused cell may still show.
        cell.setCompoundDrawables(null, drawable, null, null);
        return cell;
    }
}
