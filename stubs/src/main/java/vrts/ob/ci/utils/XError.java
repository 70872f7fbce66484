/*
 * Stand-in for the object-bus server, which is not available here: the bus's error, thrown where a
 * real bus would fail (an id the container does not hold, a child the parent does not have, an
 * empty database name). An error may name the message it stands for: its product id, catalog id and
 * message id (none of them, product id 0, when made from a message text alone).
 */
package vrts.ob.ci.utils;

import vrts.ob.ci.lang.dom.Uint32;

public class XError extends RuntimeException {
    private final long m_productId;
    private final String m_catalogId;
    private final Uint32 m_messageId;

    public XError(String message) {
        this(message, 0L, null, null);
    }

    public XError(String message, long productId, String catalogId, Uint32 messageId) {
        super(message);
        m_productId = productId;
        m_catalogId = catalogId;
        m_messageId = messageId;
    }

    public long getProductId() {
        return m_productId;
    }

    public String getCatalogId() {
        return m_catalogId;
    }

    public Uint32 getMessageId() {
        return m_messageId;
    }
}
