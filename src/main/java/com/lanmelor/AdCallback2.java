package com.lanmelor;

/**
 * 广告事件监听的类形式，供需要 super 调用的子类继承；事件见 {@link AdListener2}。
 */
public abstract class AdCallback2 implements AdListener2 {
}
