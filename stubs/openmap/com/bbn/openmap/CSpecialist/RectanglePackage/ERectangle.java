// Stands in for the toolkit's CORBA "CSpecialist" type ERectangle, written from its callers.
package com.bbn.openmap.CSpecialist.RectanglePackage;

/**
 * The rectangle branch of UGraphic; it carries only the graphic header.
 */
public final class ERectangle
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
