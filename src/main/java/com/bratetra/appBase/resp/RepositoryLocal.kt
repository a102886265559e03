/*
 * Persists small app state in the default MMKV instance: free-form strings, a theme code, a login
 * flag, a token and a JSON-serialized User. Most calls do their MMKV work inside withIo and then
 * run the callback inside withMain, so results arrive through the callback rather than a return
 * value. isLogin is the one synchronous read. setLogin and logout write the keys that isLogin and
 * getUser read.
 */
package com.bratetra.appBase.resp

import com.google.gson.Gson
import com.bratetra.appBase.bean.User
import com.bratetra.common.base.withIo
import com.bratetra.common.base.withMain
import com.tencent.mmkv.MMKV

/**
 * @Desc 本地存储
 */
object RepositoryLocal {

    const val THEME_TYPE = "THEME_TYPE"

    @JvmStatic
    fun saveTemp(key: String, value: String, block: () -> Unit) {
        withIo {
            MMKV.defaultMMKV().putString(key, value)
            withMain {
                block.invoke()
            }
        }
    }

    @JvmStatic
    fun getTemp(key: String, block: (String) -> Unit) {
        withIo {
            // The trailing ?: "" makes a missing key come back as an empty string rather than
            // null.
            val result = MMKV.defaultMMKV().getString(key, "") ?: ""
            withMain {
                block.invoke(result)
            }
        }
    }

    @JvmStatic
    fun saveTheme(type: Int, block: () -> Unit) {
        withIo {
            MMKV.defaultMMKV().putInt(THEME_TYPE, type)
            withMain {
                block.invoke()
            }
        }
    }

    @JvmStatic
    fun getTheme(block: (type: Int) -> Unit) {
        withIo {
            // Unlike the other methods, this read happens inside withMain; the result is 0 when no
            // theme was ever saved.
            withMain {
                block.invoke(MMKV.defaultMMKV().getInt(THEME_TYPE, 0))
            }
        }
    }

    @JvmStatic
    fun isLogin(): Boolean {
        // Both conditions must hold. For example, after setLogin with a null token on a fresh
        // install, is_login is true but the token is empty, so this returns false.
        return MMKV.defaultMMKV().getBoolean("is_login", false) &&
                !MMKV.defaultMMKV().getString("token", "").isNullOrEmpty()
    }

    // 获取用户信息
    @JvmStatic
    fun getUser(block: (user: User) -> Unit) {
        withIo {
            val userStr = MMKV.defaultMMKV().getString("USER_INFO", "")
            // Gson returns null when nothing is stored, as after logout, and the let below then
            // skips the callback entirely.
            val userInfo = Gson().fromJson(userStr, User::class.java)
            withMain {
                userInfo?.let { block.invoke(it) }
            }
        }
    }

    // 存储用户信息
    @JvmStatic
    fun setLogin(data: User, token: String?, block: () -> Unit) {
        withIo {
            // A null token leaves any earlier token in place; the user and the flag are written
            // either way.
            token?.let {
                MMKV.defaultMMKV().putString("token", it)
            }
            MMKV.defaultMMKV().putString("USER_INFO", Gson().toJson(data))
            MMKV.defaultMMKV().putBoolean("is_login", true)
            withMain {
                block.invoke()
            }
        }
    }

    @JvmStatic
    fun logout(block: () -> Unit) {
        withIo {
            // Keys are overwritten with empty values rather than removed, and isLogin and getUser
            // both treat those values as logged out.
            MMKV.defaultMMKV().putString("token", "")
            MMKV.defaultMMKV().putString("USER_INFO", "")
            MMKV.defaultMMKV().putBoolean("is_login",false)
            withMain { block.invoke() }
        }
    }
}
