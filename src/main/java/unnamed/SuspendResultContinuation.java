package unnamed;

public final class SuspendResultContinuation extends BaseContinuation {
   public final SuspendOwner owner;
   public Object lastResult;
   public int suspendFlags;
   public PendingState pendingState;

   public SuspendResultContinuation(SuspendOwner owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // Keeps the result and sets only the sign bit of suspendFlags before re-entering owner.
      this.suspendFlags |= Integer.MIN_VALUE;
      return this.owner.invoke(null, this);
   }
}
