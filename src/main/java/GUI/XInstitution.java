package GUI;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

// --> Classe enregistrant les paramètres de l'institution dans un fichier XML du répertoire de travail.
public class XInstitution {
	static final String FICHIER = "institution.xml";
	private Properties paramètres = new Properties();

	/** Charge les paramètres enregistrés
	 */
	public void read() {
		// Loading adds to the values already held, so calling read twice keeps the same keys.
		try (FileInputStream entrée = new FileInputStream(FICHIER)) {
			paramètres.loadFromXML(entrée);
		} catch (FileNotFoundException e) {
			// rien ! Au premier démarrage le fichier n'existe pas encore, les champs restent vides
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//-----GETTERS
	public String getNom() {
		// The empty default lets the form show blank fields while the file is missing.
		return paramètres.getProperty("nom", "");
	}
	public String getDossier() {
		return paramètres.getProperty("dossier", "");
	}
	public String getETP() {
		return paramètres.getProperty("etp", "");
	}

	/** Enregistre les paramètres, en remplaçant les précédents
	 */
	public void enregistre(String nom, String dossier, String etp) {
		paramètres.setProperty("nom", nom);
		paramètres.setProperty("dossier", dossier);
		paramètres.setProperty("etp", etp);
		// The whole file is rewritten with all three keys, so the last call wins.
		try (FileOutputStream sortie = new FileOutputStream(FICHIER)) {
			paramètres.storeToXML(sortie, "Institution");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
