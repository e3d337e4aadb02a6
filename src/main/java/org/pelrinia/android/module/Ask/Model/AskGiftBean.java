/*
 * Holds a single int selection value, isSelect, with a getter and setter.
 */
package org.pelrinia.android.module.Ask.Model;

public class AskGiftBean {

    private int isSelect;
    public  int getIsSelect(){
        return  isSelect;
    }
    public void setIsSelect(int isSelect){
        this.isSelect=isSelect;
    }
}
