/*
 * Subclass of SavedStateBase that adds no fields of its own.
 */
package app.state;

final class EmptySavedState extends SavedStateBase {
    EmptySavedState() {
        super();
    }
}
