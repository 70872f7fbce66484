/*
 * Stand-in for the object-bus server, which is not available here: a message of a product, named by
 * the id of its catalog and its own message id.
 */
package vrts.ob.ci.lang.dom;

public class I18N {
    private final String m_catalogId;
    private final Uint32 m_messageId;

    public I18N(String catalogId, Uint32 messageId) {
        m_catalogId = catalogId;
        m_messageId = messageId;
    }

    public String getCatalogId() {
        return m_catalogId;
    }

    public Uint32 getMessageId() {
        return m_messageId;
    }
}
