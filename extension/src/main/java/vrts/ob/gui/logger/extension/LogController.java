/*
 * Drives paging and filtering of a log table for one log type, AlertLog or TaskLog. applyFilter
 * and the view's left and right buttons work out a start position, and fetchLogs asks
 * CentralizedLoggerUtility for records under the merged filter. The result is pushed into the
 * LogModel, which holds the start position and page size. The view owns the buttons whose enabled
 * state this class switches. Host or dialog filter changes only take effect after mergeFilters
 * runs, because fetchLogs reads nothing but m_mergedFilter.
 */
package vrts.ob.gui.logger.extension;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.common.utils.logger.CentralizedLoggerUtility;
import vrts.ob.common.utils.logger.FilterCondition;
import vrts.ob.common.utils.logger.LogFilter;
import vrts.ob.common.utils.logger.LogModel;
import vrts.ob.common.utils.logger.LogResult;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.logger.extension.view.LogView;

/**
 * Controller class to LogModel, LogView.
 * <p>
 * This class will actually do the work for the View: fetches the log records
 * and handles paging and filters.
 * 
 *  
 */
public class LogController implements ActionListener {
    /**
     * Limits task logs to level 0 entries. It is added on every TaskLog merge and hidden from the
     * status text by getFilterString.
     */
    private final static FilterCondition TOP_LEVEL_FILTER_CONDITION =
            new FilterCondition("level", "==", "0");
    private LogModel m_logModel;
    private LogView m_logView;
    private IContainer m_container;
    private LogFilter hostFilter;
    private LogFilter m_dialogFilter;
    /**
     * Null until mergeFilters first runs; until then fetchLogs sends an empty filter string.
     */
    private LogFilter m_mergedFilter;
    private String m_logType;

    public LogController(
            LogModel logModel,
            String logType,
            LogView logView,
            IContainer container) {

        m_logModel = logModel;
        m_logView = logView;
        m_container = container;
        m_logType = logType;
    }

    /**
     * returns the log records
     * 
     * @param database
     * @param iStartPos
     * @param iTotalRecs
     * @return the log records, or null if no alert log data was returned
     */
    private ArrayList fetchLogs(
            IContainer database,
            int iStartPos,
            int iTotalRecs) {
        ArrayList logData = new ArrayList();
        LogResult logResult;
        String logFilter = "";
        if (m_mergedFilter != null)
            logFilter = m_mergedFilter.toString();

        try {
            // Asks for one record more than iTotalRecs, and the count check below uses the extra
            // record to decide on the right button. With a page size of 50, applyFilter asks for
            // 51 from position 0; if getNItems reports 51, which is above 50, right is enabled.
            logResult =
                    CentralizedLoggerUtility.getLogs(
                            database,
                            m_logType,
                            iStartPos,
                            iTotalRecs + 1,
                            logFilter, //filter
                            false); //getSize
            if (m_logType.equals("AlertLog")) {
                // Only the AlertLog branch turns null data into a null return. A log type matching
                // neither branch returns the empty list.
                logData = logResult.getAlertLogData(Environment.getCurrentLocale());
                if (logData == null)
                    return null;
            }
            else if (m_logType.equals("TaskLog")) {
                logData = logResult.getTaskLogData(Environment.getCurrentLocale());
            }

            if (logResult.getNItems() > m_logModel.getTotalLogs())
                m_logView.getRightButton().setEnabled(true);
            else
                m_logView.getRightButton().setEnabled(false);
        }
        catch (Exception e1) {
            // On failure the stack trace is printed and whatever logData holds is returned, the
            // empty list if getLogs threw. A failure before the count check leaves the buttons as
            // they were.
            e1.printStackTrace();
        }

        return logData;
    }

    public void actionPerformed(ActionEvent e) {
        // Which button was pressed?
        JButton button = (JButton) e.getSource();
        int iNextPosition = -1;
        int iTotalRecords = -1;
        int iStartPosition = -1;

        if (button == m_logView.getRightButton()) {
            iStartPosition = m_logModel.getStartPosition();
            iTotalRecords = m_logModel.getTotalLogs();
            // Moving right shifts by one page, e.g. start 50 with page 50 gives 100, and enables
            // left because a previous page now exists.
            iNextPosition = iStartPosition + iTotalRecords;
            m_logView.getLeftButton().setEnabled(true);
        }
        if (button == m_logView.getLeftButton()) {
            iStartPosition = m_logModel.getStartPosition();
            iTotalRecords = m_logModel.getTotalLogs();
            iNextPosition = iStartPosition - iTotalRecords;

            // Left is disabled only on reaching exactly 0, e.g. start 50 with page 50.
            if (iNextPosition == 0) {
                m_logView.getLeftButton().setEnabled(false);
            }
        }

        if (button == m_logView.getLeftButton()
                || button == m_logView.getRightButton()) {
            m_logModel.setStartPosition(iNextPosition);
            // recs to be fetched = next position + page size
            iTotalRecords = iNextPosition + iTotalRecords;

            ArrayList logData = fetchLogs(m_container, iNextPosition, iTotalRecords);
            m_logModel.setTableData(logData);
        }
    }

