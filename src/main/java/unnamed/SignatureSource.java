/*
 * Declares how a named installed package's signatures are fetched; subclasses implement
 * getSignatures, keep a mode value, and report a missing package as NameNotFoundException.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Reads the signatures of an installed package. */
public abstract class SignatureSource {
    public final int mode;

    public SignatureSource(int mode) {
        this.mode = mode;
    }

    public abstract Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException;
}
