package GUI;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

// --> Classe principale regroupant les paramètres d'une institution.
public class VolEmploi {

	private JFrame frame;
	private JTextField nomInst;
	private JTextField numDossier;
	private JTextField heures;
	private JTable table;
	/**
	 * getCurrentData replaces this model. The button listeners read the field at click time, so
	 * they act on the model the visible table shows.
	 */
	private ModeleTable modele = new ModeleTable();
	private JTextField annéeCible;
	
	/** Launch the application.
	 */
	public static void main(String[] args) {
		// The window is built on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					VolEmploi window = new VolEmploi();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** Création de l'application.
	 */
	public VolEmploi() {
		// initialize must run first: getCurrentData adds the scroll pane to the frame created
		// there.
		initialize();
		getCurrentData();
	}

	/** Initialise l'affichage
	 */
	private void initialize() {
		frame = new JFrame();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				Integer réponse=0;
				réponse=JOptionPane.showConfirmDialog(null,"ATTENTION, les modifications non enregistrées seront perdues !"+System.getProperty("line.separator")+"Voulez-vous vraiment quitter ?", "Fermeture du programme", JOptionPane.YES_NO_OPTION);
				if (réponse==JOptionPane.YES_OPTION) {
					Fermer();
				}
			}
		});
		frame.setSize(800,600);
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		// Closing goes only through the confirmation in windowClosing, which calls System.exit on
		// yes.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.setTitle("Module de calcul du volume de l'emploi");
		// With a null layout every component needs explicit setBounds to appear.
		frame.getContentPane().setLayout(null);
		
	/////------------------- DECLARATIONS DES OBJETS GRAPHIQUES ---------------------------------------------------///////	
		// AFFICHAGE DU NOM DE L'INSTITTUTION
		JLabel lblInstitution = new JLabel("Nom de l'nstitution :");
		lblInstitution.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblInstitution.setBounds(25, 24, 138, 24);
		frame.getContentPane().add(lblInstitution);
		// CHAMP DE TEXTE POUR LE NOM DE L'INSTITUTION
		nomInst = new JTextField();
		nomInst.setFont(new Font("Tahoma", Font.PLAIN, 14));
		nomInst.setBounds(173, 24, 555, 24);
		frame.getContentPane().add(nomInst);
		nomInst.setColumns(10);
		// BOUTON ENREGISTRER ET FERMER
		JButton btnEnregistrer = new JButton("Enregistrer et fermer");
		btnEnregistrer.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {
				// The institution is saved before the workers; both are saved before the frame
				// exits.
				EnregistreInstitution();
				EnregistreTravailleurs();
				JOptionPane.showMessageDialog(null, "Les données ont été sauvegardées, le programme va se fermer.", "Info", JOptionPane.INFORMATION_MESSAGE);
				Fermer();
			}
		});
		btnEnregistrer.setBounds(400, 538, 180, 23);
		frame.getContentPane().add(btnEnregistrer);
		// BOUTON EXIT
		JButton btnAnnuler = new JButton("Fermer sans enregistrer");
		btnAnnuler.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Integer réponse=0;
				réponse=JOptionPane.showConfirmDialog(null,"ATTENTION, les modifications non enregistrées seront perdues !"+System.getProperty("line.separator")+"Voulez-vous vraiment quitter ?", "Fermeture du programme", JOptionPane.YES_NO_OPTION);
				if (réponse==JOptionPane.YES_OPTION) {
					Fermer();
				}
			}
		});
		btnAnnuler.setBounds(590, 538, 180, 23);
		frame.getContentPane().add(btnAnnuler);
		// AFFICHAGE LABEL NUM DOSSIER
		JLabel lblNDeDossier = new JLabel("N° de dossier Maribel :");
		lblNDeDossier.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblNDeDossier.setBounds(25, 59, 138, 24);
		frame.getContentPane().add(lblNDeDossier);
		// CHAMP DE TEXTE POUR LE NUMERO DE DOSSIER
		numDossier = new JTextField();
		numDossier.setFont(new Font("Tahoma", Font.PLAIN, 14));
		numDossier.setBounds(173, 59, 138, 24);
		frame.getContentPane().add(numDossier);
		numDossier.setColumns(10);
		// AFFICHAGE LABEL HEURES ETP
		JLabel lblNombreDheuresHebdomadaires = new JLabel("Nombre d'heures hebdomadaires pour 1 ETP :");
		lblNombreDheuresHebdomadaires.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblNombreDheuresHebdomadaires.setBounds(381, 59, 299, 24);
		frame.getContentPane().add(lblNombreDheuresHebdomadaires);
		// CHAMP DE TEXTE POUR LES HEURES ETP
		heures = new JTextField();
		heures.setFont(new Font("Tahoma", Font.PLAIN, 14));
		heures.setColumns(10);
		heures.setBounds(690, 59, 38, 24);
		frame.getContentPane().add(heures);
		// BOUTON POUR ENREGISTRER
		JButton btnEnregistrerSansFermer = new JButton("Enregistrer");
		btnEnregistrerSansFermer.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {
				EnregistreInstitution();
				EnregistreTravailleurs();
				JOptionPane.showMessageDialog(null, "Les données ont été sauvegardées.", "Info", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		btnEnregistrerSansFermer.setBounds(280, 537, 110, 24);
		frame.getContentPane().add(btnEnregistrerSansFermer);
		// BOUTON AJOUTER TRAVAILLEUR
		JButton btnAddTrav = new JButton("Ajouter un travailleur");
		btnAddTrav.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Travailleur trav = new Travailleur();
				modele.addTrav(trav);
			}
		});
		btnAddTrav.setBounds(25, 102, 240, 23);
		frame.getContentPane().add(btnAddTrav);
		// BOUTON POUR SUPPRIMER UN TRAVAILLEUR
		JButton btnDelTrav = new JButton("Supprimer le travailleur sélectionné");
		btnDelTrav.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Single selection mode makes this one row index or -1 when nothing is selected.
				int selection = table.getSelectedRow();
				if (selection == -1) {
					JOptionPane.showMessageDialog(null, "Aucun travailleur sélectionné...", "Info", JOptionPane.INFORMATION_MESSAGE);
				} else {
					modele.removeTrav(selection);
				}
			}
		});
		btnDelTrav.setBounds(275, 102, 240, 23);
		frame.getContentPane().add(btnDelTrav);
		// BOUTON POUR CALCULER LE VOLUME
		JButton btnCalcul = new JButton("Calcul du volume");
		btnCalcul.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
			}
		});
		btnCalcul.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				String message="";	//Pour contenir une potentielle erreur
				if (CheckETPRef()) {
					if (CheckTempsTrav()) {
						message=CheckDates();	//Si pas d'erreur on renvoit "OK"
						// Order matters: CheckTempsTrav normalises decimal commas before any
						// calculation. CalculVolume runs only once all three checks have passed.
						if (message=="OK") {
							CalculVolume();
						} else {
							JOptionPane.showMessageDialog(null, message, "Info", JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						JOptionPane.showMessageDialog(null, "Le temps de travail de chaque travailleur doit être renseigné !"+System.getProperty("line.separator")+"Il doit être numérique (19 ou 9.5 par exemple).", "Info", JOptionPane.INFORMATION_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null, "Le nombre d'heures hebdomadaires pour 1 ETP doit être renseigné !"+System.getProperty("line.separator")+"Il doit impérativement être numérique (38 par exemple).", "Info", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		btnCalcul.setBounds(25, 538, 150, 23);
		frame.getContentPane().add(btnCalcul);
		// LABEL POUR L'ANNEE CIBLE
		JLabel lblAnneCible = new JLabel("Année cible :");
		lblAnneCible.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblAnneCible.setBounds(25, 515, 86, 17);
		frame.getContentPane().add(lblAnneCible);
		// AVERTISSEMENT
		JLabel lblAvertissement = new JLabel("Veillez à toujours enregistrer avant de lancer un calcul !");
		lblAvertissement.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblAvertissement.setBounds(283, 515, 487, 17);
		frame.getContentPane().add(lblAvertissement);
		// CHAMP POUR L'ANNEE CIBLE
		annéeCible = new JTextField();
		annéeCible.setHorizontalAlignment(SwingConstants.CENTER);
		annéeCible.setFont(new Font("Tahoma", Font.PLAIN, 14));
		annéeCible.setBounds(118, 513, 57, 22);
		// AFFICHE DEFAUT = ANNEE ACTUELLE - 1
		Calendar c = Calendar.getInstance();
		// Defaults to the previous calendar year.
		Integer annee = (c.get(Calendar.YEAR)) - 1;
		annéeCible.setText(annee.toString());
		// FIN
		frame.getContentPane().add(annéeCible);
		annéeCible.setColumns(4);
	}

	/** Récupère les informations actuellement enregistrées
	 */
	private void getCurrentData() {
		XInstitution temp = new XInstitution();
		temp.read();	//Chargement des paramètres généraux (nom, n° de dossier et heures ETP)
		this.nomInst.setText(temp.getNom());
		this.numDossier.setText(temp.getDossier());
		this.heures.setText(temp.getETP());
		XTravailleur tempTrav = new XTravailleur();
		List<Travailleur> listeTrav = tempTrav.read();	//Chargement de la liste des travaillers
		modele = new ModeleTable(listeTrav);	//Initialisation du modèle des données du tableau
		table = new JTable(modele);	//Instanciation du tableau
		table.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);	//1 ligne sélectionnable à la fois
		table.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// Turning auto-resize off keeps the preferred widths below and lets the scroll pane show a
		// horizontal bar.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	//Pour forcer l'utilisation d'un scroll
		DefaultTableCellRenderer custom = new DefaultTableCellRenderer();	//Rendu centré pour les colonnes
		custom.setHorizontalAlignment( SwingConstants.CENTER );
		TableColumn colonne = table.getColumnModel().getColumn(0);	//Ajuste largeur de la colonne des Noms
		colonne.setPreferredWidth(280);
		colonne = table.getColumnModel().getColumn(1);	//Ajuste largeur des dates et les centre
		colonne.setCellRenderer( custom );		
		colonne.setPreferredWidth(100);
		colonne = table.getColumnModel().getColumn(2);
		colonne.setCellRenderer( custom );		
		colonne.setPreferredWidth(100);
		colonne = table.getColumnModel().getColumn(3);	//Ajuste largeur du temps et les centre
		colonne.setCellRenderer( custom );		
		colonne.setPreferredWidth(100);

		JScrollPane scrollPane = new JScrollPane(table);	//Contient le tableau
		scrollPane.setFont(new Font("Tahoma", Font.PLAIN, 14));
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setBounds(25, 126, 745, 378);
		frame.getContentPane().add(scrollPane);
	}

	/** Enregistre les données de l'institution
	 */
	private void EnregistreInstitution() {
		XInstitution temp = new XInstitution();
		String tempInst=numDossier.getText();
		// The cleaned number is written back to the field so the screen, the saved data and the
		// PDF name all use the same text.
		tempInst=tempInst.replace("/","-");	//Remplace par des tirets les / et \ pour éviter les erreurs au pdf
		tempInst=tempInst.replace("\\","-");
		numDossier.setText(tempInst);
		temp.enregistre(nomInst.getText(), numDossier.getText(), heures.getText());
	}

	/** Enregistre les données des travailleurs
	 */ 
	private void EnregistreTravailleurs() {
		XTravailleur temp = new XTravailleur();
		// The stored list is cleared first so deleted rows are not kept, then every table row is
		// written again.
		temp.RAZ();	//Remise à zéro de la liste
		for (int i=0;i<table.getRowCount();i++) {	//On sauvegarde cette fois toutes les lignes via le modèle du tableau
			// Only the four table columns are saved; regime is not part of the rows.
			temp.ajoute(table.getValueAt(i, 0).toString(), table.getValueAt(i, 1).toString(), table.getValueAt(i, 2).toString(), table.getValueAt(i, 3).toString());
		}
		temp.enregistre();
	}

	/** Ferme l'application
	 */ 
	private void Fermer() {		
		System.exit(0);
	}
	
	/** Vérifie si {heures} contient un nombre valide
	 * @return	TRUE OU FALSE 
	 */ 
	private Boolean CheckETPRef() {
		try {
			// Only whole numbers pass, which matches the Integer.parseInt used in CalculVolume.
			// Zero and negative values also pass.
			Integer.valueOf(heures.getText());
		} catch (NumberFormatException e) {
			return false;	//Si ce n'est pas un nombre on renvoit faux
		}
		return true;	//Si tout est bon, on renvoit true.
	}

	/** Vérifie si les temps de travail sont bien des valeurs numériques ou les transforme le cas échéant
	 * @return	TRUE OU FALSE 
	 */ 
	private Boolean CheckTempsTrav(){
		try {
			for (int i=0;i<table.getRowCount();i++) {	//Remplacement des virgules par des points (toujours une recherche du faux)
				// The value with commas turned into dots is written back into the table, so
				// Float.parseFloat in getVolume sees the same text. Rows before a failing row keep
				// their rewritten value.
				table.setValueAt(table.getValueAt(i, 3).toString().replace(",","."), i, 3);
				Float.valueOf(table.getValueAt(i, 3).toString());
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	/** Vérifie les dates du tableau
	 * @return	OK ou message d'erreur 
	 */ 
	private String CheckDates() {
		// Declared outside the try so the catch can name the worker of the row that failed.
		int i=0;	//Pour stocker le n° de travailler posant problème le cas échéant
		try {
			// SimpleDateFormat is lenient by default, so a day such as 31/02 rolls into the next
			// month and passes this check.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");	//définition du format obligatoire
			for (i=0;i<table.getRowCount();i++) {	//On teste toutes les dates
				sdf.parse(table.getValueAt(i, 1).toString());	//On doit d'abord les renseigner
				// An empty end date is allowed here. getVolume then treats the contract as running
				// up to the moment of the calculation.
				if ((table.getValueAt(i, 2).toString()==null) || (table.getValueAt(i, 2).toString().isEmpty())) {
					//Si elle n'est pas renseignée et bien on ne fait rien, mais sinon on teste
				} else sdf.parse(table.getValueAt(i, 2).toString());	//Si elle est présente on doit aussi vérifier
			}
		return "OK";
		} catch (Exception e) {
			return "Vérifiez les dates pour "+table.getValueAt(i, 0)+", le format doit être JJ/MM/AAAA !";
		}
	}

	/** Calcule le volume total et le sauvegarde dans un fichier au format PDF
	 */ 
	private void CalculVolume() {
		// Slots 0 to 3 hold the quarter sums over all workers. Slot 4 holds the yearly sum,
		// averaged afterwards.
		double[] totaux = new double[5];	//Contiendra les totaux pour chaque trimestre et poèue moyenne
		for (int i=0;i<this.table.getRowCount();i++) {
			Travailleur temp = new Travailleur(this.table.getValueAt(i, 0).toString(),this.table.getValueAt(i, 1).toString(),this.table.getValueAt(i, 2).toString(),this.table.getValueAt(i, 3).toString());	//création du travailleur
			double[] volTemp=temp.getVolume(Integer.parseInt(annéeCible.getText()), Integer.parseInt(heures.getText()));	//Et de fil en aiguille on calcule
			totaux[0]=totaux[0]+volTemp[0];	//On incrémente les totaux
			totaux[1]=totaux[1]+volTemp[1];
			totaux[2]=totaux[2]+volTemp[2];
			totaux[3]=totaux[3]+volTemp[3];
			totaux[4]=totaux[4]+volTemp[0]+volTemp[1]+volTemp[2]+volTemp[3];
			}
		// The average is over four quarters. For example, quarters of 0.25, 0.5, 0.5 and 0.5 give
		// 1.75 / 4 = 0.4375.
		totaux[4]=totaux[4]/4;	//puis on fait la moyenne
		try {	/// ---- GENERATION DU PDF
			// DecimalFormat uses the default locale's symbols, so the decimal separator may be a
			// comma.
			DecimalFormat df = new DecimalFormat("0.0000");	//Pour n'afficher que 4 chiffres apres la vrigule
			Document myPDF = new Document();	//Le document est créé
			String docName=numDossier.getText();	//Le nom est choisi
			docName=docName.replace("/","-");	//Remplace par des tirets les / et \ pour éviter les erreurs au pdf
			docName=docName.replace("\\","-");
			docName=docName.concat(" - Volume emploi ");
			docName=docName.concat(annéeCible.getText());
			docName=docName.concat(".pdf");
			// The path is relative, so the PDF is written to the working directory. A dossier
			// "A/1" gives "A-1 - Volume emploi " followed by the year and ".pdf".
			PdfWriter.getInstance(myPDF, new FileOutputStream(docName));	//Et il est défini
			myPDF.open();	//On l'ouvre pour ajouter les données qui suivent
			myPDF.newPage();
			Paragraph p = new Paragraph("     ");	//Des paragraphes pour mettre en page tout cela
			myPDF.add(p);
			p = new Paragraph(this.nomInst.getText());	//Le nom de l'asbl en titre
			myPDF.add(p);
			p = new Paragraph("     ");
			myPDF.add(p);
			String dossier="Dossier ";	//Le numéro de dossier
			dossier=dossier.concat(this.numDossier.getText());
			p = new Paragraph(dossier);
			myPDF.add(p);
			p = new Paragraph("     ");
			myPDF.add(p);
			p = new Paragraph("     ");
			myPDF.add(p);
			String volume="Volume de l'emploi pour l'année ";	//La période concernée
			volume=volume.concat(this.annéeCible.getText());
			p = new Paragraph(volume);
			myPDF.add(p);
			p = new Paragraph("     ");
			myPDF.add(p);
			// This local PdfPTable shadows the JTable field, which is reached only through
			// this.table in this method.
			PdfPTable table = new PdfPTable(2);	//Un tableau rudimentaire
			table.setTotalWidth(new float[]{ 120, 80 });
			table.setLockedWidth(true);
			PdfPCell cell = new PdfPCell(new Phrase("Trimestre 1"));	//Une première cellule
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(df.format(totaux[0])));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Phrase("Trimestre 2"));	//Une seconde cellule
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);			
			cell = new PdfPCell(new Phrase(df.format(totaux[1])));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Phrase("Trimestre 3"));	//Une troisième cellule
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);					
			cell = new PdfPCell(new Phrase(df.format(totaux[2])));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Phrase("Trimestre 4"));	//Une dernière cellule de trimestre
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);					
			cell = new PdfPCell(new Phrase(df.format(totaux[3])));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			// The same blank cell is added twice so the spacer fills a full row of the two-column
			// table before the average.
			cell = new PdfPCell(new Phrase("     "));	//Un pour faire joli...
			table.addCell(cell);
			table.addCell(cell);
			cell = new PdfPCell(new Phrase("Moyenne"));	//La dernière cellule du tableau
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			cell = new PdfPCell(new Phrase(df.format(totaux[4])));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);			
			myPDF.add(table);	//Et on ajoute notrer tableau
			myPDF.close();	//On ferme le pdf qui maintenant est entièrement configuré.	
			JOptionPane.showMessageDialog(null, "Edition terminée !", "Info", JOptionPane.INFORMATION_MESSAGE);	//Fin de l'édition du document
			File fichier = new File(docName);
			try {
			     // Opening may fail on systems without a default viewer. The PDF stays on disk
			     // either way.
			     Desktop.getDesktop().open(fichier);	//On ouvre le fichier si possible
			} catch (IOException e) {
			     e.printStackTrace();
					JOptionPane.showMessageDialog(null, "Impossible d'ouvrir le fichier, veuillez essayer manuellement.", "Info", JOptionPane.INFORMATION_MESSAGE);
			}	
		} catch (FileNotFoundException e) {
			// A file that cannot be created, for example one held open elsewhere, is only printed
			// to the console; the user gets no dialog.
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

}
