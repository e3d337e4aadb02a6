/*
 * Serializable type with no fields; an instance holds no data.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;

public class HomeRecommendUser implements Serializable {
}
