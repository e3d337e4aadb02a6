/*
 * Handles two calls for EducationActivity against overloads of getEducation. One posts a map and
 * reports a bare BaseModel, and the other takes no arguments and returns a typed
 * UserEducationResult. Both go through XApi's API transformer, scheduler and the view's lifecycle
 * binding, and both send NetError failures to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.EducationActivity;
import org.pelrinia.android.module.User.Model.UserEducationResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class EducationPresent extends XPresent<EducationActivity> {

    /**
     * Calls the map-taking getEducation overload and hands the reply to the view's getEducation, a
     * callback that shares the request's name but lives on the activity.
     */
    public void doEducattion(final Context context, Map<String,String> map){
        Api.getService(context)
                .getEducation(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getEducation(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Calls the no-argument getEducation overload and forwards the UserEducationResult to
     * setIsEducation. Nothing links it to doEducattion, so calling one does not refresh the data
     * the other delivered to the view.
     */
    public void getIsEducation(final Context context) {
        Api.getService(context)
                .getEducation()
                .compose(XApi.<UserEducationResult>getApiTransformer())
                .compose(XApi.<UserEducationResult>getScheduler())
                .compose(getV().<UserEducationResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserEducationResult>(context) {
                    @Override
                    public void onNext(UserEducationResult result) {
                        getV().setIsEducation(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
