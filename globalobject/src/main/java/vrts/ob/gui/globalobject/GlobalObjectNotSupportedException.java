package vrts.ob.gui.globalobject;

/**
 * the class is used within a client extension, indicating that 
 * global database utilities, especially global tree nodes support,
 * is not supported in that version of Vextra.
 * If an extension catches this exception, it can proceed as if the
 * corresponding UI element (global tree nodes) hasn't been implemented at all
 */


public class GlobalObjectNotSupportedException extends Exception
{
	/*
	 * the message prefix of this exception
	 */
	private static final String FEATURE = "Global Tree Node feature not supported: ";

  	/**
  	 * Every message gets the fixed prefix, so "Disconnect failed" becomes "Global Tree Node
  	 * feature not supported: Disconnect failed".
  	 */
  	public GlobalObjectNotSupportedException(String message)
  	{
		super(FEATURE + message);
  	}
}
