// Stands in for the toolkit's CORBA "CSpecialist" type ELine, written from its callers.
package com.bbn.openmap.CSpecialist.LinePackage;

/**
 * The line branch of UGraphic; it carries only the graphic header.
 */
public final class ELine
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
