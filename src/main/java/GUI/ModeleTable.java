/*
 * Adapts a list of Travailleur objects to a Swing table, one row per list entry and four columns
 * for name, entry date, exit date and working time. Reads go straight to the list; edits,
 * additions and removals change the list first and then fire the matching table event so that
 * views repaint.
 */
package GUI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

// --> Modèle des données du tableau des travailleurs.
public class ModeleTable extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private final String[] entetes = {"Nom", "Date d'entrée", "Date de sortie", "Temps de travail"};
	/**
	 * Kept by reference, so changes made through the model are seen by whoever passed the list in,
	 * and the reverse.
	 */
	private final List<Travailleur> travailleurs;

	//-----CONSTRUCTEURS
	public ModeleTable() {
		this(new ArrayList<Travailleur>());
	}
	public ModeleTable(List<Travailleur> liste) {
		travailleurs = liste;
	}

	public int getRowCount() {
		return travailleurs.size();
	}
	public int getColumnCount() {
		return entetes.length;
	}
	public String getColumnName(int colonne) {
		return entetes[colonne];
	}
	public boolean isCellEditable(int ligne, int colonne) {
		return true;	//Toutes les données sont encodées directement dans le tableau
	}
	public Object getValueAt(int ligne, int colonne) {
		Travailleur trav = travailleurs.get(ligne);
		switch (colonne) {
		case 0: return trav.getNom();
		case 1: return trav.getDatein();
		case 2: return trav.getDateout();
		// Any column index other than 0 to 2 lands on working time.
		default: return trav.getTemps();
		}
	}
	/**
	 * Every value is stored as its toString() text, whatever type the editor supplies.
	 */
	public void setValueAt(Object valeur, int ligne, int colonne) {
		Travailleur trav = travailleurs.get(ligne);
		switch (colonne) {
		case 0: trav.setNom(valeur.toString()); break;
		case 1: trav.setDatein(valeur.toString()); break;
		case 2: trav.setDateout(valeur.toString()); break;
		default: trav.setTemps(valeur.toString());
		}
		fireTableCellUpdated(ligne, colonne);
	}

	/** Ajoute une ligne au tableau
	 */
	public void addTrav(Travailleur trav) {
		travailleurs.add(trav);
		// The new row is always last, so first and last index are size minus one; for example, a
		// third addition reports rows 2 to 2.
		fireTableRowsInserted(travailleurs.size() - 1, travailleurs.size() - 1);
	}
	/** Supprime la ligne {ligne} du tableau
	 */
	public void removeTrav(int ligne) {
		travailleurs.remove(ligne);
		// Fired after removal; rows below the removed one each move up by one index.
		fireTableRowsDeleted(ligne, ligne);
	}
}
