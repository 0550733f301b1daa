/*
 * Orders games by orden_partido ascending and, among equal orders, puts live games first, where
 * live means estado trimmed equals In Progress or contains Challenge.
 */
package com.raldalia.beisboldominicana.model;

import java.util.Comparator;

public class PartidoComparator implements Comparator<Partido>{

    @Override
    public int compare(Partido partido, Partido partido2) {

        if(partido.getOrden_partido() != partido2.getOrden_partido()) {
            return partido.getOrden_partido() - partido2.getOrden_partido();
        }else{
            boolean vivo2 = partido2.getEstado().trim().equals("In Progress") || partido2.getEstado().trim().contains("Challenge");
            if (partido.getEstado().trim().equals("In Progress") || partido.getEstado().trim().contains("Challenge")){
                // Two live games, or two non-live ones, compare equal, so a stable sort such as
                // Collections.sort keeps their input order.
                return vivo2 ? 0 : -1;
            } else if (vivo2) {
                return 1;
            }
            return 0;
        }

    }

}
