// Stand-in for org.litepal.crud.LitePalSupport (LitePal ORM, not served by any reachable registry):
// the base of the app's stored models. save() writes the object's fields as a row of its class's
// table (org.litepal.LitePal), inserting it the first time and updating that row afterwards.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** The row id once saved or loaded; 0 before. */
    long baseObjId;

    public boolean save() {
        try {
            baseObjId = LitePal.store(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Deletes this object's row (a saved or loaded object); the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    /** Used by LitePal, which fills loaded objects. */
    public static void assignBaseObjId(LitePalSupport model, long id) {
        model.baseObjId = id;
    }
}
