// Stands in for the toolkit's CORBA "CSpecialist" type E2525SymbolHelper, written from its callers.
package com.bbn.openmap.CSpecialist.U2525SymbolPackage;

/**
 * Marshalling helper for the E2525Symbol struct.
 */
abstract public class E2525SymbolHelper
{
    /**
     * Marshals E2525Symbol as the graphic header alone, in type() and in read/write; the toolkit's
     * struct also sends the symbol's own fields after the header.
     */
    private static String  _id = "IDL:CSpecialist/U2525Symbol/E2525Symbol:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper.type ();
            _members0[0] = new org.omg.CORBA.StructMember ("egraphic", _tcOf_members0, null);
            __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (id (), "E2525Symbol", _members0);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static E2525Symbol read (org.omg.CORBA.portable.InputStream istream)
    {
        E2525Symbol value = new E2525Symbol ();
        value.egraphic = com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, E2525Symbol value)
    {
        com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper.write (ostream, value.egraphic);
    }
}
