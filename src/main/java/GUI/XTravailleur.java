package GUI;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

// --> Classe enregistrant la liste des travailleurs dans un fichier XML du répertoire de travail.
public class XTravailleur {
	static final String FICHIER = "travailleurs.xml";
	private List<Travailleur> liste = new ArrayList<Travailleur>();

	/** Charge les travailleurs enregistrés
	 * @return	la liste des travailleurs, vide au premier démarrage
	 */
	@SuppressWarnings("unchecked")
	public List<Travailleur> read() {
		try (XMLDecoder entrée = new XMLDecoder(new FileInputStream(FICHIER))) {
			// The field itself is returned, so a later RAZ on this instance also empties the list
			// handed to the caller.
			liste = (List<Travailleur>) entrée.readObject();
		} catch (FileNotFoundException e) {
			// rien ! Au premier démarrage le fichier n'existe pas encore
		}
		return liste;
	}

	/** Remise à zéro de la liste à enregistrer
	 */
	public void RAZ() {
		liste.clear();
	}

	/** Ajoute un travailleur à la liste à enregistrer
	 */
	public void ajoute(String nom, String datein, String dateout, String temps) {
		liste.add(new Travailleur(nom, datein, dateout, temps));
	}

	/** Enregistre la liste, en remplaçant la précédente
	 */
	public void enregistre() {
		// The whole list is written each time, replacing the file's previous content.
		try (XMLEncoder sortie = new XMLEncoder(new FileOutputStream(FICHIER))) {
			sortie.writeObject(liste);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
