package unnamed;

import java.util.ArrayDeque;

/** Settled frames, newest first; closeCallback is where the queue reports to. */
public final class ImageQueue {
    public final FrameCallback closeCallback;
    public final Object imageQueueLock = new Object();
    public final ArrayDeque<ImageProxy> imageQueue = new ArrayDeque<>();

    public ImageQueue(FrameCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    /** Takes the oldest frame out; called under imageQueueLock. */
    public ImageProxy removeOldest() {
        return imageQueue.removeLast();
    }
}
