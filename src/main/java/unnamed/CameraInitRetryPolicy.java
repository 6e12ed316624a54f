/*
 * Decides whether camera initialization should retry, based on a RetryTimer built from the given
 * timeout. The constructor nests policies: kind 1 holds the timer directly, and any other kind
 * holds a kind-1 policy that wraps it. Kind 0 reads the timer's verdict two levels down and, when
 * that verdict is not satisfied, turns a RetryableCameraException with retries left into success.
 * Other kinds pass evaluation straight to their delegate, and getDelay reads the timer's delay
 * through the same nesting.
 */
package unnamed;

import android.util.Log;

public final class CameraInitRetryPolicy implements RetryPolicy {
  public final RetryPolicy delegate;
  public final int kind;

    public CameraInitRetryPolicy(long timeout, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.delegate = new RetryTimer(timeout, new DurationTimeSource(timeout));
                return;
            default:
                // The recursion stops after one level because the inner policy is built with kind
                // 1.
                this.delegate = new CameraInitRetryPolicy(timeout, 1);
                return;
        }
    }

  @Override
  public final RetryResult evaluate(RetryState state) {
    switch (kind) {
        case 0: {
            // When the timer result is not satisfied, a RetryableCameraException with retries left
            // finishes the initialization; any other error fails.
            if (!((CameraInitRetryPolicy) delegate).delegate.evaluate(state).satisfied) {
                Object last = state.lastError;
                if (last instanceof RetryableCameraException) {
                    // The warning is logged before the outcome is chosen, so it also appears when
                    // no retries are left and the result is FAILURE.
                    Log.w(
                            "CameraX",
                            "The device might underreport the amount of the cameras."
                                    + " Finish the initialize task since we are already reaching the maximum"
                                    + " number of retries.");
                    return ((RetryableCameraException) last).retriesLeft > 0
                            ? RetryResult.SUCCESS
                            : RetryResult.FAILURE;
                }
                return RetryResult.FAILURE;
            }
            return RetryResult.RETRY;
        }
        default:
            return delegate.evaluate(state);
    }
  }

  @Override
  public final long getDelay() {
    switch (kind) {
        case 0:
            return ((RetryTimer) ((CameraInitRetryPolicy) delegate).delegate).delay;
        default:
            return ((RetryTimer) delegate).delay;
    }
  }
}
