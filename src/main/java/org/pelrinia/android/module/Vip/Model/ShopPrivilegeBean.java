/*
 * One privilege entry: an image URL and a display name, both read-only strings.
 */
package org.pelrinia.android.module.Vip.Model;

public class ShopPrivilegeBean {
    private String privilege_img_url;
    private String privilege_name;

    public String getPrivilege_img_url() {
        return privilege_img_url;
    }

    public String getPrivilege_name() {
        return privilege_name;
    }
}
