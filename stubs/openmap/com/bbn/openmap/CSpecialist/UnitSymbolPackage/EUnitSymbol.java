// Stands in for the toolkit's CORBA "CSpecialist" type EUnitSymbol, written from its callers.
package com.bbn.openmap.CSpecialist.UnitSymbolPackage;

import com.bbn.openmap.CSpecialist.LLPoint;
import com.bbn.openmap.CSpecialist.XYPoint;
import com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic;

/**
 * The unit symbol branch of UGraphic: a military unit symbol at a screen point and a lat/lon
 * point, with its text labels around it. Fields in the order EUnitSymbolHelper sends them.
 */
public final class EUnitSymbol
	implements org.omg.CORBA.portable.IDLEntity
{
    public EGraphic egraphic = null;
    public XYPoint p1 = null;
    public LLPoint ll1 = null;
    public String group = null;
    public String symbol = null;
    public String echelon = null;
    public String left1 = null;
    public String left2 = null;
    public String left3 = null;
    public String left4 = null;
    public String right1 = null;
    public String right2 = null;
    public String right3 = null;
    public String right4 = null;
    public String top1 = null;
    public String bottom1 = null;
    /** IDL unsigned short. */
    public short nom_size = (short)0;
    /** IDL unsigned short. */
    public short min_size = (short)0;
    /** IDL unsigned short. */
    public short max_size = (short)0;
    /** IDL unsigned long. */
    public int scale = 0;
    public boolean is_hq = false;
    public float rotate = (float)0;
}
