/*
 * Shows plays in a sticky-header list, each play rendered from its Spanish description as HTML.
 * Rows and headers use separate layouts, each with its own holder class stored in the view's tag
 * for reuse. StickyListHeaders groups adjacent plays whose getHeaderId values are equal under one
 * header. It takes that header's text from the play at the header's position.
 */
package com.raldalia.beisboldominicana.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.model.Jugada;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class JugadasAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    private List<Jugada> jugadas;


    public JugadasAdapter(Context context, List<Jugada> jugadas) {
        inflater = LayoutInflater.from(context);
        this.jugadas = jugadas;
    }

    @Override
    public int getCount() {
        return jugadas.size();
    }

    @Override
    public Object getItem(int position) {
        return jugadas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the play.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jugadas, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String text = jugadas.get(position).getDes_es();

        // Html.fromHtml turns the markup in the description into styled text before it is set.
        holder.text.setText(Html.fromHtml(text));


        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.header_jugadas, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header text comes from the play at this position; plays that share a header id are
        // expected to carry the same text.
        String header = jugadas.get(position).getHeader();
        holder.text.setText(header);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows that return the same id share one sticky header view.
        return jugadas.get(position).getHeaderId();
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView text;
    }
}
