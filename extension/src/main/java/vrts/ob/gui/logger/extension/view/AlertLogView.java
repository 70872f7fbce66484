/*
 * Shows alert-log entries in a six-column table backed by a LogModel, with a LogController that
 * applies host and dialog filters and handles the paging buttons. Selection changes, view and
 * perspective show/hide events and DOM change notifications all feed two pieces of state: the
 * m_fetchLogs gate and the inherited deaf flag. While the view is not deaf, a FetchTask runs
 * fetchLogs, which rebuilds the host filter and reapplies the filters. A single details panel,
 * also placed in a lazily built non-modal dialog, follows the table selection and can step that
 * selection to the next or previous row.
 */
package vrts.ob.gui.logger.extension.view;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreeNode;

import vrts.common.ui.util.ImageLoader;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.utils.ISISUtility;
import vrts.ob.common.utils.logger.Alert;
import vrts.ob.common.utils.logger.CentralizedLoggerUtility;
import vrts.ob.common.utils.logger.FilterCondition;
import vrts.ob.common.utils.logger.LogFilter;
import vrts.ob.common.utils.logger.LogModel;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.ContextChangeEvent;
import vrts.ob.gui.core.event.ContextChangeListener;
import vrts.ob.gui.core.event.DomListenerAdapter;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.event.PerspectiveEvent;
import vrts.ob.gui.core.event.PerspectiveListener;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.isis.alert.ConsoleMessageDetailsPanel;
import vrts.ob.gui.logger.extension.LogController;
import vrts.ob.gui.logger.extension.LogQAPSupplier;
import vrts.ob.gui.logger.extension.LoggerUtility;
import vrts.ob.gui.themes.multitheme.IQAPSupplier;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.utils.task.SchedulableTask;
import vrts.ob.gui.views.table.ObHeaderRenderer;
import vrts.ob.gui.views.tree.ObTreeNode;
import vrts.ob.gui.widgets.browsedomain.BrowseDomainWidget;

