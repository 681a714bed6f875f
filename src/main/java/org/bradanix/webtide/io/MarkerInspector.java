package org.bradanix.webtide.io;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.bradanix.webtide.gui.MarkerLayer;
import org.bradanix.webtide.gui.MyMapFrame;
import org.bradanix.webtide.util.Marker;

/** Used to inspect/change the properties of a Marker.
  */

public abstract class MarkerInspector extends JDialog implements ChangeListener,  ActionListener {
	
	// FIELDS
	public JSlider red;
	public JSlider green;
	public JSlider blue;
	public JSlider size;
	
	public JPanel swatch;
	public JTextField latField;
	public JTextField lonField;

	public JButton apply;
	public JButton okay;
	public JButton cancel;
	
	public Marker M;
	public Color colour = Color.black;
	public int markerSize = 8;
	public float lat = 0;
	public float lon = 0;

	public MarkerLayer markerLayer;

	public MarkerInspector(MyMapFrame mapFrame, String title) {
		// Modal. This constructor builds no widgets and leaves markerLayer unset.
		super(mapFrame, title, true);	// TRUE -> MODAL
	}
		  
	
	// CONSTRUCTOR
	/** Constructor that created the window and necessary widgets
		* @param markerLayer the markerLayer that the inspector works on
		* @param mapFrame frame that owns the dialog
		* @param title title of the dialog
		*/
	public MarkerInspector(MarkerLayer markerLayer, MyMapFrame mapFrame, String title) {
		super(mapFrame, title, true);	// TRUE -> MODAL
		this.markerLayer = markerLayer;

		// Read before the sliders are built, so their start values come from the marker. With no
		// marker the defaults are used: black, size 8, position 0, 0.
		getMarkerProperties(markerLayer.getSelectedMarker());
		
		// BUILD ELEMENTS OF THE DIALOG
		// SWATCH 
		swatch = new JPanel();
		swatch.setBackground(colour);
		
		// RED
		red = new JSlider(JSlider.HORIZONTAL, 0, 255, colour.getRed() );
		red.addChangeListener(this);
		red.setMajorTickSpacing(32);
		red.setMinorTickSpacing(16);
		red.setPaintLabels(true);
		red.setPaintTicks(true);
		
		// GREEN
		green = new JSlider(JSlider.HORIZONTAL, 0, 255, colour.getGreen() );
		green.addChangeListener(this);
		green.setMajorTickSpacing(32);
		green.setMinorTickSpacing(16);
		green.setPaintLabels(true);
		green.setPaintTicks(true);

		// BLUE
		blue = new JSlider(JSlider.HORIZONTAL, 0, 255, colour.getBlue());
		blue.addChangeListener(this);
		blue.setMajorTickSpacing(32);
		blue.setMinorTickSpacing(16);
		blue.setPaintLabels(true);
		blue.setPaintTicks(true);
		
		// SIZE
		size = new JSlider(JSlider.HORIZONTAL, 4, 20, markerSize);
		size.addChangeListener(this);
		size.setMajorTickSpacing(2);
		size.setPaintLabels(true);
		size.setPaintTicks(true);
		
		// LAT LON
		latField = new JTextField(String.valueOf(lat));
		lonField = new JTextField(String.valueOf(lon));
		
		// BUTTONS
		apply = new JButton("Apply");
		apply.addActionListener(this);
		okay = new JButton("Okay");
		okay.addActionListener(this);
		cancel = new JButton("Cancel");
		cancel.addActionListener(this);
		
		JPanel sliderPanel = new JPanel();
		
		GridBagLayout gbl = new GridBagLayout();
		sliderPanel.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();  // Generic GBC
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 100; 
		gbc.weighty = 100;
		
		add(sliderPanel, new JLabel("Colour:", JLabel.RIGHT), gbc, 0, 0, 1, 1);
		add(sliderPanel, swatch, gbc, 1, 0, 4, 1);

		add(sliderPanel, new JLabel("Red:", JLabel.RIGHT), gbc, 0, 1, 1, 1);
		add(sliderPanel, red, gbc, 1, 1, 4, 1);
		
		add(sliderPanel, new JLabel("Green:", JLabel.RIGHT), gbc, 0, 2, 1, 1);
		add(sliderPanel, green, gbc, 1, 2, 4, 1);
		
		add(sliderPanel, new JLabel("Blue:", JLabel.RIGHT), gbc, 0, 3, 1, 1);
		add(sliderPanel, blue, gbc, 1, 3, 4, 1);

		add(sliderPanel, new JLabel("Marker Size:", JLabel.RIGHT), gbc, 0, 4, 1, 1);
		add(sliderPanel, size, gbc, 1, 4, 4, 1);
		
		add(sliderPanel, new JLabel("Latitude:", JLabel.RIGHT), gbc, 0, 5, 1, 1);
		add(sliderPanel, latField, gbc, 1, 5, 4, 1);
		
		add(sliderPanel, new JLabel("Longitude:", JLabel.RIGHT), gbc, 0, 6, 1, 1);
		add(sliderPanel, lonField, gbc, 1, 6, 4, 1);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okay);
		buttonPanel.add(apply);
		buttonPanel.add(cancel);
		
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		
		cp.add(sliderPanel, BorderLayout.CENTER);
		cp.add(buttonPanel, BorderLayout.SOUTH);
		
		setSize(500,500);
	}
	
	// Adds the componenet to the panel p using the gbc and then fills it in the gridspace etc	
	public void add(JPanel p, Component c, GridBagConstraints gbc, int x, int y, int w, int h){
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		p.add(c, gbc);
	}
	
	/** Get the Marker Proeprties **/
	public void getMarkerProperties(Marker M){
		// With no marker the dialog hides, and the values from the last marker are kept.
		if (M == null) {
			setVisible(false);
		} else {
			this.M = M;
			colour = M.getColour();
			lat = M.getLat();
			lon = M.getLon();
			markerSize = M.getMarkerSize();
		}
	}
	
	public abstract void actionPerformed(ActionEvent e);
		
	// Shows the dialog through the superclass's show(), skipping the marker refresh done by the overridden show()
	public void showspecial(){
		super.show();
	}
	
	public void show(){
		getMarkerProperties(markerLayer.getSelectedMarker());
		// UPDATE VALUES OF SLIDERS AND CENTRE COORDS
		if (M != null) {
			// Each setValue fires stateChanged(), which rebuilds colour one channel at a time. The
			// values match colour, so it ends unchanged.
			size.setValue(markerSize);
			swatch.setBackground(colour);
			red.setValue(colour.getRed());
			green.setValue(colour.getGreen());
			blue.setValue(colour.getBlue());
			latField.setText( String.valueOf( lat));
			lonField.setText( String.valueOf( lon));
			// Shown once the values are in: a modal show blocks until the dialog closes.
			super.show();
		} else {
			setVisible(false);
		}
	}
	
	public void stateChanged(ChangeEvent e){
		JSlider bar = ((JSlider)e.getSource());
		int value = bar.getValue();
				
		// Edits only change colour and markerSize here; this class never writes them back to M.
		if ( M != null) {
			if (bar.equals(red)){
				colour = new Color(value, colour.getGreen(), colour.getBlue());
			} else if (bar.equals(green)) {
				colour = new Color(colour.getRed(), value, colour.getBlue());
			} else if (bar.equals(blue)) {
				colour = new Color(colour.getRed(), colour.getGreen(), value);
			} else if (bar.equals(size)) {
				markerSize = value;
			}
				
			swatch.setBackground(colour);
		} else {
			setVisible(false);
		}
	}
}
