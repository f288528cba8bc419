/*
 * Adapts the SDK's user-info request to a React Native promise. On success it copies the user's
 * fields into a map and resolves with it. On failure it rejects with the SDK code as the error
 * code. getUserInfo creates one per call.
 */
package com.veldatia

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.usercenter2345.callback.UserInfoRequestCallBack
import com.usercenter2345.library1.model.User

class UserInfoCallback(private val promise: Promise) : UserInfoRequestCallBack {
    override fun onSuccess(user: User) {
        try {
            // Every value goes in as a string, with numeric and status fields converted through
            // toString, so JavaScript must parse them back if it needs numbers. Any exception
            // while building the map rejects the promise instead of escaping the callback.
            val userMap = Arguments.createMap()
            userMap.putString("avatar", user.avatar)
            userMap.putString("email", user.email)
            userMap.putString("email_status", user.email_status.toString())
            userMap.putString("extra", user.extra)
            userMap.putString("gender", user.gender.toString())
            userMap.putString("gid", user.gid.toString())
            userMap.putString("nickname", user.nickname)
            userMap.putString("passid", user.passid.toString())
            userMap.putString("phone", user.phone)
            userMap.putString("phone_redundancy", user.phone_redundancy)
            userMap.putString("regIp", user.regIp)
            userMap.putString("regTime", user.regTime)
            userMap.putString("uid", user.uid)
            userMap.putString("userType", user.userType.toString())
            userMap.putString("username", user.username)
            userMap.putString("code", user.code.toString())
            promise.resolve(userMap)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    override fun onFail(code: Int, message: String) {
        // The integer code becomes the rejection code string; for example, 1002 becomes "1002".
        promise.reject(code.toString(), message)
    }
}
