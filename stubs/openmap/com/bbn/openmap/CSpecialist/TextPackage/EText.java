// Stands in for the toolkit's CORBA "CSpecialist" type EText, written from its callers.
package com.bbn.openmap.CSpecialist.TextPackage;

/**
 * The text branch of UGraphic; it carries only the graphic header.
 */
public final class EText
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
