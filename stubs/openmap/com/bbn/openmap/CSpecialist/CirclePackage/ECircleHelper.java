// Stands in for the toolkit's CORBA "CSpecialist" type ECircleHelper, written from its callers.
package com.bbn.openmap.CSpecialist.CirclePackage;

/**
 * Marshalling helper for the ECircle struct.
 */
abstract public class ECircleHelper
{
    private static String  _id = "IDL:CSpecialist/Circle/ECircle:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper.type ();
            _members0[0] = new org.omg.CORBA.StructMember ("egraphic", _tcOf_members0, null);
            __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (id (), "ECircle", _members0);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    /**
     * Reads only the graphic header, unlike the toolkit's helper, which then reads the circle's
     * own fields; type and write cover that one member too.
     */
    public static ECircle read (org.omg.CORBA.portable.InputStream istream)
    {
        ECircle value = new ECircle ();
        value.egraphic = com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, ECircle value)
    {
        com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper.write (ostream, value.egraphic);
    }
}
