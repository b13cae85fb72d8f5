/*
 * Adds nothing to the inherited WXEntryActivity; every behaviour comes from that superclass.
 */
package com.ixletia.lxquhe.wxapi;

public class WXEntryActivity extends com.yao.guang.pack.activity.WXEntryActivity {}
