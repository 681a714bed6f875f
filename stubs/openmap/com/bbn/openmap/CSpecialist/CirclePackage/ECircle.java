// Stands in for the toolkit's CORBA "CSpecialist" type ECircle, written from its callers.
package com.bbn.openmap.CSpecialist.CirclePackage;

/**
 * The circle branch of UGraphic; it carries only the graphic header.
 */
public final class ECircle
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
