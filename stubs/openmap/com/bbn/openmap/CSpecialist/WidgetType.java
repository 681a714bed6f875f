// Stands in for the toolkit's CORBA "CSpecialist" type WidgetType, written from its callers.
package com.bbn.openmap.CSpecialist;

/**
 * Kinds of client widget; the discriminator of UWidget.
 */
public final class WidgetType
	implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Unlike the standard IDL-to-Java enum mapping, this stub has no from_int and no table of
     * instances, so an ordinal cannot be turned back into a WidgetType.
     */
    private        int __value;

    public static final int _WT_CheckBox = 0;
    public static final WidgetType WT_CheckBox = new WidgetType(_WT_CheckBox);
    public static final int _WT_RadioBox = 1;
    public static final WidgetType WT_RadioBox = new WidgetType(_WT_RadioBox);
    public static final int _WT_Slider = 2;
    public static final WidgetType WT_Slider = new WidgetType(_WT_Slider);
    public static final int _WT_ButtonBox = 3;
    public static final WidgetType WT_ButtonBox = new WidgetType(_WT_ButtonBox);
    public static final int _WT_ListBox = 4;
    public static final WidgetType WT_ListBox = new WidgetType(_WT_ListBox);
    public static final int _WT_TextBox = 5;
    public static final WidgetType WT_TextBox = new WidgetType(_WT_TextBox);

    public int value ()
    {
        return __value;
    }

    private WidgetType (int value)
    {
        __value = value;
    }
}
