// Stand-in for Play Billing's SkuDetailsParams: the SKUs to look up and their type.
package billing;

import java.util.List;

public class SkuDetailsParams {
    public String skuType;
    public List<String> skusList;
}
