/*
 * Holds one client widget chosen by a WidgetType discriminator, mirroring a CORBA union with six
 * branches. Each branch has a getter, a setter that fixes the discriminator, a setter that takes a
 * discriminator and checks it, and a private verifier that the getter and the checked setter
 * share. The discriminator and the __uninitialized flag are the shared state: discriminator() and
 * every getter throw BAD_OPERATION until a setter has run. No method here accepts a discriminator
 * outside the six branch constants, so a set union always reports one of them.
 */
package com.bbn.openmap.CSpecialist;

/** 
 * Union of the client widget types, selected by a WidgetType.
 * <br>Based on the CDL:
 * <pre>
 * union UWidget switch (WidgetType) {
 * 	case WT_CheckBox:
 * 	    CheckBox cb;
 * 	case WT_RadioBox:
 * 	    RadioBox rb;
 * 	case WT_Slider:
 * 	    Slider slide;
 * 	case WT_ButtonBox:
 * 	    ButtonBox bb;
 * 	case WT_ListBox:
 * 	    ListBox lb;
 * 	case WT_TextBox:
 * 	    TextBox tb;
 * 
 * };
 * </pre>
 */
public final class UWidget
	implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Only the field for the current discriminator can be read; switching branches leaves the
     * other fields holding whatever they had.
     */
    private        CheckBox ___cb;
    private        RadioBox ___rb;
    private        Slider ___slide;
    private        ButtonBox ___bb;
    private        ListBox ___lb;
    private        TextBox ___tb;
    private WidgetType __discriminator;
    /**
     * True until the first setter call; no method resets it.
     */
    private boolean __uninitialized = true;

    public WidgetType discriminator ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        return __discriminator;
    }

    /**
     * Fails first on an unset union, then on a different branch; for example, after rb(...) a call
     * to cb() throws BAD_OPERATION rather than returning null.
     */
    public CheckBox cb ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifycb (__discriminator);
        return ___cb;
    }

    public void cb (CheckBox value)
    {
        __discriminator = WidgetType.WT_CheckBox;
        ___cb = value;
        __uninitialized = false;
    }

    /**
     * Verifies before writing, so a mismatched discriminator such as WT_Slider throws and leaves
     * the previous branch in place.
     */
    public void cb (WidgetType discriminator, CheckBox value)
    {
        verifycb (discriminator);
        __discriminator = discriminator;
        ___cb = value;
        __uninitialized = false;
    }

    /**
     * Compares by reference identity with WT_CheckBox; the same check guards both cb() and
     * cb(WidgetType, CheckBox).
     */
    private void verifycb (WidgetType discriminator)
    {
        if (discriminator != WidgetType.WT_CheckBox)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public RadioBox rb ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyrb (__discriminator);
        return ___rb;
    }

    public void rb (RadioBox value)
    {
        __discriminator = WidgetType.WT_RadioBox;
        ___rb = value;
        __uninitialized = false;
    }

    public void rb (WidgetType discriminator, RadioBox value)
    {
        verifyrb (discriminator);
        __discriminator = discriminator;
        ___rb = value;
        __uninitialized = false;
    }

    private void verifyrb (WidgetType discriminator)
    {
        if (discriminator != WidgetType.WT_RadioBox)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public Slider slide ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyslide (__discriminator);
        return ___slide;
    }

    public void slide (Slider value)
    {
        __discriminator = WidgetType.WT_Slider;
        ___slide = value;
        __uninitialized = false;
    }

    public void slide (WidgetType discriminator, Slider value)
    {
        verifyslide (discriminator);
        __discriminator = discriminator;
        ___slide = value;
        __uninitialized = false;
    }

    private void verifyslide (WidgetType discriminator)
    {
        if (discriminator != WidgetType.WT_Slider)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public ButtonBox bb ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifybb (__discriminator);
        return ___bb;
    }

    public void bb (ButtonBox value)
    {
        __discriminator = WidgetType.WT_ButtonBox;
        ___bb = value;
        __uninitialized = false;
    }

    public void bb (WidgetType discriminator, ButtonBox value)
    {
        verifybb (discriminator);
        __discriminator = discriminator;
        ___bb = value;
        __uninitialized = false;
    }

    private void verifybb (WidgetType discriminator)
    {
        if (discriminator != WidgetType.WT_ButtonBox)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public ListBox lb ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifylb (__discriminator);
        return ___lb;
    }

    public void lb (ListBox value)
    {
        __discriminator = WidgetType.WT_ListBox;
        ___lb = value;
        __uninitialized = false;
    }

    public void lb (WidgetType discriminator, ListBox value)
    {
        verifylb (discriminator);
        __discriminator = discriminator;
        ___lb = value;
        __uninitialized = false;
    }

    private void verifylb (WidgetType discriminator)
    {
        if (discriminator != WidgetType.WT_ListBox)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    /**
     * Same check order as cb(): an unset union fails first, then a branch mismatch.
     */
    public TextBox tb ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifytb (__discriminator);
        return ___tb;
    }

    public void tb (TextBox value)
    {
        __discriminator = WidgetType.WT_TextBox;
        ___tb = value;
        __uninitialized = false;
    }

    public void tb (WidgetType discriminator, TextBox value)
    {
        verifytb (discriminator);
        __discriminator = discriminator;
        ___tb = value;
        __uninitialized = false;
    }

    private void verifytb (WidgetType discriminator)
    {
        if (discriminator != WidgetType.WT_TextBox)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    /**
     * Creates an unset union; reading it before any setter runs throws BAD_OPERATION.
     */
    public 
    UWidget ()
    {
    }

}
