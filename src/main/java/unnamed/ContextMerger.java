package unnamed;

import java.util.Map;
import java.util.function.Supplier;

public abstract class ContextMerger {
    /** The context with the added one's elements, copyable elements given as their copies. */
    public static ExecutionContext merge(ExecutionContext context, ExecutionContext added, boolean newCoroutine) {
        ExecutionContext merged = new ExecutionContext(context.elements);
        for (Map.Entry<Object, Object> entry : added.elements.entrySet()) {
            Object element = entry.getValue();
            merged.elements.put(entry.getKey(), element instanceof Supplier ? ((Supplier) element).get() : element);
        }
        return merged;
    }
}
