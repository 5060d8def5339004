/*
 * Converts one a_2 object to and from a Parcel as id-tagged fields: ids 1 to 6 carry the payload,
 * with id 5 a nested a_2.a_3, and id 1000 carries a version. The reader stores each field by its
 * id until the recorded end, so field order does not matter and absent ids keep their initial null
 * or zero.
 */
package com.google.firebase.b.a;

import android.os.Parcel;
import android.os.Parcelable;

public class b
  implements Parcelable.Creator
{
  static void a(a_2 item, Parcel parcel, int flags)
  {
    // The value kept here is handed to the closing call, so every field write must sit between the
    // two.
    int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, item.a(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, item.b(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, item.c(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 4, item.d(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 5, item.e(), flags, false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 6, item.f(), false);
    // The version comes from the field a, not from the method a() written under id 1.
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1000, item.a);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
  }

  public a_2 a(Parcel parcel)
  {
    String sixth = null;
    int end = com.google.android.gms.common.internal.safeparcel.b.b(parcel);
    int versionCode = 0;
    a_2.a_3 inner = null;
    String fourth = null;
    String third = null;
    String second = null;
    String first = null;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.safeparcel.b.a(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.b.a(header))
      {
      case 1:
        first = com.google.android.gms.common.internal.safeparcel.b.n(parcel, header);
        break;
      case 2:
        second = com.google.android.gms.common.internal.safeparcel.b.n(parcel, header);
        break;
      case 3:
        third = com.google.android.gms.common.internal.safeparcel.b.n(parcel, header);
        break;
      case 4:
        fourth = com.google.android.gms.common.internal.safeparcel.b.n(parcel, header);
        break;
      case 5:
        inner = com.google.android.gms.common.internal.safeparcel.b.a(parcel, header, a_2.a_3.CREATOR);
        break;
      case 6:
        sixth = com.google.android.gms.common.internal.safeparcel.b.n(parcel, header);
        break;
      case 1000:
        versionCode = com.google.android.gms.common.internal.safeparcel.b.f(parcel, header);
        break;
      default:
        com.google.android.gms.common.internal.safeparcel.b.b(parcel, header);
        break;
      }
    }
    // Stopping anywhere but exactly on end means a field overran its declared size, so the read
    // fails with an exception.
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.internal.safeparcel.b.a_2("Overread allowed size end=" + end, parcel);
    // The version goes first here, unlike the id order; a parcel holding only ids 1 and 1000
    // leaves the other five values null.
    return new a_2(versionCode, first, second, third, fourth, inner, sixth);
  }

  public a_2[] a(int size)
  {
    return new a_2[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return a(size);
  }
}
