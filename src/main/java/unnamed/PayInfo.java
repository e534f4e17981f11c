/*
 * A mutable holder for a purchase's product ID, product name and extra order info. It is filled
 * either by the three-argument constructor or by the setters after the empty constructor, and any
 * field left unset stays null.
 */
package unnamed;

/** What is bought: the product and the extra info the order carries. */
public class PayInfo {
    private String productId;
    private String productName;
    private String extraInfo;

    public PayInfo() {
    }

    public PayInfo(String productId, String productName, String extraInfo) {
        this.productId = productId;
        this.productName = productName;
        this.extraInfo = extraInfo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
