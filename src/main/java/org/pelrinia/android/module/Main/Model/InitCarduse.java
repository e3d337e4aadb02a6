/*
 * Declares no members and, unlike Carduse, does not extend BaseModel.
 */
package org.pelrinia.android.module.Main.Model;

public class InitCarduse {
}