    /**
     * merges thd Host filter and dialog filter and gets the filtered alert logs
     * 
     */
    public void applyFilter() {
        // Rebuilds the merged filter so the fetch sees the current host and dialog filters. It
        // then resets to the first page with both buttons off, and fetchLogs re-enables right if
        // more records exist.
        mergeFilters();
        m_logModel.setStartPosition(0);
        m_logView.getLeftButton().setEnabled(false);
        m_logView.getRightButton().setEnabled(false);

        ArrayList logData = fetchLogs(
                m_container,
                m_logModel.getStartPosition(),
                m_logModel.getTotalLogs());
        // A null result keeps the previous table contents.
        if (logData != null) {
            m_logModel.setTableData(logData);
        }

    }

    /**
     * merges the Host filter and dialog filter and sets the filter with
     * conditions in both the filters
     */
    public void mergeFilters() {
        String conjunction;
        FilterCondition condition;
        // A fresh filter is built on each call, so conditions do not pile up across merges.
        m_mergedFilter = new LogFilter();
        HashMap filterConditions;
        Iterator itr;
        if (hostFilter != null) {
            // Each condition is a key mapped to its conjunction. Host conditions are added first,
            // then the dialog's.
            filterConditions = (HashMap) hostFilter.getFilterConditions();
            itr = filterConditions.keySet().iterator();
            while (itr.hasNext()) {
                condition = (FilterCondition) itr.next();
                conjunction = (String) filterConditions.get(condition);
                m_mergedFilter.addCondition(condition, conjunction);
            }
        }
        if (m_dialogFilter != null) {
            filterConditions = (HashMap) m_dialogFilter.getFilterConditions();
            itr = filterConditions.keySet().iterator();
            while (itr.hasNext()) {
                condition = (FilterCondition) itr.next();
                conjunction = (String) filterConditions.get(condition);
                m_mergedFilter.addCondition(condition, conjunction);
            }
        }
        // For TaskLog the level 0 condition is joined with "and", so only level 0 entries are
        // fetched, whatever the other filters select.
        if (m_logType.equals("TaskLog"))
            m_mergedFilter.addCondition(TOP_LEVEL_FILTER_CONDITION, "and");
    }

    public void setView(LogView logView) {
        m_logView = logView;
    }

    /**
     * returns the filter string that filtered the logs and this is displayed in
     * the status bar
     * 
     *  
     */
    public String getFilterString() {
        if (m_mergedFilter != null && m_mergedFilter.getFilterConditionsCount() > 0) {
            // The level 0 condition is removed only while the display string is built and is then
            // re-added with "and". The status bar shows only the host and dialog conditions, and
            // the filter used for fetching keeps the same conditions.
            if (m_logType.equals("TaskLog")
                    && m_mergedFilter.containsCondition(TOP_LEVEL_FILTER_CONDITION)) {
                m_mergedFilter.removeCondition(TOP_LEVEL_FILTER_CONDITION);
                String filterString = m_mergedFilter.getDisplayString();
                m_mergedFilter.addCondition(TOP_LEVEL_FILTER_CONDITION, "and");
                return filterString;
            }
            return m_mergedFilter.getDisplayString();
        }
        // return empty string if there is no
        // filter applied.
        return "";
    }

    public LogFilter getHostFilter() {
        return hostFilter;
    }

    /**
     * @param hostFilter
     */
    public void setHostFilter(LogFilter hostFilter) {
        this.hostFilter = hostFilter;
    }

    /**
     * Returns the dialogFilter.
     * 
     * @return LogFilter
     */
    public LogFilter getFilterCondition() {
        // Returns the same filter as getDialogFilter.
        return m_dialogFilter;
    }

    public LogFilter getDialogFilter() {
        return m_dialogFilter;
    }

    /**
     * @param filter
     */
    public void setDialogFilter(LogFilter filter) {
        m_dialogFilter = filter;
    }
}
