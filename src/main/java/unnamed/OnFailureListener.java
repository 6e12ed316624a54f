/*
 * A single-method callback that is handed the Exception of failed work.
 */
package unnamed;

public interface OnFailureListener {
    void onFailure(Exception e);
}
