package unnamed;

/** A layout template, made into a result at a given size. */
public final class Template {
    public TemplateResult instantiate(RenderContext context, int width, int height) {
        return new TemplateResult(this, context, width, height);
    }
}
