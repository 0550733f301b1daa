/*
 * Feeds a sticky-header list with one team's box score: rows and headers both come from the
 * caller's list, and getHeaderId groups rows by their header_id. Each row fills the name column
 * and seven value columns. Each header fills its title and seven column labels, taken from one of
 * two string arrays chosen by header id. Rows and headers both use the ViewHolder pattern and the
 * shared COLUMNAS id table, so the row layout and the header layout have to use the same seven
 * ids.
 */
package com.raldalia.beisboldominicana.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.model.Alineacion;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * One team's box score under sticky "Bateadores" and "Pitchers" headers. It shows the caller's
 * list itself, so rows added later show up after notifyDataSetChanged.
 */
public class AlineacionAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Position i here maps to atr(i+1) in rows and to label i in headers, so both string arrays
     * need at least seven entries.
     */
    private static final int[] COLUMNAS = {R.id.atr1, R.id.atr2, R.id.atr3, R.id.atr4, R.id.atr5, R.id.atr6, R.id.atr7};

    private LayoutInflater inflater;
    private List<Alineacion> alineacion;
    private String[] columnasPitchers;
    private String[] columnasBateadores;

    public AlineacionAdapter(Context context, List<Alineacion> alineacion) {
        inflater = LayoutInflater.from(context);
        this.alineacion = alineacion;
        // The label arrays are read once, here; getHeaderView only indexes them.
        columnasPitchers = context.getResources().getStringArray(R.array.columnas_pitchers);
        columnasBateadores = context.getResources().getStringArray(R.array.columnas_bateadores);
    }

    @Override
    public int getCount() {
        return alineacion.size();
    }

    @Override
    public Object getItem(int position) {
        return alineacion.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // The views are looked up once per inflated row and kept in the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_alineacion, parent, false);
            holder.nombre = (TextView) convertView.findViewById(R.id.nombre_alineacion);
            for (int i = 0; i < COLUMNAS.length; i++) {
                holder.atr[i] = (TextView) convertView.findViewById(COLUMNAS[i]);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Alineacion a = alineacion.get(position);
        // Listed in COLUMNAS order, so valores[i] lands in the view with id COLUMNAS[i].
        String[] valores = {a.getAtr1(), a.getAtr2(), a.getAtr3(), a.getAtr4(), a.getAtr5(), a.getAtr6(), a.getAtr7()};
        // The TOTAL row of each group is bold; recycled rows get their style back.
        int estilo = "TOTAL".equals(a.getNombre()) ? Typeface.BOLD : Typeface.NORMAL;
        // A player with a position shows as, e.g., "Ortiz, 1B"; a null position, as on TOTAL rows,
        // shows the name alone.
        holder.nombre.setText(a.getPosicion() != null ? a.getNombre() + ", " + a.getPosicion() : a.getNombre());
        holder.nombre.setTypeface(null, estilo);
        for (int i = 0; i < COLUMNAS.length; i++) {
            holder.atr[i].setText(valores[i]);
            holder.atr[i].setTypeface(null, estilo);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.header_alineacion, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.grupo_alineacion);
            for (int i = 0; i < COLUMNAS.length; i++) {
                holder.columnas[i] = (TextView) convertView.findViewById(COLUMNAS[i]);
            }
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header is built from the row at the given position, so every row of a group has to
        // carry the same header text and header_id.
        Alineacion a = alineacion.get(position);
        // Header id 0 is the pitchers' group, 1 the batters'.
        String[] etiquetas = a.getHeader_id() == 0 ? columnasPitchers : columnasBateadores;
        holder.text.setText(a.getHeader());
        for (int i = 0; i < COLUMNAS.length; i++) {
            holder.columnas[i].setText(etiquetas[i]);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows that return the same id share one sticky header, so each group's rows have
        // to be contiguous in the list.
        return alineacion.get(position).getHeader_id();
    }

    class HeaderViewHolder {
        TextView text;
        /**
         * Sized from COLUMNAS so the header loop and the array always have the same length.
         */
        TextView[] columnas = new TextView[COLUMNAS.length];
    }

    class ViewHolder {
        TextView nombre;
        /**
         * Sized from COLUMNAS, like the header holder's array.
         */
        TextView[] atr = new TextView[COLUMNAS.length];
    }
}
