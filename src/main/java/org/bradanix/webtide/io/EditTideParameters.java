package org.bradanix.webtide.io;

import com.bbn.openmap.InformationDelegator;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.bradanix.webtide.gui.MyMapFrame;
import org.bradanix.webtide.util.TideParameterList;

/** This class extends the EditParameters Class. It is the
 *  implementation for the TIDE Model. Look at the
 *  EditParameters Class for a more detailed description
 **/
public class EditTideParameters extends EditParameters {
	
	// Fields 
	private JTextField startDateField;		// Displays the Start Date of the Simulation
	/**
	 * Each date field spans two rows, so it sits beside both its caption and its format label.
	 */
	private JTextField endDateField;		// Displays the End Date of the Simulation
	private JTextField numTimeStepsField;	// String of the Number of TimeSteps it will compute
	private JComboBox depthBox;			// Combo Box of the Depths
	private JComboBox timeStepBox;		// ComboBox of the Time Step Intervals
	private JList constituentList;		// List of the Constituents that can be modeled
	private JScrollPane scrollPane;
        
	// Local Fields
	private String timestep = TideParameterList.getTimeStep();
	private String startDateString;
	private String endDateString;
	private String depth = TideParameterList.getDepth();
	private int numtimesteps;
	private int[] constituentIndices;
	private SimpleDateFormat dateFormat;
	private Vector depths;
	private Vector constituents;	// Vector of all the Constitutents
	private Vector timesteps;	// Vector of TimeSteps

	private String defaultConstituent = "M2";
	private Vector defaultConstituentIndices = new Vector(5);
		
	/** Constructor: Pane For ChangingInput Parameters
	 * @param mapFrame curent MyMapFrame
 	 * 	@param host string of the location of the Server
	 * 	@param mesh string of the Mesh home directory name
	 *	@param title String of the name you want to apply to this JDialog 
	 *	@param baseDirName Location of the Folder where the GUI knows to put files. 
	 *	@param dataDirName String liking the basedirectory to the input files that this GUI
	 *		uses. (Eg. TIDE/mesh/MyTIDE-T/)
	 * 	@param informationDelegator informaion delegator
	 **/	
	public EditTideParameters(MyMapFrame mapFrame, String host, String mesh, String title,
						String baseDirName, String dataDirName, InformationDelegator informationDelegator) {
		super(mapFrame, host, mesh, title, baseDirName, dataDirName, informationDelegator);	
        
		startDateField = new JTextField();
		endDateField = new JTextField();
		
		// Gets the name of all the TimeSteps
		timesteps = getData("timesteps", timestep);
		timeStepBox = new JComboBox();
		ListIterator liter = timesteps.listIterator();
		while (liter.hasNext()) timeStepBox.addItem(liter.next());
		timeStepBox.setSelectedItem(timestep);
		
		numTimeStepsField = new JTextField();
		numTimeStepsField.setEnabled(false);
		
		depths = getData(title + "_depths", depth);
		depthBox = new JComboBox();
		liter = depths.listIterator();
		while (liter.hasNext()) depthBox.addItem(liter.next());
		
		int count = 0;
		constituents = getData("constituents", defaultConstituent);
		Vector tmpDefaultConstituentIndices = new Vector(5);
		defaultConstituentIndices = TideParameterList.getStartingConstituentIndicesVector();
		liter = constituents.listIterator();
		while (liter.hasNext()) {
			String cons = (String)liter.next();
			// Entries named NONE (in any case), or starting with Residual, are removed from the
			// list itself. count only advances for kept entries, so the default indices run 0..n-1
			// over the filtered list. Example: M2, NONE, S2 becomes M2, S2 with indices 0, 1.
			if (!cons.equalsIgnoreCase("NONE") && !cons.startsWith("Residual")){
				// Compile and list of the Default constituents
				tmpDefaultConstituentIndices.add(new Integer(count++));
			} else {liter.remove();}
		}
		
		// Indices already held by TideParameterList are kept; only when it has none are all
		// remaining constituents selected.
		if (defaultConstituentIndices == null) 
			defaultConstituentIndices = tmpDefaultConstituentIndices;
		constituentList = new JList(constituents);
		// Several constituents can be picked at once, matching the CTRL hint in the labels.
		constituentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		constituentList.setVisibleRowCount(3);
		scrollPane = new JScrollPane(constituentList);
		
		// These must be stored before getParameters() below, which reads the constituents and
		// indices back from TideParameterList.
		TideParameterList.setConstituents(constituents);
		TideParameterList.setConstituentIndices(defaultConstituentIndices);
			
		// fillBoxes() shows the values getParameters() loaded, so the two calls must stay in this
		// order.
		getParameters();
		fillBoxes();

		JPanel paramPanel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		paramPanel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();  // Generic GBC
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 100; 
		gbc.weighty = 100;
		
		add(paramPanel, new JLabel("Start Date (GMT 24hour):", JLabel.RIGHT),
			gbc, 0, 0, 1, 1);
		add(paramPanel, new JLabel("[dd/mm/yyyy hh:mm]:", JLabel.RIGHT),
			gbc, 0, 1, 1, 1);
		add(paramPanel, startDateField, gbc, 1, 0, 1, 2);
		
		add(paramPanel, new JLabel("End Date (GMT 24hour):", JLabel.RIGHT),
			gbc, 0, 2, 1, 1);
		add(paramPanel, new JLabel("[dd/mm/yyyy hh:mm]:", JLabel.RIGHT),
			gbc, 0, 3, 1, 1);
		add(paramPanel, endDateField, gbc, 1, 2, 1, 2);

		add(paramPanel, new JLabel("Time Steps Interval:", JLabel.RIGHT), gbc, 0, 4, 1, 1);
		add(paramPanel, timeStepBox, gbc, 1, 4, 1, 1);
		
		add(paramPanel, new JLabel("Total Number Time Steps:", JLabel.RIGHT), gbc, 0, 5, 1, 1);
		add(paramPanel, numTimeStepsField, gbc, 1, 5, 1, 1);

		add(paramPanel, new JLabel("Constituents: You can choose", JLabel.RIGHT), gbc, 0, 6, 1, 1);
		add(paramPanel, new JLabel("more then one using 'CTRL'", JLabel.RIGHT), gbc, 0, 7, 1, 1);
		add(paramPanel, scrollPane, gbc, 1, 6, 1, 2);

		add(paramPanel, new JLabel("Depth:", JLabel.RIGHT), gbc, 0, 8, 1, 1);
		add(paramPanel, depthBox, gbc, 1, 8, 1, 1);

		cp.add(paramPanel, BorderLayout.CENTER);
	}
	
