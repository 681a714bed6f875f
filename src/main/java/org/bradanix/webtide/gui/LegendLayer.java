package org.bradanix.webtide.gui;

import com.bbn.openmap.Environment;
import com.bbn.openmap.event.InfoDisplayEvent;
import com.bbn.openmap.omGraphics.OMGraphicList;
import com.bbn.openmap.omGraphics.OMRect;
import com.bbn.openmap.omGraphics.OMText;
import com.bbn.openmap.util.Debug;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.StringTokenizer;

import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.io.ServerInteractor;


/**
 * Layer that draws a colour key. Each legend entry becomes one text line in its own colour, and a
 * white box sits behind the lines.
 */
public class LegendLayer extends MarkerLayer {


	public OMGraphicList constructMarkers()
	{ 
		OMGraphicList legends = new OMGraphicList(1);
		// The legend data is fetched once and cached in legendData. removeLegendData sets it back
		// to null, so the next construction fetches it again.
		if(legendData == null)
			loadLegendData();
		ArrayList legendLines= getLegendList();
		ArrayList colours = getColourList(); 
		ListIterator liter = legendLines.listIterator();
		int index = 0;
		int y =0;
		while(liter.hasNext())
		{
			// Rows are 20 pixels apart, starting at y=20. With three entries, the rows sit at 20,
			// 40 and 60, and the box reaches y=70.
			y+=20;
			String line = (String)liter.next();
			OMText currentLegend = new OMText(20, y, line, OMText.JUSTIFY_LEFT);
			// Each label is paired with the colour that makeLists added at the same position.
			currentLegend.setLinePaint((Color)colours.get(index)); 
			currentLegend.setShowBounds(true);
			currentLegend.setVisible(true);
			legends.addOMGraphic(currentLegend);
			index++;
		}

		// The box corners are (17,5) and (64,y+10), so its width is fixed at 47 pixels whatever
		// the label length. It is added last so that, with the list drawing its first-added items
		// on top, the box lies under the text.
		OMRect box = new OMRect(17,5,64,y+10);
		box.setFillPaint(Color.white);
		box.setLinePaint(Color.black);
		box.setVisible(true);
		legends.addOMGraphic(box);

		if (Debug.debugging("Legend")) {
			Debug.output("LegendLayer.constructMarkers(): constructed " +
					legends.size() + " legends");
		}


		// The XY positions are generated against the current projection before the list is handed
		// back for rendering.
		legends.generate(projection);
		return legends;
	}


	/**
	 * receive a mouseDragged event
	 * @param e a MouseEvent 
	 * @return true if the mouseDragged has been processed 
	 */
	public boolean mouseDragged(MouseEvent e)
	{ 
		return false;
	}

	/**
	 * receive a mouseMoved event 
	 * @param e a MouseEvent 
	 * @return true if the mouseMoved event has been processed 
	 */
	public boolean mouseMoved(MouseEvent e)
	{ 
		return false;
	}

	/**
	 * The legend's graphics are not markers, so a click on them selects none.
	 * @param e a MouseEvent 
	 * @return false, the click is left to the other layers 
	 */
	public boolean mouseClicked(MouseEvent e)
	{ 
		return false;
	}
	private String legendData = null;
	private ArrayList legendList= new ArrayList(5);
	private ArrayList colourList= new ArrayList(5);

	public ArrayList getLegendList()
	{ 
		return legendList; 
	}

	public ArrayList getColourList()
	{ 
		return colourList; 
	}




	public void loadLegendData()
	{ 
		FileInteractor myFInter = null;
		ServerInteractor mySInter = null;

		if(Environment.isApplication())
		{ 
			String msg = "Getting legend data from server";
			fireRequestInfoLine(new InfoDisplayEvent(this, msg));
			// In the application, the legend is read from contour.legend in the current mesh
			// directory under the base and data directories.
			myFInter = new FileInteractor(ModifiableProperties.getBaseDirName()+ModifiableProperties.getDataDirName()+ ModifiableProperties.getMesh()+"/", "contour.legend", null);
			legendData  = myFInter.retrieveData();
			msg = "legend data retrieved from server"; 
			fireRequestInfoLine(new InfoDisplayEvent(this, msg));
		}
		else
		{ 
			String msg = "Getting legend data from server";
			fireRequestInfoLine(new InfoDisplayEvent(this, msg));
			mySInter = new ServerInteractor("http://"+ModifiableProperties.getHost() +"/" + ModifiableProperties.getCgiDirName() +  ModifiableProperties.
			getTitle() + ".pl", null);
			legendData  = mySInter.retrievePostURL("requestType=legend&mesh="+ModifiableProperties.getMesh()+"&dataDirName="+ModifiableProperties.getDataDirName()+"&baseDirName="+ModifiableProperties.getBaseDirName()+"&tmpDirName="+ModifiableProperties.getTmpDirName());
			msg = "Legend data retrieved from server"; 
			fireRequestInfoLine(new InfoDisplayEvent(this, msg));

		} 
		// makeLists appends to both lists, so removeLegendData must clear them before a reload.
		makeLists(legendData); 
	} 
	public void makeLists(String legendData)
	{ 
		// Each line holds "label red green blue", separated by whitespace, with components from 0
		// to 255. The first bad line stops parsing, and the entries before it are kept. No data
		// gives no entries.
		StringTokenizer lines = new StringTokenizer(legendData == null ? "" : legendData, "\n");
		try
		{
			while(lines.hasMoreTokens())
			{
				String line = lines.nextToken();
				StringTokenizer fields = new StringTokenizer(line);
				// The label is added after its colour, so a bad line adds neither.
				String label = fields.nextToken();
				colourList.add(new Color(Integer.parseInt(fields.nextToken()), Integer.parseInt(fields.nextToken()), Integer.parseInt(fields.nextToken())));   
				legendList.add(label);
			}
		} 
		catch(Exception exp)
		{ 
			System.out.println("Out of Tokens in LeendData"); 
			exp.printStackTrace(); 
		} 
	} 

	public void removeLegendData()
	{ 
		legendData = null;
		legendList.clear();
		colourList.clear(); 
	}
}
