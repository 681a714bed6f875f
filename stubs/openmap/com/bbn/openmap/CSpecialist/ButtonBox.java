// Stands in for the toolkit's CORBA "CSpecialist" type ButtonBox, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * The button box branch of UWidget; the program reads none of its fields.
 */
public final class ButtonBox
	implements org.omg.CORBA.portable.IDLEntity
{
}