	/** Puts data from the Fields into Strings. So the Editor knows what is in each of the feilds */
	public void fillVars() {
		Date startDate = null;
		try{
			// Parsing and then formatting rewrites the text in the pattern of dateFormat. On
			// failure startDate stays null, which skips the end-before-start test below.
			startDate = dateFormat.parse(startDateField.getText());
			startDateString = dateFormat.format(startDate);
		} catch (ParseException e) {
			// The error texts set here are the ones checkDate() looks for, so they must stay
			// identical in both places.
			startDateString = "Parse Error";
		}

		Date endDate;
		try{
			endDate = dateFormat.parse(endDateField.getText());
			endDateString = dateFormat.format(endDate);
			// An end date equal to the start date is accepted; only a strictly earlier one is
			// flagged.
			if (startDate != null && endDate.before(startDate)){endDateString = "End date was set before start date";}
		} catch (ParseException e) {
			endDateString = "Parse Error";
		}

		timestep = (String)timeStepBox.getSelectedItem();
		depth = (String)depthBox.getSelectedItem();
		constituentIndices = constituentList.getSelectedIndices();
	}
	
	/** Goes through the Private data Fields and fills the Textfields and the list*/
	public void fillBoxes() {
	    startDateField.setText(startDateString);
    	endDateField.setText(endDateString);
		
		// The field is disabled, so the count is only shown here and is never read back from it.
		numTimeStepsField.setText( String.valueOf(numtimesteps) );
		
		timeStepBox.setSelectedItem(timestep);
		depthBox.setSelectedItem(depth);
		
		// If NONE is selected together with other constituents, keep only NONE selected.
		boolean unselect = false;
		// j ends at the last selected NONE. A single selection is left as it is, even if it is
		// NONE. Example: selection {0, 3} with NONE at 3 leaves only 3 selected.
		int j = -1;
		for (int i = 0; i < constituentIndices.length; i++) {
			if ( constituentIndices.length > 1 && ((String)constituents.get(constituentIndices[i])).equalsIgnoreCase("NONE")){
				unselect = true;
				j = i;
			}
		}
		
		if (unselect) {
			constituentList.clearSelection();
			constituentList.setSelectedIndex(constituentIndices[j]);
		} else {
			constituentList.setSelectedIndices(constituentIndices);
		}
	}

	
	/** Look in the TideParameterList for the parameters and gets them */
	public void getParameters() {
		startDateString = TideParameterList.getStartDateString();
		endDateString = TideParameterList.getEndDateString();
		timestep = TideParameterList.getTimeStep();
		numtimesteps = TideParameterList.getNumTimeSteps();
		depth = TideParameterList.getDepth();
		constituents = TideParameterList.getConstituents();
		constituentIndices = TideParameterList.getConstituentIndices();
		dateFormat = TideParameterList.getDateFormat();
	}

	/** Goes through Private variables and sets the TideParameterList Accordingly */
	public void setParameters() {
		TideParameterList.setStartDateString(startDateString);
		TideParameterList.setEndDateString(endDateString);
		TideParameterList.setTimeStep(timestep);
		// Takes no argument, so the stored count does not come from this editor's numtimesteps.
		TideParameterList.setNumTimeSteps();
		TideParameterList.setDepth(depth);
		TideParameterList.setConstituentIndices(constituentIndices);
		TideParameterList.setConstituents(constituents);
	}

	/** Checks the private Date Strings to see if they are Proper
	 */
	public boolean checkDate() {
		// Only the texts written by fillVars() make this false, so fillVars() must run first for
		// the result to reflect the fields.
		if (startDateString == "Parse Error" || endDateString == "Parse Error" 
			|| endDateString == "End date was set before start date"){
			return false;
		} else {
			return true;
		}
	}
	
	public void adjustTimeSteps()
	{
		// Reloads the count from TideParameterList into the disabled field; nothing else in this
		// class changes it after construction.
		numtimesteps = TideParameterList.getNumTimeSteps();
		numTimeStepsField.setText( String.valueOf(numtimesteps) );
	}
	
}
