// Stands in for the toolkit's CORBA "CSpecialist" type RadioBox, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * The radio box branch of UWidget; the program reads none of its fields.
 */
public final class RadioBox
	implements org.omg.CORBA.portable.IDLEntity
{
}
