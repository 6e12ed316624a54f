package unnamed;

/** A template instantiated in a context at a size. */
public final class TemplateResult {
    public final Template template;
    public final RenderContext context;
    public final int width;
    public final int height;

    public TemplateResult(Template template, RenderContext context, int width, int height) {
        this.template = template;
        this.context = context;
        this.width = width;
        this.height = height;
    }
}
