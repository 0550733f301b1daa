/*
 * Binds a list of Configuracion entries to rows showing an icon, a title and a description, with
 * position as the item id. Rows use the ViewHolder pattern: views are looked up once on inflation,
 * kept in the tag and reused for recycled rows.
 */
package com.raldalia.beisboldominicana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.model.Configuracion;

import java.util.List;

/**
 * The links of the settings screen, one row per Configuracion, in list order.
 */
public class ConfiguracionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Configuracion> configuraciones;

    public ConfiguracionAdapter(Context context, List<Configuracion> configuraciones) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so entries the caller adds later show up after
        // notifyDataSetChanged.
        this.configuraciones = configuraciones;
    }

    @Override
    public int getCount() {
        return configuraciones.size();
    }

    @Override
    public Object getItem(int position) {
        return configuraciones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it identifies an entry only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a fresh inflation looks up the three views; recycled rows get them back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_configuracion, parent, false);
            holder.icono = (ImageView) convertView.findViewById(R.id.icono_configuracion);
            holder.titulo = (TextView) convertView.findViewById(R.id.titulo_configuracion);
            holder.descripcion = (TextView) convertView.findViewById(R.id.descripcion_configuracion);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Configuracion configuracion = configuraciones.get(position);
        // getIcono has to return a valid drawable id, because setImageResource loads it directly.
        holder.icono.setImageResource(configuracion.getIcono());
        holder.titulo.setText(configuracion.getTitulo());
        holder.descripcion.setText(configuracion.getDescripcion());

        return convertView;
    }

    class ViewHolder {
        ImageView icono;
        TextView titulo;
        TextView descripcion;
    }
}
