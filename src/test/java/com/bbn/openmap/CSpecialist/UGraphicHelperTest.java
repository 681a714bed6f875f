/*
 * Tests UGraphicHelper marshalling of the UGraphic union with its unit symbol branch. One ORB,
 * created before all tests and shared, is used to write a fully set value to an output stream and
 * read it back, and to insert it into an Any and extract it again. Each result is compared field
 * by field with the value sent. Writing a union with no branch chosen must throw BAD_OPERATION.
 */
package com.bbn.openmap.CSpecialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

import com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic;
import com.bbn.openmap.CSpecialist.GraphicPackage.GraphicType;
import com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol;

/**
 * Marshalling of the UGraphic union with its unit symbol branch, through a stream and an Any.
 */
public class UGraphicHelperTest {

    private static ORB orb;

    @BeforeClass
    public static void initOrb() {
        Properties props = new Properties();
        // These properties name JacORB's classes as the ORB and its singleton, so ORB.init loads
        // them.
        props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        orb = ORB.init(new String[0], props);
    }

    /** A unit symbol with every field set to a value of its own. */
    private static UGraphic unitGraphic() {
        EUnitSymbol s = new EUnitSymbol();
        s.egraphic = new EGraphic();
        s.egraphic.gID = "unit-7";
        s.egraphic.graphicType = GraphicType.GT_UnitSymbol;
        s.p1 = new XYPoint();
        s.p1.x = 120;
        s.p1.y = -35;
        s.ll1 = new LLPoint();
        s.ll1.lat = 44.65f;
        s.ll1.lon = -63.57f;
        s.group = "G";
        s.symbol = "INF";
        s.echelon = "BN";
        s.left1 = "l1";
        s.left2 = "l2";
        s.left3 = "l3";
        // An empty string, so the round trip also covers a zero-length string.
        s.left4 = "";
        s.right1 = "r1";
        s.right2 = "r2";
        s.right3 = "r3";
        s.right4 = "r4";
        s.top1 = "top";
        s.bottom1 = "bottom";
        s.nom_size = (short) 40000; // above the Java short range, as an IDL unsigned short
        s.min_size = 8;
        s.max_size = 64;
        s.scale = (int) 3000000000L; // above the Java int range, as an IDL unsigned long
        s.is_hq = true;
        s.rotate = 12.5f;
        UGraphic g = new UGraphic();
        g.eunit(s);
        return g;
    }

    private static void assertUnitGraphic(UGraphic expected, UGraphic actual) {
        // After reading, the discriminator must select the unit symbol branch.
        assertSame(GraphicType.GT_UnitSymbol, actual.discriminator());
        EUnitSymbol e = expected.eunit(), a = actual.eunit();
        assertEquals(e.egraphic.gID, a.egraphic.gID);
        assertSame(e.egraphic.graphicType, a.egraphic.graphicType);
        assertEquals(e.p1.x, a.p1.x);
        assertEquals(e.p1.y, a.p1.y);
        // A delta of 0 means the floats must match exactly.
        assertEquals(e.ll1.lat, a.ll1.lat, 0f);
        assertEquals(e.ll1.lon, a.ll1.lon, 0f);
        // The thirteen strings are compared in the same order, and the index in the message names
        // the one that failed.
        String[] es = {e.group, e.symbol, e.echelon, e.left1, e.left2, e.left3, e.left4,
                e.right1, e.right2, e.right3, e.right4, e.top1, e.bottom1};
        String[] as = {a.group, a.symbol, a.echelon, a.left1, a.left2, a.left3, a.left4,
                a.right1, a.right2, a.right3, a.right4, a.top1, a.bottom1};
        for (int i = 0; i < es.length; i++) {
            assertEquals("string field " + i, es[i], as[i]);
        }
        assertEquals(e.nom_size, a.nom_size);
        // Masking reads the short as unsigned: (short) 40000 is stored as -25536, and -25536 &
        // 0xffff gives 40000 back.
        assertEquals(40000, a.nom_size & 0xffff);
        assertEquals(e.min_size, a.min_size);
        assertEquals(e.max_size, a.max_size);
        assertEquals(e.scale, a.scale);
        // (int) 3000000000L is -1294967296; & 0xffffffffL restores 3000000000, so the unsigned
        // value survived.
        assertEquals(3000000000L, a.scale & 0xffffffffL);
        assertEquals(e.is_hq, a.is_hq);
        assertEquals(e.rotate, a.rotate, 0f);
    }

    @Test
    public void unitSymbolRoundTripsThroughStream() {
        UGraphic g = unitGraphic();
        // The input stream made from this output stream reads back what was written to it.
        OutputStream out = orb.create_output_stream();
        UGraphicHelper.write(out, g);
        assertUnitGraphic(g, UGraphicHelper.read(out.create_input_stream()));
    }

    @Test
    public void unitSymbolRoundTripsThroughAny() throws Exception {
        UGraphic g = unitGraphic();
        Any any = orb.create_any();
        UGraphicHelper.insert(any, g);
        // The Any's TypeCode must equal the helper's, and its repository id must be the union's.
        assertTrue(any.type().equal(UGraphicHelper.type()));
        assertEquals("IDL:CSpecialist/UGraphic:1.0", any.type().id());
        assertUnitGraphic(g, UGraphicHelper.extract(any));
    }

    @Test(expected = BAD_OPERATION.class)
    public void writingUnsetUnionThrows() {
        // A fresh UGraphic has no branch chosen, so writing it must raise BAD_OPERATION.
        UGraphicHelper.write(orb.create_output_stream(), new UGraphic());
    }
}
