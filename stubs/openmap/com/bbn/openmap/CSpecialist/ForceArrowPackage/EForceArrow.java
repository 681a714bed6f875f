// Stands in for the toolkit's CORBA "CSpecialist" type EForceArrow, written from its callers.
package com.bbn.openmap.CSpecialist.ForceArrowPackage;

/**
 * The force arrow branch of UGraphic; it carries only the graphic header.
 */
public final class EForceArrow
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
