/*
 * Stand-in for the console's centralized log client, which is not available here: one alert of the
 * alert log, its time as date and time text.
 */
package vrts.ob.common.utils.logger;

public class Alert {
    private final int m_severity;
    private final String m_dateTime;
    private final String m_message;
    private final String m_classification;
    private final String m_host;
    private final String m_source;
    private final String m_details;

    /** severity: 1 Critical, 2 Error, 3 Warning, 4 Information. */
    public Alert(int severity, String dateTime, String message, String classification, String host,
            String source, String details) {
        m_severity = severity;
        m_dateTime = dateTime;
        m_message = message;
        m_classification = classification;
        m_host = host;
        m_source = source;
        m_details = details;
    }

    public int getSeverity() {
        return m_severity;
    }

    public String getDateTime() {
        return m_dateTime;
    }

    public String getMessage() {
        return m_message;
    }

    public String getClassification() {
        return m_classification;
    }

    public String getHost() {
        return m_host;
    }

    public String getSource() {
        return m_source;
    }

    public String getDetails() {
        return m_details;
    }
}
