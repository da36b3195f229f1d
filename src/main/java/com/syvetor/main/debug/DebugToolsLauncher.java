package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

class DebugToolsLauncher {

    private final com.telmeno.core.debug.check.b checker = com.telmeno.core.debug.check.b.d();

    public DebugToolsLauncher(Activity activity) {
        checker.a(activity);
    }

    void launch(){
        DebugModelItem copy1 = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        for (com.telmeno.core.debug.check.g checkItem : checker.f()) {
                            if (TextUtils.isEmpty(checkItem.a)) {
                                sb.append('\n');
                                sb.append(checkItem.c);
                            }else {
                                sb.append('\n');
                                sb.append(checkItem.a).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(checkItem.c);
                            }
                        }
                        return sb.toString().trim();
                    }

                    @Override public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem copy2 = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override public String defaultValue() {
                        return com.telmeno.core.standard.a.b();
                    }

                    @Override public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem copy3 = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        for (com.telmeno.core.debug.check.g checkItem : checker.h()) {
                            if (checkItem.b != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkItem.a)) {
                                sb.append('\n');
                                sb.append(checkItem.c);
                            }else {
                                sb.append('\n');
                                sb.append(checkItem.a).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(checkItem.c);
                            }
                        }
                        return sb.toString().trim();
                    }

                    @Override public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem copy4 = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        for (com.telmeno.core.debug.check.g checkItem : checker.h()) {
                            if (checkItem.b == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkItem.a)) {
                                sb.append('\n');
                                sb.append(checkItem.c);
                            }else {
                                sb.append('\n');
                                sb.append(checkItem.a).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(checkItem.c);
                            }
                        }
                        return sb.toString().trim();
                    }

                    @Override public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(copy1)
                .appendItem(copy2)
                .appendItem(copy3)
                .appendItem(copy4)
                ;
        com.telmeno.core.debugtools.b toolsManager = com.telmeno.core.debugtools.b.a(Utils.getApp());
        toolsManager.a(model).c();
    }

}
