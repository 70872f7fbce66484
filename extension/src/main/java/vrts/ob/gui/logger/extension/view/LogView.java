package vrts.ob.gui.logger.extension.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.print.Pageable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.ui.util.ImageLoader;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.ContextChangeEvent;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.logger.extension.LogController;
import vrts.ob.gui.logger.extension.LoggerUtility;
import vrts.ob.gui.utils.TableViewUtility;
import vrts.ob.gui.utils.form.IForm;
import vrts.ob.gui.utils.print.IPrintable;
import vrts.ob.gui.utils.print.printers.table.TableSelectionPrinter;
import vrts.ob.gui.widgets.LinkButton;
import vrts.ob.gui.widgets.RolloverButton;

/**
 * Panel that shows log entries in a table, with a filter link and refresh button above it and a
 * page-size combo box and paging arrows below it. Printing goes through a TableSelectionPrinter
 * bound to the same table.
 */
public class LogView extends JPanel
	implements
	IPrintable																{

	
	
	
	/**
	 * The default width of the indexing control buttons.
	 */
	private static final int ARROW_BUTTON_WIDTH	= 35;

	/**
	 * The default height of the indexing control buttons.
	 */
	private static final int ARROW_BUTTON_HEIGHT = 20;

	
	
	JTable 							m_table;
	
	/**
	 * Arrow buttons for forward paging.
	 */
	RolloverButton              	m_rightButton = null;

	/**
	 * Arrow buttons for backward paging.
	 */
	RolloverButton              	m_leftButton = null;
	
	
	/**
	 * Selects the number of logs shown per page.
	 */
	JComboBox 						m_filterNumberComboBox;
	
	/**
	 * The label that accompanies the item count limit combo box.
	 */
	JLabel 							m_numberFilterLabel;
	
	
	/**
	 * This button allows the filters to be set.
	 */
	JButton 						m_configButton; 

	
	/**
	 * The filter form.
	 */
	IForm m_filterForm = null;
	
	
	
	IData							m_currentContext;
	
	
	protected JButton						m_refreshButton;
	
	
	/**
	 * The controller used by this view.
	 */
	LogController 					m_logController = null;
	
	
	/**
	 * The label showing the current filtering parameters
	 */
	JLabel 							m_filterText = null;
	
	
	/**
	 * The printer for the display table.
	 */
	TableSelectionPrinter 			m_tablePrinter = null;
	
	/**
	 * The title for the view. It serves as the printable documents
	 * title.
	 */
	protected String 				m_title = "";
	
	
	/**
	 * Starts as true, and only the accessors below change it.
	 */
	boolean m_deaf = true;

	
	
	
	
	
	public LogView ()
	{
		super ();
	
		// initComponents must run first, because initTablePrinter binds the printer to m_table,
		// which initComponents creates.
		initComponents();
		
		initTablePrinter();
		
	}
	
	
	
	
	public void processFilters()
	{
		
	}
	
	
	
	private void tableSelectionChanged ()
	{
	}

	
	protected boolean isRelevant(ContextChangeEvent evt, JComponent component)
	{
		// An event counts only if the frame manager finds it pertinent and its source shares this
		// component's theme.
		if (!FrameManager.getInstance().isPertinentEvent(evt, component))	{
			return false;
		}
		// Themes are compared by reference, not with equals. The event source must be a Component,
		// or the cast throws ClassCastException.
		if (FrameManager.getInstance().getThemeForComponent((Component)evt.getSource()) != 
		FrameManager.getInstance().getThemeForComponent(component))	{
			return false;
		}
		return true;
	}

	private void initComponents ()
	{
	
		//outer view panel and the component table...
		JPanel outerTablePanel = new JPanel (new BorderLayout());
	    m_table = new JTable();
		m_table.setShowGrid(false);
		
		m_table.getSelectionModel().addListSelectionListener
			(new ListSelectionListener()	{
		public void valueChanged (ListSelectionEvent e)	{tableSelectionChanged();}
		});
			
		//panel holding component table.
		JPanel mainPane = new JPanel (new BorderLayout());
		
		//top panel with filter label and refresh button.
		//bottom panel with paging.
		JPanel bottomRightPanel = new JPanel (new FlowLayout(FlowLayout.RIGHT, 1, 3));
		JPanel bottomPanel = new JPanel (new BorderLayout());
		JPanel topPanel = new JPanel (new BorderLayout());
		JPanel topSubPanel = new JPanel (new FlowLayout());
		
		//left/right buttons.
		ImageIcon leftArrowIcon = new ImageIcon (getClass().getResource("/images/arrow_up.gif"));
		ImageIcon rightArrowIcon = new ImageIcon (getClass().getResource("/images/arrow_do.gif"));
		m_rightButton = new RolloverButton (rightArrowIcon);
		m_leftButton = new RolloverButton (leftArrowIcon);
		// Both paging buttons start disabled. Other code enables them through getLeftButton and
		// getRightButton.
		m_leftButton.setEnabled (false);
		m_rightButton.setEnabled (false);
		// Preferred, minimum and maximum sizes are all equal, which keeps each arrow button at a
		// fixed 35 by 20 pixels.
		m_leftButton.setPreferredSize (new Dimension (ARROW_BUTTON_WIDTH, ARROW_BUTTON_HEIGHT));
		m_rightButton.setPreferredSize (new Dimension (ARROW_BUTTON_WIDTH, ARROW_BUTTON_HEIGHT));
		m_leftButton.setMinimumSize (new Dimension (ARROW_BUTTON_WIDTH, ARROW_BUTTON_HEIGHT));
		m_rightButton.setMinimumSize (new Dimension (ARROW_BUTTON_WIDTH, ARROW_BUTTON_HEIGHT));
		m_leftButton.setMaximumSize (new Dimension (ARROW_BUTTON_WIDTH, ARROW_BUTTON_HEIGHT));
		m_rightButton.setMaximumSize (new Dimension (ARROW_BUTTON_WIDTH, ARROW_BUTTON_HEIGHT));
		
		
		bottomRightPanel.add (m_leftButton);
		bottomRightPanel.add (m_rightButton);
				
			
		JScrollPane tableScrollPane = TableViewUtility.getViewScrollPane (m_table);
		mainPane.add(tableScrollPane, BorderLayout.CENTER);
		
		// getLinkText is overridable and is called during construction, before any subclass fields
		// are initialised.
		m_configButton = new LinkButton (getLinkText());
		m_filterText = new JLabel();
		// Must come after m_filterText is created, since the filter text is held in that label.
		setFilterString();
		m_configButton.addActionListener
			(new FilterAction ());
				
		topSubPanel.add(m_configButton);
		topSubPanel.add(m_filterText);
		topPanel.add(topSubPanel, BorderLayout.WEST);
		
		
		ImageIcon refreshIcon = new ImageIcon (getClass().getResource
			("/images/VIP_refresh_16.gif"));
		m_refreshButton = new JButton (refreshIcon);
		m_refreshButton.setEnabled (false);
		m_refreshButton.setToolTipText (LoggerUtility.getLocalString("BUTTON.REFRESH.LABEL"));
		m_refreshButton.addActionListener
			(new ActionListener()	{
		// m_logController starts as null, so it has to be set before the refresh button, which
		// starts disabled, is enabled.
		public void actionPerformed (ActionEvent e){	m_logController.applyFilter();}
		});
		topPanel.add(m_refreshButton, BorderLayout.EAST);
		
		
		bottomPanel.add (bottomRightPanel, BorderLayout.EAST);

		JPanel bottomLeftPanel = new JPanel (new FlowLayout(FlowLayout.CENTER, 1, 3));
		m_numberFilterLabel = new JLabel (" " + LoggerUtility.getLocalString("CHECKBOX.LOGS_PER_PAGE"));
		m_filterNumberComboBox = new JComboBox();
		// The two-character prototype sizes the combo box for the widest entry, "50", without
		// measuring the items.
		m_filterNumberComboBox.setPrototypeDisplayValue("MM");
		DefaultComboBoxModel filterNumberComboModel = new DefaultComboBoxModel();
		filterNumberComboModel.addElement(new Integer(5));
		filterNumberComboModel.addElement(new Integer(10));
		Integer twentyFive = new Integer(25);
		filterNumberComboModel.addElement(twentyFive);
		filterNumberComboModel.addElement(new Integer(50));
		// The same Integer instance that was added is selected, so the model finds it among its
		// elements.
		filterNumberComboModel.setSelectedItem(twentyFive);
		m_filterNumberComboBox.addActionListener(new filterNumberComboAction ());
		// The selection of 25 was made on the model before it was attached, so the combo box's
		// action listener does not fire during construction.
		m_filterNumberComboBox.setModel(filterNumberComboModel);

		bottomLeftPanel.add(m_numberFilterLabel);
		bottomLeftPanel.add(m_filterNumberComboBox);
		bottomPanel.add(bottomLeftPanel, BorderLayout.WEST);
		
		outerTablePanel.add(topPanel, BorderLayout.NORTH);
		outerTablePanel.add(mainPane, BorderLayout.CENTER);
		
		
	 
		this.setLayout (new BorderLayout());
		this.add(outerTablePanel, BorderLayout.CENTER);
		this.add(bottomPanel, BorderLayout.SOUTH);
	
		
		// Visibility changes are routed to the overridable hooks viewShown and viewHidden.
		addComponentListener (new ComponentAdapter()	{
		public void componentHidden	(ComponentEvent evt)	{viewHidden(evt);}
		public void componentShown (ComponentEvent evt)		{viewShown(evt);}
		});		
		
	}

	
	
	
		/**
		 * Invoked when this component becomes visible.
		 */
		protected void viewShown(ComponentEvent evt)
		{
		}
	
	protected void viewHidden(ComponentEvent evt)
	{
		
	}
	
	void setFilterString () 
	{
	}

	/**
	 * @return the link button text.
	 */
	protected String getLinkText()
	{
		return "Filter";
	}
	
	/**
	 * Invoked when the filter number value has been changed. 
	 * @param filterNumber the value by which to filter.
	 */
	protected void filterNumberChanged(int filterNumber)
	{
	}
	

	/**
	 * @return the parent dialog, if any
	 */
	JDialog getParentDialog()
	{
		// Returns null when this panel has no window ancestor. An ancestor that is not a JDialog
		// throws ClassCastException.
		return (JDialog) SwingUtilities.getWindowAncestor(this);
	}
	

	/**
	 * Get the button used for paging to the "left"
	 * @return the left button
	 */
	public RolloverButton getLeftButton() {
	    return m_leftButton;
	}
	
	/**
	 * Get the button used for paging to the "right"
	 * @return the right button
	 */
	public RolloverButton getRightButton() {
	    return m_rightButton;
	}
	
	/**
	 * Whether this view is "deaf"
	 * @return true if view is "deaf", false otherwise
	 */
	public boolean isDeaf() {
		return m_deaf;
	}
	
	/**
	 * Sets whether this view is "deaf"
	 * @param deaf whether deaf
	 */
	public void setDeaf(boolean deaf) {
		m_deaf = deaf;
	}
	
	/**
	 * Initialize the table printer used during printing of the table
	 */
	private void initTablePrinter() {
		m_tablePrinter = new TableSelectionPrinter();
		m_tablePrinter.setTable(m_table);
	}
	
	public String getTitle()	{
		return m_title;	}
	
	public void setTitle(String title) {
		m_title = title;
	}
	
	/**
	 * Always returns true;
	 * @return true
	 */
	public boolean enablePageSetup() {
		return true;
	}
	
	/**
	 * Always returns true;
	 * @return true
	 */
	public boolean enablePrint() {
		return true;
	}
	
	
	/**
	 * Get the ActionListener for displaying the page setup dialog.
	 * @return the ActionListener for displaying the page setup dialog
	 */
	public ActionListener getPageSetupActionListener() {
		return m_tablePrinter.getPageSetupActionListener();
	}
	
	/**
	 * Get the ActionListener for displaying the page setup dialog
	 * @param parentWindow  the parent of the displayed dialog
	 * @return the ActionListener for displaying the page setup dialog
	 */
	public ActionListener getPageSetupActionListener(Window parentWindow) {
		return m_tablePrinter.getPageSetupActionListener(parentWindow);
	}
	
	/**
	 * Get a printable document that represents the target of the printing.
	 * @return a printable document
	 */
	public Pageable getPrintDocument() {
		// The print title is the view title, a space and the current filter text. For example,
		// "Logs" and "Last 25" give "Logs Last 25".
		StringBuffer titleText = new StringBuffer(getTitle());
		titleText.append(" ");
		titleText.append(m_filterText.getText());
		// The printer title is reset on every call, so each printout shows the filter that is
		// current at that moment.
		m_tablePrinter.setTitle(titleText.toString());
		
		return m_tablePrinter.getPrintDocument();
	}
	
	
	
	
	/*
	 *  A cell renderer for the source field. Shows
	 *  a host icon next to the source and top aligns
	 *  the label when the cell is selected.
	 */
	static class SourceRenderer extends DefaultTableCellRenderer
	{

		/**
		 * Host icon shown in host cells.
		 */
		Icon hostIcon =
			ImageLoader.getImageIcon(
				getClass(),
				"/images/VIP_host_16.gif");

		/**
		 * @param table the table
		 * @param value the String value corresponding to source data
		 * @param isSelected whether the cell is selected
		 * @param hasFocus whether the cell has focus
		 * @param row the row number
		 * @param column the column number
		 */
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{
			Component comp =
				super.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				hasFocus,
				row,
				column);
			if (comp instanceof JLabel)
			{
				JLabel label = (JLabel) comp;

				// For null the text from super is kept, but the host icon is still set.
				if (value != null)
				{
					label.setText(value.toString());
				}

				label.setIcon(hostIcon);
				if (isSelected)
				{
					// Alignment is set in both branches because the same renderer label is reused
					// for every cell. Setting it only when selected would carry TOP over to later
					// unselected cells.
					label.setVerticalAlignment(SwingConstants.TOP);
				} else
				{
					label.setVerticalAlignment(SwingConstants.CENTER);
				}
				return label;
			}
			return comp;
		}
	};
	


	/*
	 *  A renderer that top aligns the label
	 *  of a selected cell and centers it otherwise.
	 */
	static class NormalRenderer extends DefaultTableCellRenderer
	{
		/**
		 * @param table the table
		 * @param value the String value corresponding to the desired label
		 * @param isSelected whether the cell is selected
		 * @param hasFocus whether the cell has focus
		 * @param row the row number
		 * @param column the column number
		 */
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{
			Component comp =
				super.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				hasFocus,
				row,
				column);
			if (comp instanceof JLabel)
			{
				JLabel label = (JLabel) comp;

				if (isSelected)
				{
					label.setVerticalAlignment(SwingConstants.TOP);
				} else
				{
					label.setVerticalAlignment(SwingConstants.CENTER);
				}
				return label;
			}
			return comp;
		}
	};


	/*
	 *  Renderer for the date field. Shows the
	 *  date text as given and top aligns the label
	 *  when the cell is selected.
	 */
	static class DateRenderer extends DefaultTableCellRenderer
	{

		String dateString;

		/**
		 * @param table the table
		 * @param value the String value corresponding to the contents of the label
		 * @param isSelected whether the cell is selected
		 * @param hasFocus whether the cell has focus
		 * @param row the row number
		 * @param column the column number
		 */
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{
			Component comp =
				super.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				hasFocus,
				row,
				column);
			if (comp instanceof JLabel)
			{
				JLabel label = (JLabel) comp;
				// The value must be a String, or the cast throws ClassCastException.
				label.setText((String) value);
				if (isSelected)
				{
					label.setVerticalAlignment(SwingConstants.TOP);
				} else
				{
					label.setVerticalAlignment(SwingConstants.CENTER);
				}
				return label;
			}
			return comp;
		}
	};

	/**
	 *  Renderer for severity field. Shows an icon rather than an int.
	 *  Values range from 1 to 4, inclusive.
	 *  Icons are: VIP_2: 1  VIP_1: 2  VIP_3: 3 VIP_4: 4
	 */
	static class SeverityRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Set of several severity icons.
		 */
		Icon[] severityIcon = new Icon[4];

		/**
		 * Index 0 holds VIP_2 and index 1 holds VIP_1, so severity 1 shows VIP_2, as the class
		 * comment's table states.
		 */
		SeverityRenderer()
		{
			// construct icons
			severityIcon[0] =
				ImageLoader.getImageIcon(
				LogView.class,
					"/images/VIP_2.gif");

			severityIcon[1] =
				ImageLoader.getImageIcon(
				LogView.class,
					"/images/VIP_1.gif");
			severityIcon[2] =
				ImageLoader.getImageIcon(
				LogView.class,
					"/images/VIP_3.gif");
			severityIcon[3] =
				ImageLoader.getImageIcon(
				LogView.class,
					"/images/VIP_4.gif");
		}

		/**
		 * @param table the table
		 * @param value the severity, from 1 to 4
		 * @param isSelected whether the cell is selected
		 * @param hasFocus whether the cell has focus
		 * @param row the row number
		 * @param column the column number
		 */
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{
			Component comp =
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (comp instanceof JLabel)
			{
				JLabel label = (JLabel) comp;
				// The icon replaces the number, so the text that super set from the value is
				// cleared.
				label.setText("");
				// Value must be an Integer from 1 to 4, and it is shifted to a 0-based index. For
				// example, 3 gives severityIcon[2], which is VIP_3. A value of 0 or 5 throws
				// ArrayIndexOutOfBoundsException, and null throws NullPointerException.
				label.setIcon(severityIcon[((Integer) value).intValue() - 1]);
				if (isSelected)
				{
					label.setVerticalAlignment(SwingConstants.TOP);
				} else
				{
					label.setVerticalAlignment(SwingConstants.CENTER);
				}
				return label;
			}
			return comp;
		}
	};
	
	
	
	
	class filterNumberComboAction implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Integer filterNumber = 
				(Integer)m_filterNumberComboBox.getSelectedItem();
			// The Integer is auto-unboxed, so a null selection would throw NullPointerException
			// here.
			filterNumberChanged(filterNumber);
		}
	}


	/**
	 * invoked when user clicks on filter link
	 * invokes the filter dialog
	 */

	class FilterAction
		implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			FilterDialog filterDialog = 
				(FilterDialog)m_filterForm.getFormDialog((Frame)FrameManager.getInstance().getActiveFrame(), true);
			filterDialog.show();
			
			// Runs after show() returns.
			processFilters();
		}

	}

}
