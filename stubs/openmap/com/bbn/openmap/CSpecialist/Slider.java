// Stands in for the toolkit's CORBA "CSpecialist" type Slider, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * The slider branch of UWidget; the program reads none of its fields.
 */
public final class Slider
	implements org.omg.CORBA.portable.IDLEntity
{
}
