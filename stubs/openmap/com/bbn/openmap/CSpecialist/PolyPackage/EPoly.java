// Stands in for the toolkit's CORBA "CSpecialist" type EPoly, written from its callers.
package com.bbn.openmap.CSpecialist.PolyPackage;

/**
 * The polygon branch of UGraphic; it carries only the graphic header.
 */
public final class EPoly
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
