/*
 * Pairs a transport handle with its config; both fields are final and are set only by the
 * constructor.
 */
package unnamed;

public final class TransportPair {
    public final TransportHandle first;
    public final TransportConfig second;

    public TransportPair(TransportHandle first, TransportConfig second) {
        this.first = first;
        this.second = second;
    }
}
