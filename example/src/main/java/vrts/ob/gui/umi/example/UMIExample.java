package vrts.ob.gui.umi.example;

import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.umi.UMIException;
import vrts.ob.gui.umi.UMIUtility;

/**
 * Builds an error and a message with ids of their own and prints the UMI, severity and product name
 * that UMIUtility gives for them, then the UMIException for a text with no UMI. A message id's top
 * 2 bits are its severity (here 2, ERROR, and 1, WARNING).
 */
public class UMIExample {
  public static void main(String[] args) throws UMIException {
    Provider provider = new Provider("Storage", 42);
    XError err = new XError("disk group import failed", 42, "dg", new Uint32(0x80000000L | 310));
    I18N msg = new I18N("vol", new Uint32(0x40000000L | 1207));

    System.out.println("error:   UMI " + UMIUtility.getUMI(err) + ", severity " + UMIUtility.getSeverity(err)
        + ", product " + UMIUtility.getProductName(err, provider));
    System.out.println("message: UMI " + UMIUtility.getUMI(msg, provider) + ", severity "
        + UMIUtility.getSeverity(msg) + ", product " + UMIUtility.getProductName(msg, provider));
    System.out.println("text:    UMI " + UMIUtility.getUMI(UMIUtility.getUMI(msg, provider) + ": volume degraded"));
    try {
      UMIUtility.getUMI("volume degraded");
    } catch (UMIException e) {
      System.out.println("no UMI:  " + e + ", base error " + e.getBaseError());
    }
  }
}
