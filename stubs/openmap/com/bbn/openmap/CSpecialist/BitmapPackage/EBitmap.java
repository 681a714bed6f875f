// Stands in for the toolkit's CORBA "CSpecialist" type EBitmap, written from its callers.
package com.bbn.openmap.CSpecialist.BitmapPackage;

/**
 * The bitmap branch of UGraphic; it carries only the graphic header.
 */
public final class EBitmap
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
