package unnamed;

/** How a class loads what it needs. */
public enum LoadingMode {
    DEFAULT
}
