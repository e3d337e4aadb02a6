// Stand-in for EasyFloat (com.lzf.easyfloat), written from the app's callers: overlay windows.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_HORIZONTAL
}
