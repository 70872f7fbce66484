package vrts.ob.gui.globalobject;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.integration.ExtensionCache;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.utils.DatabaseUtility;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.ExtensionUtility;
import vrts.ob.gui.utils.GUIObject;
import vrts.ob.gui.utils.XErrorHelper;

/**
 * Utility for client-specific container objects
 */

public class ClientContainerUtility
{

	/**
	 * create a Container with specified GUID and database name
	 *
	 * @param	identifier			the globally unique identifier of the database
	 * @param	name					the database name
	 * @exception	GlobalObjectNotSupportedException if the container cannot be created
	 * @return	IContainer			the container created
	 */
	public static IContainer createClientContainer(GUID identifier, String name)
		throws GlobalObjectNotSupportedException
	{
		// Stays null when no root node is found, or when an XError is handed to XErrorHelper and
		// that handler returns instead of throwing.
		IContainer db = null;
		try
		{
			IData rootNode = DatabaseUtility._getRootNode(identifier, name);
			if (rootNode != null)
			{
				db = rootNode.getParentContainer();
			}
		}
		catch (XError error)
		{
			// XError is caught before Throwable so it reaches the localized error handler instead
			// of being wrapped.
			String errMsg = ResourceUtility.getLocalString("ERROR_CDB_CREATE");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			// Any other failure is wrapped in a fixed message, and the original throwable is not
			// kept as the cause.
			throw new GlobalObjectNotSupportedException("Creation of custom database failed");
		}
		return db;
	}

	/**
	 * create a Container with specified GUID and database name
	 *
	 * @param	identifier			the globally unique identifier of the database
	 * @param	name					the database name
	 * @param	createConnection	flag - whether or not to create a database connection
	 * @exception	GlobalObjectNotSupportedException if the container cannot be created
	 * @return	IContainer			the container created
	 */
	public static IContainer createClientContainer(GUID identifier, String name, boolean createConnection)
		throws GlobalObjectNotSupportedException
	{
		// Same rules as the two-argument form; createConnection is only passed through to the
		// root-node lookup.
		IContainer db = null;
		try
		{
			IData rootNode = DatabaseUtility._getRootNode(identifier, name, createConnection);
			if (rootNode != null)
			{
				db = rootNode.getParentContainer();
			}
		}
		catch (XError error)
		{
			String errMsg = ResourceUtility.getLocalString("ERROR_CDB_CREATE");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Creation of custom database failed");
		}
		return db;
	}

	/**
	 * remove the Container created specified GUID
	 *
	 * @param	identifier			the globally unique identifier of the database
	 * @exception	GlobalObjectNotSupportedException if the container cannot be deleted
	 */
	public static void deleteClientContainer(GUID identifier)
		throws GlobalObjectNotSupportedException
	{
		// A null identifier is a silent no-op, not an error.
		if (identifier == null)
		{
			return;
		}
		try
		{
			DatabaseUtility._removeRootNode(identifier);
		}
		catch (XError error)
		{
			String errMsg = ResourceUtility.getLocalString("ERROR_CDB_DISCONNECT");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Disconnect failed");
		}
	}

	/**
	 * get the global extension for this node
	 *
	 * @param db				the custom container
	 * @param extensionId the guid of extension
	 * @exception	GlobalObjectNotSupportedException if the extension is not registered or cannot be loaded
	 * @return IClientExtension the extension object
	 */
	static IClientExtension getGlobalExtension(IContainer db, String extensionId, IData globalData)
		throws GlobalObjectNotSupportedException
	{
		IClientExtension ce = null;
		try
		{
			// The extension utility is tried first, and on any failure the shared extension cache
			// is tried. A null globalData makes both calls fail, which ends in
			// GlobalObjectNotSupportedException.
			ce = (IClientExtension) ExtensionUtility.getGlobalExtension(extensionId, db, globalData.getParentContainer());
		}
		catch (Throwable th)
		{
			try
			{
				ce = (IClientExtension) ExtensionCache.EXT_CACHE_INSTANCE.getGlobalExtension(extensionId, db, globalData.getParentContainer());
			}
			catch (Throwable th1)
			{
				// The fallback failure is always logged; the extra message appears only in debug
				// mode.
				Debug.write(th1);
				if (Environment.debug)
				{
					Debug.write("Global Extension loading failed");
				}
				throw new GlobalObjectNotSupportedException("Get node for idetifier failed");
			}
		}
		return ce;
	}

	/**
	 * get the root object for this database
	 *
	 * @param		identifier	the globally unique identifier of the database
	 * @exception	GlobalObjectNotSupportedException if the database is not connected
	 * @return	IData		the root object associated with that database
	 */
	public static IData getRootNode(GUID identifier)
		throws GlobalObjectNotSupportedException
	{
		try
		{
			IContainer db = DatabaseUtility._getPrivateDatabase(identifier);
			// A database that is not connected yields null rather than an exception; only failures
			// during lookup throw.
			if (db == null)
			{
				return null;
			}
			return DatabaseUtility._getRootNode(db);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Get Root Node error");
		}
	}

	/**
	 * get the root object for this database
	 *
	 * @param		db			the container whose root node is obtained
	 * @exception	GlobalObjectNotSupportedException if the database is not connected
	 * @return	IData		the root object associated with that database
	 */
	public static IData getRootNode(IContainer db)
		throws GlobalObjectNotSupportedException
	{

		// A null container returns null, matching the GUID overload.
		if (db == null)
		{
			return null;
		}
		try
		{
			return DatabaseUtility._getRootNode(db);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Get Root Node failure");
		}
	}

