/*
 * Declares an empty class with no fields or methods.
 */
package cn.syvotia.onlinemap.user;

public class UserActivity {
}
