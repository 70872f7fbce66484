package vrts.ob.gui.globalobject;

import java.util.ResourceBundle;

/**
 * The class is to provide utility to support resource bundle
 */


public class ResourceUtility
{
	/**
	 * Loaded once at class initialization; if the bundle is missing, getBundle throws and the
	 * class cannot initialize.
	 */
	private static ResourceBundle m_resource = ResourceBundle.getBundle("vrts.ob.gui.globalobject.globalobject");

	/**
	 * get the corresponding string as the value of parameter
	 *
	 * @param   key           the key required for this resource
	 * @return  String        the resource or null if no resource bundle is available
	 */
	public static String getLocalString(String key)
	{
		String localString = null;
		if (m_resource != null)
		{
			// ResourceBundle.getString throws MissingResourceException for an unknown key instead
			// of returning null.
			localString = m_resource.getString(key);
		}
		return localString;
	}



}
