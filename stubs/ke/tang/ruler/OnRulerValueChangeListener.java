// Replacement for the ke.tang.ruler library (not served by any registry here): only the members
// this app calls.
package ke.tang.ruler;

public interface OnRulerValueChangeListener {
    void onRulerValueChanged(int newValue, String newValueString);
}
