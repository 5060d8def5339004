// Stand-in for the SafeParcelable model that the creators b (for a_2) and c (for a_2.a_3) read and write.
package com.google.firebase.b.a;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public class a_2 implements Parcelable {

    public static final Parcelable.Creator<a_2> CREATOR = new b();

    /** The version code (field 1000). */
    final int a;
    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
    private final a_3 inner;
    private final String sixth;

    public a_2(int versionCode, String first, String second, String third, String fourth, a_3 inner, String sixth) {
        a = versionCode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.inner = inner;
        this.sixth = sixth;
    }

    public String a() {
        return first;
    }

    public String b() {
        return second;
    }

    public String c() {
        return third;
    }

    public String d() {
        return fourth;
    }

    public a_3 e() {
        return inner;
    }

    public String f() {
        return sixth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        b.a(this, dest, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) o;
        return a == other.a && Objects.equals(first, other.first) && Objects.equals(second, other.second)
                && Objects.equals(third, other.third) && Objects.equals(fourth, other.fourth)
                && Objects.equals(inner, other.inner) && Objects.equals(sixth, other.sixth);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, first, second, third, fourth, inner, sixth);
    }

    public static class a_3 implements Parcelable {

        public static final Parcelable.Creator<a_3> CREATOR = new c();

        /** The version code (field 1000). */
        final int a;
        private final int number;
        private final boolean firstFlag;
        private final String firstString;
        private final String secondString;
        private final byte[] bytes;
        private final boolean secondFlag;

        public a_3(int versionCode, int number, boolean firstFlag, String firstString, String secondString, byte[] bytes,
            boolean secondFlag) {
            a = versionCode;
            this.number = number;
            this.firstFlag = firstFlag;
            this.firstString = firstString;
            this.secondString = secondString;
            this.bytes = bytes;
            this.secondFlag = secondFlag;
        }

        public int a() {
            return number;
        }

        public boolean b() {
            return firstFlag;
        }

        public String c() {
            return firstString;
        }

        public String d() {
            return secondString;
        }

        public byte[] e() {
            return bytes;
        }

        public boolean f() {
            return secondFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            c.a(this, dest, flags);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_3)) {
                return false;
            }
            a_3 other = (a_3) o;
            return a == other.a && number == other.number && firstFlag == other.firstFlag
                    && Objects.equals(firstString, other.firstString) && Objects.equals(secondString, other.secondString)
                    && Arrays.equals(bytes, other.bytes) && secondFlag == other.secondFlag;
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, number, firstFlag, firstString, secondString, Arrays.hashCode(bytes), secondFlag);
        }
    }
}
