/*
 * Wraps an array of UGraphic unions as a CORBA Streamable, delegating reading, writing and the
 * TypeCode to UGraphicSeqHelper.
 */
package com.bbn.openmap.CSpecialist;

/** 
 * Holder for a sequence of UGraphic values.
 */
public final class UGraphicSeqHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Starts null; _read replaces the whole array reference instead of filling an existing array.
     */
    public UGraphic[] value = null;

    public UGraphicSeqHolder ()
    {
    }

    public UGraphicSeqHolder (UGraphic[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = UGraphicSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        UGraphicSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return UGraphicSeqHelper.type ();
    }

}
