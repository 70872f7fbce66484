/*
 * Checked exception that can wrap an underlying Throwable, which getBaseError returns.
 */
package vrts.ob.gui.umi;

public class UMIException extends Exception
{
	// baseError points to underlying error
	private Throwable m_baseError = null;

	public UMIException()
	{
	}
	/**
	 * The error is not passed to super, so getCause stays null here.
	 */
	public UMIException(Throwable error)
	{
		m_baseError = error;
	}
	public Throwable getBaseError()
	{
		return m_baseError;
	}
}
