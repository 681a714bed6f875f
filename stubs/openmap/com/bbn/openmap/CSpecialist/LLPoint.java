// Stands in for the toolkit's CORBA "CSpecialist" type LLPoint, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * A point in decimal degrees of latitude and longitude.
 */
public final class LLPoint
	implements org.omg.CORBA.portable.IDLEntity
{
    public float lat = 0;
    public float lon = 0;
}
