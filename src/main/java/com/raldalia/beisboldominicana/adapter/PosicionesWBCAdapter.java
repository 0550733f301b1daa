/*
 * Feeds a sticky-header list with standings rows grouped under section headers: each Posicion
 * becomes an item_tabla row, and rows sharing a header_id sit under one header_posicion view
 * showing that row's header text. Team logos load over the network through the app-wide Volley
 * ImageLoader, keyed by id_equipo, with the Posicion's drawable shown as the default.
 */
package com.raldalia.beisboldominicana.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.model.Posicion;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class PosicionesWBCAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Posicion> posiciones;
    /**
     * Taken once from AppController so every row's NetworkImageView uses the same loader and its
     * cache.
     */
    ImageLoader imageLoader;

	public PosicionesWBCAdapter(Context context, List<Posicion> posiciones) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.posiciones = posiciones;
        imageLoader = AppController.getInstance().getImageLoader();
	}

	@Override
	public int getCount() {
		return posiciones.size();
	}

	@Override
	public Object getItem(int position) {
		return posiciones.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the row id, so an id names a slot rather than a team.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// attachToRoot is false so the row gets layout params from parent without being added
			// to it; the list adds it itself.
			convertView = inflater.inflate(R.layout.item_tabla, parent, false);
			ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvTeam = (TextView) convertView.findViewById(R.id.ekipao);
            viewHolder.tvWins = (TextView) convertView.findViewById(R.id.ganado);
            viewHolder.tvLoses = (TextView) convertView.findViewById(R.id.perdido);
            viewHolder.tvPct = (TextView) convertView.findViewById(R.id.pct);
            viewHolder.tvGb = (TextView) convertView.findViewById(R.id.gb);
            viewHolder.tvL10 = (TextView) convertView.findViewById(R.id.u10);
            viewHolder.tvStreak = (TextView) convertView.findViewById(R.id.racha);
            viewHolder.equipo_logo = (NetworkImageView) convertView.findViewById(R.id.equipo_logo);
			convertView.setTag(viewHolder);
		} else {
			convertView.getTag();
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
        Posicion posicion = posiciones.get(position);
        // Set before the URL so the bundled drawable shows while the remote image is loading.
        holder.equipo_logo.setDefaultImageResId(posicion.getLogo());
        // The address is a fixed path plus id_equipo plus .png, so an id_equipo of 147 requests
        // 147.png.
        holder.equipo_logo.setImageUrl("http://mlb.mlb.com/mlb/images/team_logos/124x150/" + posicion.getId_equipo() + ".png", imageLoader);
        holder.tvTeam.setText(posicion.getTeam());
        holder.tvWins.setText(posicion.getWins());
        holder.tvLoses.setText(posicion.getLoses());
        holder.tvPct.setText(posicion.getPct());
        holder.tvGb.setText(posicion.getGb());
        holder.tvL10.setText(posicion.getL10());
        holder.tvStreak.setText(posicion.getStreak());

		return convertView;
	}

	/**
	 * The list asks for a header for a row position and shows one header per run of rows with
	 * equal getHeaderId, so all rows in a group should carry the same header text.
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder = new HeaderViewHolder();
		convertView = inflater.inflate(R.layout.header_posicion, parent,
				false);
		holder.text = (TextView) convertView.findViewById(R.id.grupo);
		convertView.setTag(holder);
		//set header text from the row's header
		String headerText = posiciones.get(position).getHeader();
		holder.text.setText(headerText);

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		//rows are grouped under headers by their header id
		return posiciones.get(position).getHeader_id();
	}

	class HeaderViewHolder {
		TextView text;
	}

	/**
	 * Cached child views of one item_tabla row, kept as the row's tag so lookups happen only on
	 * first inflation.
	 */
	class ViewHolder {
        public NetworkImageView equipo_logo;
		public TextView tvTeam;
		public TextView points;
		public TextView tvWins;
		public TextView tvLoses;
		public TextView tvPct;
		public TextView tvGb;
		public TextView tvL10;
		public TextView tvStreak;
    }
}
