/*
 * One shared InlineExecutor, created at class load, for callers to pass wherever an executor is
 * needed.
 */
package unnamed;

public abstract class TaskExecutorHolder {
    public static final InlineExecutor DIRECT = new InlineExecutor();
}
