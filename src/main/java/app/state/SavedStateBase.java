package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved state with no super state. Written to a parcel as a null super state, which CREATOR
 * restores as EMPTY_STATE; a parcel holding a super state is refused.
 */
public abstract class SavedStateBase implements Parcelable {
    public static final SavedStateBase EMPTY_STATE = new EmptySavedState();

    public static final Parcelable.Creator<SavedStateBase> CREATOR = new SavedStateCreator();

    SavedStateBase() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(null, flags);
    }
}
