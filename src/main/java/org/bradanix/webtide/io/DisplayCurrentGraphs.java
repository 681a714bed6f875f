package org.bradanix.webtide.io;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.bradanix.webtide.gui.MyMapFrame;
import org.bradanix.webtide.util.ArrowIcon;
import org.bradanix.webtide.util.CurrentPredictionList;
import org.bradanix.webtide.util.TideMarker;
import org.bradanix.webtide.util.TideParameterList;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.SeriesException;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * A subclass of the DisplayTideGraphs, this class takes in the 2 dimensional ArrayList
 * of CurrentPredictions and uses the jfreechart library to plot graphs of the u and v 
 * velocity components vrs time for all the TideMarkers in the TideMarkerLayer
 *
 */
public class DisplayCurrentGraphs extends DisplayTideGraphs {

    /**
     * These references are taken once, when the dialog is built. Predictions made afterwards need
     * a new dialog.
     */
    private ArrayList CPL = CurrentPredictionList.getCurrentPredictionList();
    private ArrayList CPLocs =
        CurrentPredictionList.getCurrentPredictionLocations();

    /**
     * The Constructor. The superclass finds the TideMarkerLayer in the layerHandler
     * and gets the list of all the TideMarkers from it. If the CPL and the TML are
     * equal in size, then it plots the graphs from each Current Prediction from the
     * CPL and labels them according to the index of where they appear in the
     * TideMarkerLayer. It then adds each plot to the TabbedPane.
     * @param mapFrame A "master" object created in the MyMapFrame class
     * @param informationDelegator Used to send info to the InfoLine
     * @param layerHandler Gets passed to the superclass
     */
    public DisplayCurrentGraphs(MyMapFrame mapFrame,
                                InformationDelegator informationDelegator,
                                LayerHandler layerHandler) {

        super("Current Graphs", mapFrame, informationDelegator, layerHandler);

        // Markers and predictions are matched by position. Only TML and CPL sizes are compared, so
        // CPLocs must have at least as many entries.
        if (TML.size() == CPL.size()) {
            int count = 1; //counter mainly for the label on the JPanel

            ListIterator liter = TML.listIterator();
            // Marker number count (1-based) uses entry count - 1 of CPL and CPLocs.
            while (liter.hasNext()) { //until you get to the end of the list
                //Get the JPanel tp from each predictionList and labels for each
                JPanel tp =
                    plotGraphs((ArrayList) CPL.get(count - 1), (ArrayList) CPLocs.get(count -
                                                                                      1));
                JScrollPane sp = new JScrollPane(tp);

                TideMarker TM = (TideMarker) liter.next();
                // The arrow takes the marker's colour so the tab can be matched to its marker on
                // the map.
                Icon myIcon = new ArrowIcon(2, TM.getColour());

                //Add the (now current) TideMarker tab (according to the formated label) and sp to the jtabbedpane
                tabs.addTab("TideMarker " + count, myIcon, sp);
                //If the TideMarker is selected, make that the tab displayed
                if (TM.isSelected()) {
                    // Tabs are added in marker order, so count - 1 is this marker's tab. If
                    // several markers are selected, the last one stays shown.
                    tabs.setSelectedIndex(count - 1);
                }
                count++;
            }
        } else { //If the TML and CPL aren't equal (which shouldn't ever happen)
            //Print that error on the stdout and on an InfoLine
            System.out.println("Calculated Currents and Tide Markers not equal");
            // The same message goes to stdout, the info line and a lone Error tab.
            String infoLine = "Calculated Currents and Tide Markers not equal";
            InfoDisplayEvent info = new InfoDisplayEvent(this, infoLine);
            informationDelegator.requestInfoLine(info);
            //Make a JLabel on the first tab with that error
            JLabel tl = new JLabel(infoLine, JLabel.CENTER);
            tabs.add("Error", tl);
        }
    }

    /**
     * Uses the jfreechart library to plot graphs for a given TideMarker.
     * The graphs are labeled and put into a JPanel.
     * Both the start date and the end date are displayed as subtitles.
     * The eastward and northward current values alternate in the ArrayList CP
     * and are plotted on separate graphs.
     * @param CP An ArrayList with Float objects holding alternating eastward and northward currents
     * @param CPlocs An ArrayList with TideMarker coordinates
     * @return JPanel An instance of JPanel where these graphs will be drawns 
     */
    public JPanel plotGraphs(ArrayList CP, ArrayList CPlocs) {
        JPanel p = new JPanel(new BorderLayout());

        XYSeries XU = new XYSeries("U");
        XYSeries XV = new XYSeries("V");

        ListIterator liter = CP.listIterator(); //Iterator through the cpl ArrayList
        try {
            int i = 0;
            //Retrieve the timestep and put it in a tokenizer
            String timestep = TideParameterList.getTimeStep();
            StringTokenizer st = new StringTokenizer(timestep);
            // The first whitespace-separated token of the time step is divided by 60 so the x axis
            // is in hours. For example, a step of 30 gives 0.5, so pair i = 4 sits at 2.0 h.
            double step = Double.parseDouble(st.nextToken()) / 60;

            // CP alternates U, V values and each pass consumes one pair, so CP must hold an even
            // number of values.
            while (liter.hasNext()) {
                //Add the (time,element of CP plot to the intended plot location
                XU.add(new Float(i * step), (Float) liter.next());
                XV.add(new Float(i * step), (Float) liter.next());
                i++;
            }
        } catch (SeriesException se) {
            se.printStackTrace();
        }
        //Gather more specific info to use as subtitles
        String startDate = TideParameterList.getStartDateString();
        String endDate = TideParameterList.getEndDateString();
        //Make the components of the plot...data, panel, graph, subtitle; assemble and then make the graph visible
        XYDataset XY1 = new XYSeriesCollection(XU);
        XYDataset XY2 = new XYSeriesCollection(XV);


        // CPlocs holds longitude at index 0 and latitude at index 1.
        String chartTitleU =
            "Eastward Current at Lat: " + CPlocs.get(1) + " Lon: " +
            CPlocs.get(0);
        // The last two arguments are the tooltip and URL flags, both on.
        JFreeChart uchart =
            ChartFactory.createXYLineChart(chartTitleU, "Hours", "Eastward Current (m/s)",
                                           XY1, PlotOrientation.VERTICAL, false,
                                           true, true);
        uchart.addSubtitle(new TextTitle("Start Date: " + startDate +
                                         " GMT"));
        uchart.addSubtitle(new TextTitle("End Date: " + endDate +
                                         " GMT"));
        ChartPanel up = new ChartPanel(uchart);

        String chartTitleV =
            "Northward Current at Lat: " + CPlocs.get(1) + " Lon: " +
            CPlocs.get(0);
        JFreeChart vchart =
            ChartFactory.createXYLineChart(chartTitleV, "Hours", "Northward Current (m/s)",
                                           XY2, PlotOrientation.VERTICAL, false,
                                           true, true);
        vchart.addSubtitle(new TextTitle("Start Date: " + startDate +
                                         " GMT"));
        vchart.addSubtitle(new TextTitle("End Date: " + endDate +
                                         " GMT"));
        ChartPanel vp = new ChartPanel(vchart);

        // U chart on top, V chart below. The caller wraps this panel in a scroll pane.
        p.add(up, BorderLayout.NORTH);
        p.add(vp, BorderLayout.SOUTH);


        return p;
    }
}
