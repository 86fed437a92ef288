package cn.syvotia.onlinemap.user.data

/**
 * The logged-in user; a non-empty phone means logged in.
 */
class User {
    var phone: String? = null
}
