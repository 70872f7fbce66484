package vrts.ob.gui.umi;

import java.util.ResourceBundle;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.UMIHelper;

/**
 * Every method here forwards its arguments unchanged to the UMIHelper overload of the same name.
 * Anything thrown, Errors and unchecked exceptions included, becomes a checked UMIException, so
 * callers need a single catch. The return value is exactly what UMIHelper returns.
 */
public class UMIUtility {
/**
 * <p>Returns a UMI from a XError and Provider
 * @return  String UMI
 */
public static String getUMI(XError err, Provider provider)throws UMIException
{
    // No argument is checked here, so a null or unusable input fails inside UMIHelper and reaches
    // the caller wrapped, like any other failure.
    try{
        return UMIHelper.getUMI(err,provider);
    }	catch(Throwable t)	{
        // The original Throwable can be reached only through getBaseError(); getCause() on the
        // wrapper returns null.
        throw new UMIException(t);
    }
}
/**
 * <p>Returns a UMI from a XError
 * @return  String UMI
 */
public static String getUMI(XError err)throws UMIException 
{
    try{
            return UMIHelper.getUMI(err);
    }	catch(Throwable t)	{
            throw new UMIException(t);
    }
}
/**
 * <p>Returns severity from a XError
 * @return  String severity
 */
public static String getSeverity(XError err) throws UMIException
{
    try {
            return UMIHelper.getSeverity(err);
    }	catch(Throwable t)	{
            throw new UMIException(t);
    }
}
/**
 * <p>Returns severity from a Uint32 MessageId
 * @return  String severity
 */
public static String getSeverity(Uint32 msgId) throws UMIException
{
    try {
            return UMIHelper.getSeverity(msgId);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}
/**
 * <p>Returns severity from a I18N
 * @return  String severity
 */
public static String getSeverity(I18N msg) throws UMIException
{
    try {
            return UMIHelper.getSeverity(msg);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}
/**
 * <p>Returns UMI from a String 
 * @return  String UMI
 */
public static String getUMI(String strMsg)	throws UMIException
{
    try {
            return UMIHelper.getUMI(strMsg);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}
/**
 * <p>Returns UMI from a String and ResourceBundle
 * @return  String UMI
 */
public static String getUMI(String strMsg, ResourceBundle bundle) throws UMIException
{
    try {
            return UMIHelper.getUMI(strMsg, bundle);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }

}
/**
 * <p>Returns UMI from a I18N and Provider
 * @return  String UMI 
 */
public static String getUMI(I18N msg, Provider prov) throws UMIException
{
    try {
            return UMIHelper.getUMI(msg, prov);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}
/**
 * <p>Returns UMI from a I18N and Container
 * @return  String UMI
 */
public static String getUMI(I18N message, IContainer db) throws UMIException
{
    try {
            return UMIHelper.getUMI(message, db);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}

/**
 * <p>Returns the product name from a I18N and Provider
 * @return  String product name
 */
public static String getProductName(I18N i18nObj, Provider provider) throws UMIException
{
    try {
            return UMIHelper.getProductName(i18nObj,provider);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}

/**
 * <p>Returns the product name from a XError
 * @return  String product name
 */
public static String getProductName(XError xerror) throws UMIException
{
    try {
            return UMIHelper.getProductName(xerror);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}

/**
 * <p>Returns the product name from a XError and Provider
 * @return  String product name
 */
public static String getProductName(XError xerror, Provider provider) throws UMIException
{
    try {
            return UMIHelper.getProductName(xerror,provider);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}

/**
 * <p>Returns UMI from a Uint32 MessageId, catalog id and Container
 * @return  String UMI
 */
public static String getUMI(Uint32 num,String ver, IContainer ic) throws UMIException
{
    try {
            return UMIHelper.getUMI(num,ver,ic);
    }	catch	(Throwable t)	{
            throw new UMIException(t);
    }
}
}