	/**
	 * create a client-specific object and append to the specified container
	 *
	 * @param		db			the container to which the object is appended
	 * @param		flags		the flags to be specified to this object
	 * @param		name		the name of the client object
	 * @param		state		the state of this object
	 * @exception	GlobalObjectNotSupportedException if the object is not created
	 * @return	IData		the client object
	 */
	public static IData createClientObject(IContainer db, long flags, String name, int state)
		throws GlobalObjectNotSupportedException
	{
		// Stays null if an XError is handled without being rethrown.
		IData object = null;
		try
		{
			object = DatabaseUtility._getNode(db, flags, name, state);
		}
		catch (XError error)
		{
			String errMsg = ResourceUtility.getLocalString("ERROR_COBJ_CREATE");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Creation of client object failed");
		}
		return object;
	}

	/**
	 * create a client-specific object and append to the specified container
	 *
	 * @param		db			the container to which the object is appended
	 * @param		name		the name of the client object
	 * @param		state		the state of this object
	 * @exception	GlobalObjectNotSupportedException if the object is not created
	 * @return	IData		the client object
	 */
	public static IData createClientObject(IContainer db, String name, int state)
		throws GlobalObjectNotSupportedException
	{
		IData object = null;
		try
		{

			object = DatabaseUtility._getNode(db, name, state);
		}
		catch (XError error)
		{
			String errMsg = ResourceUtility.getLocalString("ERROR_COBJ_CREATE");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Creation of client object failed");
		}
		return object;
	}

	/**
	 * delete the client-specific object from the specified container
	 *
	 * @param   object				the object to be deleted
	 * @exception	GlobalObjectNotSupportedException if the object cannot be deleted
	 */
	public static void deleteClientObject(IData object)
		throws GlobalObjectNotSupportedException
	{
		// A null object is a no-op.
		if (object == null)
		{
			return;
		}
		try
		{
			// The object is deleted through its own parent container, so no container argument is
			// needed.
			IContainer db = object.getParentContainer();
			db.deleteObject(object.getId());
		}
		catch (XError error)
		{
			String errMsg = ResourceUtility.getLocalString("ERROR_COBJ_DELETE");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Deletion of object failed");
		}
	}

	/**
	 * attach to a client-specific object a client extension
	 *
	 * @param   clientData		one client-specific object
	 * @param   extensionGUID	the globally unique identifier of the extension
	 * @param   db				the container id from which the extension is loaded
	 * @exception	CEAlreadyAttachedException if another client extension has been attached to this object
	 * @exception	GlobalObjectNotSupportedException if no extension can be set, maybe because the object is not client-specific
	 */
	public static void attachClientExtension(IData clientData, GUID extensionGUID, IContainer db)
		throws CEAlreadyAttachedException, GlobalObjectNotSupportedException
	{
		// Null arguments return silently with no extension set; a message is logged only in debug
		// mode.
		if (clientData == null || extensionGUID == null || db == null)
		{
			if (Environment.debug)
			{
				Debug.write("Null parameter(s) in setting CE for client side node");
			}
			return;
		}
		try
		{
			if (!(clientData instanceof GUIObject))
			{
				// This is thrown inside the try, so the Throwable handler below replaces it with
				// the general failure message.
				throw new GlobalObjectNotSupportedException("Cannot set client extension on non client side objects");
			}
			GUIObject guiObj = (GUIObject) clientData;

			// Only one extension is allowed per node. An existing one is reported, not replaced,
			// so it must be detached before another is attached.
			IClientExtension oldCE = guiObj.getClientExtension();
			if (oldCE != null)
			{
				if (Environment.debug)
				{
					Debug.write(	"A CE is already attached to node");
				}
				throw new CEAlreadyAttachedException(oldCE);
			}
			String extId = extensionGUID.toString();
			IClientExtension ce = ClientContainerUtility.getGlobalExtension(db, extId, clientData);
			if (ce == null)
			{
				if (Environment.debug)
				{
					Debug.write("Got null CE to attach to client side object");
					return;
				}
			}
			guiObj.setClientExtension(ce);

		}
		catch (CEAlreadyAttachedException e)
		{
			// Rethrown before the Throwable handler so callers get the attached extension instead
			// of a wrapped failure.
			throw e;
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Failure setting client extension on client side object");
		}
	}

	/**
	 * detach from a IData the client extension attached to it
   *
	 * @param   clientData			one client-specific object
	 * @exception	GlobalObjectNotSupportedException if no extension can be detach
	 */
	public static void detachClientExtension(IData clientData)
		throws GlobalObjectNotSupportedException
	{
		if (clientData == null)
		{
			if (Environment.debug)
			{
				Debug.write("Null parameter in detaching CE for client side node");
			}
			return;
		}
		try
		{
			// Data that is not a GUIObject is left unchanged and no exception is raised.
			if (clientData instanceof GUIObject)
			{
				GUIObject guiObj = (GUIObject) clientData;
				guiObj.setClientExtension(null);
			}
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Failure detaching client extension from client side object");
		}
	}

	/**
	 * determine if the object is a client-specific one which can have a CE attached
	 *
	 * @param   data				the object to be determined
	 * @return	boolean			true if the data is client-specific; otherwise, false
	 */
	public static boolean isClientObject(IData data)
		throws GlobalObjectNotSupportedException
	{

		try
		{
			// A null reference is not an instance of GUIObject, so null data yields false rather
			// than an exception.
			if (!(data instanceof GUIObject))
			{
				return false;
			}
			else
				return true;
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Client side obejcts not supported");
		}
	}
}
