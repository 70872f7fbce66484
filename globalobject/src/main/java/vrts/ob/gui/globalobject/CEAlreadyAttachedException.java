package vrts.ob.gui.globalobject;

import vrts.ob.gui.extension.IClientExtension;

/**
 * exception to be used when CE already attached to Node
 */


public class CEAlreadyAttachedException extends Exception
{
	/**
	 * IClientExtension
	 */
	private IClientExtension m_ce;


	/**
	 * Carries the extension already attached to the node, so the caller can inspect it or detach
	 * it before trying again.
	 */
	public CEAlreadyAttachedException(IClientExtension ce)
	{
		m_ce = ce;
	}

	public IClientExtension getExtension()
	{
		return m_ce;
	}
}
