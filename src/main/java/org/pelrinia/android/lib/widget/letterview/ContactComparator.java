/*
 * Orders members by the first character of their nickname alone, putting A–Z (case-insensitive)
 * before any other character and returning 0 for equal first characters.
 */
package org.pelrinia.android.lib.widget.letterview;

import java.util.Comparator;

import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;

public class ContactComparator implements Comparator<CrowdUserModel> {

    @Override
    public int compare(CrowdUserModel lhs, CrowdUserModel rhs) {
        String name1 = lhs.getNickname();
        String name2 = rhs.getNickname();
        String ch1 = "" + name1.charAt(0);//获取name1首字母
        ch1 = ch1.toUpperCase();
        String ch2 = "" + name2.charAt(0);//获取name2首字母
        ch2 = ch2.toUpperCase();

        int flag1 = (ch1.hashCode() >= 65 && ch1.hashCode() <= 90)?0:1;//flag==0为大写字母，flag==1为其他
        int flag2 = (ch2.hashCode() >= 65 && ch2.hashCode() <= 90)?0:1;
        // When only one name starts with a letter, that name comes first; otherwise char codes are
        // compared, so "b…" against "a…" gives 66 − 65 = 1.
        if(flag1 != 0 && flag2 == 0){
            //在列表尾部
            return 1;
        } else if (flag1 == 0 && flag2 != 0){
            //在列表头部
            return -1;
        } else {
            //基于hashcode值比较
            return ch1.hashCode() - ch2.hashCode();
        }
    }
}
