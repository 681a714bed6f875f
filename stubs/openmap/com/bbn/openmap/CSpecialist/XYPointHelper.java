// Stands in for the toolkit's CORBA "CSpecialist" type XYPointHelper, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * Marshalling helper for the XYPoint struct.
 */
abstract public class XYPointHelper
{
    /**
     * Unlike the standard IDL-to-Java helper, this stub has no insert or extract, so it cannot put
     * an XYPoint into a CORBA Any or take one out.
     */
    private static String  _id = "IDL:CSpecialist/XYPoint:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
            _members0[0] = new org.omg.CORBA.StructMember ("x", _tcOf_members0, null);
            _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
            _members0[1] = new org.omg.CORBA.StructMember ("y", _tcOf_members0, null);
            __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (id (), "XYPoint", _members0);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static XYPoint read (org.omg.CORBA.portable.InputStream istream)
    {
        XYPoint value = new XYPoint ();
        value.x = istream.read_long ();
        value.y = istream.read_long ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, XYPoint value)
    {
        ostream.write_long (value.x);
        ostream.write_long (value.y);
    }
}
