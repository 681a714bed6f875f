/*
 * Converts UGraphic unions to and from CORBA streams and Any values, and describes them with a
 * union TypeCode. read and write use the same layout: the GraphicType discriminator comes first,
 * then only the member that discriminator selects, and nothing follows for discriminators outside
 * the ten members. insert and extract wrap write and read for Any values, and type() builds the
 * TypeCode once and caches it for insert and UGraphicHolder. A branch added to UGraphic needs a
 * matching case in type(), read and write for encoding and decoding to agree.
 */
package com.bbn.openmap.CSpecialist;

import com.bbn.openmap.CSpecialist.BitmapPackage.EBitmap;
import com.bbn.openmap.CSpecialist.BitmapPackage.EBitmapHelper;
import com.bbn.openmap.CSpecialist.CirclePackage.ECircle;
import com.bbn.openmap.CSpecialist.CirclePackage.ECircleHelper;
import com.bbn.openmap.CSpecialist.ForceArrowPackage.EForceArrow;
import com.bbn.openmap.CSpecialist.ForceArrowPackage.EForceArrowHelper;
import com.bbn.openmap.CSpecialist.GraphicPackage.GraphicType;
import com.bbn.openmap.CSpecialist.GraphicPackage.GraphicTypeHelper;
import com.bbn.openmap.CSpecialist.LinePackage.ELine;
import com.bbn.openmap.CSpecialist.LinePackage.ELineHelper;
import com.bbn.openmap.CSpecialist.PolyPackage.EPoly;
import com.bbn.openmap.CSpecialist.PolyPackage.EPolyHelper;
import com.bbn.openmap.CSpecialist.RasterPackage.ERaster;
import com.bbn.openmap.CSpecialist.RasterPackage.ERasterHelper;
import com.bbn.openmap.CSpecialist.RectanglePackage.ERectangle;
import com.bbn.openmap.CSpecialist.RectanglePackage.ERectangleHelper;
import com.bbn.openmap.CSpecialist.TextPackage.EText;
import com.bbn.openmap.CSpecialist.TextPackage.ETextHelper;
import com.bbn.openmap.CSpecialist.U2525SymbolPackage.E2525Symbol;
import com.bbn.openmap.CSpecialist.U2525SymbolPackage.E2525SymbolHelper;
import com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol;
import com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbolHelper;

/** 
 * Marshalling helper for the UGraphic union.
 */
public abstract class UGraphicHelper {
    /**
     * Repository id placed in the TypeCode that type() builds; id() returns it unchanged.
     */
    private static String  _id = "IDL:CSpecialist/UGraphic:1.0";

