package vrts.ob.gui.logger.extension;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.utils.Debug;

/**
 * Action that shows the log settings dialog with the current maximum sizes of the AlertLog and
 * TaskLog objects and sends the confirmed sizes back. Sizes are in KB in the form and in bytes in
 * the operations.
 */
public class LogPolicyAction extends AbstractAction {

	/**
	 * Property key used both for reading and for setting the maximum size.
	 */
	public static final String MAXSIZE = "maxsize";

	public static final String ALERT_LOG_SIZE = "ALERT_LOG_SIZE";

	public static final String TASK_LOG_SIZE = "TASK_LOG_SIZE";

	public static final String OK_BUTTON = "OK_BUTTON";

	/**
	 * Returned when a size cannot be read. The dialog then disables its fields and its OK button.
	 */
	public static final int LOG_SIZE_UNAVAILABLE = -1;

    /**
     * Get and set share this interface id; the two calls differ only in the operation code passed
     * to ISISOperation.
     */
    public static final String SET_LOGSIZE_INTERFACE_ID  = "{a00e07ae-1dd1-11b2-8e0b-080020a6b427}";//Set the log size to a log

    public static final String  GET_LOGSIZE_INTERFACE_ID  = "{a00e07ae-1dd1-11b2-8e0b-080020a6b427}";//Get the log file size


	LogSettingsForm m_logSettingsForm;
	private IData m_dataObj;
    private LogSettingsFormDialog m_logSettingsFormDialog;

	private IData m_alertLogObject = null;
	private IData m_taskLogObject = null;
	
	/**
	 * Both log objects are looked up once here. If one is not found, its field stays null, reading
	 * its size gives LOG_SIZE_UNAVAILABLE and setting it fails.
	 */
	public LogPolicyAction(String name, IData dataobj) {
		super(name);
		m_logSettingsForm = new LogSettingsForm();
        m_dataObj = dataobj;
        m_alertLogObject = getLogObject("AlertLog");
        m_taskLogObject = getLogObject("TaskLog");
    }
	/**
	 * function used to get the log object of specific type i.e. alert log or task log 
	 * @param logType
	 * @return the log object, or null if it is not found
	 */
	private IData getLogObject(String logType) {
		
		// Log objects are searched among the "vea_log" objects of the data object's parent
		// container.
		IContainer parentContainer = m_dataObj.getParentContainer();
		IData logObject = null;
		Vector logObjects = null;  	
	    try {
	    	logObjects = parentContainer.getObjects("vea_log");
	    	int size = logObjects.size();
	    	IData obj;
	    	
	    	boolean bObjectFound = false;
	    	// The first object whose Name equals the log type is used.
	    	for(int index = 0; index < size; index++) {
	    		
	    		obj = (IData)logObjects.elementAt(index);
	    		
	    		if (obj.getProperty("Name").getValue().toString().equals(logType)) {
	    	    	logObject = obj;
	    	    	bObjectFound = true;	    	    	
				} //if
	    		
	    		if ( bObjectFound ) {
	    			break;
	    		}
	    	} //for
	    	
	    	if ( logObject == null ) {
	    	    Debug.write(logType + " object not found");
	    	    return null;
	    	}
	    	
	    	return logObject;	    	
	    } //try
	    catch(Exception e) {
	    	Debug.write("Exception while getting the log object of type "
	    					+ logType + e);
	    	e.printStackTrace();
	    	return logObject;
	    } //catch
	}

