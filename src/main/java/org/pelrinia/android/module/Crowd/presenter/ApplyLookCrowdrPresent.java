package org.pelrinia.android.module.Crowd.presenter;

/**
 * Has no members and does not extend XPresent, so no view is bound to it.
 */
public class ApplyLookCrowdrPresent
{

}
