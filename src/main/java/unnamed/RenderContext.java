package unnamed;

/** Where templates are instantiated. */
public final class RenderContext {
}
