/*
 * Checks Travailleur.getVolume for 2023 with 38 hours as the reference, expecting four values per
 * call, one per quarter.
 */
package GUI;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

// --> Calcul du volume d'un travailleur par trimestre, comme le fait VolEmploi.CalculVolume.
public class TravailleurTest {
	private static final double DELTA = 1e-9;

	private double[] volume(String datein, String dateout, String temps) {
		return new Travailleur("Test", datein, dateout, temps).getVolume(2023, 38);
	}

	@Test
	public void tempsPleinToute_lAnnée() {
		assertArrayEquals(new double[] {1, 1, 1, 1}, volume("01/01/2023", "31/12/2023", "38"), DELTA);
	}

	@Test
	public void périodesDuContrat() {
		// 19 of 38 hours gives 0.5 in each quarter worked.
		assertArrayEquals("mi-temps au second semestre", new double[] {0, 0, 0.5, 0.5}, volume("01/07/2023", "31/12/2023", "19"), DELTA);
		assertArrayEquals("contrat terminé avant l'année", new double[] {0, 0, 0, 0}, volume("01/01/2020", "31/12/2022", "38"), DELTA);
		assertArrayEquals("contrat sans date de sortie", new double[] {1, 1, 1, 1}, volume("01/01/2021", "", "38"), DELTA);
		// The first quarter of 2023 has 31 + 28 + 31 = 90 days; 16 February to 31 March inclusive
		// is 13 + 31 = 44 days, so full time gives 44/90.
		assertArrayEquals("entrée au milieu du trimestre", new double[] {44.0 / 90, 1, 1, 1}, volume("16/02/2023", "", "38"), DELTA);
	}
}
