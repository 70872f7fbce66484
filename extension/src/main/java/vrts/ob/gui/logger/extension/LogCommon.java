/*
 * Recognises the log configlet among data objects and supplies its icon, localized name, tool tip
 * and description. Every getter first runs isConfiglet and returns null for any other object, so
 * callers may ask about arbitrary objects. The icon is one ConfigIcon per LogCommon instance,
 * shared by all of its getIconHandler calls.
 */
package vrts.ob.gui.logger.extension;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.extension.IconAdapter;

/**
 * This serves as the data object type independent routines for
 * the log configlet: icon, name, tool tip and description.
 * 
 */
public class LogCommon implements ICommon {
    /**
     * Built with the instance, so the image is read once per LogCommon and not on each lookup.
     */
    private IIcon m_cfgLogIcon = new ConfigIcon();

    /**
     * Test if the current IData is our configlet.
     */
    public boolean isConfiglet(IData obj) {
        // The && short-circuits, so the Name property is only read from VRTS_Configlet objects; a
        // configlet with any other Name is not matched.
        return obj.isA("VRTS_Configlet")
                && obj.getProperties().getProperty("Name")
                        .getValue().toString().equals("LogConfig");
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.ICommon#getIconHandler(vrts.ob.ci.dom.IData)
     */
    public IIcon getIconHandler(IData obj) {
        IIcon iconHandler = null;
        if (isConfiglet(obj)) {
            iconHandler = m_cfgLogIcon;
        }
        return iconHandler;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.ICommon#getName(vrts.ob.ci.dom.IData)
     */
    public String getName(IData obj) {
        return isConfiglet(obj) 
        ? LoggerUtility.getLocalString("LABEL.CONFIGLET")
        : null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.ICommon#getToolTip(vrts.ob.ci.dom.IData)
     */
    public String getToolTip(IData obj) {
        return isConfiglet(obj) 
        ? LoggerUtility.getLocalString("TOOLTIP.POLICY_ACTION")
        : null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.ICommon#getDescription(vrts.ob.ci.dom.IData)
     */
    public String getDescription(IData obj) {
        // Uses the same tool tip key as getToolTip, so the description and the tool tip show the
        // same text.
        return isConfiglet(obj) ? LoggerUtility
                .getLocalString("TOOLTIP.POLICY_ACTION") : null;
    }

    public static class ConfigIcon extends IconAdapter {
        ImageIcon mConfigletIcon = null;
        private static final String CFG_LOG_FILENAME = "logcfg32.gif";

        public ConfigIcon() {
            String filename = "/images/" + CFG_LOG_FILENAME;
            // The leading slash makes getResource look for images/logcfg32.gif from the classpath
            // root, not relative to this class's package.
            mConfigletIcon = new ImageIcon(getClass().getResource(filename));
        }

        public ImageIcon getIcon() {
            return mConfigletIcon;
        }

        public int getOverlay() {
            return 0;
        }

        public boolean isOverrideable() {
            return true;
        }
    }
}
