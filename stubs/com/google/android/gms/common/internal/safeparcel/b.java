// Stand-in for Play services' SafeParcelReader (com.google.android.gms.common.internal.safeparcel.b); reads the format c writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class b {

    /** Reads an object's header; returns the position where the object ends. */
    public static int b(Parcel parcel) {
        int header = a(parcel);
        if (a(header) != c.OBJECT) {
            throw new a_2("Expected object header, got 0x" + Integer.toHexString(header), parcel);
        }
        return payloadEnd(parcel);
    }

    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id in a header. */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    /** Skips the field. */
    public static void b(Parcel parcel, int header) {
        parcel.setDataPosition(payloadEnd(parcel));
    }

    public static int f(Parcel parcel, int header) {
        int end = payloadEnd(parcel);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static boolean c(Parcel parcel, int header) {
        return f(parcel, header) != 0;
    }

    public static String n(Parcel parcel, int header) {
        int end = payloadEnd(parcel);
        String value = end == parcel.dataPosition() ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static byte[] q(Parcel parcel, int header) {
        int end = payloadEnd(parcel);
        byte[] value = end == parcel.dataPosition() ? null : parcel.createByteArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = payloadEnd(parcel);
        T value = end == parcel.dataPosition() ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    /**
     * Reads a field's length; returns where its payload ends. A length past the end of the parcel
     * is thrown at once, as the position cannot be set there.
     */
    private static int payloadEnd(Parcel parcel) {
        // The header argument is never used: the length always comes from the next int, unlike
        // Play services' reader, which takes a small field size from the header's high 16 bits and
        // reads a separate length only when those bits are all set.
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new a_2("Field size " + size + " runs past the parcel's end", parcel);
        }
        return end;
    }

    /** The parcel does not hold what the reader expects. */
    public static class a_2 extends RuntimeException {

        public a_2(String message, Parcel parcel) {
            super(message + " (parcel position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
        }
    }
}
