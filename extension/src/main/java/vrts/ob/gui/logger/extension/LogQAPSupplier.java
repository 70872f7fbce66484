package vrts.ob.gui.logger.extension;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.frame.IViewRestrictor;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.logger.extension.view.AlertLogView;
import vrts.ob.gui.logger.extension.view.TaskLogView;
import vrts.ob.gui.themes.ITheme;
import vrts.ob.gui.themes.multitheme.DefaultQAPSupplier;
import vrts.ob.gui.widgets.browsedomain.BrowseDomainWidget;

/**
 * Supplies the Logs entry for the two-pane theme. It pairs a host-only browse tree for navigation
 * with the alert and task log tables as persistent views. Each view is built once and reused.
 */
public class LogQAPSupplier extends DefaultQAPSupplier
{
	private IContainer m_container;
	private BrowseDomainWidget m_browseDomainWidget;
	private AlertLogView m_alertLogView;
	private TaskLogView m_taskLogView;
	private IViewRestrictor m_viewRestrictor;	
	
	
	LogQAPSupplier(IContainer container)
	{
		this.m_container = container;
		// Builds the browse widget at construction, so later getTopLevelNavigationView calls reuse
		// it; the return value is not needed here.
		this.getTopLevelNavigationView();					
	}

	public String getTitle()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(LoggerUtility.getLocalString("LOGS.QAP.TITLE"));
		// The title and its mnemonic text travel as one string, joined by this marker.
		buf.append("##DELIMITER##");
		buf.append(LoggerUtility.getLocalString("LOGS.QAP.TITLE.MNEMONIC"));
		
		return buf.toString();
	}

	public Icon getIcon(int imageSize)
	{
		ImageIcon imgIcon = null;
		// Size 4 loads the 32-pixel image and 1 the 16-pixel one; any other size returns null.
		if (imageSize == 4)
			imgIcon = new ImageIcon(this.getClass().getResource("/images/VEAlogs32.gif"));
		if (imageSize == 1)
			imgIcon = new ImageIcon(this.getClass().getResource("/images/VEAlogs16.gif"));
		return imgIcon;
	}

	public String getToolTip()
	{
		return LoggerUtility.getLocalString("LOGS.QAP.TITLE");
	}
	public String getThemeName()
	{
		return "TwoPaneTheme";
	}

	// add the browse domain widget to the theme
	public void addTopLevelNavigationView(IViewStore viewStore)
	{
		((ITheme) viewStore).addPersistentView(this.getTopLevelNavigationView());
	}
	
	// returns the browse domain widget
	private BrowseDomainWidget getBrowseDomainWidget()
	{
		if (this.m_browseDomainWidget == null){
			ArrayList objectTypes = new ArrayList();
			// we want to display just the hosts for the logs module
			objectTypes.add("VRTS_HostAgent");
			// The filter holds the single type "VRTS_HostAgent", so only hosts are listed.
			this.m_browseDomainWidget = BrowseDomainWidget.getBrowseDomainWidget(this.m_container, objectTypes);				
			}
		return this.m_browseDomainWidget;
	}

	public INavigationView getTopLevelNavigationView()
	{
		return this.getBrowseDomainWidget();
	}

	// add the two views i.e. the two tables in the secondary pane of this theme
	public void addOtherViews(IViewStore viewStore)
	{
		// Views are created on the first call only, so repeated calls add the same instances.
		if (this.m_alertLogView == null)
			this.m_alertLogView = new AlertLogView(this.m_container);
		
		if (this.m_taskLogView == null)
			this.m_taskLogView = new TaskLogView(this.m_container);
		
		((ITheme) viewStore).addPersistentView(this.m_alertLogView);
		((ITheme) viewStore).addPersistentView(this.m_taskLogView);					
	}

	/**
	 * @see vrts.ob.gui.themes.multitheme.DefaultQAPSupplier#getID()
	 */
	public String getID(){		
		return "CentralizedLogger.LogQAPSupplier";		
	}
	
	
	/**
	 * Return a restrictor that allows only the task log and alert log views
	 **/
	public IViewRestrictor getViewRestrictor()
	{
		// Created once and cached. IDs are matched ignoring case, and any other view is rejected.
		if (this.m_viewRestrictor == null){
			this.m_viewRestrictor = new IViewRestrictor() {
				public boolean isAllowedView(IView view)
				{
					// return true only if the view is an allowed one else return false
					if (view.getID().equalsIgnoreCase("TASK_LOG_VIEW")
						|| view.getID().equalsIgnoreCase("{e72305f4-1dd1-11b2-a11a-1e295c29b1ba}"))
						return true;
					else
						return false;
					}
			};			
		}
		
		return this.m_viewRestrictor;
	}		
}
