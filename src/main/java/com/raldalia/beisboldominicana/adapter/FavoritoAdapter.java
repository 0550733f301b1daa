/*
 * Fills a ListView of favourite teams; each row shows the team name, a logo and a star that turns
 * the team's push notifications on or off. getView reuses rows through a ViewHolder kept in the
 * view's tag and loads the logo through the shared Volley ImageLoader. It checks connectivity on
 * every bind to decide whether the star is shown. A star change sends or deletes a OneSignal tag
 * named after the team and saves the same boolean under that name in the "BeisbolConfig"
 * preferences. It also updates the Favorito, so a later bind restores the star.
 */
package com.raldalia.beisboldominicana.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.model.Favorito;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.onesignal.OneSignal;

import java.util.List;

public class FavoritoAdapter extends ArrayAdapter<Favorito> {
    private Activity context;
    private List<Favorito> favoritos;
    ImageLoader imageLoader;



    private static final String TAG = "FavoritoAdapter";

    public FavoritoAdapter(Activity context, List<Favorito> favoritos) {
        super(context,R.layout.item_tabla, favoritos);
        this.context = context;
        this.favoritos = favoritos;
        imageLoader = AppController.getInstance().getImageLoader();

    }


    /**
     * Returns true only when there is an active network that is connected or connecting; no active
     * network counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }





    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View rowView = convertView;

        // reuse views
        if (rowView == null) {

            LayoutInflater inflater = context.getLayoutInflater();
            // Inflated with a null parent, so the layout_ attributes on the root of item_favorito
            // are not applied against the list.
            rowView = inflater.inflate(R.layout.item_favorito, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nombre = (TextView) rowView.findViewById(R.id.nombre_equipo);
            viewHolder.logo = (NetworkImageView) rowView.findViewById(R.id.equipo_logo);
            viewHolder.activa = (LikeButton)rowView.findViewById(R.id.star_button);

            rowView.setTag(viewHolder);
        }






        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        final Favorito favorito = favoritos.get(position);
        holder.nombre.setText(favorito.getNombre());
        // The bundled drawable shows until the remote logo, built from the team id, finishes
        // loading.
        holder.logo.setDefaultImageResId(favorito.getLogo());
        holder.logo.setImageUrl("http://mlb.mlb.com/mlb/images/team_logos/124x150/"+favorito.getId()+".png", imageLoader);



        // Offline rows hide the star, so no subscription change can start without a connection;
        // online rows show it again, as a recycled row may have hidden it.
        if(!isOnline()){
            holder.activa.setVisibility(View.INVISIBLE);
        }else {
            holder.activa.setVisibility(View.VISIBLE);
            // A fresh listener is set on every bind and replaces the one from the row's previous
            // item, so a tap acts on the current Favorito.
            holder.activa.setOnLikeListener(new OnLikeListener() {

                // The preferences and the editor are created once per listener, when the row is
                // bound, and reused for each tap.
                SharedPreferences settings = getContext().getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();

                @Override
                public void liked(LikeButton likeButton) {
                    Toast.makeText(getContext(), "Se ha suscrito a las notificaciones de " + favorito.getNombre(), Toast.LENGTH_SHORT).show();
                    OneSignal.sendTag(favorito.getNombre(), "true");
                    editor.putBoolean(favorito.getNombre(),true);
                    editor.apply();
                    favorito.setActiva(true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    OneSignal.deleteTag(favorito.getNombre());
                    Toast.makeText(getContext(), "Se ha desuscrito a las notificaciones de  " + favorito.getNombre(), Toast.LENGTH_SHORT).show();
                    editor.putBoolean(favorito.getNombre(),false);
                    editor.apply();
                    favorito.setActiva(false);
                }
            });
            // Restores the star from the model, which the listener keeps current, so scrolling
            // back shows the user's last choice.
            holder.activa.setLiked(favorito.isActiva());

        }



        return rowView;
    }




    static class ViewHolder {
        public TextView nombre;
        public NetworkImageView logo;
        public LikeButton activa;

    }
}
