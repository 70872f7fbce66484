/*
 * Shows the task log in a table with six configured columns, inside a view that reacts to
 * selection-context, perspective, visibility and DOM log-change events. Logs are loaded only
 * through FetchTask, which is scheduled asynchronously and calls fetchLogs. fetchLogs builds a
 * host filter from a host-agent context and has the LogController apply it. processFilters adds a
 * second filter taken from the filter dialog. The m_fetchLogs flag and the inherited deaf state
 * decide when a fetch is scheduled, so a hidden view skips fetching and catches up when shown
 * again. Row selection, double-clicks and the details panel's NEXT/PREVIOUS buttons keep the table
 * selection and the details panel in step.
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

import vrts.common.ui.util.ImageLoader;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.utils.ISISUtility;
import vrts.ob.common.utils.logger.CentralizedLoggerUtility;
import vrts.ob.common.utils.logger.FilterCondition;
import vrts.ob.common.utils.logger.LogFilter;
import vrts.ob.common.utils.logger.LogModel;
import vrts.ob.common.utils.logger.Task;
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
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.utils.task.SchedulableTask;
import vrts.ob.gui.views.table.ObHeaderRenderer;

/** This is the Task Log Console Table View
 *
 *  it displays the Task Log Table, msgs of which
 *  can be filtered.
 *
 *  It registers with the Application model for context
 *  change events.
 *
 **/
