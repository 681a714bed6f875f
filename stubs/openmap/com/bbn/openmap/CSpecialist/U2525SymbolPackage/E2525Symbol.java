// Stands in for the toolkit's CORBA "CSpecialist" type E2525Symbol, written from its callers.
package com.bbn.openmap.CSpecialist.U2525SymbolPackage;

/**
 * The 2525 symbol branch of UGraphic; it carries only the graphic header.
 */
public final class E2525Symbol
	implements org.omg.CORBA.portable.IDLEntity
{
    public com.bbn.openmap.CSpecialist.GraphicPackage.EGraphic egraphic = null;
}
