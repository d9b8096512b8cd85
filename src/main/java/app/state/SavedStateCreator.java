/*
 * Rebuilds saved state from a Parcel by reading the super state and always returning
 * SavedStateBase.EMPTY_STATE.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedStateBase> {

    @Override public SavedStateBase createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override public SavedStateBase createFromParcel(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A non-null super state makes the read fail with IllegalStateException.
        if (superState != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedStateBase.EMPTY_STATE;
    }
    @Override public SavedStateBase[] newArray(int size) {
        return new SavedStateBase[size];
    }
}
