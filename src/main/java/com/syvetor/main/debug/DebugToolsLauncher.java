/*
 * Runs an integration check against an activity on construction. On launch(), shows a debug-tools
 * panel with four copyable text items built from the check results and a standard report. Each
 * item's text is produced in a defaultValue() callback rather than computed up front. Three items
 * share one line format: a line per check item, giving name, separator and value when a name
 * exists and only the value otherwise.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

class DebugToolsLauncher {

    /**
     * Singleton checker; check() runs in the constructor, before launch() reads getComponents()
     * and getPermissions().
     */
    private final com.telmeno.core.debug.check.IntegrationCheck checker = com.telmeno.core.debug.check.IntegrationCheck.getInstance();

    public DebugToolsLauncher(Activity activity) {
        checker.check(activity);
    }

    void launch(){
        DebugModelItem copy1 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        // Each component becomes one line; e.g. items (a, 1) and (empty name, 2)
                        // give a, separator, 1, then a newline and 2.
                        for (com.telmeno.core.debug.check.CheckItem checkItem : checker.getComponents()) {
                            if (TextUtils.isEmpty(checkItem.name)) {
                                sb.append('\n');
                                sb.append(checkItem.value);
                            }else {
                                sb.append('\n');
                                sb.append(checkItem.name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(checkItem.value);
                            }
                        }
                        // trim() drops the newline added before the first line, plus any
                        // whitespace at the ends of the values.
                        return sb.toString().trim();
                    }

                    @Override public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem copy2 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override public String defaultValue() {
                        // This item's text comes entirely from StandardReport.build().
                        return com.telmeno.core.standard.StandardReport.build();
                    }

                    @Override public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem copy3 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        for (com.telmeno.core.debug.check.CheckItem checkItem : checker.getPermissions()) {
                            // Only permissions whose state is Integer.MIN_VALUE are listed here;
                            // the next item lists every other state, so together they cover each
                            // permission once.
                            if (checkItem.state != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkItem.name)) {
                                sb.append('\n');
                                sb.append(checkItem.value);
                            }else {
                                sb.append('\n');
                                sb.append(checkItem.name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(checkItem.value);
                            }
                        }
                        return sb.toString().trim();
                    }

                    @Override public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem copy4 = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        for (com.telmeno.core.debug.check.CheckItem checkItem : checker.getPermissions()) {
                            // Inverse of the previous item's filter.
                            if (checkItem.state == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkItem.name)) {
                                sb.append('\n');
                                sb.append(checkItem.value);
                            }else {
                                sb.append('\n');
                                sb.append(checkItem.name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(checkItem.value);
                            }
                        }
                        return sb.toString().trim();
                    }

                    @Override public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // Items appear in the panel in append order; the model is built with the application
        // context rather than the activity.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(copy1)
                .appendItem(copy2)
                .appendItem(copy3)
                .appendItem(copy4)
                ;
        com.telmeno.core.debugtools.DebugTools toolsManager = com.telmeno.core.debugtools.DebugTools.with(Utils.getApp());
        // The model is added to the tools manager and shown at once.
        toolsManager.add(model).show();
    }

}
