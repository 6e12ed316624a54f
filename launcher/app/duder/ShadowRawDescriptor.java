package app.duder;

import android.os.ParcelFileDescriptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * Stand-in, where Robolectric runs the app, for the device's raw descriptor hand-over
 * (ParcelFileDescriptor.detachFd and adoptFd need libcore calls that the JVM lacks): a detached
 * descriptor stays open, kept here by its number, until it is adopted again.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowRawDescriptor extends ShadowParcelFileDescriptor {
    private static final Map<Integer, ParcelFileDescriptor> DETACHED = new ConcurrentHashMap<>();

    @RealObject
    private ParcelFileDescriptor descriptor;

    @Implementation
    protected int detachFd() {
        int fd = getFd();
        DETACHED.put(fd, descriptor);
        return fd;
    }

    @Implementation
    protected static ParcelFileDescriptor adoptFd(int fd) {
        ParcelFileDescriptor descriptor = DETACHED.remove(fd);
        if (descriptor == null) {
            throw new IllegalArgumentException("Not a detached descriptor: " + fd);
        }
        return descriptor;
    }
}
