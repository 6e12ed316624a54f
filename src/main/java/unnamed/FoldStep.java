package unnamed;

import java.util.function.Supplier;

/**
 * A step of a fold over a context's elements. Kind 2 asks whether any element is copyable: a
 * Supplier that gives the copy a new context gets.
 */
public final class FoldStep {
    public final int kind;

    public FoldStep(int kind) {
        this.kind = kind;
    }

    public Object apply(Object result, Object element) {
        return (Boolean) result || element instanceof Supplier;
    }
}
