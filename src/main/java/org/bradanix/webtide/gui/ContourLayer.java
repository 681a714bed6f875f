package org.bradanix.webtide.gui;

import com.bbn.openmap.Environment;
import com.bbn.openmap.Layer;
import com.bbn.openmap.event.InfoDisplayEvent;
import com.bbn.openmap.event.ProjectionEvent;
import com.bbn.openmap.omGraphics.OMGraphic;
import com.bbn.openmap.omGraphics.OMGraphicList;
import com.bbn.openmap.omGraphics.OMPoly;
import com.bbn.openmap.proj.Cylindrical;
import com.bbn.openmap.proj.Projection;
import com.bbn.openmap.util.Debug;
import com.bbn.openmap.util.SwingWorker;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.io.ServerInteractor;

/**
* ContourLayer is used to paint contours.
*/
public class ContourLayer extends Layer {

	/**
	 * Parallel lists: xal and yal hold one value per point; zal, cal, fal and polyfill hold one
	 * entry per marker line, at the same index.
	 */
	private ArrayList xal = null; 
	private ArrayList yal = null;
	private ArrayList zal = null;
	private ArrayList cal = null;
	private ArrayList fal = null;
	private ArrayList polyfill = null;

	/**
	 * Raw text from the file or server; while non-null it is reused and nothing is fetched again.
	 */
	private String contourData = null;
	private boolean boxy = true;
	
	public ContourWorker currentWorker = null;
	public Projection projection;
	public boolean cancelled = false;
	public OMGraphicList omgraphics = new OMGraphicList(0);

	class ContourWorker extends SwingWorker {
		
		public ContourWorker() {
		}

		public Object construct() {

			FileInteractor myFInter = null;
			ServerInteractor mySInter = null;

			Debug.message("contour", getName() + "|" + "ContourWorker.construct()");
			
			fireStatusUpdate(Layer.WORKING);  // start working

			try {
				// Only fetched when removeContourData has cleared the cache or nothing was loaded
				// yet.
				if (contourData == null) {
    		        
					if (Environment.isApplication()){
						String msg = "Getting contour data from file";
						fireRequestInfoLine (new InfoDisplayEvent(this, msg));
						myFInter = new FileInteractor(ModifiableProperties.getBaseDirName() +
							ModifiableProperties.getDataDirName() + ModifiableProperties.getMesh() + "/",
							ModifiableProperties.getMesh() + ".xmgr", null);
						contourData = myFInter.retrieveData();

						msg = "Contour data retrieved from file";
						fireRequestInfoLine (new InfoDisplayEvent(this, msg));

				} else

					{
						String msg = "Getting contour data from server";
						fireRequestInfoLine (new InfoDisplayEvent(this, msg));
						mySInter = new ServerInteractor("http://" + ModifiableProperties.getHost() + "/" +
							ModifiableProperties.getCgiDirName() + 
							ModifiableProperties.getTitle() + ".pl", null);
						contourData = mySInter.retrievePostURL("requestType=map" +
								"&mesh=" + ModifiableProperties.getMesh() +
								"&dataDirName=" + ModifiableProperties.getDataDirName() +
								"&baseDirName=" + ModifiableProperties.getBaseDirName() +
								"&tmpDirName="  + ModifiableProperties.getTmpDirName());
						msg = "Contour data retrieved from server";
						fireRequestInfoLine (new InfoDisplayEvent(this, msg));
					} }
				// With no data there is nothing to draw; the next preparation fetches it again.
				if (contourData == null)
					return null;
				// Parsing is also skipped while points are loaded, so a projection change only
				// rebuilds the graphics.
				if (xal == null) {
					loadContours(contourData);
				}
				return constructContourLines();
			}

			catch (OutOfMemoryError e) {
			      String msg = getName() +
                                       "|ContourLayer.ContourWorker.construct(): " +
                                       e;
			      Debug.error (msg);
		              e.printStackTrace();
			      fireRequestMessage (new InfoDisplayEvent(this, msg));
			      fireStatusUpdate(Layer.DONE);  // finish working
			}

			// A null list is later stored by workerComplete; paint skips it.
			return null; // There was an exception 
		}

