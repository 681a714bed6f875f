// Stands in for the toolkit's CORBA "CSpecialist" type EGraphic, written from its callers.
package com.bbn.openmap.CSpecialist.GraphicPackage;

/**
 * Header that every specialist graphic struct carries: its id and its kind.
 */
public final class EGraphic
	implements org.omg.CORBA.portable.IDLEntity
{
    public String gID = null;
    public GraphicType graphicType = null;
}
