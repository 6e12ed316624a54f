/*
 * Reads a package's signatures through getPackageInfo with GET_SIGNATURES; an unknown package name
 * surfaces as NameNotFoundException. The constructor passes the mode unchanged to SignatureSource.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureFetcher extends SignatureSource {
    @Override
    public final Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public PackageSignatureFetcher(int mode) {
        super(mode);
    }
}
