package org.pelrinia.android.module.Login.Model;

/**
 * One row of the area code list (assets/area.json): the area's name and its dialling code
 * without the plus sign.
 */
public class AreaBen {
    private String name;
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
