package GUI;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// --> Classe regroupant les propriétés d'un travailleur.
public class Travailleur {
	String nom;
	String datein;
	String dateout;
	String temps;
	String regime;
	
	//-----CONSTRUCTEURS
	public Travailleur() {
		nom="";
		datein="";
		dateout="";
		temps="";
		regime="";
	}
	public Travailleur(String n_nom, String n_din, String n_dout, String n_temps, String n_reg) {
		nom=n_nom;
		datein=n_din;
		dateout=n_dout;
		temps=n_temps;
		regime=n_reg;		
	}
	/**
	 * Leaves regime null, unlike the no-argument constructor which sets it to an empty string.
	 * VolEmploi builds its rows with this form.
	 */
	public Travailleur(String n_nom, String n_din, String n_dout, String n_temps) {
		nom=n_nom;
		datein=n_din;
		dateout=n_dout;
		temps=n_temps;		
	}
	
	//-----GETTERS
	public String getNom() {
		return nom;
	}
	public String getDatein() {
		return datein;
	}
	public String getDateout() {
		return dateout;
	}
	public String getTemps() {
		return temps;
	}
	public String getRegime() {
		return regime;
	}
	
	//-----SETTERS
	public void setNom(String nom) {
		this.nom = nom;
	}
	public void setDatein(String datein) {
		this.datein = datein;
	}
	public void setDateout(String dateout) {
		this.dateout = dateout;
	}
	public void setTemps(String temps) {
		this.temps = temps;
	}
	public void setRegime(String regime) {
		this.regime = regime;
	}
	/* --> Retourne un tableau avec les volumes d'un travailleur, pour chaque trimestre d'une année donnée
	 * --> en prenant en paramètre l'année souhaitée et le nombre de référence d'heures pour le volume = 1 ETP !
	 */
	public double[] getVolume(Integer annee, Integer volRéférence) {
		// The extra hour added before each division by a day keeps day counts whole when a
		// daylight-saving change shortens a span by an hour. It also covers the millisecond field,
		// which set() with six arguments leaves as getInstance() filled it.
		long UNE_HEURE = 3600 * 1000; // en ms	//Pour pallier les bugs de l'heure d'été
		// Every slot is overwritten below, so these starting values never reach the caller.
		double[] volume = {2, 3, 4, 5};
		Date dateIN =new Date();
		Date dateOUT = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");	//Format de date utilisé
		try {	//Conversion des dates au format Date pour les manipuler
			// When dateout is empty or cannot be parsed, dateOUT keeps the time of this call, so
			// an open contract counts up to today. When datein fails, dateout is not parsed at
			// all.
			dateIN = sdf.parse(datein);
			dateOUT = sdf.parse(dateout);
		} catch (Exception e) {		//Au cas où l'un ou les deux sont incorrects ou inexistants
			// rien ! Les dates sont vérifiées en amont par {CheckDates}
		}
		//En décomposant la date avec les classes de Calendar on personnalise les délimitations des périodes
		//On cherchera toujours à savoir où démarre l'emploi (datein) et où il se termine (dateOUT)
		/// ---- REMPLISSAGE POUR LE PREMIER TRIMETRE ///
		Calendar trimMin = Calendar.getInstance();
		trimMin.set(annee, Calendar.JANUARY, 1, 0, 0, 0);
		Calendar trimMax = Calendar.getInstance();
		trimMax.set(annee, Calendar.MARCH, 31, 0, 0, 0);
		// Count is end minus start plus one, so both ends are included. For a non-leap year Q1
		// gives 89 + 1 = 90 days, Q2 91, Q3 92 and Q4 92. A leap year gives 91 for Q1.
		long NbJoursMax = (trimMax.getTime().getTime() - trimMin.getTime().getTime() + UNE_HEURE) / (24 * UNE_HEURE) + 1;	//Nombre de jours total du trimestre
		long NbJoursRéels = 0;
		// The contract overlaps the quarter only if it starts on or before its last day and ends
		// on or after its first day. Otherwise the quarter counts 0.
		if ((dateIN.getTime() <= trimMax.getTime().getTime()) && (dateOUT.getTime() >= trimMin.getTime().getTime())) {	//Si le contrat contient une partie de la période...
			if (dateIN.getTime() > trimMin.getTime().getTime()) {	//La plupart du temps, c'est donc que la date in est plus récente que le début de la période
				trimMin.setTime(dateIN);	//Donc on sera obligés d'utiliser les jours en partant de cette date plutôt que du début de période
			}
			if (dateOUT.getTime() < trimMax.getTime().getTime()) {	//La même si la date out est plus ancienne que la fin de la période
				trimMax.setTime(dateOUT);
			}
			// For a contract starting on 15/02 of a non-leap year, Q1 covers 15/02 to 31/03, which
			// is 45 days, so coefJours is 45 / 90 = 0.5.
			NbJoursRéels = (trimMax.getTime().getTime() - trimMin.getTime().getTime() + UNE_HEURE) / (24 * UNE_HEURE) + 1;	//Ndre de jours correspondants à période couverte
		}
		double coefJours = (double) NbJoursRéels / NbJoursMax;
		// Worked example: 19 hours against a reference of 38 gives 0.5, so the Q1 example above
		// yields 0.25. The division is in double, so a reference of 0 gives Infinity or NaN
		// instead of an exception.
		double coefTemps = (double) Float.parseFloat(temps) / volRéférence;
		volume[0] = coefJours * coefTemps;
		/// ---- REMPLISSAGE POUR LE SECOND TRIMETRE ///
		trimMin.set(annee, Calendar.APRIL, 1, 0, 0, 0);
		trimMax.set(annee, Calendar.JUNE, 30, 0, 0, 0);
		NbJoursMax = (trimMax.getTime().getTime() - trimMin.getTime().getTime() + UNE_HEURE) / (24 * UNE_HEURE) + 1;
		if ((dateIN.getTime() <= trimMax.getTime().getTime()) && (dateOUT.getTime() >= trimMin.getTime().getTime())) {
			if (dateIN.getTime() > trimMin.getTime().getTime()) {
				trimMin.setTime(dateIN);
			}
			if (dateOUT.getTime() < trimMax.getTime().getTime()) {
				trimMax.setTime(dateOUT);
			}
			NbJoursRéels = (trimMax.getTime().getTime() - trimMin.getTime().getTime() + UNE_HEURE) / (24 * UNE_HEURE) + 1;
		} else {
			// Without this reset a quarter outside the contract would keep the day count of the
			// previous quarter, because NbJoursRéels is reused across all four blocks.
			NbJoursRéels = 0;	//Si le jeune a terminé son contrat avant le demarrage de la période on se retrouve dans ce cas 
		}
		coefJours = (double) NbJoursRéels / NbJoursMax;
		coefTemps = (double) Float.parseFloat(temps) / volRéférence;
		volume[1] = coefJours * coefTemps;
		/// ---- REMPLISSAGE POUR LE TROISIEME TRIMETRE ///
		trimMin.set(annee, Calendar.JULY, 1, 0, 0, 0);
		trimMax.set(annee, Calendar.SEPTEMBER, 30, 0, 0, 0);
		NbJoursMax = (trimMax.getTime().getTime() - trimMin.getTime().getTime() + UNE_HEURE) / (24 * UNE_HEURE) + 1;
		if ((dateIN.getTime() <= trimMax.getTime().getTime()) && (dateOUT.getTime() >= trimMin.getTime().getTime())) {
			if (dateIN.getTime() > trimMin.getTime().getTime()) {
				trimMin.setTime(dateIN);
			}
			if (dateOUT.getTime() < trimMax.getTime().getTime()) {
				trimMax.setTime(dateOUT);
			}
			NbJoursRéels = (trimMax.getTime().getTime() - trimMin.getTime().getTime() + UNE_HEURE) / (24 * UNE_HEURE) + 1;
		} else {
			NbJoursRéels = 0;
		}
		coefJours = (double) NbJoursRéels / NbJoursMax;
		coefTemps = (double) Float.parseFloat(temps) / volRéférence;
		volume[2] = coefJours * coefTemps;
		/// ---- REMPLISSAGE POUR LE QUATRIEME TRIMETRE ///
		trimMin.set(annee, Calendar.OCTOBER, 1, 0, 0, 0);
		trimMax.set(annee, Calendar.DECEMBER, 31, 0, 0, 0);
		NbJoursMax = (trimMax.getTime().getTime() - trimMin.getTime().getTime() + UNE_HEURE) / (24 * UNE_HEURE) + 1;
		if ((dateIN.getTime() <= trimMax.getTime().getTime()) && (dateOUT.getTime() >= trimMin.getTime().getTime())) {
			if (dateIN.getTime() > trimMin.getTime().getTime()) {
				trimMin.setTime(dateIN);
			}
			if (dateOUT.getTime() < trimMax.getTime().getTime()) {
				trimMax.setTime(dateOUT);
			}
			NbJoursRéels = (trimMax.getTime().getTime() - trimMin.getTime().getTime() + UNE_HEURE) / (24 * UNE_HEURE) + 1;
		} else {
			NbJoursRéels = 0;
		}
		coefJours = (double) NbJoursRéels / NbJoursMax;
		coefTemps = (double) Float.parseFloat(temps) / volRéférence;
		volume[3] = coefJours * coefTemps;
	
	return volume;	//Et voilà ! On renvoie les 4 trimestres de volume calculés
	}
}
