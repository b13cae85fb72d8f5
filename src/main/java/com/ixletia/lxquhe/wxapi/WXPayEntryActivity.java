/*
 * Extends the same WXEntryActivity superclass as the entry activity, with no added members.
 */
package com.ixletia.lxquhe.wxapi;

public class WXPayEntryActivity extends com.yao.guang.pack.activity.WXEntryActivity {
}
