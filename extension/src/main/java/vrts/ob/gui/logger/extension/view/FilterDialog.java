/*
 * Wraps an IForm in a FormDialog whose owner can be a Frame or a Dialog. Both constructors attach
 * the same window listener, so the close button hides and then disposes the dialog.
 */
package vrts.ob.gui.logger.extension.view;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.ob.gui.utils.form.FormDialog;
import vrts.ob.gui.utils.form.IForm;

public class FilterDialog extends FormDialog
{
	//~ Constructors ///////////////////////////////////////////////////////////

	public FilterDialog(IForm contentForm, Frame parent, boolean modal)
{
		super(contentForm, parent, modal);
		initComponents();
	}

	public FilterDialog(IForm contentForm, Dialog parent, boolean modal)
	{
		super(contentForm, parent, modal);
		initComponents();
	}

/*-=========================================================================-*/
/* Methods
/*-=========================================================================-*/

//~ Methods ////////////////////////////////////////////////////////////////////

	private void initComponents()
	{
		// Without this listener, the window's close control would not run closeDialog.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				closeDialog(evt);
			}

		});
	}

/*-=========================================================================-*/
/* Event Handlers
/*-=========================================================================-*/

//~ Methods ////////////////////////////////////////////////////////////////////

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt)
	{
		// Hides the dialog first, then dispose releases its native window resources.
		setVisible(false);
		dispose();
	}

}
