/*
 * Round-trips SavedStateBase through a Parcel. A parcel written by EMPTY_STATE must read back as
 * that same singleton. A parcel whose first item is a Bundle, standing for a real super state,
 * must make CREATOR throw IllegalStateException.
 */
package app.state;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateBaseTest {

    @Test
    public void parcelWithoutSuperStateRestoresAsEmptyStateAndOneWithSuperStateIsRefused() {
        Parcel empty = Parcel.obtain();
        SavedStateBase.EMPTY_STATE.writeToParcel(empty, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0 before CREATOR
        // reads.
        empty.setDataPosition(0);
        assertSame(SavedStateBase.EMPTY_STATE, SavedStateBase.CREATOR.createFromParcel(empty));

        Parcel withSuper = Parcel.obtain();
        withSuper.writeParcelable(new Bundle(), 0);
        withSuper.setDataPosition(0);
        assertThrows(IllegalStateException.class, () -> SavedStateBase.CREATOR.createFromParcel(withSuper));
    }
}
