// Stands in for the toolkit's CORBA "CSpecialist" type CheckBox, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * The check box branch of UWidget; the program reads none of its fields.
 */
public final class CheckBox
	implements org.omg.CORBA.portable.IDLEntity
{
}