    /**
     * Encodes through an output stream created from the Any, then loads the encoded data back into
     * the Any with read_value under the union TypeCode. The type is set before writing, and write
     * throws BAD_OPERATION for an unset union.
     */
    public static void insert (org.omg.CORBA.Any a, UGraphic that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    /**
     * Decodes from the Any's own input stream; the Any's TypeCode is not compared with type()
     * here, so its contents must already be a UGraphic encoding.
     */
    public static UGraphic extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    /**
     * Cache for type(); it stays null until the first call builds it.
     */
    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Synchronized so that concurrent first calls build and store a single TypeCode; later calls
     * return the cached one without rebuilding.
     */
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            org.omg.CORBA.TypeCode _disTypeCode0 = GraphicTypeHelper.type ();
            // Ten slots, one per branch; every slot is filled below, and the array length must
            // equal the number of members filled.
            org.omg.CORBA.UnionMember[] _members0 = new org.omg.CORBA.UnionMember [10];
            // The two variables are reassigned for each member, and a new Any is created each
            // time, so each member keeps its own label.
            org.omg.CORBA.Any _anyOf_members0 = null;
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_Bitmap);
            _tcOf_members0 = EBitmapHelper.type ();
            // The label Any carries GT_Bitmap, so a stream whose discriminator is GT_Bitmap is
            // followed by an EBitmap encoding; the final argument, the member's IDL type, is left
            // null.
            _members0[0] = new org.omg.CORBA.UnionMember (
                                          "ebit", 
                                          _anyOf_members0, 
                                          _tcOf_members0, 
                                          null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_Text);
            _tcOf_members0 = ETextHelper.type ();
            _members0[1] = new org.omg.CORBA.UnionMember (
                                          "etext", 
                                          _anyOf_members0, 
                                          _tcOf_members0, 
                                          null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_Poly);
            _tcOf_members0 = EPolyHelper.type ();
            _members0[2] = new org.omg.CORBA.UnionMember (
                                          "epoly", 
                                          _anyOf_members0, 
                                          _tcOf_members0, 
                                          null);
			_anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
			GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_Line);
			_tcOf_members0 = ELineHelper.type ();
			_members0[3] = new org.omg.CORBA.UnionMember (
											 "eline", 
											 _anyOf_members0, 
											 _tcOf_members0, 
											 null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_UnitSymbol);
            _tcOf_members0 = EUnitSymbolHelper.type ();
            _members0[4] = new org.omg.CORBA.UnionMember (
                                          "eunit", 
                                          _anyOf_members0, 
                                          _tcOf_members0, 
                                          null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_2525Symbol);
            _tcOf_members0 = E2525SymbolHelper.type ();
            _members0[5] = new org.omg.CORBA.UnionMember (
                                          "e2525", 
                                          _anyOf_members0, 
                                          _tcOf_members0, 
                                          null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_Rectangle);
            _tcOf_members0 = ERectangleHelper.type ();
            _members0[6] = new org.omg.CORBA.UnionMember (
                                          "erect", 
                                          _anyOf_members0, 
                                          _tcOf_members0, 
                                          null);
            _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
            GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_Circle);
            _tcOf_members0 = ECircleHelper.type ();
            _members0[7] = new org.omg.CORBA.UnionMember (
                                          "ecirc", 
                                          _anyOf_members0, 
                                          _tcOf_members0, 
                                          null);
			_anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
			GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_Raster);
			_tcOf_members0 = ERasterHelper.type ();
			_members0[8] = new org.omg.CORBA.UnionMember (
											 "eras", 
											 _anyOf_members0, 
											 _tcOf_members0, 
											 null);
		    _anyOf_members0 = org.omg.CORBA.ORB.init ().create_any ();
		    GraphicTypeHelper.insert (_anyOf_members0, GraphicType.GT_ForceArrow);
		    _tcOf_members0 = EForceArrowHelper.type ();
		    _members0[9] = new org.omg.CORBA.UnionMember (
										   "efarrow", 
										   _anyOf_members0, 
										   _tcOf_members0, 
										   null);

            // No member uses a default label, so discriminators outside the ten labels are
            // described with no member type. This matches write, which sends only the
            // discriminator for them.
            __typeCode = org.omg.CORBA.ORB.init ().create_union_tc (
                                          id (), 
                                          "UGraphic", 
                                          _disTypeCode0, 
                                          _members0);
        }
        return __typeCode;
    }

    public static String id () 
    {
        return _id;
    }

    /**
     * Reads the discriminator first, then dispatches on its integer value to the matching member
     * helper. The branch setters without a discriminator argument are used, so the stored
     * discriminator is the case's constant rather than the decoded object.
     */
    public static UGraphic read (
                                org.omg.CORBA.portable.InputStream istream)
    {
        UGraphic value = new UGraphic ();
        GraphicType _dis0 = null;
        _dis0 = GraphicTypeHelper.read (istream);
        switch (_dis0.value ())
        {
            case GraphicType._GT_Bitmap:
            {
                EBitmap _ebit = null;
                _ebit = EBitmapHelper.read (istream);
                value.ebit (_ebit);
                break;
            }
            case GraphicType._GT_Text:
            {
                EText _etext = null;
                _etext = ETextHelper.read (istream);
                value.etext (_etext);
                break;
            }
            case GraphicType._GT_Poly:
            {
                EPoly _epoly = null;
                _epoly = EPolyHelper.read (istream);
                value.epoly (_epoly);
                break;
            }
            case GraphicType._GT_Line:
            {
                ELine _eline = null;
                _eline = ELineHelper.read (istream);
                value.eline (_eline);
                break;
            }
            case GraphicType._GT_UnitSymbol:
            {
                EUnitSymbol _eunit = null;
                _eunit = EUnitSymbolHelper.read (istream);
                value.eunit (_eunit);
                break;
            }
            case GraphicType._GT_2525Symbol:
            {
                E2525Symbol _e2525 = null;
                _e2525 = E2525SymbolHelper.read (istream);
                value.e2525 (_e2525);
                break;
            }
            case GraphicType._GT_Rectangle:
            {
                ERectangle _erect = null;
                _erect = ERectangleHelper.read (istream);
                value.erect (_erect);
                break;
            }
            case GraphicType._GT_Circle:
            {
                ECircle _ecirc = null;
                _ecirc = ECircleHelper.read (istream);
                value.ecirc (_ecirc);
                break;
            }
			case GraphicType._GT_Raster:
			{
				ERaster _eras = null;
				_eras = ERasterHelper.read (istream);
				value.eras (_eras);
				break;
			}
			case GraphicType._GT_ForceArrow:
			{
				EForceArrow _efarrow = null;
				_efarrow = EForceArrowHelper.read (istream);
				value.efarrow (_efarrow);
				break;
			}
            // Any other discriminator has no member on the wire; _default(GraphicType) keeps the
            // decoded value so that discriminator() reports it, and write later sends it back with
            // no member.
            default:
                value._default (_dis0);
                break;
        }
        return value;
    }

    /**
     * Mirror of read: the discriminator is written before the member so that read can pick the
     * branch. A null value fails with NullPointerException, and an unset union fails with
     * BAD_OPERATION from discriminator(), before anything reaches the stream.
     */
    public static void write (
                             org.omg.CORBA.portable.OutputStream ostream, 
                             UGraphic value)
    {
        GraphicTypeHelper.write (ostream, value.discriminator ());
        // Each case calls the branch getter, which checks the discriminator again; if the branch's
        // field is null, null is passed on to the member helper.
        switch (value.discriminator ().value ())
        {
            case GraphicType._GT_Bitmap:
                EBitmapHelper.write (ostream, value.ebit ());
                break;
            case GraphicType._GT_Text:
                ETextHelper.write (ostream, value.etext ());
                break;
            case GraphicType._GT_Poly:
                EPolyHelper.write (ostream, value.epoly ());
                break;
			case GraphicType._GT_Line:
			    ELineHelper.write (ostream, value.eline ());
			    break;
            case GraphicType._GT_UnitSymbol:
                EUnitSymbolHelper.write (ostream, value.eunit ());
                break;
            case GraphicType._GT_2525Symbol:
                E2525SymbolHelper.write (ostream, value.e2525 ());
                break;
            case GraphicType._GT_Rectangle:
                ERectangleHelper.write (ostream, value.erect ());
                break;
            case GraphicType._GT_Circle:
                ECircleHelper.write (ostream, value.ecirc ());
                break;
			case GraphicType._GT_Raster:
				ERasterHelper.write (ostream, value.eras ());
				break;
			case GraphicType._GT_ForceArrow:
				EForceArrowHelper.write (ostream, value.efarrow ());
				break;

            // Matches read's default case: only the discriminator is written for labels without a
            // member.
            default:
                break;
        }
    }
}
