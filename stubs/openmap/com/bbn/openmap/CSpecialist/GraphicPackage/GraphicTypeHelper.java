// Stands in for the toolkit's CORBA "CSpecialist" type GraphicTypeHelper, written from its callers.
package com.bbn.openmap.CSpecialist.GraphicPackage;

/**
 * Marshalling helper for the GraphicType enum, sent as its ordinal.
 */
abstract public class GraphicTypeHelper
{
    private static String  _id = "IDL:CSpecialist/Graphic/GraphicType:1.0";

    public static void insert (org.omg.CORBA.Any a, GraphicType that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            // The labels in the order of their values.
            __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (id (), "GraphicType",
                new String[] { "GT_Graphic", "GT_Bitmap", "GT_Text", "GT_Poly", "GT_Line",
                               "GT_UnitSymbol", "GT_2525Symbol", "GT_Rectangle", "GT_Circle",
                               "GT_Raster", "GT_ForceArrow" });
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static GraphicType read (org.omg.CORBA.portable.InputStream istream)
    {
        return GraphicType.from_int (istream.read_long ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, GraphicType value)
    {
        ostream.write_long (value.value ());
    }
}
