/*
 * Round-trips the institution settings through the XML file. With no file present, every getter
 * must return an empty string; after a save, a fresh instance must read back the same three
 * values. The file is deleted before and after, so each run starts empty.
 */
package GUI;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.After;
import org.junit.Test;

// --> Paramètres de l'institution (les tests tournent dans target/, voir pom.xml).
public class XInstitutionTest {

	@After
	public void nettoie() {
		new File(XInstitution.FICHIER).delete();
	}

	@Test
	public void enregistreEtRelit() {
		new File(XInstitution.FICHIER).delete();
		XInstitution vide = new XInstitution();
		vide.read();
		assertEquals("", vide.getNom() + vide.getDossier() + vide.getETP());
		new XInstitution().enregistre("ASBL Test", "123-45", "38");
		XInstitution relue = new XInstitution();
		relue.read();
		assertEquals("ASBL Test", relue.getNom());
		assertEquals("123-45", relue.getDossier());
		assertEquals("38", relue.getETP());
	}
}
