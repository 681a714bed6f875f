// Stands in for the toolkit's CORBA "CSpecialist" type ListBox, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * The list box branch of UWidget; the program reads none of its fields.
 */
public final class ListBox
	implements org.omg.CORBA.portable.IDLEntity
{
}
