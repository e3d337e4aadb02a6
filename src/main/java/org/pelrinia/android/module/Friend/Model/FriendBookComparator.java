/*
 * Orders FriendStudyListBean entries by the uppercased first character of their nickname, so names
 * starting with A to Z sort ahead of the rest and each group sorts by character code.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.Comparator;

/**
 * 功能描述：排序
 */
public class FriendBookComparator implements Comparator<FriendStudyListBean> {
    @Override
    public int compare(FriendStudyListBean o1, FriendStudyListBean o2) {
        int flag = 0;
        // The nickname must be non-null and non-empty, because charAt(0) throws otherwise.
        String char1 = o1.getNickname().charAt(0) + "";
        char1 = char1.toUpperCase();
        // hashCode of a one-character String equals that char's code, so a name starting with "a"
        // gives 65 after uppercasing.
        int ascii1 = char1.hashCode();

        String char2 = o2.getNickname().charAt(0) + "";
        char2 = char2.toUpperCase();
        int ascii2 = char2.hashCode();
        // names starting with A-Z come before all others
        boolean englishFirst1 = (ascii1 <65 || ascii1>90);
        boolean englishFirst2 = (ascii2 <65 || ascii2>90);
        if(!englishFirst1 && englishFirst2){
            return -1;
        }else if(englishFirst1 && !englishFirst2){
            return 1;
        }else{
            // Both names are in the same group, so the codes are subtracted: "Bob" against "Ann"
            // gives 66 minus 65, which is 1, placing Ann first.
            flag=ascii1-ascii2;
        }
        return flag;
    }
}
