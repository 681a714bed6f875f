// Stands in for the toolkit's CORBA "CSpecialist" type EGraphicHelper, written from its callers.
package com.bbn.openmap.CSpecialist.GraphicPackage;

/**
 * Marshalling helper for the EGraphic struct.
 */
abstract public class EGraphicHelper
{
    private static String  _id = "IDL:CSpecialist/Graphic/EGraphic:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
            _members0[0] = new org.omg.CORBA.StructMember ("gID", _tcOf_members0, null);
            _tcOf_members0 = GraphicTypeHelper.type ();
            _members0[1] = new org.omg.CORBA.StructMember ("graphicType", _tcOf_members0, null);
            __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (id (), "EGraphic", _members0);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    /**
     * Reads only the id and kind, unlike the toolkit's helper, which reads further header fields
     * after these two; type and write cover just these two as well.
     */
    public static EGraphic read (org.omg.CORBA.portable.InputStream istream)
    {
        EGraphic value = new EGraphic ();
        value.gID = istream.read_string ();
        value.graphicType = GraphicTypeHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, EGraphic value)
    {
        ostream.write_string (value.gID);
        GraphicTypeHelper.write (ostream, value.graphicType);
    }
}
