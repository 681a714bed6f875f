// Stands in for the toolkit's CORBA "CSpecialist" type ERaster, written from its callers.
package com.bbn.openmap.CSpecialist.RasterPackage;

/**
 * The raster branch of UGraphic; it carries only the graphic header.
 */
public final class ERaster
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
