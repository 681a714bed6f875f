/*
 * Wraps one UGraphic as a CORBA Streamable, delegating reading, writing and its TypeCode to
 * UGraphicHelper.
 */
package com.bbn.openmap.CSpecialist;

/** 
 * Holder for a UGraphic value.
 */
public final class UGraphicHolder
    implements org.omg.CORBA.portable.Streamable
{
    public UGraphic value = null;

    public UGraphicHolder ()
    {
    }

    public UGraphicHolder (UGraphic initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces value with a newly decoded union.
        value = UGraphicHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        UGraphicHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return UGraphicHelper.type ();
    }

}
