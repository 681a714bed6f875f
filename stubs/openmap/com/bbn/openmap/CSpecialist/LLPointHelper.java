// Stands in for the toolkit's CORBA "CSpecialist" type LLPointHelper, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * Marshalling helper for the LLPoint struct.
 */
abstract public class LLPointHelper
{
    /**
     * Unlike the standard IDL-to-Java helper, this stub has no insert or extract, so it cannot put
     * an LLPoint into a CORBA Any or take one out.
     */
    private static String  _id = "IDL:CSpecialist/LLPoint:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
            _members0[0] = new org.omg.CORBA.StructMember ("lat", _tcOf_members0, null);
            _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
            _members0[1] = new org.omg.CORBA.StructMember ("lon", _tcOf_members0, null);
            __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (id (), "LLPoint", _members0);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static LLPoint read (org.omg.CORBA.portable.InputStream istream)
    {
        LLPoint value = new LLPoint ();
        value.lat = istream.read_float ();
        value.lon = istream.read_float ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, LLPoint value)
    {
        ostream.write_float (value.lat);
        ostream.write_float (value.lon);
    }
}
