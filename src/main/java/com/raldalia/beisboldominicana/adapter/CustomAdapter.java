/*
 * Binds a list of Partido games into a RecyclerView, one row per game. Games flagged
 * header_principal are inflated from a header layout that also shows a league name and logo.
 * getItemViewType and onCreateViewHolder must agree on the NORMAL/HEADER codes so each game gets
 * the right layout. onBindViewHolder uses each game's state string to choose which score, time and
 * live-count views are visible. updateList sorts and swaps in a new list, and a tap on any row
 * opens DetalleActivity with the game at that position.
 */
package com.raldalia.beisboldominicana.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.raldalia.beisboldominicana.AppController;
import com.raldalia.beisboldominicana.R;
import com.raldalia.beisboldominicana.activity.DetalleActivity;
import com.raldalia.beisboldominicana.model.Partido;
import com.raldalia.beisboldominicana.model.PartidoComparator;

import java.util.Collections;
import java.util.List;

public class CustomAdapter  extends RecyclerView.Adapter<CustomAdapter.ViewHolder>  {
    private Context context;
    private List<Partido> partidos;
    private LayoutInflater inflater;
    /**
     * Shared Volley loader from AppController, used for the remote team logos; onBindViewHolder
     * fetches it again if it is null.
     */
    ImageLoader imageLoader;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates the normal layout
     * only for NORMAL and the header layout for anything else.
     */
    public static final int NORMAL = 0;
    public static final int HEADER = 1;
    public int header_aux=0;
    private static final String TAG = "CustomAdapter";




    public CustomAdapter(Context context, List<Partido> partidos) {
        this.context = context;
        this.partidos = partidos;
        imageLoader = AppController.getInstance().getImageLoader();

    }

