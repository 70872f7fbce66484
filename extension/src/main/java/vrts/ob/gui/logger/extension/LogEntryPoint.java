/*
 * Plugs the logger into the client framework. init builds the logger perspective on the
 * environment's container through a LogQAPSupplier. getMenuHandler returns a menu customizer only
 * for objects LogCommon recognises as the log configlet. getCommonHandler returns a LogCommon, and
 * the remaining hooks return null or have empty bodies.
 */
package vrts.ob.gui.logger.extension;

import java.util.List;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.IActionMenuCustomizer;
import vrts.ob.gui.extension.IBootstrapExtension;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IStatusBarCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.utils.PerspectiveUtility;
import vrts.ob.gui.widgets.wizard33.IWizardHandlerRegistry;
import vrts.ob.gui.widgets.wizard33.IWizardRegistry;

/**
 * Entry point of the logger client extension. It implements the bootstrap
 * extension so that it can be loaded, creates the logger perspective and
 * supplies the configlet menu.
 * 
 */

public class LogEntryPoint extends ClientExtensionAdapter implements
        IBootstrapExtension {
    /**
     * Created on the first configlet menu request and reused for every later one.
     */
    private LogConfigletMenuCustomizer m_configletMenu;

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.ClientExtensionAdapter#init(vrts.ob.gui.core.Environment)
     */
    public void init(Environment envObject) {
        IContainer parentContainer = envObject.getContainer();
        LogQAPSupplier qapSupplier = new LogQAPSupplier(parentContainer);
        // The supplier and the perspective are built on the same parent container.
        PerspectiveUtility.createPerspective(parentContainer, qapSupplier);
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#getMenuHandler(vrts.ob.ci.dom.IData)
     */
    public IMenuCustomizer getMenuHandler(IData dataObj) {
        // The cast holds because getCommonHandler here returns a LogCommon. A subclass that
        // returns another ICommon would get a ClassCastException here.
        if (((LogCommon) getCommonHandler()).isConfiglet(dataObj)) {
            if (m_configletMenu == null) {
                m_configletMenu = new LogConfigletMenuCustomizer();
            }
            return m_configletMenu;
        }
        // Any object that is not the log configlet gets no menu customizer.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#getToolBarHandler(vrts.ob.ci.dom.IData)
     */
    public IToolBarCustomizer getToolBarHandler(IData dataObj) {
        // Like getStatusBarHandler, getViewCustomizerHandler and getActionMenuHandler, this offers
        // no handler for any input.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#getStatusBarHandler()
     */
    public IStatusBarCustomizer getStatusBarHandler() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#updateViews(vrts.ob.ci.dom.IData,
     *      vrts.ob.gui.extension.IViewStore)
     */
    public void updateViews(IData obj, IViewStore store) {
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#updatePropertyPages(vrts.ob.ci.dom.IData,
     *      vrts.ob.gui.extension.IPropertyPages)
     */
    public void updatePropertyPages(IData object, IPropertyPages pages) {
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#getViewCustomizerHandler(vrts.ob.gui.core.IView)
     */
    public ICustomize getViewCustomizerHandler(IView view) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#getCommonHandler()
     */
    public ICommon getCommonHandler() {
        // Each call builds a new LogCommon, whose field initializer loads the configlet icon image
        // again. That includes every getMenuHandler call.
        return new LogCommon();
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#updateChildVector(vrts.ob.ci.dom.IData,
     *      java.util.Vector)
     */
    public void updateChildVector(IData obj, Vector childVector) {
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IBootstrapExtension#getId()
     */
    public String getId() {
        // Like getCapabilities and getObject below, this returns null for any call.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IBootstrapExtension#shutdown()
     */
    public void shutdown() {
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IBootstrapExtension#getCapabilities()
     */
    public PropertySet getCapabilities() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IBootstrapExtension#getObject(java.lang.Object)
     */
    public Object getObject(Object key) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#getActionMenuHandler(vrts.ob.ci.dom.IData)
     */
    public IActionMenuCustomizer getActionMenuHandler(IData dataObj) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see vrts.ob.gui.extension.IClientExtension#updateActions(java.util.List)
     */
    public void updateActions(List actionList) {
    }

    /**
     * Registers no wizard operations or handlers and leaves both registries untouched.
     */
    public void registerOperations(IWizardRegistry registry) {
    }

    public void registerHandlers(IWizardHandlerRegistry registry) {
    }
}
