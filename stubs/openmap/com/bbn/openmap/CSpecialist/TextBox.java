// Stands in for the toolkit's CORBA "CSpecialist" type TextBox, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * The text box branch of UWidget; the program reads none of its fields.
 */
public final class TextBox
	implements org.omg.CORBA.portable.IDLEntity
{
}