public class AlertLogView extends LogView 
                               implements IView, ContextChangeListener, PerspectiveListener
{
	//~ Instance fields ////////////////////////////////////////////////////////

	LogModel             m_alertLogModel         = null;
	/**
	 * Created lazily by getDetailsPanel and shared by the selection listener, the double-click
	 * handler and the details dialog.
	 */
	ConsoleMessageDetailsPanel m_detailsPanel;
	/**
	 * Built once by getDetailsDialog and reused for every later double-click.
	 */
	JDialog              m_dialog                = null;
	/**
	 * Gate that fetchLogs checks before doing anything. It is set by DOM change notifications for
	 * the alert log and by a switch to a new IData context.
	 */
	private boolean      m_fetchLogs             = true;
	/**
	 * Source of the DOM change events registered in initListeners, and reused by clone to build an
	 * identical view.
	 */
	private IContainer   m_parentContainer;
	/**
	 * Fixed identifier returned by getID.
	 */
	public static final String ID   = "{e72305f4-1dd1-11b2-a11a-1e295c29b1ba}";

	//~ Constructors ///////////////////////////////////////////////////////////

	public AlertLogView(IContainer parentContainer)
	{
		// The model is created first because both the controller and the table set up in
		// initComponents use it. Its name matches the log name that AgentDomAdapter looks for.
		m_alertLogModel = new LogModel(25, 6, "AlertLog");

		m_logController = new LogController(m_alertLogModel, "AlertLog", this, parentContainer);

		// Must be assigned before initListeners, which calls registerForEvent on this container
		// and would otherwise dereference null.
		m_parentContainer = parentContainer;

		initListeners();
		initComponents();
	}

/*-=========================================================================-*/
/* Methods
/*-=========================================================================-*/

//~ Methods ////////////////////////////////////////////////////////////////////

	private void initListeners()
	{
		//Register to listen for currentcontext changed events
		EventInfrastructure.getEventInfrastructure().addContextChangeListener(this);
		EventInfrastructure.getEventInfrastructure().addPerspectiveListener(this);

		AgentDomAdapter agentDomAdapter = new AgentDomAdapter(this);

		try{
		// The wildcard subscribes to every data-change event on vea_log objects. If registration
		// fails, the error is only printed and the view still works, but it never learns that new
		// alerts arrived.
		m_parentContainer.registerForEvent(
				agentDomAdapter,
				"event.vrts.dom.object.vea_log.data.change.*");
		}catch(XError e)
			{
		        e.printStackTrace();
         	}

	}
		
  /**
   * Turns DOM change notifications into a refresh hint. It only enables the refresh button and
   * raises the fetch gate; it does not fetch by itself.
   */
  static class AgentDomAdapter extends DomListenerAdapter   
	{         
	private final AlertLogView alertLogView;

	AgentDomAdapter(AlertLogView alertLogView)
	{         
	    this.alertLogView = alertLogView;
	}

	public void onConnectionBreakOnQueue(IContainer container)
	{                 
	    super.onConnectionBreakOnQueue(container);

	} 

	public void onChangeOnQueue(ChangeNotification notification)
	{      
		IContainer notificationContainer = notification.getParentContainer();
	    
		try {
			// Resolves the changed object by its id inside the container that sent the
			// notification, then checks its Name so that changes to other logs are ignored.
			IData logObject = notificationContainer.getObject(notification.getObjectId());
		    Property property = logObject.getProperty("Name");
		    if(property != null)
		    {                      	
		        String logType = property.getValue().toString();         
		        if(logType.equals("AlertLog"))
		        {                   
		        	alertLogView.m_refreshButton.setEnabled(true);
		        	alertLogView.m_fetchLogs = true;
		        }
		    }
		} catch (XError e) {
			e.printStackTrace();
		}                  
	}                     
}                         

	protected void filterNumberChanged(int filterNumberLogs)
	{
		// An unchanged count returns early, so the filter is not reapplied for nothing.
		if (m_alertLogModel.getTotalLogs() == filterNumberLogs)
		{
			return;
		}

		m_alertLogModel.setTotalLogs(filterNumberLogs);
		m_logController.applyFilter();
	}
	protected void viewHidden(ComponentEvent evt){
		super.viewHidden(evt);
		// While deaf, selectionContextChanged still records the new context but schedules no
		// fetch.
		setDeaf(true);
	} 

	protected void viewShown(ComponentEvent evt){
		super.viewShown(evt);
		// A fetch is scheduled only on the change from deaf to listening, so showing an already
		// visible view does not refetch.
		if(isDeaf()){
			setDeaf(false);
			if(m_fetchLogs)
				AsynchUtility.scheduleAsynchronousTask(null, new FetchTask(this));
			}
		Debug.write("AlertLogView.viewShown()");
	} 
	public void perspectiveAdded(PerspectiveEvent evt) {
	}

	public void perspectiveRemoved(PerspectiveEvent evt) {
	}

	public void perspectiveShown(PerspectiveEvent evt)
	{
		IQAPSupplier supplier = evt.getQAPSupplier();
		if (supplier instanceof LogQAPSupplier)
			{
			// Only the log perspective's supplier is handled; its top-level navigation view is
			// cast straight to a BrowseDomainWidget.
			BrowseDomainWidget widget = (BrowseDomainWidget)((LogQAPSupplier)supplier).getTopLevelNavigationView();

			//Expand the first node in the tree view
			TreeNode node = widget.getRootNode().getChildAt(0);

			widget.expandNode((ObTreeNode)node);

			// Same wake-up logic as viewShown: leave deaf mode and fetch only if the gate is
			// raised.
			if(isDeaf()){
				setDeaf(false);
				if(m_fetchLogs)
					AsynchUtility.scheduleAsynchronousTask(null, new FetchTask(this));
				}
			}
	}

	public void perspectiveHidden(PerspectiveEvent evt) {
		IQAPSupplier supplier = evt.getQAPSupplier();
		if (supplier instanceof LogQAPSupplier)
			{
			setDeaf(true);
			}
	}

	/**
	 * Wraps fetchLogs so that AsynchUtility can run it as a scheduled task instead of inside the
	 * event handler.
	 */
	public static  class FetchTask extends SchedulableTask{
		AlertLogView mView;
		public FetchTask(AlertLogView view){
			mView = view;
		}
		public void execute(){
			mView.fetchLogs();
		}
	}

	void setFilterString(){

		String filter_text = "";
		if (m_logController != null)
			{

			String filter_string = m_logController.getFilterString();

			// An empty or absent controller filter clears the label text.
			if (filter_string != null && !filter_string.equals(""))
				{
				String agentNameStr = ISISUtility.getName(m_currentContext);
				//Show the host name in the filter text with its original case
				int ind = -1;

				if (agentNameStr != null)
					{
					ind = agentNameStr.indexOf(".");
					}
				else
					{
					agentNameStr = "";
					}

				// Keeps the part before the first dot. For example, a context named "node7.lab"
				// gives "node7".
				String agentStr = (ind == -1) ? agentNameStr : agentNameStr.substring(0, ind);

				if (agentStr != null)
					{
					// fetchLogs stores the host in upper case, so here "NODE7" in the filter text
					// is turned back into "node7" for display.
					filter_string = filter_string.replaceAll(agentStr.toUpperCase(), agentStr);
					}

				String pattern = LoggerUtility.getLocalString("ALERTLOG.FILTER.TEXT.MSGFORMAT");
				Object[] p_values = {filter_string};
				filter_text = MessageFormat.format(pattern, p_values);
				}
			}

		m_filterText.setText(filter_text);
	}

	public void currentContextChanged(ContextChangeEvent evt)
	{
	}

	public void selectionContextChanged(ContextChangeEvent evt)
	{
		if(!isRelevant(evt,getViewComponent()))
			return;
		Object newContext = evt.getContext();
		// The same context, by identity or equals, is stored again and the method returns without
		// scheduling a fetch.
		if ( m_currentContext != null && ( (newContext == m_currentContext) ||(newContext.equals(m_currentContext) )))
		{
			m_currentContext = (IData)newContext;
			return;
			}

		// A context that is not IData leaves the current context unchanged, but a fetch is still
		// scheduled below if the view is listening.
		if ( newContext instanceof IData)
			{
			m_currentContext = (IData) newContext;
			m_fetchLogs = true;
			}

		if(!isDeaf())
		  AsynchUtility.scheduleAsynchronousTask(null, new FetchTask(this));
		Debug.write("In AlertLogView.selectionContextChanged()");
	} 

	/*
	 * Sets the host filter for the current context(IData) and applies the filters
	 */
	private void fetchLogs()
	{
		if ( m_fetchLogs == false) 
			return;

		LogFilter filter = null;
		//Add a host filter only if the current agent is a host agent otherwise just reset the host filter
		if (    m_currentContext != null
				&& m_currentContext.getType().equals("VRTS_HostAgent")  )
			{
			//Add a host filter for the agent here
			filter = new LogFilter();

			//Get the host name and remove the domain if any
			String hostname = ISISUtility.getName(m_currentContext);
			// A host agent without a name gives an empty host, as in setFilterString.
			if (hostname == null)
				hostname = "";
			// For example, "node7.lab" becomes "NODE7". setFilterString undoes the upper case when
			// it shows the filter.
			int ind = hostname.indexOf(".");
			String shortHostname = (ind == -1) ? hostname : hostname.substring(0, ind);
			shortHostname = shortHostname.toUpperCase();

			//Create a single Filtercondition ( SourceComputer == hostname)
			FilterCondition condition = new FilterCondition(
					"SourceComputer",
					"==",
					shortHostname);

			// The only condition in the host filter, so matching rows must have this
			// SourceComputer.
			filter.addCondition(condition, "and");

			}
		// For any context that is not a host agent, filter is null. The host filter is then reset
		// while the dialog filter set by processFilters stays in place. setFilterString runs
		// afterwards so the label shows the filter just applied.
		m_logController.setHostFilter(filter);
		m_logController.applyFilter();
		setFilterString();

		// Stays disabled until AgentDomAdapter sees the next AlertLog change and enables it again.
		m_refreshButton.setEnabled(false);
		m_fetchLogs = true;
	}

	public void processFilters()
	{
		LogFilter logFilter = new LogFilter();

		// Filters change only when the form's result is 1. A new LogFilter is built on each call,
		// and every condition in it is joined with "and".
		if (m_filterForm.getResult() == 1)
			{
			//Check if user selected any severity. If yes then add that as a condition in the filter
			Integer intSeverity = (Integer)m_filterForm.getProperty("FILTER_SEVERITY_VALUE");

			if (intSeverity != null)
				{
				FilterCondition condition = new FilterCondition(
						"GenericAlertPropset.AlertSeverity",
						"==",
						intSeverity.toString());

				logFilter.addCondition(condition, "and");
				}

			//Check if any source provider is entered in the filter. If yes then add that as a condition in the filter
			String srcProvider = (String)m_filterForm.getProperty("FILTER_SOURCE_VALUE");

			if (srcProvider != null)
				{
				FilterCondition condition = new FilterCondition(
						"SourceProvider",
						"==",
						srcProvider);

				logFilter.addCondition(condition, "and");
				}

			//Check if any date is entered in the filter. If yes then add that as a condition in the filter
			String dateStr = (String)m_filterForm.getProperty("FILTER_DATE_VALUE");

			try{

				if (dateStr != null)
					{
					String op_str = (String)m_filterForm.getProperty("DATE_OPERATOR");
					// A missing operator throws inside this try, so only the date condition is
					// dropped.
					op_str = op_str.trim(); 

					if (op_str.equals("="))
						{
						// "=" is sent as "==" and passes the whole vector returned for the date,
						// with both flags true. Other operators use only the first element of that
						// vector.
						Vector vec = CentralizedLoggerUtility.formatDateForLog(dateStr, "==",Environment.getCurrentLocale());

						FilterCondition condition = new FilterCondition(
								"GenericAlertPropset.TimeStampSeconds",
								"==",
								vec, true, true);

						logFilter.addCondition(condition, "and");
						condition.setInputValue(dateStr);
						}
					else
						{
						Vector vec = CentralizedLoggerUtility.formatDateForLog(dateStr, op_str, Environment.getCurrentLocale());

						FilterCondition condition = new FilterCondition(
								"GenericAlertPropset.TimeStampSeconds",
								op_str,
								(String)vec.elementAt(0));

						//Set the input value of the filter condition
						condition.setInputValue(dateStr);
						logFilter.addCondition(condition, "and");
						}
					}
			}
			catch(Exception ex){}

			m_logController.setDialogFilter(logFilter);
			m_logController.applyFilter();
			setFilterString();
			}
	}

	private void tableSelectionChanged()
	{
		// Reads the selection and sends the alert to the details panel, along with flags for
		// whether it is the last row and whether it is the first.
		int rowIndex = m_table.getSelectedRow();
		// To get rowIndex of selected row
		Alert alert = m_alertLogModel.getAlertAtRow(rowIndex);
		// Gets alert object from Table model at required row
		getDetailsPanel().setAlert(
				alert,
				rowIndex,
				rowIndex == (m_alertLogModel.getRowCount() - 1),
				rowIndex == 0);
	}

	private void initComponents()
	{
		m_title                      = LoggerUtility.getLocalString("TAB.TITLE.ALERT");
		// The model must be set before the columns are configured, because the column model is
		// built from it.
		m_table.setModel(m_alertLogModel);
		// create filter form
		m_filterForm = new AlertLogFilterDialog();
		// Set column properties
		m_table.getColumnModel().getColumn(0).setHeaderValue(" ");
		// For alert severity
		m_table.getColumnModel().getColumn(0).setPreferredWidth(20);
		m_table.getColumnModel().getColumn(0).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(0).setCellRenderer(new SeverityRenderer());
		m_table.getColumnModel().getColumn(1).setHeaderValue(LoggerUtility.getLocalString("TABLE.HEADER.DATE_TIME"));

		// For Date and Time
		m_table.getColumnModel().getColumn(1).setPreferredWidth(150);
		m_table.getColumnModel().getColumn(1).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
		m_table.getColumnModel().getColumn(2).setHeaderValue(LoggerUtility.getLocalString("TABLE.HEADER.MESSAGE"));

		// For Message
		m_table.getColumnModel().getColumn(2).setPreferredWidth(400);
		m_table.getColumnModel().getColumn(2).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(2).setCellRenderer
			(new NormalRenderer());
		m_table.getColumnModel().getColumn(3).setHeaderValue(LoggerUtility.getLocalString("TABLE.HEADER.CLASS"));

		// For class
		m_table.getColumnModel().getColumn(3).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(3).setPreferredWidth(150);
		m_table.getColumnModel().getColumn(3).setCellRenderer(new NormalRenderer());
		m_table.getColumnModel().getColumn(4).setHeaderValue(LoggerUtility.getLocalString("TABLE.HEADER.HOST"));

		// For Host
		m_table.getColumnModel().getColumn(4).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(4).setPreferredWidth(125);
		m_table.getColumnModel().getColumn(4).setCellRenderer
			(new SourceRenderer());
		m_table.getColumnModel().getColumn(5).setHeaderValue(LoggerUtility.getLocalString("TABLE.HEADER.SOURCE"));

		// For Source
		m_table.getColumnModel().getColumn(5).setHeaderRenderer
			(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(5).setPreferredWidth(150);
		m_table.getColumnModel().getColumn(5).setCellRenderer(new NormalRenderer());
		// Both paging buttons send their actions to the controller, which moves through the log
		// pages.
		m_rightButton.addActionListener(m_logController);
		m_leftButton.addActionListener(m_logController);
		m_table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {  
			public void valueChanged(ListSelectionEvent e) 
			{                         
				// Ignores an empty selection (-1) and rows without an alert. When the selection is
				// moved by the details panel's NEXT or PREVIOUS, this is the code that loads the
				// newly selected alert.
				int rowIndex = m_table.getSelectedRow();
                                                
				if(rowIndex >= 0) {
					Alert alert = m_alertLogModel.getAlertAtRow(rowIndex);
					if(alert != null)
					{
						getDetailsPanel().setAlert(
						alert, 
						rowIndex, 
						rowIndex == m_alertLogModel.getRowCount() - 1, 
						rowIndex == 0         );
					}
				}
			}
		});                 
    
		m_table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
		{
		// A double-click or more opens the details dialog. The first click has already updated the
		// selection.
		if(evt.getClickCount() >= 2){

		m_dialog = getDetailsDialog();

		int rowIndex = m_table.getSelectedRow();
		// m_detailsPanel is set at this point because getDetailsDialog creates it through
		// getDetailsPanel if it is still null.
		m_detailsPanel.setAlert
			(m_alertLogModel.getAlertAtRow(m_table.getSelectedRow()),
			rowIndex, rowIndex == m_table.getRowCount() - 1,
			rowIndex == 0);
		m_dialog.pack();
		// The dialog is placed over the frame that is active each time it is opened.
		m_dialog.setLocationRelativeTo((JFrame)(FrameManager.getInstance().getActiveFrame()));
		m_dialog.show();
	}}}                                         );

}

	final JDialog getDetailsDialog()
	{
        // Built once: its owner is the frame active at first creation, and false makes it
        // non-modal.
        if (m_dialog == null)
		{
    		m_detailsPanel = getDetailsPanel();     
			m_dialog = new JDialog(
				(JFrame)FrameManager.getInstance().getActiveFrame(), 
				LoggerUtility.getLocalString("TITLE.ALERT_LOG.DETAILS_DIALOG"), 
				false);                         
			m_dialog.getContentPane().add(m_detailsPanel, BorderLayout.CENTER);                 
		}                 
       return m_dialog;     
	}

	public int getLocationPreference() {
		return 1;
	}

	public Image getIcon()
	{
		return ImageLoader.loadImage(this.getClass(), "/images/alert.gif");
	}

	public String getID() {
		return ID;
	}

	public JComponent getViewComponent()
	{
		return this;
	}

	public boolean isPersistent() {
		return true;
	}

	public Object getProperty(Object key) {
		return null;
	}

	/**
	 * Builds a new view on the same container, with its own model, controller and listeners, and
	 * schedules a first fetch for it. Filters and selection are not copied.
	 */
	public Object clone()
	{
		AlertLogView newView = new AlertLogView(m_parentContainer);
		AsynchUtility.scheduleAsynchronousTask(null, new FetchTask(newView));
		return newView;
}


	protected String getLinkText(){
		return LoggerUtility.getLocalString("LINK.FILTER.ALERTS"); 
	}

	private ConsoleMessageDetailsPanel getDetailsPanel(){
		// Created once. The property listener is attached only at creation, so the panel never
		// gets a second one.
		if(m_detailsPanel==null){
		m_detailsPanel = new ConsoleMessageDetailsPanel();
		m_detailsPanel.addPropertyChangeListener(
			"BUTTON_PRESSED",
			new PropertyChangeListener() {                         
				public void propertyChange(PropertyChangeEvent evt){
				// "NONE" is ignored; "NEXT" and "PREVIOUS" move the table selection by one row.
				if(evt.getNewValue().equals("NONE")){
				return;
				}
				if(evt.getNewValue().equals("NEXT")){
				// get selected row and move one row down
				int selRow = m_table.getSelectedRow();
                                                
				if(selRow < m_table.getRowCount()-1){
				// Moving the selection fires the table's selection listener, which loads the new
				// alert into the panel. With 10 rows and row 4 selected, NEXT selects row 5; on
				// row 9 it does nothing.
				m_table.getSelectionModel().setSelectionInterval(selRow+1,selRow+1);
				}  
				}else if(evt.getNewValue().equals("PREVIOUS")){
		//get selected row and move one row up
				int selRow = m_table.getSelectedRow();
                                                
				// Row 0 has no previous row, so PREVIOUS does nothing there.
				if(selRow > 0){
				m_table.getSelectionModel().setSelectionInterval(selRow-1,selRow-1);
				}
				} 
				} 

			} );
} 
	return m_detailsPanel; 
}
}
