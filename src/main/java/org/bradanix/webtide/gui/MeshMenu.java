package org.bradanix.webtide.gui;

import com.bbn.openmap.Environment;
import com.bbn.openmap.Layer;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.MapBean;
import com.bbn.openmap.PropertyHandler;
import com.bbn.openmap.gui.AbstractOpenMapMenu;
import com.bbn.openmap.gui.MenuBarMenu;
import com.bbn.openmap.proj.ProjectionFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.beancontext.BeanContextChildSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import org.bradanix.webtide.io.FileInteractor;
import org.bradanix.webtide.io.ModifiableProperties;
import org.bradanix.webtide.io.ServerInteractor;
import org.bradanix.webtide.util.ParameterList;
import org.bradanix.webtide.util.TideMarker;

/** 
 * Defining MeshMenu which is a menu of the
 * MenuItems and which on changing mesh reloads
 * OpenMap with the properties of the newly 
 * selected mesh.
 */
public class MeshMenu extends AbstractOpenMapMenu 
	implements MenuBarMenu, ActionListener
{
	private String defaultText = "Mesh";
	private int defaultMnemonic = KeyEvent.VK_M;
	private static final String meshCmd = "setMesh";
	private JRadioButtonMenuItem[] meshButtons;
	private ButtonGroup group = new ButtonGroup();
	/**
	 * hmap maps each display name to its mesh directory name. dirs holds the directory names that
	 * actually exist.
	 */
	private HashMap hmap = new HashMap();
	private ArrayList dirs = new ArrayList();
	/** 
	 * Sets the text and mnemonic of the menu. 
	 */ 
	public MeshMenu() { 
		setText(defaultText);
		setMnemonic(defaultMnemonic);
	}
	
	/** 
	 * Method used to load the directories which are representative of the meshes 
	 * available
	 * If the application is used and not the applet then the directories
	 * are obtained from the local file system.
	 * If the applet is used then the directories
	 * are obtained from the running server.
	 * The directories are store inside the global variable dirs as an arraylist.
	 */ 
	public void loadMeshDirs()
	{
		File myDir = null; 
		ServerInteractor mySInter = null; 
		if(Environment.isApplication())
		{
			// In the application, every subdirectory of the base and data directory counts as a
			// mesh.
			myDir = new File(ModifiableProperties.getBaseDirName() + ModifiableProperties.getDataDirName()); 
			File[] files = myDir.listFiles(); 
			for(int i = 0; i < files.length; i++)
			{ if(files[i].isDirectory()) 
				dirs.add(files[i].getName()); 
			} 
		} 
		else
		{
			mySInter = new ServerInteractor("http://" + ModifiableProperties.getHost() + "/" + ModifiableProperties.getCgiDirName()+ ModifiableProperties.getTitle() + ".pl", null);
			String data = mySInter.retrievePostURL("requestType=meshdirs&mesh="+ModifiableProperties.getMesh()+"&Title="
				+ModifiableProperties.
			getTitle()+"&dataDirName="+ModifiableProperties.getDataDirName()+"&baseDirName="+ModifiableProperties.getBaseDirName()+
			"&tmpDirName="+ModifiableProperties.getTmpDirName());
			// The server reply lists one directory name per line; a failed request lists none.
			StringTokenizer st = new StringTokenizer(data == null ? "" : data,"\n"); 
			while(st.hasMoreTokens())
			{ dirs.add(st.nextToken());
			}
		} 
	}
	
	
	/**
	 * Method loads the mesh names associated with directory names. This enables the rendering of 
	 * information that is more meaningfull to a user than the file name on the file system. 
	 * The data obtained must have a format, meaning the names must line up with the directories.
	 * The output will be in the following format :
	 * MeshName:MeshDirName
	 * This data is loaded into the global variable by the name of hmap, the hashmap. The hashmap
	 * is used to hold the name and its associated directory.
	 * If no data is obtained, the default mesh menu name and default mesh are used.
	 * 
	 * If the application is used and not the applet then the names are obtained from the local file system.
	 * If the applet is used then the names are obtained from the server.
	 */ 
	public void loadMeshNames()
	{
		FileInteractor myFInter = null;
		ServerInteractor mySInter = null;
		
		// The mesh names file is named after the title, so a title "T" reads "T_meshnames.txt".
		String file = ModifiableProperties.getTitle()+"_meshnames.txt";
		String data;
		if(Environment.isApplication())
		{
			myFInter = new FileInteractor(ModifiableProperties.getBaseDirName()+ModifiableProperties.getDataDirName(), file, null);
			data  = myFInter.retrieveData();
		}
		else
		{
			mySInter = new ServerInteractor("http://" + ModifiableProperties.getHost() + "/" + ModifiableProperties.getCgiDirName()+ ModifiableProperties.getTitle() + ".pl", null);
			data  = mySInter.retrievePostURL("requestType=meshes&mesh="+ModifiableProperties.getMesh()+"&Title="+ModifiableProperties.
			getTitle()+"&dataDirName="+ModifiableProperties.getDataDirName()+"&baseDirName="+ModifiableProperties.getBaseDirName()+
			"&tmpDirName="+ModifiableProperties.getTmpDirName());
		}

		// With no data, the menu holds only the default name mapped to the default mesh.
		if(data == null)
			data = ModifiableProperties.getDefaultMeshMenuName()+":"+ModifiableProperties.getDefaultMesh();
		// Both ':' and newline split tokens, so tokens alternate between name and directory, and
		// names cannot contain ':'. An odd token count makes the last nextToken throw
		// NoSuchElementException. When a name repeats, its later entry replaces the earlier one.
		StringTokenizer st = new StringTokenizer(data,":\n");
		while(st.hasMoreTokens())
			hmap.put(st.nextToken(),st.nextToken());
	}
	
	/** 
	 * Method to create the RadioButtons which will appear in the menu, and 
	 * assign value to the array meshButtons. This method creates the 
	 * menu items. 
	 */ 
	public void setupButtons()
	{
		// HashMap order is unspecified, so the menu order need not follow the names file.
		Set keys = hmap.keySet();
		Iterator itr = keys.iterator();
		int count = 0; 
		// The array is sized for every name. Slots from count onward stay null when a name's
		// directory is not in dirs.
		meshButtons = new JRadioButtonMenuItem[keys.size()];
		while(itr.hasNext())
		{ 
			String buttonname= (String)itr.next();
			// Only names whose directory exists get a button.
			if(dirs.contains(hmap.get(buttonname)))
			{
				JRadioButtonMenuItem rb = new JRadioButtonMenuItem(buttonname);
				meshButtons[count] = rb;
				meshButtons[count].setActionCommand(meshCmd);
				meshButtons[count].setName(buttonname);
				meshButtons[count].addActionListener(this);
				add(meshButtons[count]);
				group.add(meshButtons[count]);
				
				// The current mesh is matched without regard to case, and its button is shown as
				// selected.
				if(((String)hmap.get(buttonname)).equalsIgnoreCase(ModifiableProperties.getMesh()))
				{
					meshButtons[count].setSelected(true);
				}
				count++;
			}
		}
	}
	
	/**
	 * From the ActionListener interface.
	 */
        public void actionPerformed(ActionEvent e) 
	{
		String command = e.getActionCommand();
	    	if (command.equals(meshCmd)){
			JRadioButtonMenuItem rb
				= (JRadioButtonMenuItem)e.getSource();
			// Before the mesh changes, all tide markers on every TideMarkerLayer are destroyed,
			// the layer is rebuilt, and "Clear Track Prediction" is disabled.
			LayerHandler lh = menu.getLayerHandler(); 
			Layer[] allLayers = lh.getLayers();
			for (int i = 0; i < allLayers.length; i++) {
			if (allLayers[i] instanceof TideMarkerLayer) 
			{
				TideMarker.destroyall((TideMarkerLayer)allLayers[i]);
				((TideMarkerLayer)allLayers[i]).doPrepare();
				menu.setEnabled("Clear Track Prediction", false, (TideMarkerLayer)allLayers[i]);
			} 
			}
			// The button's name is its display name, which hmap maps to the directory passed on.
			setMesh((String)hmap.get(rb.getName()));
		}
	}


	/** 
	 * This method resets the OpenMap environment 
	 * and reloads all of the required files for the 
	 * mesh property file.
	 * @param mesh a String, the mesh directory name
	 */ 
	public void setMesh(String mesh) 
	{
		// The mesh must be set before loadResource, because the resource path is built from
		// getMesh().
		ModifiableProperties.setMesh(mesh);
		ModifiableProperties.setMeshPropFile(null); 

		ModifiableProperties.loadResource(ModifiableProperties.getMesh()+"/"+ModifiableProperties.getMeshPropFile()); 

		// Centre, scale and projection come from the properties just loaded for the new mesh.
		mapBean.setCenter(ModifiableProperties.getLatitude(), ModifiableProperties.getLongitude());
		mapBean.setScale(ModifiableProperties.getScale());
		String projName = ModifiableProperties.getProjection();
		mapBean.setProjectionType(ProjectionFactory.getProjType(projName));
		// Layers are refreshed only once setLayerHandler has run. Contour and legend data are
		// dropped so their next construction fetches the new mesh's files, and the constituent
		// indices are reset.
		if(layerHandler != null){
		try
		{	
			contourlayer.removeContourData(); 
			contourlayer.doPrepare(); 
			legendlayer.removeLegendData();
			legendlayer.doPrepare();
			ParameterList.setConstituentIndices((Vector)null);
		}
		catch(Exception exc)
			{ exc.printStackTrace(); }
		} 
	}


    private LayerHandler layerHandler = null;
	private ContourLayer contourlayer = null;
	private LegendLayer legendlayer = null;
	/** 
	 * Sets the LayerHandler for this menu, which enables it to 
	 * get the layers.
	 * It also initializes contourlayer and legendlayer
	 * @param layerHandler a object defining a LayerHandler
	 */ 
	public void setLayerHandler(LayerHandler layerHandler) {
		this.layerHandler = layerHandler;
		// The contour and legend layers are found here, and the last matching layer of each type
		// is kept.
		if(layerHandler != null)
		{ 
			Layer[] allLayers = layerHandler.getLayers();
			for(int i = 0; i < allLayers.length; i++)
			{ 
				if( allLayers[i] instanceof ContourLayer) 
					contourlayer = (ContourLayer)allLayers[i];
				else if(allLayers[i] instanceof LegendLayer)
					legendlayer = (LegendLayer)allLayers[i];
			} 
			// Directories and names must both be loaded before setupButtons, which filters names
			// by directory.
			loadMeshDirs();
			loadMeshNames();
			setupButtons();
		} 
	} 



	/** 
	 * Sets the PropertyHandler
	 * @param propertyHandler a PropertyHandler object 
	 */ 
	public void setPropertyHandler(PropertyHandler propertyHandler) {
		this.propertyHandler = propertyHandler;
	}


	private PropertyHandler propertyHandler = null;

	/** 
	 * Sets the MapBean  
	 * @param mapBean a MapBean object
	 */ 
	public void setMapBean(MapBean mapBean){	
		this.mapBean = mapBean;
	}

	
	private MapBean mapBean = null;
	/** 
	 * Finds and initializes the beans it is interested in
	 * @param it an Iterator of beans 
	 */ 
	public void findAndInit(Iterator it) {
		while(it.hasNext()) {
			Object someObj = it.next();
			if (someObj instanceof LayerHandler){ 
				setLayerHandler((LayerHandler) someObj);
			}
			else if (someObj instanceof PropertyHandler){
				setPropertyHandler((PropertyHandler) someObj); 
			}
			else if (someObj instanceof MapBean){ 
				setMapBean((MapBean) someObj);
            }
            else if (someObj instanceof WebTideMenu){
                menu = (WebTideMenu)someObj;
            }
		}
	}	
    private WebTideMenu menu = null; 
	/** 
	 * Finds and uninitializes the beans it is interested in
	 * @param it an Iterator of beans
	 */ 
	public void findAndUnInit(Iterator it) { }
    

    /**
     * Property change listeners are delegated to this support object.
     */
    public BeanContextChildSupport beanContextChildSupport = new BeanContextChildSupport(this) ;  
    /** 
	 * Adds a PropertyChangeListener
	 * @param propertyName defines the proprty we are listening to 
	 * @param in_pcl the PropertyChangeListener  
	 */ 
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener in_pcl) 
    {
		   beanContextChildSupport.addPropertyChangeListener(propertyName, in_pcl);
	}
    
    /** 
	 * removes a PropertyChangeListener
	 * @param propertyName defines the property we are listening to
	 * @param in_pcl the PropertyChangeListener  
	 */ 
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener in_pcl) 
    {
        beanContextChildSupport.removePropertyChangeListener(propertyName, in_pcl);
     }
}
