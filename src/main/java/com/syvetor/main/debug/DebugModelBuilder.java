/*
 * Builds a debug panel model with four buttons: a route jump through ARouter, WeChat
 * authorization, a launcher for DebugAdShowActivity, and Alipay authorization followed by account
 * binding. The callbacks capture the Activity passed to buildModel and use it for toasts. The
 * Alipay path runs authorizeAlipay, then on success asks the main service to bind the returned
 * auth info, with Volley listeners for the outcome. Every Alipay outcome except a successful bind
 * is turned into a small JSONObject with a message and a numeric field set to 0, then shown as its
 * JSON text in a toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PageCallbackAdapter;
import unnamed.PageEvent;
import unnamed.ServiceRouter;

public class DebugModelBuilder {
    public DebugModel buildModel(final Activity activity) {
        DebugModelItem schemaitem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Navigates by route path with one string extra; navigation() is called with no
                // Context argument.
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        });

        DebugModelItem loginModelItem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Each page callback calls super first, then shows its own toast, so the user sees
                // which event arrived: event, loaded or failed.
                ServiceRouter.getInstance().getAccountService().authorizeWeixin(activity, new PageCallbackAdapter() {
                    @Override
                    public void onPageEvent(PageEvent pageEvent) {
                        super.onPageEvent(pageEvent);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPageLoaded() {
                        super.onPageLoaded();
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPageFailed(String reason) {
                        super.onPageFailed(reason);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        DebugModelItem debugHotSplashModelItem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Explicit intent started from the outer activity, so the new screen joins that
                // activity's task.
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });


        DebugModelItem authModelItem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Authorization runs with the click's context, while all result toasts below use
                // the outer activity.
                ServiceRouter.getInstance().getAccountService().authorizeAlipay(context, new AlipayAuthCallback() {
                    @Override
                    public void onSuccess(AlipayAuthBean authInfo) {

                        try {
                            // The service lookup sits inside the try, so a failure in either the
                            // lookup or bindAlipay lands in the catch below rather than escaping
                            // the callback.
                            IMainService appMainService = ServiceRouter.getInstance().getMainService();
                            // The cast fixes the first lambda's type as a JSONObject response
                            // listener; the second lambda is the Volley error listener.
                            appMainService.bindAlipay(authInfo, (Response.Listener<JSONObject>) response -> {
                                reportSuccess(response);
                            }, error -> {
                                reportError(activity, error);
                            });

                        } catch (
                                Exception e) {
                            e.printStackTrace();
                            // Same shape as the other failure reports: a fixed message plus the 0
                            // field, shown as JSON text.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            ToastUtils.showToast(activity, jsonObject.toString());
                        }

                    }


                    // Puts 1 under a key, where the failure paths use 0 for their numeric field.
                    private void reportSuccess(JSONObject response) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    private void reportError(Activity activity, VolleyError error) {
                        JSONObject errors = new JSONObject();
                        try {
                            // If the VolleyError has no message, getMessage() returns null and
                            // org.json's put drops that key, so the toast shows only the 0 field.
                            errors.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                            errors.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showToast(activity, errors.toString());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure text from authorization goes in as given, alongside the 0
                        // field.
                        JSONObject jsonObject = new JSONObject();
                        try {

                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showToast(activity, jsonObject.toString());
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling produces a fixed message, reported in the same JSON form as
                        // the failure paths.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showToast(activity, jsonObject.toString());
                    }
                });
            }
        });
        // Appended as route, WeChat, Alipay, then ad-show, so the Alipay button comes before the
        // ad screen button even though it is built after it.
        return DebugModel.newDebugModel(AppDialogHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(schemaitem).appendItem(loginModelItem).appendItem(authModelItem).appendItem(debugHotSplashModelItem);
    }
}
