/*
 * Stand-in for the console's centralized log client, which is not available here: the records that
 * getLogs found, as alerts or as tasks with their times shown in a locale.
 */
package vrts.ob.common.utils.logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vrts.ob.ci.dom.PropertySet;

public class LogResult {
    private final List m_records;
    private final int m_nItems;

    LogResult(List records, int nItems) {
        m_records = records;
        m_nItems = nItems;
    }

    public ArrayList getAlertLogData(Locale locale) {
        ArrayList alerts = new ArrayList();
        for (Object o : m_records) {
            PropertySet r = (PropertySet) o;
            Long severity = CentralizedLoggerUtility.toLong(CentralizedLoggerUtility.text(r, "GenericAlertPropset.AlertSeverity"));
            alerts.add(new Alert(severity == null ? 0 : severity.intValue(),
                    CentralizedLoggerUtility.dateTime(r, CentralizedLoggerUtility.ALERT_TIME, locale),
                    CentralizedLoggerUtility.text(r, "GenericAlertPropset.Message"),
                    CentralizedLoggerUtility.text(r, "GenericAlertPropset.Classification"),
                    CentralizedLoggerUtility.text(r, "SourceComputer"),
                    CentralizedLoggerUtility.text(r, "SourceProvider"),
                    CentralizedLoggerUtility.text(r, "GenericAlertPropset.Details")));
        }
        return alerts;
    }

    public ArrayList getTaskLogData(Locale locale) {
        ArrayList tasks = new ArrayList();
        for (Object o : m_records) {
            PropertySet r = (PropertySet) o;
            tasks.add(new Task(CentralizedLoggerUtility.text(r, "name"), CentralizedLoggerUtility.text(r, "target"),
                    CentralizedLoggerUtility.text(r, "host"),
                    CentralizedLoggerUtility.dateTime(r, CentralizedLoggerUtility.TASK_START, locale),
                    CentralizedLoggerUtility.dateTime(r, "endtime", locale), CentralizedLoggerUtility.text(r, "user")));
        }
        return tasks;
    }

    /** How many records getLogs returned (with getSize: how many matched). */
    public int getNItems() {
        return m_nItems;
    }
}
