/*
 * Declares an empty class with no fields, methods or behavior.
 */
package org.pelrinia.android.lib.widget.pop;

public class LiveMenuMemberPopWindows {
}
