package unnamed;

public interface ValueTransformer {
    Object transform(Object input);
}
