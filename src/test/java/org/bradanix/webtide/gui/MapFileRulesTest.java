/*
 * Builds the contour layer, the legend layer and the mesh menu directly, without the running
 * program. Each is given text or files, and the result of parsing is checked through its lists or
 * through the colours of pixels it renders. For the mesh menu, the folder names and a name file
 * are laid out in a temporary folder first, and the static property setters point the menu at that
 * folder.
 */
package org.bradanix.webtide.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bbn.openmap.LatLonPoint;
import com.bbn.openmap.LayerHandler;
import com.bbn.openmap.proj.Mercator;
import com.bbn.openmap.proj.Projection;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bradanix.webtide.io.ModifiableProperties;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the files the map is drawn from: the contour file, the legend file, and the mesh
 * names paired with the mesh folders in the Mesh menu.
 */
public class MapFileRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void contourFileGivesOnePolyPerMarkerLineOfThePointsBeforeIt() {
        // The text below holds three groups. The first, a 10 by 10 degree square, is closed by a
        // marker with a blue edge and a green fill. The marker with x in its fill colour gives no
        // poly. The second group is closed by a red-edged "out" marker, and the third by a marker
        // that gives only an edge colour of 9, 9, 9.
        ContourLayer layer = new ContourLayer();
        // Lines that are no point or marker are skipped, the last marker closes the last points.
        layer.loadContours("-60 40\n-50 40\nx\n-50 50\n-60 50\n-60 40\nabcd 0 0 255 in 0 255 0\n"
                + "abcd 0 0 0 in 1 x 3\n-40 40\n-30 45\n-45 x\n-30 40\n-40 40\nabcd 255 0 0 out 1 2 3\n\n"
                + "-40 35\n-30 37\n-30 35\n-40 35\nabcd 9 9 9\n");
        // A Mercator view of 400 by 400 pixels centred on 45, -45 at a scale of 4e7 keeps the area
        // from -60 to -30 longitude inside the image.
        Projection proj = new Mercator(new LatLonPoint(45f, -45f), 4.0e7f, 400, 400);
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        layer.renderDataForProjection(proj, img.getGraphics());
        assertEquals(3, layer.getOMGraphics().size());

        // Each point is longitude then latitude: the square is filled inside and edged in blue.
        assertEquals(Color.green.getRGB(), colour(img, proj, 45f, -55f));
        assertEquals(Color.blue.getRGB(), colour(img, proj, 40f, -55f));
        // Only "in" fills: "out" and no keyword leave the inside as it was.
        assertEquals(Color.red.getRGB(), colour(img, proj, 40f, -35f));
        assertEquals(Color.black.getRGB(), colour(img, proj, 41f, -32f));
        assertEquals(new Color(9, 9, 9).getRGB(), colour(img, proj, 35f, -35f));
        assertEquals(Color.black.getRGB(), colour(img, proj, 35.5f, -31f));
    }

    /**
     * A TYPE_INT_RGB image starts out as all zeros, so reading Color.black means nothing was drawn
     * at that point.
     */
    private static int colour(BufferedImage img, Projection proj, float lat, float lon) {
        Point p = proj.forward(lat, lon);
        return img.getRGB(p.x, p.y);
    }

    @Test
    public void legendFileGivesALabelAndColourPerLineUpToTheFirstBadOne() {
        LegendLayer legend = new LegendLayer();
        // The blank line is skipped and a tab is accepted as a separator; "0 0 255" gives
        // Color.blue.
        legend.makeLists("Land 200 190 150\n\n20m\t0 0 255\n");
        assertEquals(Arrays.asList("Land", "20m"), legend.getLegendList());
        assertEquals(Arrays.asList(new Color(200, 190, 150), Color.blue), legend.getColourList());

        // The lists are cleared so the second parse can be checked on its own.
        legend.removeLegendData();
        // Parsing stops at "bad 1 x 3", so the valid line "later 1 2 3" is never read.
        legend.makeLists("Mesh 0 0 0\nbad 1 x 3\nlater 1 2 3\n");
        assertEquals(Arrays.asList(Color.black), legend.getColourList());
        assertEquals(Arrays.asList("Mesh"), legend.getLegendList());
    }

    @Test
    public void meshMenuListsOnlyTheNamesWhoseFolderExistsWithTheCurrentOneChosen() throws Exception {
        File base = tmp.getRoot();
        File data = new File(base, "data");
        new File(data, "nwatl").mkdirs();
        new File(data, "sbay").mkdirs();
        // Each line of the name file is a display name and a folder name separated by a colon; the
        // folder "gone" is never created.
        Files.write(new File(data, "WebTide_meshnames.txt").toPath(),
                "North West Atlantic:nwatl\nGone Bay:gone\nSmall Bay:sbay\n".getBytes());
        // These are static setters, so they must be called before the menu is built, and the
        // values stay in effect for the rest of the JVM.
        ModifiableProperties.setBaseDirName(base.getPath() + "/");
        ModifiableProperties.setDataDirName("data/");
        ModifiableProperties.setMesh("sbay");

        MeshMenu menu = new MeshMenu();
        menu.setLayerHandler(new LayerHandler());
        // "Gone Bay" is left out because its folder does not exist, which leaves two items.
        assertEquals(2, menu.getItemCount());
        for (int i = 0; i < 2; i++) {
            String name = menu.getItem(i).getText();
            assertTrue(name, name.equals("North West Atlantic") || name.equals("Small Bay"));
            // An item is selected exactly when it is Small Bay, the mesh set as current above.
            assertEquals(name, name.equals("Small Bay"), menu.getItem(i).isSelected());
        }
    }
}
