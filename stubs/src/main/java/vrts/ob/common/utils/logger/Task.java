/*
 * Stand-in for the console's centralized log client, which is not available here: one task of the
 * task log, its start and end as date and time text.
 */
package vrts.ob.common.utils.logger;

public class Task {
    private final String m_name;
    private final String m_target;
    private final String m_host;
    private final String m_startTime;
    private final String m_endTime;
    private final String m_user;

    public Task(String name, String target, String host, String startTime, String endTime, String user) {
        m_name = name;
        m_target = target;
        m_host = host;
        m_startTime = startTime;
        m_endTime = endTime;
        m_user = user;
    }

    public String getName() {
        return m_name;
    }

    public String getTarget() {
        return m_target;
    }

    public String getHost() {
        return m_host;
    }

    public String getStartTime() {
        return m_startTime;
    }

    public String getEndTime() {
        return m_endTime;
    }

    public String getUser() {
        return m_user;
    }
}
