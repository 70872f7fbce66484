/*
 * Lazily loads the logger resource bundle for the user's preferred locale and serves localized
 * strings and mnemonics from it. Log messages are passed straight on to CentralizedLoggerUtility.
 */
package vrts.ob.gui.logger.extension;

import java.util.Locale;
import java.util.ResourceBundle;

import vrts.ob.common.i18n.LocaleUtility;
import vrts.ob.common.utils.logger.CentralizedLoggerUtility;
import vrts.ob.gui.utils.I18NUtility;

public class LoggerUtility 
{
private static ResourceBundle loggerResource=null;
    
    /**
     * Tries the base name logger first and, if that lookup throws, the fully qualified name in
     * this package. With no locale preference, both lookups use the default locale.
     */
    private static void initializeResourceBundle()
    {
    	
    	Locale l= LocaleUtility.getUserLocalePreference();
		
		try{
			if (l==null){
				loggerResource= ResourceBundle.getBundle("logger");		
			}
			else{
				loggerResource= ResourceBundle.getBundle("logger",l);				
			}
			
		}
		catch(Exception e){
			if (l!=null){
			loggerResource= ResourceBundle.getBundle("vrts.ob.gui.logger.extension.logger",l);
			}
			else{
				loggerResource= ResourceBundle.getBundle("vrts.ob.gui.logger.extension.logger");	
			}
						
		}        
    }
    
    /**
     * The bundle is loaded on the first call and then reused by every later lookup.
     */
    public static String getLocalString(String key)
    {
        if(loggerResource== null) 
            initializeResourceBundle();
        return I18NUtility.getLocalString(key, loggerResource);
    }
    
    public static char getMnemonic(String key)
    {
        if(loggerResource== null) 
            initializeResourceBundle();
        return getMnemonic(key, loggerResource);
    }
    
    /**
     * Takes the first character of the looked-up text, so LOGS.QAP.TITLE.MNEMONIC with the value
     * g(Mnemonic) gives 'g'. Empty text gives '\0'.
     */
    public static char getMnemonic(String key, ResourceBundle rb)
    {
        String lookup = I18NUtility.getLocalString(key, rb);
        if(lookup.length() >= 1)
            return lookup.charAt(0);
        else
            return '\0';
    }
   
    public static void addMessage(int severity, String source, String classification,
    			   String briefDescription,
    			   String details, String productName, String umiCode) 
    {
        CentralizedLoggerUtility.addMessage(severity, source, classification, briefDescription, details, productName, umiCode);
    }    
}
