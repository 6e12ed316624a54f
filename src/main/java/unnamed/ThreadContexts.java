package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The context elements that are installed on the thread that runs a block. */
public abstract class ThreadContexts {
    public static final ThreadLocal<Object> CURRENT = new ThreadLocal<>();

    public static Object elementsOf(ExecutionContext context) {
        return new ArrayList<>(context.elements.values());
    }
}
