/*
 * Holds one graphic object chosen by a GraphicType discriminator, mirroring a CORBA union. Each
 * branch has a getter, a setter that picks the discriminator itself, a setter that takes an
 * explicit discriminator and checks it, and a private verifier that the getter and the checked
 * setter share. The discriminator and the __uninitialized flag are the shared state: until some
 * setter or _default runs, discriminator() and every getter throw BAD_OPERATION. Setting a new
 * branch overwrites only that branch's field and the discriminator, so values stored earlier in
 * other fields stay referenced but cannot be read through their getters.
 */
package com.bbn.openmap.CSpecialist;

import com.bbn.openmap.CSpecialist.BitmapPackage.EBitmap;
import com.bbn.openmap.CSpecialist.CirclePackage.ECircle;
import com.bbn.openmap.CSpecialist.ForceArrowPackage.EForceArrow;
import com.bbn.openmap.CSpecialist.GraphicPackage.GraphicType;
import com.bbn.openmap.CSpecialist.LinePackage.ELine;
import com.bbn.openmap.CSpecialist.PolyPackage.EPoly;
import com.bbn.openmap.CSpecialist.RasterPackage.ERaster;
import com.bbn.openmap.CSpecialist.RectanglePackage.ERectangle;
import com.bbn.openmap.CSpecialist.TextPackage.EText;
import com.bbn.openmap.CSpecialist.U2525SymbolPackage.E2525Symbol;
import com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol;

/** 
 * Union of the specialist graphic types, selected by a GraphicType.
 *<br>Based on the CDL:
 *<pre>
 *union UGraphic switch (GraphicType) {
 *    case GT_Bitmap:
 *        EBitmap ebit;
 *    case GT_Text:
 *        EText etext;
 *    case GT_Poly:
 *        EPoly epoly;
 *    case GT_Line:
 *        ELine eline;
 *	case GT_UnitSymbol:
 *	    EUnitSymbol eunit;
 *	case GT_2525Symbol:
 *	    E2525Symbol e2525;
 *    case GT_Rectangle:
 *        ERectangle erect;
 *    case GT_Circle:
 *        ECircle ecirc;
 *	case GT_Raster:
 *	    ERaster eras;
 *    case GT_ForceArrow:
 *	    EForceArrow efarrow;
 *};
 *</pre>
 */
