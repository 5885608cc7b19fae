package com.solnenia.wisdom.utils

// 配置存储Shared Preferences 相关配置信息

// 配置文件名称
const val SPF_NAME_APP = "wanchongzhixing"
// 进行储存配置属性游泳KEY
const val SPF_KEY_IS_FIRST_START = "isFirstStart" // 是否第一次启动app
/**
 * Keys are matched as literal strings, so renaming one loses values already saved under the old
 * key.
 */
const val SPF_KEY_IS_LOGIN = "isLogin" // 是否已经登录
const val SPF_KEY_MOBILE = "mobile"
const val SPF_KEY_USERNAME = "userName"
const val SPF_KEY_HEADIMAGE = "headImage"
const val SPF_KEY_OPENID = "openId" // 微信登入openId
const val SPF_KEY_PERMISSION_LOCATION = "permissionLocation"//位置权限
const val SPF_KEY_PERMISSION_CAMERA = "permissionCamera"//相机权限
const val SPF_KEY_OPEN_ALBUM = "openAlbum"//打开相册
