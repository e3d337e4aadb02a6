package org.pelrinia.android.lib.DB;

/**
 * One picture row of the downloaded resource database (DBUtils): the file name under the cache's
 * pelrinia/pic folder.
 */
public class Picture {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