public final class UGraphic
	implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * One field per union branch; only the field matching __discriminator can be reached through a
     * getter, and the others may still hold values from earlier sets.
     */
    private        EBitmap ___ebit;
    private        EText ___etext;
    private        EPoly ___epoly;
	private        ELine ___eline;
	private        EUnitSymbol ___eunit;
	private        E2525Symbol ___e2525;
    private        ERectangle ___erect;
	private        ECircle ___ecirc;
	private		   ERaster ___eras;
	private		   EForceArrow ___efarrow;
    /**
     * Selects the active branch; it has meaning only once __uninitialized is false.
     */
    private GraphicType __discriminator;
    /**
     * Starts true so a freshly constructed union cannot be read; every branch setter and both
     * _default methods clear it, and nothing sets it back.
     */
    private boolean __uninitialized = true;

    /**
     * Returns the active branch's type, and throws BAD_OPERATION on a union that has never been
     * set, which also stops UGraphicHelper.write from encoding an empty union.
     */
    public GraphicType discriminator ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        return __discriminator;
    }

    /**
     * Getter pattern used by every branch: it first rejects an unset union, then rejects a
     * discriminator that belongs to another branch, so a union set with etext makes ebit() throw
     * rather than return null or an older bitmap.
     */
    public EBitmap ebit ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyebit (__discriminator);
        return ___ebit;
    }

    /**
     * Setter pattern: assigns the branch's fixed discriminator and marks the union set; a null
     * value is stored as given and later returned by the getter.
     */
    public void ebit (EBitmap value)
    {
        __discriminator = GraphicType.GT_Bitmap;
        ___ebit = value;
        __uninitialized = false;
    }

    /**
     * Checked setter pattern: the verifier runs before any field is written, so a wrong
     * discriminator such as GT_Text throws BAD_OPERATION and leaves the union's prior state
     * untouched.
     */
    public void ebit (GraphicType discriminator, EBitmap value)
    {
        verifyebit (discriminator);
        __discriminator = discriminator;
        ___ebit = value;
        __uninitialized = false;
    }
    /**
     * Compares by reference identity with the GT_Bitmap constant.
     */
    private void verifyebit (GraphicType discriminator)
    {
        if (discriminator != GraphicType.GT_Bitmap)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }
    public EText etext ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyetext (__discriminator);
        return ___etext;
    }

    public void etext (EText value)
    {
        __discriminator = GraphicType.GT_Text;
        ___etext = value;
        __uninitialized = false;
    }

    public void etext (GraphicType discriminator, EText value)
    {
        verifyetext (discriminator);
        __discriminator = discriminator;
        ___etext = value;
        __uninitialized = false;
    }

    private void verifyetext (GraphicType discriminator)
    {
        if (discriminator != GraphicType.GT_Text)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public EPoly epoly ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyepoly (__discriminator);
        return ___epoly;
    }

    public void epoly (EPoly value)
    {
        __discriminator = GraphicType.GT_Poly;
        ___epoly = value;
        __uninitialized = false;
    }

    public void epoly (GraphicType discriminator, EPoly value)
    {
        verifyepoly (discriminator);
        __discriminator = discriminator;
        ___epoly = value;
        __uninitialized = false;
    }

    private void verifyepoly (GraphicType discriminator)
    {
        if (discriminator != GraphicType.GT_Poly)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

	/**
	 * Same check order as ebit(): an unset union fails before a branch mismatch.
	 */
	public ELine eline ()
	{
		if(__uninitialized)
			throw new org.omg.CORBA.BAD_OPERATION ();
		verifyeline (__discriminator);
		return ___eline;
	}
	public void eline (ELine value)
	{
		__discriminator = GraphicType.GT_Line;
		___eline = value;
		__uninitialized = false;
	}
	public void eline (GraphicType discriminator, ELine value)
	{
		verifyeline (discriminator);
		__discriminator = discriminator;
		___eline = value;
		__uninitialized = false;
	}
	private void verifyeline(GraphicType discriminator)
	{
		if(discriminator != GraphicType.GT_Line)
		  throw new org.omg.CORBA.BAD_OPERATION ();
	}
    public EUnitSymbol eunit ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyeunit (__discriminator);
        return ___eunit;
    }

    public void eunit (EUnitSymbol value)
    {
        __discriminator = GraphicType.GT_UnitSymbol;
        ___eunit = value;
        __uninitialized = false;
    }

    public void eunit (GraphicType discriminator, EUnitSymbol value)
    {
        verifyeunit (discriminator);
        __discriminator = discriminator;
        ___eunit = value;
        __uninitialized = false;
    }
    private void verifyeunit (GraphicType discriminator)
    {
        if (discriminator != GraphicType.GT_UnitSymbol)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }
    public E2525Symbol e2525 ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifye2525 (__discriminator);
        return ___e2525;
    }

    public void e2525 (E2525Symbol value)
    {
        __discriminator = GraphicType.GT_2525Symbol;
        ___e2525 = value;
        __uninitialized = false;
    }

    public void e2525 (GraphicType discriminator, E2525Symbol value)
    {
        verifye2525 (discriminator);
        __discriminator = discriminator;
        ___e2525 = value;
        __uninitialized = false;
    }
    private void verifye2525 (GraphicType discriminator)
    {
        if (discriminator != GraphicType.GT_2525Symbol)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }
    public ERectangle erect ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyerect (__discriminator);
        return ___erect;
    }

    public void erect (ERectangle value)
    {
        __discriminator = GraphicType.GT_Rectangle;
        ___erect = value;
        __uninitialized = false;
    }

    public void erect (GraphicType discriminator, ERectangle value)
    {
        verifyerect (discriminator);
        __discriminator = discriminator;
        ___erect = value;
        __uninitialized = false;
    }

    private void verifyerect (GraphicType discriminator)
    {
        if (discriminator != GraphicType.GT_Rectangle)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }

    public ECircle ecirc ()
    {
        if (__uninitialized)
            throw new org.omg.CORBA.BAD_OPERATION ();
        verifyecirc (__discriminator);
        return ___ecirc;
    }

    public void ecirc (ECircle value)
    {
        __discriminator = GraphicType.GT_Circle;
        ___ecirc = value;
        __uninitialized = false;
    }

    public void ecirc (GraphicType discriminator, ECircle value)
    {
        verifyecirc (discriminator);
        __discriminator = discriminator;
        ___ecirc = value;
        __uninitialized = false;
    }

    private void verifyecirc (GraphicType discriminator)
    {
        if (discriminator != GraphicType.GT_Circle)
            throw new org.omg.CORBA.BAD_OPERATION ();
    }
	  /**
	   * Throws BAD_OPERATION when the union is unset or holds a different branch.
	   */
	  public ERaster eras ()
	  {
		if(__uninitialized)
		  throw new org.omg.CORBA.BAD_OPERATION ();
		verifyeras (__discriminator);
		return ___eras;
	  }

	  public void eras (ERaster value)
	  {
		__discriminator = GraphicType.GT_Raster;
		___eras = value;
		__uninitialized = false;
	  }
	  public void eras (GraphicType discriminator, ERaster value)
	  {
		verifyeras (discriminator);
		__discriminator = discriminator;
		___eras = value;
		__uninitialized = false;
	  }
	  private void verifyeras (GraphicType discriminator)
	  {
		if(discriminator != GraphicType.GT_Raster)
		  throw new org.omg.CORBA.BAD_OPERATION ();
	  }
	public EForceArrow efarrow ()
	{
	  if(__uninitialized)
		throw new org.omg.CORBA.BAD_OPERATION ();
	  verifyefarrow (__discriminator);
	  return ___efarrow;
	}

	/**
	 * Marks the union set even when value is null, so efarrow() then returns null without error.
	 */
	public void efarrow (EForceArrow value)
	{
	  __discriminator = GraphicType.GT_ForceArrow;
	  ___efarrow = value;
	  __uninitialized = false;
	}
	public void efarrow (GraphicType discriminator, EForceArrow value)
	{
	  verifyefarrow (discriminator);
	  __discriminator = discriminator;
	  ___efarrow = value;
	  __uninitialized = false;
	}
	private void verifyefarrow (GraphicType discriminator)
	{
	  if(discriminator != GraphicType.GT_ForceArrow)
		throw new org.omg.CORBA.BAD_OPERATION ();
	}
	/**
	 * Leaves the union unset; a branch setter or _default must run before any accessor can
	 * succeed.
	 */
	public 
	UGraphic ()
	{
	}
	/**
	 * Sets the discriminator to GT_Graphic with no member value and touches no member field;
	 * unlike _default(GraphicType), it skips verifyDefault.
	 */
	public void _default ()
	{
		__discriminator = GraphicType.GT_Graphic;
		__uninitialized = false;
	}
    /**
     * UGraphicHelper.read calls this for a decoded discriminator outside the ten member cases.
     * verifyDefault throws BAD_OPERATION before any state changes if it is given, for example,
     * GT_Circle, which has to go through ecirc instead.
     */
    public void _default (GraphicType discriminator)
    {
        verifyDefault (discriminator);
        __discriminator = discriminator;
        __uninitialized = false;
    }

    // The default branch accepts only discriminators that have no member.
    private void verifyDefault (GraphicType value)
    {
        // Switches on the integer value(), so each discriminator is matched by its code rather
        // than by object identity as the branch verifiers do.
        switch (value.value ())
        {
            case GraphicType._GT_Bitmap:
            case GraphicType._GT_Text:
            case GraphicType._GT_Poly:
            case GraphicType._GT_Line:
            case GraphicType._GT_UnitSymbol:
            case GraphicType._GT_2525Symbol:
            case GraphicType._GT_Rectangle:
            case GraphicType._GT_Circle:
			case GraphicType._GT_Raster:
			case GraphicType._GT_ForceArrow:
                throw new org.omg.CORBA.BAD_OPERATION ();
            default:
                break;
        }
    }
}
