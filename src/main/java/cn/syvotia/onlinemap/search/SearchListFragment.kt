/*
 * Declares an empty SearchListFragment class with no members and no supertype.
 */
package cn.syvotia.onlinemap.search

class SearchListFragment
