/*
 * English table of the logger module's display strings, loaded by LoggerUtility as a resource
 * bundle. Its keys cover the log tables, the filter dialogs, the Logs panel title and the log
 * settings dialog. Lookups go through ListResourceBundle, which builds its key map from the pairs
 * returned by getContents.
 */
package vrts.ob.gui.logger.extension;

import java.util.ListResourceBundle;

/**
 * The lowercase class name is the bundle base name. LoggerUtility asks for logger and then for the
 * fully qualified name in this package, so a rename must be matched in both lookups.
 */
public class logger extends ListResourceBundle
{
    /**
     * ListResourceBundle reads this array when it first builds its lookup map for the bundle.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a key with its English text, and keys must match the strings the code asks
     * for exactly. For example, LogSettingsForm requests CONFIGLET.DIALOG._FILE_SIZE_ERROR with
     * its leading underscore. LogQAPSupplier.getTitle joins LOGS.QAP.TITLE and
     * LOGS.QAP.TITLE.MNEMONIC with ##DELIMITER##, giving Logs##DELIMITER##g(Mnemonic). The two
     * MSGFORMAT values keep a {0} placeholder for text supplied when they are formatted. Texts for
     * the size errors are shown with the rejected input appended in quotes.
     */
    static final Object contents[][] = {
		{"TIME_FORMAT", "hh:mm:ss AM/PM"}, 
        {"LABEL.START_TIME", "Start Date"},
        {"LABEL.END_TIME", "End Date"},
        {"LABEL.USER", "User"},
        {"LABEL.TARGET", "Target"},
        {"LABEL.NAME", "Name"},
        {"CHECKBOX.SOURCE", "Source"},
        {"CHECKBOX.SEVERITY", "Severity"},
        {"CHECKBOX.LOGS_PER_PAGE", "Logs per page"},
        {"CHECKBOX.DATE", "Date"},
        {"DATE_FORMAT", "mm/dd/yyyy"},
        
        {"ALERT_LOG_DESCRIPTION", "Please select any of the following conditions to filter alerts"},

        {"TASK_LOG_DESCRIPTION", "Please select any of the following conditions to filter the tasks"},

        {"INVALID_DATE_MESSAGE", "Invalid date.Please enter the date again."},
        {"INVALID_START_DATE_MESSAGE", "Invalid start date.Please enter the date again."},
        {"INVALID_END_DATE_MESSAGE", "Invalid end date.Please enter the date again."},
        {"INVAILD_DATE_HEADER", "Input Error"},

        {"TITLE.ALERT_LOG.DETAILS_DIALOG", "Alert Log Details"},
        {"TITLE.TASK_LOG.DETAILS_DIALOG", "Task Log Details"},

   		{"TABLE.HEADER.DATE_TIME", "Date/Time"},
		{"TABLE.HEADER.MESSAGE", "Message"},
    	{"TABLE.HEADER.CLASS", "Class"},
    	{"TABLE.HEADER.HOST", "Host"},
    	{"TABLE.HEADER.SOURCE", "Source"},

		{"LOGS.QAP.TITLE", "Logs"},
		{"LOGS.QAP.TITLE.MNEMONIC", "g(Mnemonic)"},
		
		{"TABLE.HEADER.TASK_NAME", "Task"},		
		{"TABLE.HEADER.TARGET", "Target"},		
		{"TABLE.HEADER.USER_NAME", "User"},
    	{"TABLE.HEADER.START_TIME", "Start Date/Time"},	
    	{"TABLE.HEADER.END_TIME", "End Date/Time"},	
    	{"SEVERITY_IS", "Severity is"},

        {"LABEL.CONFIGLET", "Log Settings"},
        {"TOOLTIP.POLICY_ACTION", "Configure Log Settings"},
        {"LABEL.CONFIGLET.DIALOG.ALERTLOG", "Alert Log :"},
        {"LABEL.CONFIGLET.DIALOG.TASKLOG", "Task Log :"},
        {"LABEL.CONFIGLET.DIALOG.CANCEL", "Cancel"},
        {"LABEL.CONFIGLET.DIALOG.DESCRIPTION", "Please set the maximum file size for each log type"},
        {"LABEL.CONFIGLET.DIALOG.KB", "Kb"},
        {"CONFIGLET.DIALOG._FILE_SIZE_ERROR", "File size can't be empty"},
        {"CONFIGLET.ERROR_DIALOG.TITLE", "Input Error"},
        {"CONFIGLET.DIALOG.ALERT_FILE_SIZE_ERROR","AlertLog file size can't be empty"},
        {"CONFIGLET.DIALOG.TASK_FILE_SIZE_ERROR","TaskLog file size can't be empty"},
        {"CONFIGLET.DIALOG.ALERT_FILE_SIZE_NEGATIVE","AlertLog file size can't be negative"},
        {"CONFIGLET.DIALOG.TASK_FILE_SIZE_NEGATIVE","TaskLog file size can't be negative"},
        {"CONFIGLET.DIALOG.INVALID_ALERT_LOG_SIZE","Invalid AlertLog file size"},
        {"CONFIGLET.DIALOG.INVALID_TASK_LOG_SIZE","Invalid TaskLog file size"},
        	
        {"CONFIGLET.OPERATION_ERROR.MESSAGE", "Could not set the file size sucessfully for alert log"},
        {"CONFIGLET.OPERATION_ERROR.TITLE", "Operation Error"},
        
        {"TASKFILTER.DIALOG.LABEL", "Please select any of the following conditions to filter the tasks"},
        
        {"ALERTLOG.FILTERDIALOG.TITLE", "Alert Log Filters"},
        {"ALERTLOG.FILTER.TEXT.MSGFORMAT", "(Showing Alerts where {0})"},
        
        {"TASKLOG.FILTERDIALOG.TITLE", "Task Log Filters"},
        {"TASKLOG.FILTER.TEXT.MSGFORMAT", "(Showing Tasks where {0})"},
        
        { "TAB.TITLE.ALERT", "Alert Log"},
        { "TAB.TITLE.TASK", "Task Log"},
    
        {"BUTTON.REFRESH.LABEL", "Refresh logs"},
        
        {"LINK.FILTER.ALERTS", "Filter Alerts"},
        {"LINK.FILTER.TASKS", "Filter Tasks"},
        
        {"FILTER_CONDITION.CRITICAL", "Critical"},
        {"FILTER_CONDITION.ERROR", "Error"},
        {"FILTER_CONDITION.WARNING", "Warning"},
        {"FILTER_CONDITION.INFORMATION", "Information"}
    };

}
