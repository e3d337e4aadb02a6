/*
 * Serializable type with no fields; an instance carries no data.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;

public class HomeRecommendRoom implements Serializable {
}
