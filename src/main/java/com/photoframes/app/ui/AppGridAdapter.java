/*
 * Feeds a grid from two parallel arrays, a name and a drawable resource id for each position. Each
 * cell is a grid_cell TextView, reused when the grid hands one back, showing the name with its
 * icon above it.
 */
package com.photoframes.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravio.happydiwali.photoframes.MainActivity;
import com.dorravio.happydiwali.photoframes.R;

/**
 * Cells of the back-press dialog's grid: one per listing, its icon above its name.
 */
public class AppGridAdapter extends BaseAdapter {

    public final MainActivity activity;
    public final String[] names;
    public final int[] icons;

    public AppGridAdapter(MainActivity activity, String[] names, int[] icons) {
        this.activity = activity;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count follows names alone, so icons must be at least as long or getView throws for
        // the later positions.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view came from this adapter's grid_cell layout.
        TextView cell = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(activity).inflate(R.layout.grid_cell, parent, false);
        cell.setText(names[position]);
        // A resource id of 0 leaves the top side empty; any other id is drawn at its intrinsic
        // size.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        return cell;
    }
}
