/*
 * Exercises the model in sequence: two rows are added, the first is removed, so the former second
 * row must now be row 0 with all four columns intact; an edit of column 3 must then read back
 * unchanged.
 */
package GUI;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// --> Le tableau des travailleurs, comme le manipulent les boutons de VolEmploi.
public class ModeleTableTest {

	@Test
	public void ajouteSupprimeEtModifie() {
		ModeleTable modele = new ModeleTable();
		modele.addTrav(new Travailleur("Dupont", "01/01/2023", "", "38"));
		modele.addTrav(new Travailleur("Martin", "01/02/2023", "30/06/2023", "19"));
		modele.removeTrav(0);
		assertEquals(1, modele.getRowCount());
		assertEquals("Martin", modele.getValueAt(0, 0));
		assertEquals("01/02/2023", modele.getValueAt(0, 1));
		assertEquals("30/06/2023", modele.getValueAt(0, 2));
		assertEquals("19", modele.getValueAt(0, 3));
		modele.setValueAt("9.5", 0, 3);
		assertEquals("9.5", modele.getValueAt(0, 3));
	}
}
