/*
 * Round-trips the app's parcelable types through android.os.Parcel under Robolectric and checks
 * that what is read back equals what was written. Each test writes into a fresh Parcel, rewinds it
 * with setDataPosition(0), then reads it back through the type's CREATOR. The second test builds a
 * parcel by hand with the c helpers to check the order of fields and a size overrun.
 */
package com.vellarex.omsai.mystapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.c;
import com.google.firebase.b.a.a_2;
import com.google.firebase.b.a.b;
import com.vellarex.omsai.mystapp.places.PlacesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @Test
    public void creatorsReadBackWhatTheyWrite() {
        a_2.a_3 inner = new a_2.a_3(2, 42, true, "one", null, new byte[] {1, 2}, true);
        a_2 item = new a_2(1, "first", null, "third", "fourth", inner, "sixth");
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so without this rewind the read would start past
        // the written data.
        parcel.setDataPosition(0);
        assertEquals(item, a_2.CREATOR.createFromParcel(parcel));
        assertEquals(3, a_2.CREATOR.newArray(3).length);
        assertEquals(4, a_2.a_3.CREATOR.newArray(4).length);
    }

    @Test
    public void fieldsAreReadByIdInAnyOrderSkippingUnknownIdsAndAnOverrunIsAnError() {
        Parcel parcel = Parcel.obtain();
        int start = c.a(parcel);
        c.a(parcel, 6, true);
        c.a(parcel, 99, "unknown", false);
        c.a(parcel, 1000, 5);
        c.a(parcel, 1, 7);
        c.a(parcel, start);
        parcel.setDataPosition(0);
        // Equality holds only if ids 1000, 1 and 6 reach their fields even though they are written
        // out of order, and id 99 is passed over. Every other field is expected as false or null.
        assertEquals(new a_2.a_3(5, 7, false, null, null, null, true), a_2.a_3.CREATOR.createFromParcel(parcel));

        Parcel overrun = Parcel.obtain();
        start = c.a(overrun);
        c.a(overrun, 1000, 5);
        c.a(overrun, start);
        overrun.setDataPosition(4);
        overrun.writeInt(6); // the object now ends inside its one field, at 8 + 6
        overrun.setDataPosition(0);
        Exception e = assertThrows(RuntimeException.class, () -> new b().a(overrun));
        // The read must fail rather than run past the declared end. Only the start of the message
        // is checked.
        assertTrue(e.getMessage().startsWith("Overread allowed size end=14"));
    }

    @Test
    public void placesResponseCarriesItsTokenAndStatus() {
        Parcel in = Parcel.obtain();
        in.writeString("token");
        in.writeString("OK");
        in.setDataPosition(0);
        PlacesResponse response = PlacesResponse.CREATOR.createFromParcel(in);
        assertEquals("OK", response.getStatus());
        // Results are not carried in the parcel, so they come back null. writeToParcel puts back
        // the token and then the status, the same order in which they were read.
        assertNull(response.getResults());

        Parcel out = Parcel.obtain();
        response.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("token", out.readString());
        assertEquals("OK", out.readString());
        assertEquals(2, PlacesResponse.CREATOR.newArray(2).length);
    }
}
