/*
 * Renders each Posicion of a list as one item_tabla standings row with team, wins, losses, pct,
 * gb, last-ten and streak text plus a logo image from a drawable resource. The same list is handed
 * to ArrayAdapter and kept in posiciones, so the row count ArrayAdapter reports and the rows read
 * here by position come from one list.
 */
package com.raldalia.beisboldominicana.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.model.Posicion;

import java.util.List;

public class PosicionesAdapter extends ArrayAdapter<Posicion> {

	private static final String TAG = "PosicionesAdapter";

	private Activity context;

	private List<Posicion> posiciones;

	public PosicionesAdapter(Activity context, List<Posicion> objects) {
		super(context, R.layout.item_tabla, objects);
		this.context = context;
		posiciones = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means a fresh inflation with a new ViewHolder stored as the view's
		// tag; a recycled view instead brings the holder from an earlier call, so findViewById
		// runs once per row view.
		View view = convertView;

		// reuse views
		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();

			view = inflater.inflate(R.layout.item_tabla, null);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvTeam = (TextView) view.findViewById(R.id.ekipao);
			viewHolder.tvWins = (TextView) view.findViewById(R.id.ganado);
			viewHolder.tvLoses = (TextView) view.findViewById(R.id.perdido);
			viewHolder.tvPct = (TextView) view.findViewById(R.id.pct);
			viewHolder.tvGb = (TextView) view.findViewById(R.id.gb);
			viewHolder.tvL10 = (TextView) view.findViewById(R.id.u10);
			viewHolder.tvStreak = (TextView) view.findViewById(R.id.racha);
			viewHolder.equipo_logo = (NetworkImageView) view.findViewById(R.id.equipo_logo);
			view.setTag(viewHolder);
		}

		// fill data
		ViewHolder holder = (ViewHolder) view.getTag();
		Posicion posicion = posiciones.get(position);

		// The logo comes only from the drawable resource id held in the Posicion; no image URL is
		// set here.
		holder.equipo_logo.setDefaultImageResId(posicion.getLogo());
		holder.tvTeam.setText(posicion.getTeam());
		// The counts are Strings in Posicion, so setText shows them as text; passing an int here
		// would be taken as a string resource id.
		holder.tvWins.setText(posicion.getWins());
		holder.tvLoses.setText(posicion.getLoses());
		holder.tvPct.setText(posicion.getPct());
		holder.tvGb.setText(posicion.getGb());
		holder.tvL10.setText(posicion.getL10());
		holder.tvStreak.setText(posicion.getStreak());

		return view;
	}

	static class ViewHolder {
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
