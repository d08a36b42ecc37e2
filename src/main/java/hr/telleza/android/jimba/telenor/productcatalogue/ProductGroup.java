/*
 * Holds a product group's display name and code, plus an optional one-level array of child groups
 * built from a raw service list. toString returns the name, so list widgets can show it directly.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.TelenorProductGroupInfoTN;

import java.util.ArrayList;

public final class ProductGroup {

    private String name;
    private String code;
    private ProductGroup[] children;

    public ProductGroup() {
    }

    private ProductGroup(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Each element is cast to TelenorProductGroupInfoTN. A null list leaves the children
     * unchanged, and the new children have no children of their own.
     */
    public void populateChildren(ArrayList children) {
        if (children != null) {
            this.children = new ProductGroup[children.size()];
            for (int i = 0; i < children.size(); i++) {
                this.children[i] = new ProductGroup(((TelenorProductGroupInfoTN) children.get(i)).getGroupName(),
                        ((TelenorProductGroupInfoTN) children.get(i)).getProductCode());
            }
        }
    }

    public ProductGroup[] getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
