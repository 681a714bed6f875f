// Stands in for the toolkit's CORBA "CSpecialist" type UGraphicSeqHelper, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * Marshalling helper for UGraphicSeq, an unbounded sequence of UGraphic: its length, then each
 * union in turn.
 */
abstract public class UGraphicSeqHelper
{
    private static String  _id = "IDL:CSpecialist/UGraphicSeq:1.0";

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = UGraphicHelper.type ();
            __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
            __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (id (), "UGraphicSeq", __typeCode);
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static UGraphic[] read (org.omg.CORBA.portable.InputStream istream)
    {
        UGraphic value[] = null;
        int _len0 = istream.read_long ();
        value = new UGraphic[_len0];
        for (int _o1 = 0;_o1 < value.length; ++_o1)
            value[_o1] = UGraphicHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, UGraphic[] value)
    {
        ostream.write_long (value.length);
        for (int _i0 = 0;_i0 < value.length; ++_i0)
            UGraphicHelper.write (ostream, value[_i0]);
    }
}