public class TaskLogView extends LogView
implements IView, ContextChangeListener, PerspectiveListener
{
    /**
     * Model shared by the table and the LogController; the selection, double-click and details
     * handlers read tasks from it by row index.
     */
    LogModel m_taskLogModel = null;
    ConsoleMessageDetailsPanel m_detailsPanel;
    JDialog m_dialog = null;
    /**
     * Raised by DOM log-change notifications and by a change to a new IData context; checked by
     * fetchLogs and before viewShown or perspectiveShown schedules a fetch.
     */
    private boolean m_fetchLogs = true;

    private IContainer m_parentContainer;
    public static final String ID = "TASK_LOG_VIEW";

    public TaskLogView(IContainer parentContainer)
    {
		super();
		m_taskLogModel = new LogModel(25,
				 					  6, "TaskLog");

		// The controller gets the same model and the same "TaskLog" name that AgentDomAdapter
		// matches on, so filters it applies end up in the table's model.
		m_logController = new LogController(m_taskLogModel,"TaskLog",this,parentContainer);
		// Must be assigned before initListeners runs, because that method registers the DOM
		// adapter on this container; clone also reuses it for the copy.
		m_parentContainer = parentContainer;

		initListeners();
		initComponents();
    }

    private void initListeners()
    {
    	EventInfrastructure.getEventInfrastructure().addContextChangeListener(this);
		EventInfrastructure.getEventInfrastructure().addPerspectiveListener
            (this);
    	AgentDomAdapter agentDomAdapter = new AgentDomAdapter(this);
    	try
    	{
    		// The wildcard subscribes to every data-change event on vea_log objects. If
    		// registration fails, the error is only printed and the view still builds, but it
    		// never gets the refresh signal.
    		m_parentContainer.registerForEvent(agentDomAdapter,"event.vrts.dom.object.vea_log.data.change.*");
    	}
    	catch(XError e)
    	{
    		e.printStackTrace();
    	}
    }

    /**
     * Static nested class that keeps an explicit reference to its view and writes that view's
     * refresh button and fetch flag directly.
     */
    static class AgentDomAdapter extends DomListenerAdapter
	{
    	private final TaskLogView taskLogView;
    	AgentDomAdapter(TaskLogView taskLogView)
    	{
    		this.taskLogView = taskLogView;
    	}
    	/**
    	 * Looks up the changed object in the notification's container and reads its "Name"
    	 * property. Only a "TaskLog" object enables the refresh button and marks logs as needing a
    	 * fetch; no fetch is scheduled here.
    	 */
    	public void onChangeOnQueue(ChangeNotification notification)
    	{
    		IContainer notificationContainer = notification.getParentContainer();
    		try
    		{
    			IData logObject = notificationContainer.getObject(notification.getObjectId());
    			String logType = logObject.getProperty("Name").getValue().toString();
    			if(logType.equals("TaskLog"))
    			{
    				taskLogView.m_refreshButton.setEnabled(true);
    				taskLogView.m_fetchLogs = true;
    			}
    		}
    		catch(XError e)
    		{
    			e.printStackTrace();
    		}
    	}
    }

    /**
     * Must run after the constructor has built the model and the controller: it binds the table to
     * m_taskLogModel and wires the page buttons to m_logController.
     */
    private void initComponents()
    {
        m_title = LoggerUtility.getLocalString("TAB.TITLE.TASK");
		m_table.setModel(m_taskLogModel);

		m_filterForm = new TaskLogFilterDialog();
		// Columns 0 to 5 each get a localized header, a preferred width and renderers, so the
		// model must supply at least six columns.
		m_table.getColumnModel().getColumn(0).setHeaderValue(LoggerUtility.
            getLocalString("TABLE.HEADER.TASK_NAME"));
        m_table.getColumnModel().getColumn(0).setPreferredWidth(150);
        m_table.getColumnModel().getColumn(0).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(0).setCellRenderer(new NormalRenderer());

		m_table.getColumnModel().getColumn(1).setHeaderValue(LoggerUtility.
            getLocalString("TABLE.HEADER.TARGET"));
        m_table.getColumnModel().getColumn(1).setPreferredWidth(100);
        m_table.getColumnModel().getColumn(1).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(1).setCellRenderer(new NormalRenderer());

		m_table.getColumnModel().getColumn(2).setHeaderValue(LoggerUtility.
            getLocalString("TABLE.HEADER.HOST"));
		m_table.getColumnModel().getColumn(2).setHeaderRenderer(new ObHeaderRenderer());
        m_table.getColumnModel().getColumn(2).setPreferredWidth(100);
		// The host column uses SourceRenderer and the two time columns use DateRenderer; the other
		// columns use NormalRenderer.
		m_table.getColumnModel().getColumn(2).setCellRenderer(new SourceRenderer());

		m_table.getColumnModel().getColumn(3).setHeaderValue(LoggerUtility.
            getLocalString("TABLE.HEADER.START_TIME"));
        m_table.getColumnModel().getColumn(3).setHeaderRenderer( new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(3).setPreferredWidth(100);
        m_table.getColumnModel().getColumn(3).setCellRenderer(new DateRenderer());

		m_table.getColumnModel().getColumn(4).setHeaderValue(LoggerUtility.
            getLocalString("TABLE.HEADER.END_TIME"));
        m_table.getColumnModel().getColumn(4).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(4).setPreferredWidth(100);
        m_table.getColumnModel().getColumn(4).setCellRenderer(new DateRenderer());

		m_table.getColumnModel().getColumn(5).setHeaderValue(LoggerUtility.
            getLocalString("TABLE.HEADER.USER_NAME"));
        m_table.getColumnModel().getColumn(5).setPreferredWidth(70);
        m_table.getColumnModel().getColumn(5).setHeaderRenderer(new ObHeaderRenderer());
		m_table.getColumnModel().getColumn(5).setCellRenderer(new NormalRenderer());

		// Both page buttons go to the same controller, which handles them as an ActionListener.
		m_rightButton.addActionListener(m_logController);
		m_leftButton.addActionListener(m_logController);

		m_table.getSelectionModel().addListSelectionListener
        (
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent event)
                {
                    // A cleared selection gives -1 and is ignored, so the details panel keeps
                    // showing the last task.
                    int rowIndex = m_table.getSelectedRow();
                    if (rowIndex >= 0)
                    {
                        Task task = m_taskLogModel.getTaskAtRow(rowIndex);
                        if (task!=null)
                        {
                            // Passes the row and two flags, whether it is the last row and whether
                            // it is the first, plus whether the panel is currently on screen.
                            getDetailsPanel().setTask(task, rowIndex,
                                rowIndex == m_taskLogModel.getRowCount() - 1,
                                rowIndex == 0,
                                getDetailsPanel().isShowing());
                        }
                    }
                }
            }
        );

        m_table.addMouseListener
        (
            new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {

                int selectedRow;
                    // A double-click opens the shared non-modal details dialog for the selected
                    // row and centers it over the active frame.
                    if (e.getClickCount() >= 2)
                    {
                        m_dialog = getDetailsDialog();
                        selectedRow = m_table.getSelectedRow();
                        // The final argument is true here because the dialog is about to be shown.
                        m_detailsPanel.setTask
                        (
                            m_taskLogModel.getTaskAtRow(m_table.getSelectedRow()),
                            selectedRow,
                            selectedRow == m_table.getRowCount() - 1,
                            selectedRow == 0,
                            true
                        );
                        m_dialog.pack();
                        m_dialog.setLocationRelativeTo((JFrame)FrameManager.getInstance().getActiveFrame());
                        m_dialog.show();
                    }
                }
            }
        );
    }

    /**
     * Builds the dialog once, owned by the frame that is active at that moment, and returns the
     * same instance on every later call. It also stores the panel in m_detailsPanel, which the
     * double-click handler then uses.
     */
    final JDialog getDetailsDialog()
    {
        if (m_dialog == null)
        {
            m_detailsPanel = getDetailsPanel();
            m_dialog = new JDialog((JFrame)FrameManager.getInstance().getActiveFrame(), LoggerUtility.
                getLocalString("TITLE.TASK_LOG.DETAILS_DIALOG"), false);
            m_dialog.getContentPane().add(m_detailsPanel, BorderLayout.CENTER);
        }
        return m_dialog;
    }


    public int getLocationPreference()
    {
        return 1;
    }

    public Image getIcon()
    {
       return ImageLoader.loadImage(this.getClass(), "/images/task.gif");
    }

    public String getID()
    {
        return ID;
    }

    public JComponent getViewComponent()
    {
        return this;
    }


    public boolean	isPersistent()
    {
        return true;
    }

    public Object getProperty(Object key)
    {
        return null;
    }

    /**
     * The copy shares the parent container and is not handed any filters; a FetchTask is scheduled
     * for it so it loads its own logs.
     */
    public Object clone()
    {
        TaskLogView newView = new TaskLogView(m_parentContainer);
		AsynchUtility.scheduleAsynchronousTask(null, new FetchTask(newView));

        return newView;
    }

    /**
     * Sends the selected row's task to the details panel with the same first/last flags as the
     * selection listener.
     */
    private void tableSelectionChanged()
    {
        int rowIndex = m_table.getSelectedRow();
        Task selectedTask = m_taskLogModel.getTaskAtRow(rowIndex);

        getDetailsPanel().setTask
        (
            selectedTask,
            rowIndex,
            rowIndex == m_taskLogModel.getRowCount() - 1,
            rowIndex == 0,
            getDetailsPanel().isShowing()
        );
    }

    /**
     * Creates the panel once; later calls return the same panel, so the selection listener and the
     * dialog always share one panel.
     */
    private ConsoleMessageDetailsPanel getDetailsPanel()
    {
        if (m_detailsPanel == null)
        {
            m_detailsPanel = new ConsoleMessageDetailsPanel(2);
            m_detailsPanel.addPropertyChangeListener("BUTTON_PRESSED", new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent evt)
                {
                    if (evt.getNewValue().equals("NONE"))
                    {
                        return;
                    }
                    // Moving the table selection fires the list-selection listener, which pushes
                    // the newly selected task into this panel. NEXT stops at the last row and
                    // PREVIOUS stops at row 0. For example, with 5 rows and row 4 selected, NEXT
                    // does nothing.
                    if (evt.getNewValue().equals("NEXT"))
                    {
                        int selRow = m_table.getSelectedRow();

                        if (selRow < m_table.getRowCount() -1)
                        {
                            m_table.getSelectionModel().setSelectionInterval(selRow+1, selRow+1);
                        }
                    }
                    else if (evt.getNewValue().equals("PREVIOUS"))
                    {
                        int selRow = m_table.getSelectedRow();

                        if (selRow > 0)
                        {
                            m_table.getSelectionModel().setSelectionInterval(selRow-1, selRow-1);
                        }
                    }
                }
            });
        }
        return m_detailsPanel;
    }

    //empty implemented
    public void initialContextChanged(ContextChangeEvent evt){}

    /*
      Called when the selection context changes. Logs are only
      refetched when the newly selected context differs from
      the current one.
     */
    public void selectionContextChanged(ContextChangeEvent evt)
    {
		// Events that do not concern this view's component are ignored before any state changes.
		if (!isRelevant(evt, getViewComponent()))
		{
			return;
		}

        Object context = evt.getContext();
        //if the new selected context and the former context are the same
        // Reselecting the same context, by identity or by equals, only stores it and returns, so
        // the logs are not fetched again.
        if (m_currentContext!=null &&
            (
             context == m_currentContext ||
             context.equals(m_currentContext)
            )
           )
        {
            m_currentContext = (IData)context;
			return;
        }

    	  // A context that is not IData leaves m_currentContext unchanged, but the code below
    	  // still schedules a fetch.
    	  if(context instanceof IData)
    	  {
    		  m_currentContext = (IData)context;
    		  m_fetchLogs = true;
    	  }

        // While the view is deaf no fetch is scheduled; m_fetchLogs stays set, so viewShown or
        // perspectiveShown schedules the fetch later.
        if (!isDeaf())
        {
			AsynchUtility.scheduleAsynchronousTask(null, new FetchTask(this));
        }
        Debug.write("In AlertLogView.selectionContextChanged()");
    }

    /**
     * Public and static so that clone can schedule a fetch for a different instance; execute just
     * calls fetchLogs on the view it was given.
     */
    public static class FetchTask extends SchedulableTask
    {
        TaskLogView mView;
        public FetchTask(TaskLogView view)
        {
            mView = view;
        }
        public void execute()
        {
            mView.fetchLogs();
        }
    }
    /**
     * Returns at once when no fetch is pending. Otherwise it replaces the controller's host
     * filter, applies the filters, then rebuilds the filter text from the controller's resulting
     * filter string.
     */
    private void fetchLogs()
    {
        LogFilter logFilter = null;
    	if(!m_fetchLogs)
    		return;

        // Only a VRTS_HostAgent context gets a host condition; any other or missing context passes
        // a null host filter to the controller.
        if((m_currentContext != null) && (m_currentContext.getType().equals("VRTS_HostAgent")))
        {
            logFilter = new LogFilter();
            String serverName = ISISUtility.getName(m_currentContext);
            // A host agent without a name gives an empty host, as in setFilterString.
            if (serverName == null)
                serverName = "";
            // Keeps the part before the first dot and upper-cases it, so a name like "Node1.lab"
            // becomes the condition host == NODE1. A name without a dot is used whole.
            int index = serverName.indexOf(".");
            String shortName = (index == -1) ?  serverName:serverName.substring(0,index);
            shortName = shortName.toUpperCase();
            FilterCondition filterCondition = new FilterCondition
            (
                "host", "==",shortName);
            logFilter.addCondition(filterCondition,
                                   "and");
        }

        // Host filter first, then apply, then setFilterString: the text must be built after the
        // controller holds the new filter.
        m_logController.setHostFilter(logFilter);
        m_logController.applyFilter();
        setFilterString();
    	m_fetchLogs = false;
    	m_refreshButton.setEnabled(false);
    	m_fetchLogs = true;
    }

    public void currentContextChanged(ContextChangeEvent evt)
    {
    }

    /**
     * Shows an empty label when the controller has no filter string.
     */
    void setFilterString()
    {
        String filterText = "";
        if (m_logController != null)
        {
            String filterCondition = m_logController.getFilterString();

            if (filterCondition == null || filterCondition.equals(""))
            {
                    m_filterText.setText(filterText);
                    return;
            }

            // Works out the same short host name as fetchLogs, but keeps its original case.
            String serverName = ISISUtility.getName(m_currentContext);
            int index = -1;
            if(serverName != null)
                index = serverName.indexOf(".");
            else
                serverName = "";
            String shortName = (index == -1) ?  serverName:serverName.substring(0,index);
            // Puts the upper-cased host back into its original case for display; for "Node1.lab"
            // the text "NODE1" becomes "Node1". The upper-cased name is used as a regular
            // expression by replaceAll.
            if (shortName != null)
                filterCondition = filterCondition.replaceAll(shortName.toUpperCase(),shortName);
            String msgFormat = LoggerUtility.getLocalString("TASKLOG.FILTER.TEXT.MSGFORMAT");
            Object msgArgs[] = {filterCondition};
            // The localized pattern receives the condition text as argument {0}.
            filterText = MessageFormat.format(msgFormat, msgArgs);
        }
        m_filterText.setText(filterText);
    }

    protected String getLinkText()
    {
        return LoggerUtility.getLocalString("LINK.FILTER.TASKS");
    }

    /**
     * Stores the new number of logs in the model and applies the filters again, so the table is
     * reloaded with that number.
     */
    protected void filterNumberChanged(int filterNumberLogs)
    {
        if (m_taskLogModel.getTotalLogs() == filterNumberLogs)
        {
            //no need to apply filter again, since new number
            //same as earlier
            return;
        }
        m_taskLogModel.setTotalLogs(filterNumberLogs);
        m_logController.applyFilter();
    }

    public void processFilters()
    {
        /*Builds a filter from the user, start date and end date
          entered in the filter dialog and applies it through
          the controller.
         */
        LogFilter logFilter = new LogFilter();

        // Only runs when getResult returns 1; any other result leaves the current filters
        // untouched.
        if (m_filterForm.getResult() == 1)
        {
            String userName = (String)m_filterForm.getProperty("USER_FILTER");
            if(userName!= null)
            {
                FilterCondition filterCondition = new FilterCondition
                (
                    "user", "==",userName
                );
                logFilter.addCondition(filterCondition,
                    "and");
            }
            String startDate = (String)m_filterForm.getProperty("START_DATE");
	          try
	          {
	              if(startDate != null)
	              {
	                  String selectedOperator = (String)m_filterForm.
                        getProperty("START_DATE_OPERATOR");
	                  selectedOperator = selectedOperator.trim();
	                  // An "=" choice becomes "==" and passes the whole formatted date vector plus
	                  // two true flags; every other operator passes only the vector's first
	                  // element as a string.
	                  if (selectedOperator.equals("="))
	                  {
                          Vector dateVector = CentralizedLoggerUtility.formatDateForLog(startDate,
                                                 "==", Environment.getCurrentLocale());
                          FilterCondition equalCondition = new FilterCondition("starttime",  "==",
                                                                                dateVector,true,true);
                          logFilter.addCondition(equalCondition, "and");
                          // Stores the date the user typed on the condition, next to the formatted
                          // value used for filtering.
                          equalCondition.setInputValue(startDate);

	                  }
	                  else
	                  {
	                      Vector dateVector = CentralizedLoggerUtility.formatDateForLog(startDate, selectedOperator, Environment.getCurrentLocale());
	                      FilterCondition dateCondition = new FilterCondition("starttime",  selectedOperator,(String)dateVector.elementAt(0));
	                      dateCondition.setInputValue(startDate);
                          logFilter.addCondition(dateCondition, "and");
	                  }
	              }
              }
	          catch (Exception e)
	          {
	    	      Debug.log("Exception while generating task log filters" + e);
	          }

            String endDate = (String)m_filterForm.getProperty("END_DATE");
	          try
	          {
	              if(endDate != null)
	              {
	                  String selectedOperator = (String)m_filterForm.getProperty("END_DATE_OPERATOR");
	                  selectedOperator = selectedOperator.trim();
	                  if (selectedOperator.equals("="))
	                  {
                          Vector dateVector = CentralizedLoggerUtility.formatDateForLog( endDate,
                                                    "==", Environment.getCurrentLocale());
                          FilterCondition equalCondition = new FilterCondition("endtime",  "==",
                                                                                dateVector, true, true);
                          logFilter.addCondition(equalCondition, "and");
                          equalCondition.setInputValue(endDate);
              	}
	                  else
	                  {
                            Vector dateVector = CentralizedLoggerUtility.formatDateForLog( endDate, selectedOperator, Environment.getCurrentLocale());
                            FilterCondition dateCondition = new FilterCondition("endtime",  selectedOperator,(String)dateVector.elementAt(0));
                            logFilter.addCondition(dateCondition, "and");
                            dateCondition.setInputValue(endDate);
                    }
                }
            }
            catch (Exception e)
            {
    	          Debug.log("Exception while generating task log filters" + e);
            }

            // The dialog filter is kept apart from the host filter that fetchLogs sets; applying
            // it and then rebuilding the text follows the same order as fetchLogs.
            m_logController.setDialogFilter(logFilter);
            m_logController.applyFilter();
            setFilterString();
        }
    }


    /**
     * A hidden view stops scheduling fetches from context changes until it is shown again.
     */
    protected void viewHidden(ComponentEvent evt)
    {
        super.viewHidden(evt);
        setDeaf(true);
    }

    /**
     * Only a view that was deaf schedules a catch-up fetch here, and only while m_fetchLogs is
     * set.
     */
    protected void viewShown(ComponentEvent evt)
    {
        super.viewShown(evt);
        if (isDeaf())
        {
            setDeaf(false);
            if (m_fetchLogs)
			{
                AsynchUtility.scheduleAsynchronousTask(null, new FetchTask(this));
            }
        }
        Debug.write("TaskLogView.viewShown()");
    }
    
    //empty implemented
    public void perspectiveAdded(PerspectiveEvent evt){}

    //empty implemented
    public void perspectiveRemoved(PerspectiveEvent evt) {}


    /**
     * Only a perspective whose QAP supplier is a LogQAPSupplier wakes the view, with the same
     * catch-up fetch rule as viewShown.
     */
    public void perspectiveShown(PerspectiveEvent evt)
    {
        if (evt.getQAPSupplier() instanceof LogQAPSupplier && isDeaf())
        {
            setDeaf(false);
            if (m_fetchLogs)
            {
                AsynchUtility.scheduleAsynchronousTask(null, new FetchTask(this));
            }
        }
    }

    /**
     * Hiding any log perspective makes the view deaf, even if it is still visible elsewhere.
     */
    public void perspectiveHidden(PerspectiveEvent evt)
    {
        if (evt.getQAPSupplier() instanceof LogQAPSupplier)
        {
            setDeaf(true);
        }
    }
}
