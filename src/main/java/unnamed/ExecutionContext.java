package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The context of a coroutine: its elements by key (the dispatcher under InterceptorKey.KEY). */
public final class ExecutionContext {
    public final Map<Object, Object> elements;

    public ExecutionContext(Map<Object, Object> elements) {
        this.elements = new LinkedHashMap<>(elements);
    }

    /** This context with the other's elements added; the other's win on the same key. */
    public ExecutionContext plus(ExecutionContext other) {
        ExecutionContext sum = new ExecutionContext(elements);
        sum.elements.putAll(other.elements);
        return sum;
    }

    public Object get(Object key) {
        return elements.get(key);
    }

    public Object fold(Object initial, FoldStep step) {
        Object result = initial;
        for (Object element : elements.values()) {
            result = step.apply(result, element);
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExecutionContext && elements.equals(((ExecutionContext) other).elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
