/*
 * Lists statistical leaders in a RecyclerView; each row shows the player name, the team
 * abbreviation in capitals with the position, a remote headshot and one stat value. The value is
 * picked by the Lider's tipo code, so one adapter serves every leader category. Views are looked
 * up once per holder and filled on each bind. Tapping a row opens DetalleJugadorActivity with the
 * tapped Lider passed as the "lider" extra.
 */
package com.raldalia.beisboldominicana.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.activity.DetalleJugadorActivity;
import com.raldalia.beisboldominicana.model.Lider;

import java.util.List;

public class LideresAdapter extends RecyclerView.Adapter<LideresAdapter.ViewHolder> {
    private Context context;
    private List<Lider> mLiders;
    /**
     * Shared Volley loader from AppController for the headshots; the bind method fetches it again
     * if it is null.
     */
    ImageLoader imageLoader;



    private static final String TAG = "LideresAdapter";

    public LideresAdapter(Context context, List<Lider> lideres) {

        this.context = context;
        this.mLiders = lideres;
        imageLoader = AppController.getInstance().getImageLoader();

    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_estadisticas, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Lider lider = mLiders.get(position);
        holder.nombre.setText(lider.getNameDisplayFirstLast());
        // The team abbreviation is upper-cased and joined with the position; for example, team
        // "sd" and position "C" render as "SD, C".
        holder.pos.setText(lider.getTeamAbbrev().toUpperCase()+", "+lider.getPos());

        if(imageLoader == null) {
            imageLoader = AppController.getInstance().getImageLoader();
        }

        // The headshot URL is built from the player id; the sinfoto drawable serves as both
        // placeholder and error image.
        holder.thumbNail.setImageUrl("http://mlb.mlb.com/images/players/assets/74_"+lider.getPlayerId()+".png", imageLoader);
        holder.thumbNail.setDefaultImageResId(R.drawable.sinfoto);
        holder.thumbNail.setErrorImageResId(R.drawable.sinfoto);


        // Maps the tipo code to the matching getter; for example, tipo "HR" shows getHr() and
        // "AVG" shows getAvg(). The comparison is exact and case-sensitive. A code with no branch
        // writes nothing, so the value view keeps the text from the row it was recycled from.
        if(lider.getTipo().equals("H")){
            holder.valor.setText(lider.getH());
        }else if(lider.getTipo().equals("R")){
            holder.valor.setText(lider.getR());
        }else if(lider.getTipo().equals("RBI")){
            holder.valor.setText(lider.getRbi());
        }else if(lider.getTipo().equals("AVG")){
            holder.valor.setText(lider.getAvg());
        }else if(lider.getTipo().equals("HR")){
            holder.valor.setText(lider.getHr());
        }else if(lider.getTipo().equals("SB")){
            holder.valor.setText(lider.getSb());
        }else if(lider.getTipo().equals("ERA")){
            holder.valor.setText(lider.getEra());
        }else if(lider.getTipo().equals("ERA")){
            holder.valor.setText(lider.getEra());
        }else if(lider.getTipo().equals("SV")){
            holder.valor.setText(lider.getSv());
        }else if(lider.getTipo().equals("W")){
            holder.valor.setText(lider.getW());
        }else if(lider.getTipo().equals("L")){
            holder.valor.setText(lider.getL());
        }else if(lider.getTipo().equals("SO")){
            holder.valor.setText(lider.getSo());
        }
    }

    @Override
    public int getItemCount() {
        return mLiders.size();
    }

    /**
     * Not static, so the click handler can reach the adapter's context and leader list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nombre,valor,pos;
        public ImageView logo;
        NetworkImageView thumbNail;


        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            // The whole row is the tap target.
            itemView.setOnClickListener(this);

            nombre=(TextView)itemView.findViewById(R.id.estadistica_nombre);
            valor=(TextView)itemView.findViewById(R.id.estadistica_value);
            thumbNail=(NetworkImageView)itemView.findViewById(R.id.thumbnail);
            pos=(TextView)itemView.findViewById(R.id.posicion);

        }
        /**
         * getAdapterPosition gives the row's current index in the adapter's list at tap time, so
         * the extra is the Lider shown there now.
         */
        @Override
        public void onClick(View v) {
            // The onClick implementation of the RecyclerView item click
            Intent detalleactivity = new Intent(context, DetalleJugadorActivity.class);
            // The player screen reads it under the key "lider".
            detalleactivity.putExtra("lider", mLiders.get(this.getAdapterPosition()));
            context.startActivity(detalleactivity);


        }
    }

}