	/**
	 * Executes the actionPerfomed event - shows the log settings dialog and
	 * applies the entered log sizes when it is confirmed
	 */
	public void actionPerformed(ActionEvent e) {
		// getResult is read right after showDialog returns, so the dialog must block until it is
		// closed.
		showDialog();
        int iResult = m_logSettingsForm.getResult();
        Integer alertLogFileSize;
        Integer taskLogFileSize;
        
        // 1 is the OK result of the dialog
        if ( iResult  == 1 ) {
        	// The form holds these sizes as Integer. A null skips the update for that log.
        	alertLogFileSize = (Integer) m_logSettingsForm.getProperty(ALERT_LOG_SIZE);
        	taskLogFileSize = (Integer)m_logSettingsForm.getProperty(TASK_LOG_SIZE);
        	
			// Error messages are parented to the active frame, or to the main frame when there is
			// none.
			Frame parentComponent = (Frame) FrameManager.getInstance().getActiveFrame();
			if ( parentComponent == null ) {
			    // Use Mainframe is there is no active frame
				parentComponent = (Frame) FrameManager.getInstance().getMainFrame();
			}

        	if(alertLogFileSize != null) {
        	    
                // Each log is set on its own. An AlertLog failure does not stop the TaskLog
                // update, and each failure shows its own message.
                boolean bReturn = setLogFileSize("AlertLog", alertLogFileSize);

                //show error message
				if ( !bReturn  ) {
					JOptionPane.showMessageDialog( parentComponent ,
							LoggerUtility.getLocalString("CONFIGLET.OPERATION_ERROR.MESSAGE"),
							LoggerUtility.getLocalString("CONFIGLET.OPERATION_ERROR.TITLE"),
							JOptionPane.ERROR_MESSAGE);
				} //if
        	} //if
        	
        	if(taskLogFileSize != null) {
        	    // call to function to set logsize
    	    	boolean bReturn = setLogFileSize("TaskLog", taskLogFileSize);
    	    	if ( !bReturn  ) {

                    JOptionPane.showMessageDialog( 
    						parentComponent ,
							LoggerUtility.getLocalString("CONFIGLET.OPERATION_ERROR.MESSAGE"),
							LoggerUtility.getLocalString("CONFIGLET.OPERATION_ERROR.TITLE"),
							JOptionPane.ERROR_MESSAGE);
				} //if
        	} //if
        }
    	//Don't change anything if result is CANCEL
	} //actionPerformed

	/**
	 * call set param function to set the log size
	 * @param logType
	 * @param fileSize size in KB
	 * @return false if the size could not be set
	 */
	private boolean setLogFileSize(String logType, int fileSize) {

		// Any other log type leaves logObject null, and the method returns false.
		IData logObject = null;
		if (logType.equals("AlertLog")) {
			logObject = m_alertLogObject;
		}
		if (logType.equals("TaskLog")) {
			logObject = m_taskLogObject;
		}
	    
	    try {
	        if ( logObject == null ) {
		    	Debug.write(logType + " object not found");
		    	return false;
		    }
	    	ISISOperation isisOperation;
	    	isisOperation = new ISISOperation(0, 130);
			isisOperation.setOperationValue("ObjectId", logObject.getId());
	    	GUID logInterfaceId = new GUID(SET_LOGSIZE_INTERFACE_ID);
	    	isisOperation.setOperationValue("InterfaceId", logInterfaceId);
	    	
	        PropertySet pSet = new PropertySet();
	    	Property nitems = new Property(5, 0L);
	    	// Widened to long before the multiplication below, so a large KB value cannot overflow
	    	// int.
	    	Long lFileSize = Long.valueOf(String.valueOf(fileSize));
			nitems.setKey(MAXSIZE);
	    	// the size is sent in bytes
	    	nitems.setValue(new Uint64(lFileSize.longValue() * 1024));
			pSet.insert(nitems);
	        isisOperation.setOperationValue("InputPropertySet", pSet);
	        OperationResponse setSizeResponse =  logObject.callDispatch(isisOperation);
	        // report failure if the operation fails
	        if (setSizeResponse.getResult() != 0){
	        	return false; 
	        }   	      
	    } // try
	    catch(Exception e) {
	    	Debug.write("exception while invoking the file size operation for " + logType + " " + e);
	    	e.printStackTrace();
	    	return false;
	    } //catch
	    Debug.write(logType + "file size set successfully");
	    return true;
	}
	/**
	 * display the dialog to set the log size  
	 *
	 */
	void showDialog() {
		
		long alertLogSize = getLogSize("AlertLog");
		long taskLogSize = getLogSize("TaskLog");
		Debug.write("LogPolicyAction - alertlog max size " + alertLogSize);
		Debug.write("LogPolicyAction - tasklog max size" + taskLogSize);

		// If either size is unavailable, both fields are cleared and disabled and OK is disabled,
		// so nothing can be confirmed. Once both sizes can be read again, all three are enabled.
		if (alertLogSize == LOG_SIZE_UNAVAILABLE || taskLogSize == LOG_SIZE_UNAVAILABLE) {
			m_logSettingsForm.setProperty(ALERT_LOG_SIZE, "");
			m_logSettingsForm.setProperty(TASK_LOG_SIZE, "");
			m_logSettingsForm.setPropertyEnabled(ALERT_LOG_SIZE, false);
			m_logSettingsForm.setPropertyEnabled(TASK_LOG_SIZE, false);
			m_logSettingsForm.setPropertyEnabled(OK_BUTTON, false);
		}
        else {
			m_logSettingsForm.setPropertyEnabled(ALERT_LOG_SIZE, true);
			m_logSettingsForm.setPropertyEnabled(TASK_LOG_SIZE, true);
			m_logSettingsForm.setPropertyEnabled(OK_BUTTON, true);
        	// Stored as Integer to match the casts in actionPerformed.
        	m_logSettingsForm.setProperty(ALERT_LOG_SIZE, new Integer(Long.toString(alertLogSize)));		    
			m_logSettingsForm.setProperty(TASK_LOG_SIZE, new Integer(Long.toString(taskLogSize)));
        }
        // The form dialog is fetched again on every call and parented to the active frame.
        m_logSettingsFormDialog = (LogSettingsFormDialog)m_logSettingsForm.getFormDialog((Frame)FrameManager.getInstance()
        								.getActiveFrame(), true);
		m_logSettingsFormDialog.show();
	}
	