    public void finished() {
      workerComplete(this);
      fireStatusUpdate(Layer.DONE);  // finish working
    }
    
	}//end ContourWorker class

	// constructor
	public ContourLayer() {
  	boxy = true;
  		
	}


	public synchronized void renderDataForProjection (Projection proj, Graphics g) {
		if (proj == null) {
			Debug.error("ContourLayer.renderDataForProjection: null projection!");
			return;
		}
		// A clone is stored so later changes to the caller's projection cannot alter the
		// comparison.
		if (!proj.equals(projection)) {
			projection = proj.makeClone();
			if (projection instanceof Cylindrical)
				// contours drawn rectilinearly on the map if it is cylindrical
				boxy = true;
			else
				boxy = false;
      // Runs on the calling thread and needs points already loaded; xal is null until a worker has
      // parsed data.
      setOMGraphics(constructContourLines());
		}

		paint(g);
	}

	public void projectionChanged(ProjectionEvent e) {
		
		if (projection != null && projection.equals(e.getProjection()))
    {
      repaint();
    }
		else {
			projection = e.getProjection().makeClone();

			if (projection instanceof Cylindrical)
				boxy = true;
			else
				boxy = false;

			// Empties the display so old contours are not painted in the new projection while the
			// worker runs.
			setOMGraphics(new OMGraphicList(0));
		
      doPrepare();
		}
	}


	public void doPrepare() {
		// Only one worker runs at a time; further requests just set cancelled, and workerComplete
		// then starts one new worker, so several requests collapse into a single rerun.
		if (currentWorker == null) {
			if (Debug.debugging("contour")) {
				Debug.output(getName() + " | creating contour lines...");
			}
			currentWorker = new ContourWorker();
			currentWorker.execute();
		}
		else
			setCancelled(true);
  
	}

	// clears the contour data so that it is loaded again
	public void removeContourData() {
		contourData = null;
		xal = null;
	}


  /**
   * A cancelled worker's result is discarded without being displayed.
   */
  public synchronized void workerComplete(ContourWorker worker) {
  	if (!isCancelled()) {
	  	currentWorker = null;
  		setOMGraphics((OMGraphicList)worker.get());
  		repaint();
  	} else {
  		setCancelled(false);
	  	currentWorker = new ContourWorker();
	  	currentWorker.execute();
  	}
	}


  public synchronized void setOMGraphics(OMGraphicList graphics) {
  	omgraphics = graphics;
  }
  
  public synchronized OMGraphicList getOMGraphics() {
  	return omgraphics;
  }
  
  public synchronized void setCancelled(boolean set) {
	 	cancelled = set;
	}
	 
  public synchronized boolean isCancelled() {
	 	return cancelled;
	}

    
	public void paint(Graphics g) {
		Debug.message("basic", "ContourLayer.paint()");
		OMGraphicList list = getOMGraphics();
		if (list != null)
			list.render(g);
	}


