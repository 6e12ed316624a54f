package unnamed;

public abstract class CoroutineIntrinsics {
    private static final Marker COROUTINE_SUSPENDED = new Marker("COROUTINE_SUSPENDED");

    /** What a suspending call returns when it has suspended instead of finishing. */
    public static Object getCOROUTINE_SUSPENDED() {
        return COROUTINE_SUSPENDED;
    }
}
