/*
 * Saves two workers, rereads them with a new instance and checks each field, including an empty
 * exit date surviving the XML round trip. A second save of one worker must replace the file rather
 * than append to it, so the reread list has size one.
 */
package GUI;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;

// --> Liste des travailleurs (les tests tournent dans target/, voir pom.xml).
public class XTravailleurTest {

	@After
	public void nettoie() {
		// Removing the file after each test means a later run starts with no saved workers.
		new File(XTravailleur.FICHIER).delete();
	}

	@Test
	public void enregistreEtRelit() {
		XTravailleur sauvegarde = new XTravailleur();
		sauvegarde.RAZ();
		sauvegarde.ajoute("Dupont", "01/01/2023", "", "38");
		sauvegarde.ajoute("Martin", "01/02/2023", "30/06/2023", "19");
		sauvegarde.enregistre();
		List<Travailleur> liste = new XTravailleur().read();
		assertEquals(2, liste.size());
		assertEquals("Dupont", liste.get(0).getNom());
		assertEquals("", liste.get(0).getDateout());
		assertEquals("Martin", liste.get(1).getNom());
		assertEquals("01/02/2023", liste.get(1).getDatein());
		assertEquals("30/06/2023", liste.get(1).getDateout());
		assertEquals("19", liste.get(1).getTemps());
		sauvegarde = new XTravailleur();
		sauvegarde.RAZ();
		sauvegarde.ajoute("Seul", "01/03/2023", "", "10");
		sauvegarde.enregistre();
		liste = new XTravailleur().read();
		assertEquals(1, liste.size());
		assertEquals("Seul", liste.get(0).getNom());
	}
}