	/**
	* This method builds a list of contour lines from the loaded x and y points. An xy polyline is
	* grown until the break between one contour and the next. At this point the polyline is stored
	* as a polygon and the process begins again. OMGraphics are stored in a list, which is returned.
	*/
 	private OMGraphicList constructContourLines() {

		OMGraphicList lines = new OMGraphicList(40);

		// used to store map points (xys) for OMPoly, which is passed a float [] of points
		ArrayList llp = new ArrayList(300);

		int curBreak = 0; // counter for arrays
		ListIterator liter;
		float[] llpfloat;
		
		// A marker's zal entry is the count of points read before it, so a marker closes the
		// points preceding it. Example: zal = [3, 5]; at i = 3, points 0 to 2 become one poly
		// coloured by cal[0]. The loop runs one past the last point, for a marker that ends the
		// data.
		for (int i = 0; i <= xal.size(); i++)
		{    		
		if((curBreak < zal.size()) && 										                       // still have breaks to be drawn
			 ((((Integer)zal.get(curBreak)).intValue() == i) & (i > 0)))     // and it is time to draw that break
			{		
				llpfloat = new float[llp.size()];
				liter = llp.listIterator();		  
			
				for (int j=0; liter.hasNext(); j++)
				{
					Float pointVal = (Float)liter.next();
					llpfloat[j] = pointVal.floatValue();
				}  

				// decimal degrees, straight lines when boxy, else rhumb lines
				OMPoly currentLine = new OMPoly(llpfloat, 
				                                OMGraphic.DECIMAL_DEGREES, 
						             	                boxy ? OMGraphic.LINETYPE_STRAIGHT : OMGraphic.LINETYPE_RHUMB);
				currentLine.setLinePaint ( (Color)(cal.get(curBreak)) );
        
        // Only 1 ("in") fills; 2 and 0 leave the poly unfilled.
        if (((Integer)(polyfill.get(curBreak))).intValue() == 1)
					currentLine.setFillPaint ( (Color)(fal.get(curBreak)) );
          	      				        
				currentLine.setVisible(true);
				lines.addOMGraphic(currentLine);
				curBreak++;
				llp.clear();
			}
			
			// y goes in before x because OMPoly takes latitude before longitude.
			if (i < xal.size()) {
				llp.add(yal.get(i));
				llp.add(xal.get(i));
			}
		}		

		if (Debug.debugging("contour")) {
			Debug.output("ContourLayer.constructContourLines(): constructed " + lines.size() + " contour lines");
		}
		lines.generate(projection);
		return lines;
	}
  
  /**
  * Load the contours from a String object.
  * @param contourData The contour data
  */
		public void loadContours(String contourData) {
		// StringTokenizer skips empty lines.
		StringTokenizer st = new StringTokenizer(contourData, "\n");
		int lineNum = 0;

		xal = new ArrayList(); 
		yal = new ArrayList();
		zal = new ArrayList();
		cal = new ArrayList();
  	fal = new ArrayList();
  	polyfill = new ArrayList();
    		
		String msg = "Loading contour data for painting";
		fireRequestInfoLine (new InfoDisplayEvent(this, msg));
		int count = 0;
    
		while (st.hasMoreTokens()) {
			try {
				String ns = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(ns, " ");	    	          	
				// A marker line with a bad colour number or a component outside 0 to 255 is
				// skipped whole: its entries are added only once every number is read.
				if (ns.startsWith("abcd"))
				{
				  int numTokens = st2.countTokens();

					st2.nextToken(); // skip the marker
					int red = Integer.parseInt(st2.nextToken());
					int green = Integer.parseInt(st2.nextToken());
					int blue = Integer.parseInt(st2.nextToken());
				  Color lineColour = new Color(red, green, blue);

					// Eight tokens mean the marker carries a fill keyword and fill colour; any
					// other count means no fill.
					if (numTokens == 8)
					{
						String fill = st2.nextToken();
						int red1   = Integer.parseInt(st2.nextToken());
					  int green1 = Integer.parseInt(st2.nextToken());
						int blue1  = Integer.parseInt(st2.nextToken());
						// count always equals fal's size here, so this appends and keeps fal
						// aligned with cal.
						fal.add( count, new Color(red1, green1, blue1));
						if (fill.compareToIgnoreCase("in") == 0)
							polyfill.add(new Integer(1));
     				else
					    polyfill.add(new Integer(2));
					}
					else {
						polyfill.add(new Integer(0));    
						fal.add(count, null); // keep fill colours indexed by break
					}
				  cal.add(lineColour);
					zal.add(new Integer(lineNum)); // mark position in x,y points.

					count++;

					}
				else {
					String temp = null;
					try {
						 temp = st2.nextToken();
						 // A point is stored and counted only once both x and y have parsed.
						 Float x = new Float(temp);
						 temp =st2.nextToken();
						 yal.add(new Float(temp));          	          	
						 xal.add(x);
						 lineNum++;
					} catch (NumberFormatException e) {
						System.out.println("Format excp: (" + temp + ") is not a float.");
					}
				}
        	   
			} catch (NoSuchElementException e) {
				System.out.println("No such elt");
			} catch (IllegalArgumentException e) {
				System.out.println("Bad contour colour: " + e.getMessage());
			}
		}
	    		
    msg = "Contour data loaded";
    fireRequestInfoLine (new InfoDisplayEvent(this, msg));

  }

}
