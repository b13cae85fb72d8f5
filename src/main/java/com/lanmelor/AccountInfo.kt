/*
 * Holds a JSON object, empty by default; toString prints it unchanged.
 */
package com.lanmelor

import org.json.JSONObject

/** 服务端返回的账户信息，原样保存 */
class AccountInfo(val json: JSONObject = JSONObject()) {
    override fun toString(): String = json.toString()
}