    /**
     * Collections.sort works in place, so the caller's own list is reordered too.
     * notifyDataSetChanged then rebinds every row, since after sorting any position may hold a
     * different game.
     */
    public void updateList(List<Partido> partidos) {


        Collections.sort(partidos,new PartidoComparator());
        this.partidos = partidos;

        notifyDataSetChanged();
    }





    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Both branches build the same ViewHolder type. The league name and logo views are only
        // written for header games, which getItemViewType routes to the header layout.
        if (viewType == NORMAL) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_juegos, parent, false);
            return new ViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_juegos_header, parent, false);

            return new ViewHolder(v);
        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Partido partido = partidos.get(position);

        if(imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        // Header games get a league label and logo from orden_partido: 1 is LIDOM, 2 MLB, 3 Serie
        // del Caribe, 4 MLB Spring Training. Any other value sets neither view.
        if(partido.isHeader_principal()){
            if (partido.getOrden_partido()==1){
                holder.header_text.setText("LIDOM");
                holder.logo_liga.setImageResource(R.drawable.circulo_ve);
            }else if (partido.getOrden_partido()==2){
                holder.header_text.setText("MLB");
                holder.logo_liga.setImageResource(R.drawable.circulo_usa);
            } else if (partido.getOrden_partido()==3){
                holder.header_text.setText("Serie del Caribe");
                holder.logo_liga.setImageResource(R.drawable.seriecaribe);
            } else if (partido.getOrden_partido()==4){
                holder.header_text.setText("MLB Spring Training");
                holder.logo_liga.setImageResource(R.drawable.circulo_usa);
            }

        }
        holder.home.setText(partido.getEquipo_casa());
        holder.away.setText(partido.getEquipo_visitante());

        // The bundled drawable ids serve as both placeholder and error image, so the row shows the
        // local logo while loading or if the download fails.
        holder.logo_home.setDefaultImageResId(partido.getLogo_casa());
        holder.logo_away.setDefaultImageResId(partido.getLogo_visita());
        holder.logo_away.setErrorImageResId(partido.getLogo_visita());
        holder.logo_home.setErrorImageResId(partido.getLogo_casa());

        // Only orden 2 and 4 games load remote logos, built from the visitor and home team ids.
        // Other games pass a null URL, which makes NetworkImageView drop any request left from a
        // recycled row and show the default image.
        if(partido.getOrden_partido() == 2 || partido.getOrden_partido()==4){
                Log.d("URLImagen","http://mlb.mlb.com/mlb/images/team_logos/124x150/"+partido.getVisitante_id()+".png");
                holder.logo_away.setImageUrl("http://mlb.mlb.com/mlb/images/team_logos/124x150/"+partido.getVisitante_id()+".png", imageLoader);
                holder.logo_home.setImageUrl("http://mlb.mlb.com/mlb/images/team_logos/124x150/"+partido.getCasa_id()+".png", imageLoader);
        }else{
            holder.logo_away.setImageUrl(null, imageLoader);
            holder.logo_home.setImageUrl(null, imageLoader);
        }
        // Any state other than these pre-game values counts as started, so the runs are shown and
        // the time is hidden. "Delayed Start" is matched as a substring. Example: "Final" shows
        // the runs, while " Scheduled " after trim hides them and shows the time.
        if(!partido.getEstado().trim().equals("Pre-Game")&&
                !partido.getEstado().trim().equals("Scheduled")&&
                !partido.getEstado().trim().contains("Delayed Start")&&
                !partido.getEstado().trim().equals("Preview")&&
                !partido.getEstado().trim().equals("Warmup")){
            holder.run_home.setText(partido.getRun_casa()+"");
            holder.run_away.setText(partido.getRun_visitante()+"");
            holder.run_home.setVisibility(View.VISIBLE);
            holder.run_away.setVisibility(View.VISIBLE);
            holder.hora.setVisibility(View.INVISIBLE);

        }else {
            holder.run_home.setVisibility(View.INVISIBLE);
            holder.run_away.setVisibility(View.INVISIBLE);
            // A start time of 3:33 AM, with or without the leading zero, is displayed as "Por
            // definir" instead of the clock time.
            if(partido.getHora().trim().equals("3:33 AM")||partido.getHora().trim().equals("03:33 AM")){
                holder.hora.setText("Por definir");
            }else{
                holder.hora.setText(partido.getHora());
            }

            holder.hora.setVisibility(View.VISIBLE);
        }

        // The series line needs both win counts and puts the visitor first. For example, visitor 2
        // and home 1 gives "Serie: 2-1". GONE frees the line's space when either count is missing.
        if(partido.getGanados_casa()!=null && partido.getGanados_visita()!=null){
            holder.serie.setVisibility(View.VISIBLE);
            holder.serie.setText("Serie: "+partido.getGanados_visita()+"-"+partido.getGanados_casa());
        }else {
            holder.serie.setVisibility(View.GONE);
        }

        // The live count (bases, inning, outs, balls, strikes and half-inning icon) is shown only
        // in progress or during a challenge or umpire review. Balls get a trailing dash and
        // strikes get none. Otherwise the views are made INVISIBLE, so they still hold their space
        // in the row.
        if(partido.getEstado().trim().equals("In Progress") ||
                partido.getEstado().trim().contains("Challenge")||
                partido.getEstado().trim().toLowerCase().contains("challenge")||
                partido.getEstado().trim().contains("Umpire review")){
            holder.bases.setImageResource(partido.getBases());
            holder.inning.setText(partido.getInning()+" ");
            holder.out.setText(partido.getOuts()+" OUT");
            holder.strikes.setText(partido.getStrikes()+"");
            holder.balls.setText(partido.getBalls()+"-");
            holder.top_inning.setImageResource(partido.getTop_inning());

            holder.bases.setVisibility(View.VISIBLE);
            holder.inning.setVisibility(View.VISIBLE);
            holder.out.setVisibility(View.VISIBLE);
            holder.strikes.setVisibility(View.VISIBLE);
            holder.balls.setVisibility(View.VISIBLE);
            holder.top_inning.setVisibility(View.VISIBLE);
        }
        else{
            holder.bases.setVisibility(View.INVISIBLE);
            holder.inning.setVisibility(View.INVISIBLE);
            holder.out.setVisibility(View.INVISIBLE);
            holder.strikes.setVisibility(View.INVISIBLE);
            holder.balls.setVisibility(View.INVISIBLE);
            holder.top_inning.setVisibility(View.INVISIBLE);
        }

        // These status overrides run after the time branch, and each later match wins. A "Delayed
        // Start" game first shows its start time and then ends as "Demorado". Only the "cancelled"
        // check ignores case.
        if(partido.getEstado().trim().contains("Postponed")){
            holder.hora.setText("Pospuesto");
            holder.hora.setVisibility(View.VISIBLE);
        }

        if(partido.getEstado().trim().toLowerCase().contains("cancelled")){
            holder.hora.setText("Cancelado");
            holder.hora.setVisibility(View.VISIBLE);
        }

        if(partido.getEstado().trim().contains("Suspended")){
            holder.hora.setText("Suspendido");
            holder.hora.setVisibility(View.VISIBLE);
        }
        if(partido.getEstado().trim().contains("Delayed")){
            holder.hora.setText("Demorado");
            holder.hora.setVisibility(View.VISIBLE);
        }

        // Checked last, so a game whose state matches here shows "Finalizado" over any earlier
        // status text.
        if(partido.getEstado().trim().equals("Final") || partido.getEstado().trim().contains("Completed") || partido.getEstado().trim().contains("Game Over")){
            holder.hora.setText("Finalizado");
            holder.hora.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return partidos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Decides the layout per position from the game's header flag, matching the codes
        // onCreateViewHolder expects.
        if(partidos.get(position).isHeader_principal()){

            return HEADER;

        }
        else{
            return NORMAL;
        }
    }

    /**
     * Not static, so the click handler can read the adapter's context and its current list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView home,away,run_home,run_away,out,inning,hora,strikes,balls,serie,header_text;
        public NetworkImageView logo_away,logo_home;
        public ImageView bases,top_inning,logo_liga;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every row, header or normal, opens the detail screen on tap.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            home=(TextView)itemView.findViewById(R.id.nombre_equipo_2);
            header_text=(TextView)itemView.findViewById(R.id.nombre_liga);
            logo_liga = (ImageView)itemView.findViewById(R.id.logo_liga);
            away=(TextView)itemView.findViewById(R.id.nombre_equipo_1);
            logo_home=(NetworkImageView)itemView.findViewById(R.id.logo_equipo_2);
            logo_away=(NetworkImageView)itemView.findViewById(R.id.logo_equipo_1);
            run_home=(TextView)itemView.findViewById(R.id.marcador_equipo_2);
            run_away=(TextView)itemView.findViewById(R.id.marcador_equipo_1);
            bases=(ImageView)itemView.findViewById(R.id.diamante);
            out=(TextView)itemView.findViewById(R.id.out);
            inning=(TextView)itemView.findViewById(R.id.inning);
            hora=(TextView)itemView.findViewById(R.id.hora_juego);
            strikes=(TextView)itemView.findViewById(R.id.strike);
            balls=(TextView)itemView.findViewById(R.id.bola);
            serie=(TextView)itemView.findViewById(R.id.serie);
            top_inning = (ImageView)itemView.findViewById(R.id.bajalta);

        }
        /**
         * The game is read from the list at click time, so after updateList the index maps to
         * whatever game now sits there.
         */
        @Override
        public void onClick(View v) {
            // The onClick implementation of the RecyclerView item click
            Intent detalleactivity = new Intent(context, DetalleActivity.class);
            // The detail screen reads the game under the key "detalle".
            detalleactivity.putExtra("detalle", partidos.get(getPosition()));
            context.startActivity(detalleactivity);
            Log.d(TAG, "onClick " + getPosition() + "holaaa");
        }
    }

}
