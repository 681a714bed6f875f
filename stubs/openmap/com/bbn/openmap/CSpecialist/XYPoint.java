// Stands in for the toolkit's CORBA "CSpecialist" type XYPoint, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * A point in screen pixels.
 */
public final class XYPoint
	implements org.omg.CORBA.portable.IDLEntity
{
    public int x = 0;
    public int y = 0;
}
