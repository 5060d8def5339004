// Stand-in for Play services' SafeParcelWriter (com.google.android.gms.common.internal.safeparcel.c); b reads back what this writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Format: every field is a header int (the field id in the low 16 bits), a length int (bytes of
 * payload) and the payload. A null written with writeNull has length 0; without writeNull it is
 * left out. An object is one such field with id OBJECT, its payload being its fields.
 */
public final class c {

    static final int OBJECT = 0xFFFF;

    /** Starts an object; returns the start to hand to a(Parcel, int). */
    public static int a(Parcel parcel) {
        return begin(parcel, OBJECT);
    }

    /** Ends the object started at start. */
    public static void a(Parcel parcel, int start) {
        end(parcel, start);
    }

    public static void a(Parcel parcel, int id, int value) {
        int start = begin(parcel, id);
        parcel.writeInt(value);
        end(parcel, start);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        a(parcel, id, value ? 1 : 0);
    }

    public static void a(Parcel parcel, int id, String value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(parcel, id);
            if (value != null) {
                parcel.writeString(value);
            }
            end(parcel, start);
        }
    }

    public static void a(Parcel parcel, int id, byte[] value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(parcel, id);
            if (value != null) {
                parcel.writeByteArray(value);
            }
            end(parcel, start);
        }
    }

    public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(parcel, id);
            if (value != null) {
                value.writeToParcel(parcel, flags);
            }
            end(parcel, start);
        }
    }

    /** Writes the header and a length to be filled in by end; returns where the payload starts. */
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        // Every field gets a separate length int here, int and boolean fields included; Play
        // services' writer puts the size of those fixed fields in the header's high 16 bits with
        // no length int, so the two layouts differ.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
