package vrts.ob.gui.globalobject;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.DatabaseUtility;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.GUIObject;
import vrts.ob.gui.utils.XErrorHelper;

/**
 * The class is to provide utility to maintain relationship for
 * client-specific objects
 */

public class ClientRelationshipUtility
{

	/**
	 * create a symbolic link to that object and return it
	 *
	 * @param   db                     the container to which the link is added
	 * @param   originalObject         the original object to which this link points
	 * @exception GlobalObjectNotSupportedException if the symbolic link cannot be created
	 * @return    IData                the symbolic link, or null on a database error
	 */
	private static IData createLinkToObject(IContainer db, IData originalObject)
		throws GlobalObjectNotSupportedException
	{
		// Returns null when an XError is handled without being rethrown.
		IData link = null;
		try
		{
			link = DatabaseUtility._getSymbolicLink(db, originalObject);
			return link;
		}
		catch (XError error)
		{
			String errMsg = ResourceUtility.getLocalString("ERROR_SYMLNK_CREATE");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Creation of Symbolic link failed");
		}
		return null;
	}

	/**
	 * add a client data (child) to the specified parent.
	 * If the child is not in the parent's container, a symbolic link
	 * pointing to the real object is created there and added instead.
	 *
	 * @param   parent            the parent container
	 * @param   child             the child data to be added as the child of
	 *                            the specified parent
	 * @exception GlobalObjectNotSupportedException if the parent is not
	 *               client-specific, or if the child is unable to be added
	 */
	public static void addClientChild(IData parent, IData child)
		throws GlobalObjectNotSupportedException
	{
		if (parent == null || child == null)
		{
			if (Environment.debug)
			{
				Debug.write("Null parameter(s) in add child to client side object");
			}
			return;
		}
		try
		{
			// The parent must be a GUIObject; this exception is rewrapped by the Throwable handler
			// below.
			if (!(parent instanceof GUIObject))
			{
				throw new GlobalObjectNotSupportedException("Cannot add children to non client side objects");
			}
			IContainer db = parent.getParentContainer();
			VxObjID childId = child.getId();
			// The parent refers to children by ids in its own container. A child held in another
			// container is reached through a new symbolic link created there, and the link's id is
			// added instead.
			if (!db.existsObject(childId))
			{
				//need to create a symbolic link
				IData symlnk = DatabaseUtility._getSymbolicLink(db, child);
				childId = symlnk.getId();
			}
			// No duplicate check is made here; adding the same child twice is left to addChild.
			parent.addChild(childId);
		}
		catch (XError error)
		{
			String errMsg = ResourceUtility.getLocalString("ERROR_RELATION_CREATE");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Failure to add child to client side object");
		}
	}

	/**
	 * remove a client data (child) from the specified parent.
	 *
	 * @param   parent      the parent container
	 * @param   child       the child data to be removed
	 * @exception GlobalObjectNotSupportedException if the parent is not
	 *                      client-specific, or if the child is unable to be removed
	 */
	public static void removeClientChild(IData parent, IData child)
		throws GlobalObjectNotSupportedException
	{
		if (parent == null || child == null)
		{
			if (Environment.debug)
			{
				Debug.write("Null parameter(s) in remove child from client side object");
			}
			return;
		}
		try
		{
			if (!(parent instanceof GUIObject))
			{
				throw new GlobalObjectNotSupportedException("Cannot remove children from non client side objects");
			}
			VxObjID childId = child.getId();
			parent.removeChild(childId);
		}
		catch (XError error)
		{
			String errMsg = ResourceUtility.getLocalString("ERROR_RELATION_DELETE");
			XErrorHelper.processXError(errMsg, error);
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Failure to remove child from client side object");
		}
	}

	/**
	 * add a client data (parent) to the specified child; currently does nothing
	 *
	 * @param   child       the child container to which the parent is added
	 * @param   parent      the parent data to be added to the child data
	 */
	public static void addClientParent(IData child, IData parent)
		throws GlobalObjectNotSupportedException
	{
		// The parent side of the relation is not stored; this always returns without effect.
		return;
	}

	/**
	 * remove a client data (parent) from the specified child; currently does nothing
	 *
	 * @param   child      the child containing parent as a child
	 * @param   parent     the parent data to be removed from the child data
	 */
	public static void removeClientParent(IData child, IData parent)
		throws GlobalObjectNotSupportedException
	{
		// Always returns without effect, like addClientParent.
		return;
	}

	/**
	 * determine if this is a symbolic link
	 * 
	 * @param   data           the data to be determined
	 * @exception GlobalObjectNotSupportedException if this data is null, or
	 *                      if we cannot determine if this is an symbolic link
	 * @return    boolean           true if this data is a symbolic link; otherwise, false
	 */
	public static boolean isSymbolicLink(IData data)
		throws GlobalObjectNotSupportedException
	{
		// Null data raises NullPointerException, which is turned into
		// GlobalObjectNotSupportedException.
		try
		{
			// Every bit of the mask must be set. For example, flags 0x7F800001 count as a link,
			// but 0x7F000000 do not, because 0x7F000000 & 0x7F800000 is not equal to the mask.
			long SYMLINK_OBJECT = 0x7F800000L;
			if ( (data.getFlags() & SYMLINK_OBJECT) != SYMLINK_OBJECT)
			{
				return false;
			}
			else
				return true;
		}
		catch (Throwable th)
		{
			throw new GlobalObjectNotSupportedException("Symbolic Link not supported");
		}
	}
}
