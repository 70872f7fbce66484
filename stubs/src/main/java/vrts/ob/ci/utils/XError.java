/*
 * Stand-in for the object-bus server, which is not available here: the bus's error, thrown where a
 * real bus would fail (an id the container does not hold, a child the parent does not have, an
 * empty database name).
 */
package vrts.ob.ci.utils;

public class XError extends RuntimeException {
    public XError(String message) {
        super(message);
    }
}
