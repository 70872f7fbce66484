/*
 * Stand-in for the object-bus server, which is not available here: the provider of a product, an
 * object of type "provider" whose Name property is the product's name and whose ProductId property
 * is the product's id. A container that holds one is of that product.
 */
package vrts.ob.ci.dom;

public class Provider extends MemoryData {
    public static final String TYPE = "provider";
    public static final String PRODUCT_ID = "ProductId";

    public Provider(String productName, long productId) {
        super(TYPE, productName);
        setProperty(PRODUCT_ID, Long.valueOf(productId));
    }

    public String getName() {
        return (String) getProperty("Name").getValue();
    }

    public long getProductId() {
        return ((Number) getProperty(PRODUCT_ID).getValue()).longValue();
    }
}
