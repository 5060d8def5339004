/*
 * Converts one a_2.a_3 object to and from a Parcel in the same id-tagged style as its parent type:
 * id 1 an int, ids 2 and 6 booleans, ids 3 and 4 strings, id 5 a byte array, and id 1000 a
 * version. The reader matches fields by id until the recorded end, so absent ids keep 0, false or
 * null.
 */
package com.google.firebase.b.a;

import android.os.Parcel;
import android.os.Parcelable;

public class c
  implements Parcelable.Creator
{
  static void a(a_2.a_3 item, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.common.internal.safeparcel.c.a(parcel);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1, item.a());
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 2, item.b());
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 3, item.c(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 4, item.d(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 5, item.e(), false);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 6, item.f());
    // Id 1000 is filled from the field a, while id 1 uses the method a(); the two are separate
    // values.
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, 1000, item.a);
    com.google.android.gms.common.internal.safeparcel.c.a(parcel, start);
  }

  public a_2.a_3 a(Parcel parcel)
  {
    byte[] bytes = null;
    boolean secondFlag = false;
    // Every local gets its default before the loop because any field may be missing from the
    // parcel.
    int end = com.google.android.gms.common.internal.safeparcel.b.b(parcel);
    String secondString = null;
    String firstString = null;
    boolean firstFlag = false;
    int number = 0;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.safeparcel.b.a(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.b.a(header))
      {
      case 1:
        number = com.google.android.gms.common.internal.safeparcel.b.f(parcel, header);
        break;
      case 2:
        firstFlag = com.google.android.gms.common.internal.safeparcel.b.c(parcel, header);
        break;
      case 3:
        firstString = com.google.android.gms.common.internal.safeparcel.b.n(parcel, header);
        break;
      case 4:
        secondString = com.google.android.gms.common.internal.safeparcel.b.n(parcel, header);
        break;
      case 5:
        bytes = com.google.android.gms.common.internal.safeparcel.b.q(parcel, header);
        break;
      case 6:
        secondFlag = com.google.android.gms.common.internal.safeparcel.b.c(parcel, header);
        break;
      case 1000:
        versionCode = com.google.android.gms.common.internal.safeparcel.b.f(parcel, header);
        break;
      // Ids not listed above go to b.b(parcel, header) and are not stored in any local.
      default:
        com.google.android.gms.common.internal.safeparcel.b.b(parcel, header);
        break;
      }
    }
    if (parcel.dataPosition() != end)
      throw new com.google.android.gms.common.internal.safeparcel.b.a_2("Overread allowed size end=" + end, parcel);
    // The constructor puts the version first and the two flags apart; for example, a parcel with
    // only id 2 set true yields firstFlag true, secondFlag false and number 0.
    return new a_2.a_3(versionCode, number, firstFlag, firstString, secondString, bytes, secondFlag);
  }

  public a_2.a_3[] a(int size)
  {
    return new a_2.a_3[size];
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
