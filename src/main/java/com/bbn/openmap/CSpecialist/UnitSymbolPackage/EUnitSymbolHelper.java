/*
 * Converts EUnitSymbol values to and from CORBA streams and Any containers, and describes their
 * layout as a CORBA struct TypeCode. read and write walk the same 22 fields in the same order: the
 * nested graphic, an XY point and a lat/lon point through their own helpers, then thirteen
 * strings, three unsigned shorts, an unsigned long, a boolean and a float. insert marshals a value
 * with write and loads the bytes into the Any under type(), and extract unmarshals with read.
 * type() builds the TypeCode once, caches it, and handles a nested request for the same type while
 * it is still being built.
 */
package com.bbn.openmap.CSpecialist.UnitSymbolPackage;

abstract public class EUnitSymbolHelper {
    /**
     * Repository id for this struct; type() passes it to create_struct_tc through id(), and also
     * uses it for the recursive placeholder TypeCode.
     */
    private static String _id = "IDL:CSpecialist/UnitSymbol/EUnitSymbol:1.0";

    public static void insert(org.omg.CORBA.Any any,
                              com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol s) {
        // The value is first marshalled into a scratch stream taken from the Any itself, and only
        // then copied into the Any as its contents.
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        // Setting the type before read_value means the Any is already tagged with the EUnitSymbol
        // TypeCode when its contents arrive.
        any.type(type());
        write(out, s);
        // read_value takes the bytes just written and stores them in the Any under the same
        // TypeCode, so the Any now carries s.
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * Reads the Any's contents back with read, so they must follow the field order that write
     * produced, as insert guarantees.
     */
    public static com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol extract(org.omg.CORBA.Any any) {
        return read(any.create_input_stream());
    }

    /**
     * Cached struct TypeCode; it stays null until the first complete build in type() stores it.
     */
    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * True only while type() is filling in the member list, so that a nested call for this same
     * type can be detected.
     */
    private static boolean __active = false;

    /**
     * The method lock on this class plus the inner lock on TypeCode.class serialize the build.
     * Because Java locks are reentrant, a nested call from the same thread during the build gets
     * through both locks and reaches the __active check.
     */
    synchronized public static org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (__typeCode == null) {
                    // A nested call during the build gets a recursive TypeCode that refers back to
                    // _id by name. That placeholder is returned without being cached, and the
                    // outer call goes on to finish and store the real TypeCode.
                    if (__active) {
                        return org.omg.CORBA.ORB.init()
                                .create_recursive_tc(_id);
                    }
                    __active = true;
                    // Indices 0 to 21 must list members in exactly the order read and write use,
                    // or the TypeCode would describe a layout different from the bytes on the
                    // wire.
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[22];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    // The nested helpers' type() calls run while __active is true, which is the
                    // point where a request back to this type would be answered with the recursive
                    // placeholder.
                    _tcOf_members = com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper
                            .type();
                    _members[0] = new org.omg.CORBA.StructMember("egraphic",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = com.bbn.openmap.CSpecialist.XYPointHelper.type();
                    _members[1] = new org.omg.CORBA.StructMember("p1",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = com.bbn.openmap.CSpecialist.LLPointHelper.type();
                    _members[2] = new org.omg.CORBA.StructMember("ll1",
                                                                 _tcOf_members,
                                                                 null);
                    // A bound of 0 makes this an unbounded string TypeCode; the same form is used
                    // for all thirteen string members that follow.
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[3] = new org.omg.CORBA.StructMember("group",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[4] = new org.omg.CORBA.StructMember("symbol",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[5] = new org.omg.CORBA.StructMember("echelon",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[6] = new org.omg.CORBA.StructMember("left1",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[7] = new org.omg.CORBA.StructMember("left2",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[8] = new org.omg.CORBA.StructMember("left3",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[9] = new org.omg.CORBA.StructMember("left4",
                                                                 _tcOf_members,
                                                                 null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[10] = new org.omg.CORBA.StructMember("right1",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[11] = new org.omg.CORBA.StructMember("right2",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[12] = new org.omg.CORBA.StructMember("right3",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[13] = new org.omg.CORBA.StructMember("right4",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[14] = new org.omg.CORBA.StructMember("top1",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init()
                            .create_string_tc(0);
                    _members[15] = new org.omg.CORBA.StructMember("bottom1",
                                                                  _tcOf_members,
                                                                  null);
                    // IDL unsigned short maps to a Java short, so sizes from 32768 to 65535 show
                    // up as negative numbers in Java; for example 40000 reads as -25536.
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
                                                                              org.omg.CORBA.TCKind.tk_ushort);
                    _members[16] = new org.omg.CORBA.StructMember("nom_size",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
                                                                              org.omg.CORBA.TCKind.tk_ushort);
                    _members[17] = new org.omg.CORBA.StructMember("min_size",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
                                                                              org.omg.CORBA.TCKind.tk_ushort);
                    _members[18] = new org.omg.CORBA.StructMember("max_size",
                                                                  _tcOf_members,
                                                                  null);
                    // IDL unsigned long maps to a Java int, so a scale above 2147483647 reads as
                    // negative in Java.
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
                                                                              org.omg.CORBA.TCKind.tk_ulong);
                    _members[19] = new org.omg.CORBA.StructMember("scale",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
                                                                              org.omg.CORBA.TCKind.tk_boolean);
                    _members[20] = new org.omg.CORBA.StructMember("is_hq",
                                                                  _tcOf_members,
                                                                  null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
                                                                              org.omg.CORBA.TCKind.tk_float);
                    _members[21] = new org.omg.CORBA.StructMember("rotate",
                                                                  _tcOf_members,
                                                                  null);
                    // Combines the repository id, the struct name and the 22 members; from here on
                    // the outer null check returns this cached value at once.
                    __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(),
                                                                           "EUnitSymbol",
                                                                           _members);
                    // Clears the flag so a nested request is no longer answered with a
                    // placeholder; after the cache is set, this branch is not entered again
                    // anyway.
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    /**
     * Builds a fresh EUnitSymbol by reading fields in the same order write emits them. One
     * misplaced read would shift every later field and misread the rest of the stream.
     */
    public static com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol read(org.omg.CORBA.portable.InputStream istream) {
        com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol value = new com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol();
        // The embedded graphic comes first on the wire, ahead of both points.
        value.egraphic = com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper
                .read(istream);
        value.p1 = com.bbn.openmap.CSpecialist.XYPointHelper.read(istream);
        value.ll1 = com.bbn.openmap.CSpecialist.LLPointHelper.read(istream);
        // Strings are read in a fixed order: group, symbol, echelon, left1 to left4, right1 to
        // right4, top1, bottom1.
        value.group = istream.read_string();
        value.symbol = istream.read_string();
        value.echelon = istream.read_string();
        value.left1 = istream.read_string();
        value.left2 = istream.read_string();
        value.left3 = istream.read_string();
        value.left4 = istream.read_string();
        value.right1 = istream.read_string();
        value.right2 = istream.read_string();
        value.right3 = istream.read_string();
        value.right4 = istream.read_string();
        value.top1 = istream.read_string();
        value.bottom1 = istream.read_string();
        // The three sizes are 16-bit unsigned on the wire; the ushort read returns them as Java
        // shorts.
        value.nom_size = istream.read_ushort();
        value.min_size = istream.read_ushort();
        value.max_size = istream.read_ushort();
        // The scale is 32-bit unsigned on the wire and comes back as a Java int.
        value.scale = istream.read_ulong();
        value.is_hq = istream.read_boolean();
        // The float is the last field, so the stream is left positioned just after this struct for
        // whatever follows it.
        value.rotate = istream.read_float();
        return value;
    }

    /**
     * Emits every field of value in the order listed by type() and expected by read. Each member
     * is written as given, so nested structs and strings must already be set before the call.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                             com.bbn.openmap.CSpecialist.UnitSymbolPackage.EUnitSymbol value) {
        // Nested structs are delegated to their helpers, so their internal layout is defined there
        // and not here.
        com.bbn.openmap.CSpecialist.GraphicPackage.EGraphicHelper
                .write(ostream, value.egraphic);
        com.bbn.openmap.CSpecialist.XYPointHelper.write(ostream, value.p1);
        com.bbn.openmap.CSpecialist.LLPointHelper.write(ostream, value.ll1);
        // The thirteen strings are written in the same order that read consumes them.
        ostream.write_string(value.group);
        ostream.write_string(value.symbol);
        ostream.write_string(value.echelon);
        ostream.write_string(value.left1);
        ostream.write_string(value.left2);
        ostream.write_string(value.left3);
        ostream.write_string(value.left4);
        ostream.write_string(value.right1);
        ostream.write_string(value.right2);
        ostream.write_string(value.right3);
        ostream.write_string(value.right4);
        ostream.write_string(value.top1);
        ostream.write_string(value.bottom1);
        // Java shorts and an int are written as IDL unsigned types, so a negative Java value goes
        // out as the matching unsigned bit pattern.
        ostream.write_ushort(value.nom_size);
        ostream.write_ushort(value.min_size);
        ostream.write_ushort(value.max_size);
        ostream.write_ulong(value.scale);
        ostream.write_boolean(value.is_hq);
        // Writing the float last matches the final read in read and the last member in type().
        ostream.write_float(value.rotate);
    }
}
