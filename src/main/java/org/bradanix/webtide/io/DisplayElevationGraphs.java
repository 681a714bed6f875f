package org.bradanix.webtide.io;

import com.bbn.openmap.InformationDelegator;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.event.InfoDisplayEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.bradanix.webtide.gui.MyMapFrame;
import org.bradanix.webtide.util.ArrowIcon;
import org.bradanix.webtide.util.ElevationPredictionList;
import org.bradanix.webtide.util.TideMarker;
import org.bradanix.webtide.util.TideParameterList;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.SeriesException;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * A subclass of the DisplayTideGraphs, this class takes in the 2 dimensional ArrayList
 * of ElevationPredictions and plots graphs of the tidal elevation vrs time for all the 
 * TideMarkers in the TideMarkerLayer
 *
 */
public class DisplayElevationGraphs extends DisplayTideGraphs {

    /**
     * These references are read once, when the dialog is constructed, after the superclass has
     * already collected TML.
     */
    private ArrayList EPL = ElevationPredictionList.getElevationPredictionList();
    private ArrayList EPLocs =
        ElevationPredictionList.getElevationPredictionLocations();

    /**
     * The Constructor. The superclass finds the TideMarkerLayer in the layerHandler
     * and gets the list of all the TideMarkers from it. If the EPL and the TML are
     * equal in size, then it plots the graphs from each Elevation Prediction from the
     * EPL and labels them according to the index of where they appear in the
     * TideMarkerLayer. It then adds each plot to the TabbedPane.
     * @param mapFrame A "master" object created in the MyMapFrame class
     * @param informationDelegator Used to send info to the InfoLine
     * @param layerHandler Gets passed to the superclass
     */
    public DisplayElevationGraphs(MyMapFrame mapFrame,
                                  InformationDelegator informationDelegator,
                                  LayerHandler layerHandler) {

        super("Elevation Graphs", mapFrame, informationDelegator, layerHandler);

        // Markers and elevation predictions are paired by position. EPLocs is not checked and must
        // be at least as long as EPL.
        if (TML.size() == EPL.size()) {
            int count = 1; //counter mainly for the label

            ListIterator liter = TML.listIterator();
            while (liter.hasNext()) { //until you get to the end of the list
                //Get the JPanel tp from each predictionList and labels for each
                JPanel tp =
                    plotGraphs((ArrayList) EPL.get(count - 1), (ArrayList) EPLocs.get(count -
                                                                                      1));
                JScrollPane sp = new JScrollPane(tp);

                // The marker is taken after its panel is built. Both use the same position, count
                // - 1.
                TideMarker TM = (TideMarker) liter.next();
                Icon myIcon = new ArrowIcon(2, TM.getColour());

                //Add the (newly current) TM folder (according to the state of counter) and sp to the jtabbedpane
                tabs.addTab("TideMarker " + count, myIcon, sp);
                if (TM.isSelected()) {
                    // Tab order equals marker order. With several selected markers, the last one
                    // is shown.
                    tabs.setSelectedIndex(count - 1);
                }
                count++;
            }
        } else { //If the TML and EPL aren't equal (which shouldn't ever happen)
            //Print that error on the stdout and on an InfoLine
            System.out.println("Calculated Elevations and Tide Markers not equal");
            String infoLine = "Calculated Elevations and Tide Markers not equal";
            InfoDisplayEvent info = new InfoDisplayEvent(this, infoLine);
            informationDelegator.requestInfoLine(info);
            JLabel tl = new JLabel(infoLine, JLabel.CENTER);
            tabs.add("Error", tl);
        }
    }

    /**
     * Uses the jfreechart library to plot graphs for a given TideMarker
     * The graphs are labeled and put into a JPanel
     * Both the start date and the end date are displayed as subtitles.
     * @param EP with Elevation Prediction parameters
     * @param EPlocs ArrayList copy of TideMarker co-ordinates
     * @return JPanel An instance of JPanel where these graphs will be drawns 
     */
    public JPanel plotGraphs(ArrayList EP, ArrayList EPlocs) {
        JPanel p = new JPanel(new BorderLayout());

        XYSeries XE = new XYSeries("E");

        ListIterator liter = EP.listIterator(); //To iterate through the EP ArrayList
        // A SeriesException ends the fill silently. The chart shows whatever points were added
        // before it.
        try {
            int i = 0;
            //Get the timestep and put it into a tokenizer
            String timestep = TideParameterList.getTimeStep();
            StringTokenizer st = new StringTokenizer(timestep);
            // The step's first token is divided by 60 to give hours. For example, 15 becomes 0.25,
            // so sample i = 8 is plotted at 2.0 h.
            double step = Double.parseDouble(st.nextToken()) / 60;

            //Add the (time,element of EP plot to the intended plot location
            while (liter.hasNext()) {
                // EP holds one elevation per time step, with no pairing as in the current graphs.
                XE.add(new Float(i * step), (Float) liter.next());
                i++;
            }
        } catch (SeriesException e) {}
        //Gather more specific info to use as subtitles
        String startDate = TideParameterList.getStartDateString();
        String endDate = TideParameterList.getEndDateString();
        XYDataset XY1 = new XYSeriesCollection(XE);


        // EPlocs stores longitude at index 0 and latitude at index 1.
        String chartTitleE =
            "Elevation at Lat: " + EPlocs.get(1) + " Lon: " + EPlocs.get(0);
        JFreeChart echart =
            ChartFactory.createXYLineChart(chartTitleE, "Hours", "Elevation (m)", XY1,
                                           PlotOrientation.VERTICAL, false,
                                           true, true);
        echart.addSubtitle(new TextTitle("Start Date: " + startDate +
                                         " GMT"));
        echart.addSubtitle(new TextTitle("End Date: " + endDate +
                                         " GMT"));

        //Set the zero line to be black
        ValueMarker valuemarker = new ValueMarker(0.0);
        valuemarker.setPaint(Color.black);
        XYPlot xyplot = (XYPlot) echart.getPlot();
        xyplot.addRangeMarker(valuemarker);

        ChartPanel ep = new ChartPanel(echart);

        p.add(ep, BorderLayout.CENTER);

        return p;
    }
}
