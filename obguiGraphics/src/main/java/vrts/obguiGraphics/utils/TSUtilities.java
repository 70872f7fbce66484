/*
 * Checks whether a fixed set of com.tomsawyer classes can be loaded, logging through a logger
 * obtained from VEALogManager. isTSInstalled uses the os.name property to decide whether to check
 * at all. It then asks findtomsawyerclass for five named classes in turn and stops at the first
 * one that cannot be loaded. findtomsawyerclass builds a fresh findTSClass loader for each lookup
 * and turns a ClassNotFoundException into a null result.
 */
package vrts.obguiGraphics.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import vrts.ob.ci.utils.logging.VEALogManager;

public class TSUtilities {
    private Logger m_logger;

    public TSUtilities() {
        VEALogManager logManager = VEALogManager.getInstance();
        m_logger= logManager.getLogger("vrts.ob.ci.utils");
        if (m_logger == null) {
            System.out.println("ObguiGraphics: logger is null");
        }
    }

    public boolean isTSInstalled() {
        boolean isWindows = false;
        boolean isSolaris = false;
        boolean isLinux = false;
        try {
            // If os.name is missing or matching throws, the exception is swallowed and all three
            // flags stay false.
            String system = System.getProperty("os.name");
            if(system.indexOf("Windows") != -1) {
                isWindows = true;
            }
            if (system.indexOf("SunOS") != -1) {
                isSolaris = true;
            }
            if(system.indexOf("Linux") != -1) {
                isLinux = true;
            }
        }catch(Exception ignore) {}
        // Tom Sawyer libraries are only checked on Windows, Solaris and Linux
        if(isWindows || isSolaris || isLinux) {
            //check for TSPNode in com.tomsawyer.drawing.TSPNode class
            Class cls = findtomsawyerclass("com.tomsawyer.drawing.TSPNode");
                // The first class that fails to load ends the check with false; the classes after
                // it are not tried.
                if(cls == null) {
                    m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                    return false;
                }

            cls = findtomsawyerclass("com.tomsawyer.editor.TSEWindowState");
            if(cls == null) {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }
            cls = findtomsawyerclass("com.tomsawyer.layout.TSRandomLayout");
            if(cls == null) {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }
            cls = findtomsawyerclass("com.tomsawyer.jnilayout.TSSystem");
            if(cls == null) {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }

            cls = findtomsawyerclass("com.tomsawyer.util.TSVersion");
            if(cls == null) {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }
        }
        // Reached when all five classes loaded, or when os.name contains none of Windows, SunOS or
        // Linux (for example "Mac OS X"), so other systems report true without any lookup.
        return true;
    }
    public Class findtomsawyerclass(String className) {
        Class tsClass;
        try {
            // The loader's parent is the system class loader, so each lookup follows normal
            // classpath delegation.
            findTSClass loader = new findTSClass(this);
            tsClass = loader.findMyClass(className);
            if(tsClass != null) {
                m_logger.log(Level.FINE, "TS: Found the TS class");
            }
        }catch( ClassNotFoundException cnf) {
            if (m_logger.isLoggable(Level.SEVERE)) {
                m_logger.log(Level.SEVERE,"TS: Tom Sawyers jars could not be found", cnf);
            }
            return null;
        }
        return tsClass;
    }

    /**
     * ClassLoader subclass that only exposes the protected loadClass through findMyClass; it
     * defines no classes of its own.
     */
    public static class findTSClass extends ClassLoader {
 private final TSUtilities tsUtilities;

 public findTSClass(TSUtilities tsUtilities) {
  this.tsUtilities = tsUtilities;

    }

    /**
     * Loads the class through this loader's parent chain (loadClass) and lets
     * ClassNotFoundException propagate to the caller.
     */
    public Class findMyClass (String className) throws ClassNotFoundException {
        return loadClass(className);
    }
}
}
