package org.bradanix.webtide.gui;

import com.bbn.openmap.Layer;
import com.bbn.openmap.event.MapMouseListener;
import com.bbn.openmap.event.ProjectionEvent;
import com.bbn.openmap.omGraphics.OMGraphic;
import com.bbn.openmap.omGraphics.OMGraphicList;
import com.bbn.openmap.proj.Cylindrical;
import com.bbn.openmap.proj.Projection;
import com.bbn.openmap.util.Debug;
import com.bbn.openmap.util.SwingWorker;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ListIterator;

import org.bradanix.webtide.util.Marker;

/**
 * This class is the superclass for the TideMakerLayer and LegendLayer
 * @see TideMarkerLayer
 * @see LegendLayer
 */
public abstract class MarkerLayer extends Layer 
implements MapMouseListener {
/** 
 * This inner Class is the SwingWorker used by the MarkerLayer Object
 */
class MarkerWorker extends SwingWorker {
		public MarkerWorker() {
             
		}

		/** 
		 * This method performs the time consuming task 
		 */ 
        public Object construct() {
            Debug.message("Marker", getName()+"|MarkerWorker.construct()");
            fireStatusUpdate(Layer.WORKING);
            // Runs off the event thread, so constructMarkers must not touch Swing components.
            return constructMarkers();
        }

		/**
		 * This method is called by SwingWorker after constuct has been 
		 * comepleated, or the thread has been interrupted. 
		 */ 
        public void finished() {
            // Called after construct returns. workerComplete decides whether the result is used or
            // rebuilt.
            workerComplete(this);
            fireStatusUpdate(Layer.DONE);
        }
    }

	/**
	 * Constructs a MarkerLayer Object 
	 */ 
	public MarkerLayer(){
		super();
		boxy = true;
	}
	boolean mouseBeingDragged = false;
    MyMapFrame mapFrame = null;
	public boolean boxy;
	public MarkerWorker currentWorker = null;
	/**
	 * This method is the central method for the class 
     * and is called when the MapHandler determines something about 
     * the underlying map input has changed.   
	 * @param proj the projection we are using 
	 * @param g a Graphics object 
	 */ 
	public synchronized void renderDataForProjection(Projection proj, Graphics g)
	{
		if (proj == null) {
			Debug.error("MarkerLayer.renderDataForProjection: null projection!");
			return;
		}
	
		// Rebuilds only when the projection differs. A clone is kept so the stored projection is
		// separate from the caller's object.
		if(!proj.equals(projection)){
			projection = proj.makeClone();
			// boxy is true only for cylindrical projections.
			if(projection instanceof Cylindrical ){
				boxy = true;	
			}
			else 
				boxy = false;	
			setOMGraphics(constructMarkers());
		}
		paint(g);
	}

	/** 
	 * called when the projection changes or the first time on startup 
	 * @param e a ProjectionEvent Object 
	 */ 
	public void projectionChanged(ProjectionEvent e)
	{
		// Same projection: the existing graphics are repainted without a rebuild.
		if (projection != null && projection.equals(e.getProjection()))
		{
			repaint();
			return;
		}

		projection = e.getProjection().makeClone();
		if(projection instanceof Cylindrical ){
			boxy = true;	
		}
		else 
			boxy = false;	
		// Old graphics are dropped so positions from the previous projection are not painted while
		// the worker runs.
		setOMGraphics(new OMGraphicList(0));
		doPrepare();
	}
	
	/**
	 * This method is called to prepare for creating markers 
	 */ 
	public void doPrepare()
    {
		// Only one worker runs at a time. A request made during a run sets cancelled, and
		// workerComplete then discards that result and starts a fresh worker.
		if ( currentWorker == null) {
			if (Debug.debugging("Marker")) {
				Debug.output(getName()+" | creating Markers...");
			}
            
			currentWorker = new MarkerWorker();
            currentWorker.execute();        
		} else {
            setCancelled(true);    
        }
	}

	/** 
	 * This method is called when the MarkerWorker has finished or is interrupted 
	 * @param worker the MarkerWorker 
	 */ 
	public synchronized void workerComplete(MarkerWorker worker) 
    {
        // Synchronized with setCancelled, so a cancel cannot slip in between this check and the
        // use of the result.
        if (!isCancelled()) {
            currentWorker = null;
            setOMGraphics((OMGraphicList)worker.get());
            repaint();
        } else {
             setCancelled(false);
             currentWorker = new MarkerWorker();
            currentWorker.execute();   
        }
    }

	/** 
	 * This method sets the OMGraphicsList 
	 * @param omgs the OMGraphicList 
	 */ 
	public synchronized void setOMGraphics(OMGraphicList omgs) {
        omgraphics = omgs;
    }
    
	/** 
	 * This method gets the OMGraphicsList 
	 * @return OMGraphicList 
	 */ 
	public synchronized OMGraphicList getOMGraphics() {
        return omgraphics;
    }

	/** 
	 * This method sets the cancelled variable 
	 * @param set the new value  
	 */ 
	public synchronized void setCancelled(boolean set) {
        cancelled = set;
    }
    
	/**
	 * This method gets the cancelled variable 
	 * @return boolean cancelled 
	 */
    public synchronized boolean isCancelled() {
        return cancelled;
    }

	public boolean cancelled = false;
	public OMGraphicList omgraphics = new OMGraphicList(0);
	public Projection projection;
	public void paint(Graphics g)
	{
		Debug.message("basic", "MarkerLayer.paint()");
		OMGraphicList list = getOMGraphics();
		if (list != null){
	 		list.render(g);
		}
	}
	
	/** 
	 * In this method the Marker objects are updated 
	 */ 
	public abstract OMGraphicList constructMarkers(); 

	/**
	 * This method is used to paint a square in Graphics Object 
	 * @param pt a Point Object describing the upper left corner of the square 
	 * @param side a int describing the side of the square 
	 */
	public void paintRect(Point pt, int side)
	{
      	Graphics g = getGraphics();
		// In XOR mode, painting the same shape twice at the same place restores the pixels, so a
		// repeated call erases the shape.
		g.setXORMode(Color.lightGray);
		g.setColor(Color.darkGray);
		g.fillRect(pt.x, pt.y, side, side); 
		g.dispose();
	}


	public void paintCircle(Point pt, int radius)
	{
      	Graphics g = getGraphics();
		g.setXORMode(Color.lightGray);
		g.setColor(Color.darkGray);
		// fillOval takes the top-left corner, so the circle's centre is at pt plus radius on each
		// axis.
		g.fillOval(pt.x,pt.y,radius*2,radius*2);
		g.dispose();
	}



	/**
	 * This will be the Mouse Handler, the mouselisteners
	 * are added to the map
	 * @return MapMouseListener
	 */
	public synchronized MapMouseListener getMapMouseListener() {
       	return this; 
    }

	/**
	 * Called during the list of mouse listeners getting built.
	 * Let's us know what modes are being listened to. 
	 * @return an array with the mode we're listening to.
	 */
	public String[] getMouseModeServiceList() {
    	String[] ret = new String[1];
    	ret[0] = "Gestures";
    	return ret;
	}

	// Methods of the MapMouseListener interface
	public boolean mousePressed(MouseEvent e){ return false; }
	public boolean mouseReleased(MouseEvent e){
		// After a drag, only the first selected marker moves, to the release point converted to
		// lat/lon.
		if(mouseBeingDragged){
			mouseBeingDragged = false;
            ListIterator liter = markerList.listIterator(); 
            while (liter.hasNext()){
                Marker marker = (Marker)liter.next();
                if(marker.isSelected()){
                    marker.setLatLon(projection.inverse(e.getPoint())); 
                    doPrepare(); 
                    break; 
                }
            }

            // A release that ends a drag is consumed even when no marker is selected.
            return true;
		}
		
		return false;
	}


	public boolean mouseClicked(MouseEvent e){ 
		// Uses a 4-pixel tolerance. The index found in omgraphics is used directly in markerList,
		// so both lists must hold their entries in the same order.
		OMGraphic omgr = omgraphics.findClosest(
			e.getX(), e.getY(), 4); 
		if (omgr != null){
			int index = omgraphics.findIndexOfClosest(
			e.getX(), e.getY(), 4);
			getMarker(index).select(); 
			doPrepare(); 
			return true;
		}
		return false;
	}
    public void mouseEntered(MouseEvent e){}
	public void mouseExited (MouseEvent e){}

	/**
	 * used to determine if the mouse being dragged
	 * is actually grabbing the TideMarkerLayer panel
	 */
	public abstract boolean mouseDragged(MouseEvent e);
    public abstract boolean mouseMoved(MouseEvent e);
    
	OMGraphic lastSelected = null;
	public void mouseMoved(){ }

	/**
	 * Static, so every MarkerLayer instance, including LegendLayer, shares one marker list.
	 */
	public static ArrayList markerList = new ArrayList(10); 

	/**
	 * This returns the markerList, the list of markers
	 * @return ArrayList returns the list of markers
	 */
	public ArrayList getMarkerList(){ return markerList; }
	/**
	 * this method add the marker to the ist an repaints
	 * The new marker
	 */
	public void addMarker(Marker marker){
		markerList.add(marker); 
		repaint(); 
	}
	public Marker removeMarker(int index){ 
		Marker marker = (Marker)markerList.remove(index); 
		repaint(); 	
		return marker; 
	}

	public Marker getMarker(int index){ 
		return (Marker)markerList.get(index); 
	}

	public Marker getSelectedMarker(){ 
		ListIterator liter = markerList.listIterator(); 
		while(liter.hasNext()){ 
			Marker marker = (Marker)liter.next(); 
			if(marker.isSelected())
				return marker;	
		}	
		// Returns null when no marker is selected.
		return null; 
	}
    
	public int getMarkerListSize(){ return markerList.size(); }

    public String getMarkerString(){
        ListIterator liter = markerList.listIterator(); 
        StringBuffer sb = new StringBuffer();
		// With two markers the string looks like
		// "&numMarkers=2&d0long=..&d0lat=..&d0red=..&d0green=..&d0blue=..&d1long=..", and so on.
		sb.append("&numMarkers="+getMarkerListSize());
	
        int id = 0;
        while(liter.hasNext()){ 
            Marker marker = (Marker)liter.next(); 
            float lon =  marker.getLon(); 
            
            try{
              sb.append("&d"+id+"long="+URLEncoder.encode(
                Float.toString(lon), "UTF-8"));
              float lat = marker.getLat(); 
              sb.append("&d"+id+"lat="+URLEncoder.encode(
                Float.toString(lat), "UTF-8")); 
                 // Colour components are sent as two hex digits, so 10 becomes "a" and is padded
                 // to "0a".
                 String red = Integer.toHexString(marker.getColour().getRed());
                 if (red.length() == 1) red = "0"+red;
                 sb.append("&d"+id+"red="+URLEncoder.encode(red, "UTF-8"));
                 String green = Integer.toHexString(marker.getColour().
                 getGreen());
                 if (green.length() == 1) green = "0"+green;
                 sb.append("&d"+id+"green="+URLEncoder.encode(green, "UTF-8"));
                 String blue = Integer.toHexString(marker.getColour().getBlue());
                 if (blue.length() == 1) blue = "0"+blue;
                 sb.append("&d"+id+"blue="+URLEncoder.encode(blue, "UTF-8"));
                 // Markers are numbered from 0 in list order.
                 id++;
            }catch(Exception exp){ exp.printStackTrace(); } 
        } 
        return sb.toString(); 
    }
}
