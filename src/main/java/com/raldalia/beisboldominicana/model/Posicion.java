/*
 * Holds one team's standings row read by the standings adapters: header and header_id group rows
 * under sticky headers, logo supplies the default drawable and id_equipo forms the remote logo
 * file name. The count fields are Strings so they go straight into TextView.setText, and
 * Serializable lets a Posicion travel inside a Bundle or Intent.
 */
package com.raldalia.beisboldominicana.model;

import java.io.Serializable;

public class Posicion implements Serializable {

	private int 			id;
    private int             id_equipo;
	private String 			header;
    /**
     * PosicionesWBCAdapter returns this from getHeaderId, so rows meant to share a header need the
     * same value and should sit next to each other in the list.
     */
    private int             header_id;
	private String 			team;
	private String 			wins;
	private String 			loses;
	private String 			pct;
	private String 			gb;
	private String 			l10;
	private String 			streak;
	private String 			pts;
    /**
     * Passed to setDefaultImageResId, so it must be a drawable resource id; 0 leaves no default
     * image.
     */
    private int             logo;

    public int getHeader_id() {
        return header_id;
    }

    public void setHeader_id(int header_id) {
        this.header_id = header_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getWins() {
		return wins;
	}

	public void setWins(String wins) {
		this.wins = wins;
	}

	public String getLoses() {
		return loses;
	}

	public void setLoses(String loses) {
		this.loses = loses;
	}

	public String getPct() {
		return pct;
	}

	public void setPct(String pct) {
		this.pct = pct;
	}

    public String getGb() { return gb; }

    public void setGb(String gb) {
		this.gb = gb;
	}

	public String getL10() {
		return l10;
	}

	public void setL10(String l10) {
		this.l10 = l10;
	}

	public String getStreak() {
		return streak;
	}

	public void setStreak(String streak) {
		this.streak = streak;
	}

	public String getPts() { return pts; }

	public void setPts(String pts) { this.pts = pts; }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public int getId_equipo() {
        return id_equipo;
    }

    public void setId_equipo(int id_equipo) {
        this.id_equipo = id_equipo;
    }
}
