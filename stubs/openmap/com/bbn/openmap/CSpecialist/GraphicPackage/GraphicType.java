// Stands in for the toolkit's CORBA "CSpecialist" type GraphicType, written from its callers.
package com.bbn.openmap.CSpecialist.GraphicPackage;

/**
 * Kinds of specialist graphic; the discriminator of UGraphic.
 */
public final class GraphicType
	implements org.omg.CORBA.portable.IDLEntity
{
    private        int __value;
    private static int __size = 11;
    private static GraphicType[] __array = new GraphicType [__size];

    public static final int _GT_Graphic = 0;
    public static final GraphicType GT_Graphic = new GraphicType(_GT_Graphic);
    public static final int _GT_Bitmap = 1;
    public static final GraphicType GT_Bitmap = new GraphicType(_GT_Bitmap);
    public static final int _GT_Text = 2;
    public static final GraphicType GT_Text = new GraphicType(_GT_Text);
    public static final int _GT_Poly = 3;
    public static final GraphicType GT_Poly = new GraphicType(_GT_Poly);
    public static final int _GT_Line = 4;
    public static final GraphicType GT_Line = new GraphicType(_GT_Line);
    public static final int _GT_UnitSymbol = 5;
    public static final GraphicType GT_UnitSymbol = new GraphicType(_GT_UnitSymbol);
    public static final int _GT_2525Symbol = 6;
    public static final GraphicType GT_2525Symbol = new GraphicType(_GT_2525Symbol);
    public static final int _GT_Rectangle = 7;
    public static final GraphicType GT_Rectangle = new GraphicType(_GT_Rectangle);
    public static final int _GT_Circle = 8;
    public static final GraphicType GT_Circle = new GraphicType(_GT_Circle);
    public static final int _GT_Raster = 9;
    public static final GraphicType GT_Raster = new GraphicType(_GT_Raster);
    public static final int _GT_ForceArrow = 10;
    public static final GraphicType GT_ForceArrow = new GraphicType(_GT_ForceArrow);

    public int value ()
    {
        return __value;
    }

    public static GraphicType from_int (int value)
    {
        if (value >= 0 && value < __size)
            return __array[value];
        else
            throw new org.omg.CORBA.BAD_PARAM ();
    }

    private GraphicType (int value)
    {
        __value = value;
        __array[__value] = this;
    }
}