	/**
	 * get the log size
	 * @param logType
	 * @return the size in KB, or LOG_SIZE_UNAVAILABLE
	 */
	private long getLogSize(String logType) {
		
		IData logObject = null;
		if (logType.equals("AlertLog"))
		{
			logObject = m_alertLogObject;
		}
		if (logType.equals("TaskLog")) {
			logObject = m_taskLogObject;
		}
	    int ilogSize; 			    
		try {
	        if ( logObject == null ) {
		    	Debug.write(logType + " object not found");
		    	return LOG_SIZE_UNAVAILABLE;
		    } //if
	    	ISISOperation isisOperation;
	    	// The size is read with an empty input property set.
	    	isisOperation = new ISISOperation(0, 160);
	        PropertySet pSet = new PropertySet();

	        isisOperation.setOperationValue("InputPropertySet", pSet);	    	
			isisOperation.setOperationValue("ObjectId", logObject.getId());
	    	GUID logInterfaceId = new GUID(GET_LOGSIZE_INTERFACE_ID);
	    	isisOperation.setOperationValue("InterfaceId", logInterfaceId);
	    	
	    	OperationResponse getSizeResponse =  logObject.callDispatch(isisOperation);
            Vector v = getSizeResponse.getPropertySet().getProperties();
            // Stays unavailable when the response carries no maxsize property. If maxsize appears
            // more than once, the last one wins.
            ilogSize = LOG_SIZE_UNAVAILABLE;
            Iterator iter = v.iterator();

            while(iter.hasNext())
            {
            	Property element = (Property) iter.next();
            	String propertyName = element.getKey();
            	if (propertyName.equals(MAXSIZE)) {
            		Uint64 logSize = (Uint64) element.getValue();
            		long longValue = logSize.longValue();
            		//Convert byte to kbyte
            		longValue = longValue / 1024;
            		// A KB value beyond the int range throws NumberFormatException, which the
            		// catch turns into LOG_SIZE_UNAVAILABLE.
            		Integer logSizeKb = Integer.valueOf(String.valueOf(longValue));
	                ilogSize = logSizeKb.intValue();
            	} //if
            } //while
	    } // try
	    catch(Exception e) {
	    	Debug.write("exception while invoking the file size operation for " + logType + " " + e);
	    	e.printStackTrace();
	    	return LOG_SIZE_UNAVAILABLE;
	    } //catch
	    
	    return ilogSize;
	}
}
