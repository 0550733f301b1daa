/*
 * Spinner adapter over a growing list of strings, drawn with the platform's plain spinner layouts
 * for both the closed view and the drop-down. getView and getDropDownView differ only in the
 * layout they pass to texto.
 */
package com.raldalia.beisboldominicana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The stat spinner of the leaders screens. Item i is the i-th string added, so the selected
 * position is the stat type.
 */
public class SpinnerAdapter extends BaseAdapter implements android.widget.SpinnerAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty; addItems only appends, so adding the same list twice lists each stat twice.
     */
    private List<String> items = new ArrayList<>();

    public SpinnerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addItems(List<String> nuevos) {
        // Appends after the existing items and does not notify observers itself.
        items.addAll(nuevos);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return texto(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return texto(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Both platform layouts have a TextView as their root, which is why the recycled or new view
     * is cast straight to TextView.
     */
    private View texto(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
